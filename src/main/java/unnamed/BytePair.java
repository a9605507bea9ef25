/*
 * Carries two small integers, type then subtype, each as one byte. handleIncoming reads them in
 * the same order that setPacketListener writes them, and sendPacket passes the packet to a
 * ServerPacketHandler.
 */
package unnamed;

public class BytePair implements PacketHandler 
{
   private int subtype;
   private int type;

   public BytePair(int type, int subtype) 
   {
      this.type = type;
      this.subtype = subtype;
   }

   @Override
   public void handleIncoming(PacketBuffer buffer) 
   {
      this.type = buffer.readByte();
      this.subtype = buffer.readByte();
   }

   public BytePair() {
   }

   public void visit(ServerPacketHandler handler)
   {
      handler.handle(this);
   }

   @Override
   public void sendPacket(Visitor visitor) {
      // The cast throws ClassCastException if the visitor is not a ServerPacketHandler.
      this.visit((ServerPacketHandler)visitor);
   }

   @Override
   public void setPacketListener(PacketBuffer buffer) {
      buffer.writeByte(this.type);
      buffer.writeByte(this.subtype);
   }

   public int getSubtype() {
      return this.subtype;
   }

   public int getType() {
      return this.type;
   }
}
