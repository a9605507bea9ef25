/*
 * Snapshot of an entity's position, facing and onGround flag for a ClientPacketHandler. The Entity
 * constructor converts coordinates to 1/32-block integers and angles to bytes, while the other
 * constructor takes those encoded values directly. On the wire the id is a VarInt, then x, y and z
 * as four-byte ints, then yaw, pitch and the flag, and handleIncoming reads them in that order.
 */
package unnamed;

public class PlacedObject implements PacketHandler 
{
   private int y;
   private boolean enabled;
   private byte yaw;
   private int id;
   private int x;
   private byte pitch;
   private int z;

   public PlacedObject() 
   {
   }

   @Override
   public void handleIncoming(PacketBuffer buffer) 
   {
      this.id = buffer.readVarInt();
      this.x = buffer.readInt();
      this.y = buffer.readInt();
      this.z = buffer.readInt();
      this.yaw = buffer.readByte();
      this.pitch = buffer.readByte();
      this.enabled = buffer.readBoolean();
   }

   public byte getPitch() {
      return this.pitch;
   }

   public byte getYaw() {
      return this.yaw;
   }

   public int getX() {
      return this.x;
   }

   public int getId() {
      return this.id;
   }

   public void visit(ClientPacketHandler handler) {
      handler.visit(this);
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public PlacedObject(int id, int x, int y, int z, byte yaw, byte pitch, boolean enabled) 
   {
      this.id = id;
      this.x = x;
      this.y = y;
      this.z = z;
      this.yaw = yaw;
      this.pitch = pitch;
      this.enabled = enabled;
   }

   public int getY() {
      return this.y;
   }

   public PlacedObject(Entity entity) 
   {
      this.id = entity.getId();
      // positions as fixed point (1/32 block), angles packed into a byte (256 steps per turn)
      this.x = MathHelper.floor(entity.posX * 32.0D);
      // As with x, floor rounds toward negative infinity: posX 10.5 gives 336, while -0.1 gives
      // floor(-3.2) = -4, not -3.
      this.y = MathHelper.floor(entity.posY * 32.0D);
      this.z = MathHelper.floor(entity.posZ * 32.0D);
      // The int cast followed by the byte cast wraps around: yaw 90 gives 64, yaw 270 gives 192,
      // which is stored as -64, and 360 gives 256, which wraps to 0.
      this.yaw = (byte)((int)(entity.rotationYaw * 256.0F / 360.0F));
      this.pitch = (byte)((int)(entity.rotationPitch * 256.0F / 360.0F));
      this.enabled = entity.onGround;
   }

   @Override
   public void sendPacket(Visitor visitor) {
      this.visit((ClientPacketHandler)visitor);
   }

   @Override
   public void setPacketListener(PacketBuffer buffer) 
   {
      buffer.writeVarInt(this.id);
      buffer.writeInt(this.x);
      buffer.writeInt(this.y);
      buffer.writeInt(this.z);
      buffer.writeByte(this.yaw);
      buffer.writeByte(this.pitch);
      buffer.writeBoolean(this.enabled);
   }

   public int getZ() {
      return this.z;
   }
}
