/*
 * Sends one integer as a two-byte short to a ServerPacketHandler.
 */
package unnamed;

public class ShortValue implements PacketHandler 
{
   private int value;

   public int getValue() {
      return this.value;
   }

   public ShortValue(int value) {
      this.value = value;
   }

   public ShortValue() 
   {
   }

   @Override
   public void sendPacket(Visitor visitor) {
      this.visit((ServerPacketHandler)visitor);
   }

   public void visit(ServerPacketHandler handler) {
      handler.handle(this);
   }

   @Override
   public void handleIncoming(PacketBuffer buffer) {
      // The signed short read limits value to -32768 to 32767, so larger ints written here cannot
      // come back unchanged.
      this.value = buffer.readShort();
   }

   @Override
   public void setPacketListener(PacketBuffer buffer) {
      buffer.writeShort(this.value);
   }
}
