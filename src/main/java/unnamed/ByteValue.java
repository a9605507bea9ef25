/*
 * Holds one integer, strength, sent as a single byte: setPacketListener writes it, handleIncoming
 * reads it back, and sendPacket passes the packet to a ServerPacketHandler.
 */
package unnamed;

public class ByteValue implements PacketHandler 
{
   private int strength;

   public void visit(ServerPacketHandler handler) {
      handler.handle(this);
   }

   public ByteValue(int strength) {
      this.strength = strength;
   }

   @Override
   public void sendPacket(Visitor visitor) {
      this.visit((ServerPacketHandler)visitor);
   }

   @Override
   public void handleIncoming(PacketBuffer buffer) {
      // readByte is signed, so the value comes back in -128 to 127.
      this.strength = buffer.readByte();
   }

   @Override
   public void setPacketListener(PacketBuffer buffer) {
      buffer.writeByte(this.strength);
   }

   public ByteValue() {
   }
}
