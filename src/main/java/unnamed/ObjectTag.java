/*
 * Pairs an entity id with one variant byte for a ClientPacketHandler; resolve looks the entity up
 * again in a given world.
 */
package unnamed;

public class ObjectTag implements PacketHandler 
{
   private int id;
   private byte variant;

   public ObjectTag() 
   {
   }

   @Override
   public void sendPacket(Visitor visitor) {
      this.visit((ClientPacketHandler)visitor);
   }

   public void visit(ClientPacketHandler handler) {
      handler.visit(this);
   }

   public Entity resolve(World world) 
   {
      return world.getEntityById(this.id);
   }

   public byte getVariant() {
      return this.variant;
   }

   @Override
   public void handleIncoming(PacketBuffer buffer) 
   {
      // The id here is a fixed four-byte int, not a VarInt, so both sides must use readInt and
      // writeInt.
      this.id = buffer.readInt();
      this.variant = buffer.readByte();
   }

   public ObjectTag(Entity entity, byte variant) 
   {
      this.id = entity.getId();
      this.variant = variant;
   }

   @Override
   public void setPacketListener(PacketBuffer buffer) 
   {
      buffer.writeInt(this.id);
      buffer.writeByte(this.variant);
   }
}
