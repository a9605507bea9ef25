/*
 * Describes an entity with a name, a block position and a horizontal facing, built from a
 * VariantEntity and sent to a ClientPacketHandler. Fields go out as the id VarInt, the name
 * string, the position, then the facing as one byte, and handleIncoming reads them in that order.
 */
package unnamed;

public class NamedSpawn implements PacketHandler {
   private String name;
   private BlockPos position;
   private int id;
   private Direction type;

   public void visit(ClientPacketHandler handler) {
      handler.visit(this);
   }

   @Override
   public void setPacketListener(PacketBuffer buffer) {
      buffer.writeVarInt(this.id);
      buffer.writeString(this.name);
      buffer.writeBlockPos(this.position);
      // Facing is sent as its horizontal index and rebuilt with Direction.fromHorizontalIndex from
      // an unsigned byte.
      buffer.writeByte(this.type.getHorizontalIndex());
   }

   public String getName() {
      return this.name;
   }

   public Direction getType() {
      return this.type;
   }

   public NamedSpawn(VariantEntity entity) {
      this.id = entity.getId();
      this.position = entity.getHangingPos();
      this.type = entity.facing;
      this.name = entity.variant.title;
   }

   public NamedSpawn() 
   {
   }

   public BlockPos getPosition() {
      return this.position;
   }

   @Override
   public void sendPacket(Visitor visitor) {
      this.visit((ClientPacketHandler)visitor);
   }

   @Override
   public void handleIncoming(PacketBuffer buffer) 
   {
      this.id = buffer.readVarInt();
      // Reading caps the name at Variant.MAX_NAME_LENGTH.
      this.name = buffer.readString(Variant.MAX_NAME_LENGTH);
      this.position = buffer.readBlockPos();
      this.type = Direction.fromHorizontalIndex(buffer.readUnsignedByte());
   }

   public int getId() {
      return this.id;
   }
}
