/*
 * Sends two floats and two booleans to a ServerPacketHandler, with the booleans sharing one flag
 * byte. setPacketListener writes scaleX, scaleY, then the flags, and handleIncoming reads the same
 * three items in the same order.
 */
package unnamed;

public class FlagFloats implements PacketHandler 
{
   private boolean visible;
   private float scaleY;
   private boolean solid;
   private float scaleX;

   public float getScaleX() {
      return this.scaleX;
   }

   public boolean isVisible() {
      return this.visible;
   }

   public float getScaleY() 
   {
      return this.scaleY;
   }

   public FlagFloats() 
   {
   }

   public void visit(ServerPacketHandler handler) {
      handler.handle(this);
   }

   @Override
   public void setPacketListener(PacketBuffer buffer) 
   {
      buffer.writeFloat(this.scaleX);
      buffer.writeFloat(this.scaleY);
      // Bit 1 holds visible and bit 2 holds solid; with both set the byte is 3, and with only
      // solid set it is 2.
      byte flags = 0;
      if(this.visible) {
         flags |= 1;
      }

      if(this.solid) {
         flags |= 2;
      }

      buffer.writeByte(flags);
   }

   @Override
   public void sendPacket(Visitor visitor) {
      this.visit((ServerPacketHandler)visitor);
   }

   @Override
   public void handleIncoming(PacketBuffer buffer) 
   {
      this.scaleX = buffer.readFloat();
      this.scaleY = buffer.readFloat();
      byte flags = buffer.readByte();
      // Each flag is tested on its own bit, so any other bits in the byte are ignored.
      this.visible = (flags & 1) > 0;
      this.solid = (flags & 2) > 0;
   }

   public boolean isSolid() 
   {
      return this.solid;
   }

   public FlagFloats(float scaleX, float scaleY, boolean visible, boolean solid) 
   {
      this.scaleX = scaleX;
      this.scaleY = scaleY;
      this.visible = visible;
      this.solid = solid;
   }
}
