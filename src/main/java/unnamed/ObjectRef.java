/*
 * Base packet for the ObjectRef family, sent to a ClientPacketHandler; on its own it writes and
 * reads only the entity id as a VarInt. Subclasses call these super methods first and then append
 * their own fields, so the id comes first. The protected angle, axis and flag fields stay at zero
 * or false unless a subclass fills them.
 */
package unnamed;

public class ObjectRef implements PacketHandler 
{
   protected byte axisB;
   protected byte yaw;
   protected byte pitch;
   protected int id;
   protected byte axisA;
   protected byte axisC;
   protected boolean enabled;
   /**
    * Never written to the buffer; only constructors set it.
    */
   protected boolean defaulted;

   @Override
   public String toString() {
      return StringPool.strings[0x1ff&0x13ff] + super.toString();
   }

   public ObjectRef(int id) {
      this.id = id;
   }

   @Override
   public void setPacketListener(PacketBuffer buffer) 
   {
      buffer.writeVarInt(this.id);
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public byte getAxisC() {
      return this.axisC;
   }

   public void visit(ClientPacketHandler handler) {
      handler.visit(this);
   }

   public byte getPitch() {
      return this.pitch;
   }

   public byte getAxisA() {
      return this.axisA;
   }

   public byte getYaw() {
      return this.yaw;
   }

   @Override
   public void handleIncoming(PacketBuffer buffer) 
   {
      this.id = buffer.readVarInt();
   }

   public ObjectRef() {
   }

   public byte getAxisB() {
      return this.axisB;
   }

   @Override
   public void sendPacket(Visitor visitor) {
      this.visit((ClientPacketHandler)visitor);
   }

   public boolean isDefaulted() 
   {
      return this.defaulted;
   }

   public Entity resolve(World world) 
   {
      return world.getEntityById(this.id);
   }
}
