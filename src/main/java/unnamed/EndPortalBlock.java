/*
 * Thin, non-solid block one sixteenth of a block tall that adds no collision boxes. On the server
 * it slows entities inside it that are neither riding nor ridden. It drops nothing, has no pick
 * block, and gives off falling-snow particles at a random spot 0.8 above its base.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class EndPortalBlock extends AbstractAttachableBlock {
   @Override
   public MapColor getMapColor(BlockState state) {
      return MapColor.BLACK;
   }

   protected EndPortalBlock(Material material) {
      super(material);
      this.setLightOpacityFloat(1.0F);
   }

   @Override
   public void randomDisplayTick(World world, BlockPos pos, BlockState state, Random random) {
      double x = (double) ((float) pos.getX() + random.nextFloat());
      double y = pos.getY() + 0.8F;
      double z = (double) ((float) pos.getZ() + random.nextFloat());
      ParticleType particle = ParticleType.SNOW_SHOVEL;
      world.spawnParticle(particle, x, y, z, 0.0D, 0.0D, 0.0D);
   }

   /**
    * The number of items to drop on destruction.
    */
   @Override
   public int quantityDropped(Random random) {
      return 0;
   }

   /**
    * Adds no boxes, so the block never stops movement.
    */
   @Override
   public void addCollisionBoxesToList(World world, BlockPos pos, BlockState state, BoundingBox entityBox, List<BoundingBox> collidingBoxes, Entity entity) {
   }

   @Override
   public void onEntityCollidedWithBlock(World world, BlockPos pos, BlockState state, Entity entity) {
      // Only unmounted entities are slowed, and only on the server.
      if (entity.ridingEntity == null && entity.riddenByEntity == null && !world.isRemote) {
         entity.setSlowed(1);
      }
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   @Override
   public BlockEntityBase createChunk(World world, int meta) {
      return new PlaceholderBlockEntity();
   }

   @Override
   public boolean isSideSolid(WorldView terrain, BlockPos pos, Direction side) {
      // Only the top face can count as solid, and only when the parent agrees.
      return side == Direction.UP && super.isSideSolid(terrain, pos, side);
   }

   @Override
   public boolean isTopSolid() {
      return false;
   }

   @Override
   public Block getPickBlock(World world, BlockPos pos) {
      return null;
   }

   @Override
   public void setBlockBounds(WorldView terrain, BlockPos pos) {
      // Keeps the bounds at one sixteenth of a block in height, whatever the position.
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
   }


}
