/*
 * Carries no data: the write and read methods both leave the buffer untouched, so receiving it
 * conveys nothing beyond its class.
 */
package unnamed;

public class EmptyPacket implements PacketHandler 
{
   @Override
   public void sendPacket(Visitor visitor) {
      this.visit((ServerPacketHandler)visitor);
   }

   @Override
   public void handleIncoming(PacketBuffer buffer) {
   }

   public void visit(ServerPacketHandler handler) {
      handler.handle(this);
   }

   @Override
   public void setPacketListener(PacketBuffer buffer) {
   }
}
