/*
 * Identifies an entity by id, together with a SlotKind and an index, for a ServerPacketHandler. On
 * the wire the id goes first as a VarInt, then the enum, then the index as a VarInt, and
 * handleIncoming reads them back in that order.
 */
package unnamed;

public class ConnectedRef implements PacketHandler 
{
   private SlotKind target;
   private int id;
   private int index;

   public SlotKind getTarget() {
      return this.target;
   }

   public int getIndex() {
      return this.index;
   }

   public ConnectedRef() {
   }

   @Override
   public void sendPacket(Visitor visitor) {
      this.visit((ServerPacketHandler)visitor);
   }

   @Override
   public void setPacketListener(PacketBuffer buffer) {
      buffer.writeVarInt(this.id);
      buffer.writeEnum(this.target);
      buffer.writeVarInt(this.index);
   }

   public ConnectedRef(Entity entity, SlotKind target) {
      // When no index is given, it defaults to 0.
      this(entity, target, 0);
   }

   public ConnectedRef(Entity entity, SlotKind target, int index) {
      // Only the entity's id is kept, not the entity itself.
      this.id = entity.getId();
      this.target = target;
      this.index = index;
   }

   public void visit(ServerPacketHandler handler) {
      handler.handle(this);
   }

   @Override
   public void handleIncoming(PacketBuffer buffer) {
      this.id = buffer.readVarInt();
      this.target = buffer.readEnum(SlotKind.class);
      this.index = buffer.readVarInt();
   }
}
