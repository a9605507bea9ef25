/*
 * Sends a short value followed by an item stack to a ServerPacketHandler; handleIncoming reads
 * them in the same order.
 */
package unnamed;

public class ShortTexture implements PacketHandler 
{
   private int value;
   private ItemStack texture;

   @Override
   public void sendPacket(Visitor visitor) {
      this.visit((ServerPacketHandler)visitor);
   }

   @Override
   public void handleIncoming(PacketBuffer buffer) {
      // readShort is signed, so value comes back in -32768 to 32767.
      this.value = buffer.readShort();
      this.texture = buffer.readItemStack();
   }

   @Override
   public void setPacketListener(PacketBuffer buffer) {
      buffer.writeShort(this.value);
      buffer.writeItemStack(this.texture);
   }

   public void visit(ServerPacketHandler handler) {
      handler.handle(this);
   }

   public ShortTexture(int value, ItemStack texture) {
      this.value = value;
      // Keeps a copy of the stack; null stays null.
      this.texture = texture != null ? texture.copy() : null;
   }

   public int getValue() {
      return this.value;
   }

   public ItemStack getTexture() {
      return this.texture;
   }

   public ShortTexture() 
   {
	   
   }
}
