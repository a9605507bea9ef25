/*
 * Carries a block position, an alpha value, an item stack and three offsets for a
 * ServerPacketHandler. The offsets are held as floats but sent as one byte each, in sixteenths.
 * handleIncoming reads the fields back in the order setPacketListener writes them: position,
 * alpha, stack, then the three offsets.
 */
package unnamed;

public class ShadedBox implements PacketHandler 
{
   private int alpha;
   private float offsetZ;
   private float offsetX;
   private BlockPos position;
   private float offsetY;
   private static final BlockPos ORIGIN = new BlockPos(-1, -1, -1);
   private ItemStack texture;

   @Override
   public void setPacketListener(PacketBuffer buffer) 
   {
      buffer.writeBlockPos(this.position);
      buffer.writeByte(this.alpha);
      buffer.writeItemStack(this.texture);
      // Multiplying by 16 and casting truncates: 0.5 becomes 8 and reads back as 0.5, while 0.53
      // becomes 8.48, is sent as 8, and also reads back as 0.5.
      buffer.writeByte((int)(this.offsetX * 16.0F));
      buffer.writeByte((int)(this.offsetY * 16.0F));
      buffer.writeByte((int)(this.offsetZ * 16.0F));
   }

   public float getOffsetZ() {
      return this.offsetZ;
   }

   @Override
   public void handleIncoming(PacketBuffer buffer) 
   {
      this.position = buffer.readBlockPos();
      this.alpha = buffer.readUnsignedByte();
      this.texture = buffer.readItemStack();
      // Read as unsigned, each offset comes back between 0 and 255/16 = 15.9375, in steps of 1/16.
      this.offsetX = (float)buffer.readUnsignedByte() / 16.0F;
      this.offsetY = (float)buffer.readUnsignedByte() / 16.0F;
      this.offsetZ = (float)buffer.readUnsignedByte() / 16.0F;
   }

   public ItemStack getTexture() {
      return this.texture;
   }

   public BlockPos getPosition() {
      return this.position;
   }

   public float getOffsetX() {
      return this.offsetX;
   }

   @Override
   public void sendPacket(Visitor visitor) {
      this.visit((ServerPacketHandler)visitor);
   }

   public void visit(ServerPacketHandler handler) {
      handler.handle(this);
   }

   public float getOffsetY() 
   {
      return this.offsetY;
   }

   public ShadedBox(BlockPos position, int alpha, ItemStack texture, float offsetX, float offsetY, float offsetZ) 
   {
      this.position = position;
      this.alpha = alpha;
      // Stores a copy of the stack; null stays null.
      this.texture = texture != null ? texture.copy() : null;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.offsetZ = offsetZ;
   }

   public ShadedBox(ItemStack texture) {
      this(ORIGIN, 255, texture, 0.0F, 0.0F, 0.0F);
   }

   public ShadedBox() 
   {
   }

   public int getAlpha() {
      return this.alpha;
   }
}
