/*
 * Extends ObjectRef with yaw, pitch and enabled, written after the id and read back in that order.
 */
package unnamed;

public class ObjectRefPair extends ObjectRef 
{
   public ObjectRefPair(int id, byte yaw, byte pitch, boolean enabled) 
   {
      super(id);
      this.yaw = yaw;
      this.pitch = pitch;
      this.defaulted = true;
      this.enabled = enabled;
   }

   @Override
   public void handleIncoming(PacketBuffer buffer) 
   {
      super.handleIncoming(buffer);
      this.yaw = buffer.readByte();
      this.pitch = buffer.readByte();
      this.enabled = buffer.readBoolean();
   }

   public ObjectRefPair() {
      // defaulted never travels over the wire, so a received packet gets it only from this
      // constructor.
      this.defaulted = true;
   }

   @Override
   public void setPacketListener(PacketBuffer buffer) 
   {
      super.setPacketListener(buffer);
      buffer.writeByte(this.yaw);
      buffer.writeByte(this.pitch);
      buffer.writeBoolean(this.enabled);
   }

   @Override
   public void sendPacket(Visitor visitor) {
      super.visit((ClientPacketHandler)visitor);
   }
}
