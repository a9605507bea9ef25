/*
 * Sends a TypeKind, a block position and a Direction to a ServerPacketHandler. setPacketListener
 * writes the enum, the position, then the direction's index as one byte, and handleIncoming reads
 * them back in that order.
 */
package unnamed;

public class TypedPlacement implements PacketHandler 
{
   private Direction type;
   private BlockPos position;
   private TypeKind owner;

   public void visit(ServerPacketHandler handler) {
      handler.handle(this);
   }

   public BlockPos getPosition() {
      return this.position;
   }

   public TypeKind getOwner() {
      return this.owner;
   }

   @Override
   public void sendPacket(Visitor visitor) 
   {
      this.visit((ServerPacketHandler)visitor);
   }

   public TypedPlacement() 
   {
   }

   @Override
   public void setPacketListener(PacketBuffer buffer) 
   {
      buffer.writeEnum(this.owner);
      buffer.writeBlockPos(this.position);
      // The direction travels as its getIndex value and is rebuilt with Direction.fromIndex from
      // an unsigned byte, so both ends must agree on that index mapping.
      buffer.writeByte(this.type.getIndex());
   }

   @Override
   public void handleIncoming(PacketBuffer buffer) 
   {
      this.owner = buffer.readEnum(TypeKind.class);
      this.position = buffer.readBlockPos();
      this.type = Direction.fromIndex(buffer.readUnsignedByte());
   }

   public TypedPlacement(TypeKind owner, BlockPos position, Direction type)
   {
      this.owner = owner;
      this.position = position;
      this.type = type;
   }

   public Direction getType() {
      return this.type;
   }
}
