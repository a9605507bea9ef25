/*
 * Describes what a ray or pointer hit: a block face at a position with the hit point, or an entity
 * with its point, tagged by ClipType.
 */
package unnamed;

public class BlockTarget {
   public ClipType type;
   private BlockPos pos;
   public Entity entity;
   public Vector3d vector;
   public Direction facing;

   /**
    * Copies the vector into a new Vector3d, so later changes to the caller's vector do not move
    * this hit.
    */
   public BlockTarget(ClipType type, Vector3d vector, Direction facing, BlockPos pos) {
      this.type = type;
      this.pos = pos;
      this.facing = facing;
      this.vector = new Vector3d(vector.xCoord, vector.yCoord, vector.zCoord);
   }

   public BlockTarget(Entity entity) {
      this(entity, new Vector3d(entity.posX, entity.posY, entity.posZ));
   }

   @Override
   public String toString() {
      return q.q[0x45aa & ~0x562f] + this.type + q.q[0x25a1 & 0x1c3] + this.pos + q.q[0xba3 & 0x21d2] + this.facing + q.q[0x187 & 0x3993] + this.vector + q.q[0xb96 & 0x184] + this.entity + '}';
   }

   public BlockPos getPos() {
      return this.pos;
   }

   public BlockPos getBlockPos() {
      return this.pos;
   }

   /**
    * Stores the given vector itself, not a copy, and leaves pos and facing null.
    */
   public BlockTarget(Entity entity, Vector3d vector) {
      this.type = ClipType.ENTITY;
      this.entity = entity;
      this.vector = vector;
   }

   public BlockTarget(Vector3d vector, Direction facing, BlockPos pos) {
      this(ClipType.BLOCK, vector, facing, pos);
   }

   /**
    * With no position given, the target points at BlockPos.ORIGIN.
    */
   public BlockTarget(Vector3d vector, Direction facing) {
      this(ClipType.BLOCK, vector, facing, BlockPos.ORIGIN);
   }
}
