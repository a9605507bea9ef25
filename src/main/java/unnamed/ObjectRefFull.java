/*
 * Extends ObjectRef with three axis bytes, yaw, pitch and the enabled flag, written after the id
 * in that order. handleIncoming reads them back in the same order after the base id.
 */
package unnamed;

public class ObjectRefFull extends ObjectRef 
{
   public ObjectRefFull(int id, byte axisA, byte axisB, byte axisC, byte yaw, byte pitch, boolean enabled) 
   {
      super(id);
      this.axisA = axisA;
      this.axisB = axisB;
      this.axisC = axisC;
      this.yaw = yaw;
      this.pitch = pitch;
      this.enabled = enabled;
      // defaulted is not part of the wire format, so both constructors set it; a packet built with
      // the no-arg constructor and then read still reports true.
      this.defaulted = true;
   }

   @Override
   public void handleIncoming(PacketBuffer buffer) 
   {
      super.handleIncoming(buffer);
      this.axisA = buffer.readByte();
      this.axisB = buffer.readByte();
      this.axisC = buffer.readByte();
      this.yaw = buffer.readByte();
      this.pitch = buffer.readByte();
      this.enabled = buffer.readBoolean();
   }

   @Override
   public void sendPacket(Visitor visitor) {
      super.visit((ClientPacketHandler)visitor);
   }

   @Override
   public void setPacketListener(PacketBuffer buffer) 
   {
      super.setPacketListener(buffer);
      buffer.writeByte(this.axisA);
      buffer.writeByte(this.axisB);
      buffer.writeByte(this.axisC);
      buffer.writeByte(this.yaw);
      buffer.writeByte(this.pitch);
      buffer.writeBoolean(this.enabled);
   }

   public ObjectRefFull() {
      this.defaulted = true;
   }
}
