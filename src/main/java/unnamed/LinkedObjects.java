/*
 * Links one entity to another, or to none, with a kind number, for a ClientPacketHandler. Both ids
 * go out as fixed four-byte ints and the kind as one byte.
 */
package unnamed;

public class LinkedObjects implements PacketHandler 
{
   private int id;
   private int linkedId;
   private int kind;

   public LinkedObjects(int kind, Entity entity, Entity linked) 
   {
      this.kind = kind;
      this.id = entity.getId();
      // A missing linked entity is sent as -1.
      this.linkedId = linked != null ? linked.getId() : -1;
   }

   @Override
   public void handleIncoming(PacketBuffer buffer) 
   {
      this.id = buffer.readInt();
      this.linkedId = buffer.readInt();
      // Read as unsigned, so kind comes back in 0 to 255.
      this.kind = buffer.readUnsignedByte();
   }

   @Override
   public void sendPacket(Visitor visitor) {
      this.visit((ClientPacketHandler)visitor);
   }

   public LinkedObjects() 
   {
   }

   public int getKind() {
      return this.kind;
   }

   public int getId() {
      return this.id;
   }

   public void visit(ClientPacketHandler handler) {
      handler.visit(this);
   }

   @Override
   public void setPacketListener(PacketBuffer buffer) 
   {
      buffer.writeInt(this.id);
      buffer.writeInt(this.linkedId);
      buffer.writeByte(this.kind);
   }

   public int getLinkedId() {
      return this.linkedId;
   }
}
