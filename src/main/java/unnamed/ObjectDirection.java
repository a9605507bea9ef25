/*
 * Sends an entity id and a single yaw byte to a ClientPacketHandler, and the receiver looks the
 * entity up again with resolve. The id travels as a VarInt, followed by the yaw byte.
 */
package unnamed;

public class ObjectDirection implements PacketHandler 
{
   private int id;
   private byte yaw;

   @Override
   public void handleIncoming(PacketBuffer buffer) 
   {
      this.id = buffer.readVarInt();
      this.yaw = buffer.readByte();
   }

   /**
    * Lookup uses only the stored id, so it returns whatever the given world holds under that id.
    */
   public Entity resolve(World world) 
   {
      return world.getEntityById(this.id);
   }

   public void visit(ClientPacketHandler handler) {
      handler.visit(this);
   }

   public ObjectDirection(Entity entity, byte yaw) 
   {
      this.id = entity.getId();
      this.yaw = yaw;
   }

   @Override
   public void setPacketListener(PacketBuffer buffer) 
   {
      buffer.writeVarInt(this.id);
      buffer.writeByte(this.yaw);
   }

   public byte getYaw() {
      return this.yaw;
   }

   @Override
   public void sendPacket(Visitor visitor) {
      this.visit((ClientPacketHandler)visitor);
   }

   public ObjectDirection() {
   }
}
