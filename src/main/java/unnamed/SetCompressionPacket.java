/*
 * Carries one integer threshold as a single varint and delivers it to
 * LoginListener.handleCompression.
 */
package unnamed;

public class SetCompressionPacket implements PacketHandler {
   private int threshold;

   public int getThreshold() {
      return threshold;
   }

   public SetCompressionPacket(int threshold) {
      this.threshold = threshold;
   }

   /**
    * The threshold stays 0 until handleIncoming reads it.
    */
   public SetCompressionPacket() {
   }

   public void accept(LoginListener listener) {
      listener.handleCompression(this);
   }

   @Override
   public void sendPacket(Visitor visitor) {
      accept((LoginListener) visitor);
   }

   @Override
   public void setPacketListener(PacketBuffer packet) {
      packet.writeVarInt(threshold);
   }

   @Override
   public void handleIncoming(PacketBuffer packet) {
      threshold = packet.readVarInt();
   }
}
