/*
 * Sends an entity's motion vector to a ClientPacketHandler as three shorts scaled by 8000, with
 * the id first as a VarInt. The Entity constructor forwards motionX, motionY and motionZ to the
 * clamping constructor, and handleIncoming reads the id and the three shorts in write order.
 */
package unnamed;

public class ScaledVector implements PacketHandler 
{
   private int y;
   private int id;
   private int z;
   private int x;

   public ScaledVector(Entity entity) 
   {
      this(entity.getId(), entity.motionX, entity.motionY, entity.motionZ);
   }

   public int getY() {
      return this.y;
   }

   public int getId() {
      return this.id;
   }

   public int getZ() {
      return this.z;
   }

   public ScaledVector(int id, double x, double y, double z) 
   {
      this.id = id;
      // clamp each component so the scaled value fits in a short
      double limit = 3.9D;
      // 3.9 times 8000 is 31200, below the short maximum of 32767; a motion of 5.0 is clamped to
      // 3.9 and sent as 31200.
      if (x < -limit) {
         x = -limit;
      }

      if (y < -limit) {
         y = -limit;
      }

      if (z < -limit) {
         z = -limit;
      }

      if (x > limit) {
         x = limit;
      }

      if (y > limit) {
         y = limit;
      }

      if (z > limit) {
         z = limit;
      }

      // The int cast truncates toward zero: 0.5 gives 4000, and -0.00005 gives 0.
      this.x = (int)(x * 8000.0D);
      this.y = (int)(y * 8000.0D);
      this.z = (int)(z * 8000.0D);
   }

   @Override
   public void handleIncoming(PacketBuffer buffer) 
   {
      this.id = buffer.readVarInt();
      this.x = buffer.readShort();
      this.y = buffer.readShort();
      this.z = buffer.readShort();
   }

   public void visit(ClientPacketHandler handler) {
      handler.visit(this);
   }

   public ScaledVector() 
   {
   }

   public int getX() 
   {
      return this.x;
   }

   @Override
   public void sendPacket(Visitor visitor) {
      this.visit((ClientPacketHandler)visitor);
   }

   @Override
   public void setPacketListener(PacketBuffer buffer) 
   {
      buffer.writeVarInt(this.id);
      buffer.writeShort(this.x);
      buffer.writeShort(this.y);
      buffer.writeShort(this.z);
   }
}
