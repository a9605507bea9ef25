/*
 * Bundles six values for a ServerPacketHandler: type, value, count, delay, rank and an item stack.
 * setPacketListener writes them in that order with mixed widths, and handleIncoming must read the
 * same widths in the same order, or every later field shifts.
 */
package unnamed;

public class MultiFieldRecord implements PacketHandler 
{
   private ItemStack texture;
   private int type;
   private short delay;
   private int rank;
   private int count;
   private int value;

   public int getRank() {
      return this.rank;
   }

   public MultiFieldRecord(int type, int value, int count, int rank, ItemStack texture, short delay) 
   {
      this.type = type;
      this.value = value;
      this.count = count;
      // Keeps a copy of the given stack, so later changes to the caller's stack do not reach the
      // packet; null stays null.
      this.texture = texture != null ? texture.copy() : null;
      this.delay = delay;
      this.rank = rank;
   }

   public int getCount() {
      return this.count;
   }

   public MultiFieldRecord() {
   }

   @Override
   public void setPacketListener(PacketBuffer buffer) 
   {
      // type, count and rank take one signed byte each, and value and delay take two bytes each.
      // Values must fit those ranges to come back unchanged, for example count within -128 to 127.
      buffer.writeByte(this.type);
      buffer.writeShort(this.value);
      buffer.writeByte(this.count);
      buffer.writeShort(this.delay);
      buffer.writeByte(this.rank);
      buffer.writeItemStack(this.texture);
   }

   @Override
   public void sendPacket(Visitor visitor) {
      this.visit((ServerPacketHandler)visitor);
   }

   @Override
   public void handleIncoming(PacketBuffer buffer) 
   {
      this.type = buffer.readByte();
      this.value = buffer.readShort();
      this.count = buffer.readByte();
      this.delay = buffer.readShort();
      this.rank = buffer.readByte();
      this.texture = buffer.readItemStack();
   }

   public void visit(ServerPacketHandler handler) {
      handler.handle(this);
   }

   public ItemStack getTexture() {
      return this.texture;
   }

   public int getType() {
      return this.type;
   }

   public short getDelay() {
      return this.delay;
   }

   public int getValue() {
      return this.value;
   }
}
