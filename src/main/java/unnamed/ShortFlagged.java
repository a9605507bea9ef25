/*
 * Sends a type byte, a delay short and a looping flag to a ServerPacketHandler, written and read
 * in that order.
 */
package unnamed;

public class ShortFlagged implements PacketHandler 
{
   private short delay;
   private int type;
   private boolean looping;

   @Override
   public void sendPacket(Visitor visitor) {
      this.visit((ServerPacketHandler)visitor);
   }

   public ShortFlagged() {
   }

   @Override
   public void setPacketListener(PacketBuffer buffer) {
      buffer.writeByte(this.type);
      buffer.writeShort(this.delay);
      // The flag goes out as a full byte, 1 or 0, and reading treats any nonzero byte as true.
      buffer.writeByte(this.looping?1:0);
   }

   public void visit(ServerPacketHandler handler) {
      handler.handle(this);
   }

   public short getDelay() {
      return this.delay;
   }

   @Override
   public void handleIncoming(PacketBuffer buffer) {
      // readByte is signed, so type comes back in -128 to 127.
      this.type = buffer.readByte();
      this.delay = buffer.readShort();
      this.looping = buffer.readByte() != 0;
   }

   public int getType() {
      return this.type;
   }

   public ShortFlagged(int type, short delay, boolean looping) {
      this.type = type;
      this.delay = delay;
      this.looping = looping;
   }
}
