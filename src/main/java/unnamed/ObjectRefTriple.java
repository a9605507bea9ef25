/*
 * Extends ObjectRef with three axis bytes and the enabled flag, written after the id and read back
 * in that order.
 */
package unnamed;

public class ObjectRefTriple extends ObjectRef 
{
   public ObjectRefTriple() 
   {
   }

   @Override
   public void setPacketListener(PacketBuffer buffer) 
   {
      super.setPacketListener(buffer);
      buffer.writeByte(this.axisA);
      buffer.writeByte(this.axisB);
      buffer.writeByte(this.axisC);
      buffer.writeBoolean(this.enabled);
   }

   @Override
   public void handleIncoming(PacketBuffer buffer) 
   {
      super.handleIncoming(buffer);
      this.axisA = buffer.readByte();
      this.axisB = buffer.readByte();
      this.axisC = buffer.readByte();
      this.enabled = buffer.readBoolean();
   }

   public ObjectRefTriple(int id, byte axisA, byte axisB, byte axisC, boolean enabled) 
   {
      // Unlike ObjectRefFull and ObjectRefPair, neither constructor here sets defaulted, so it
      // stays false, and yaw and pitch stay 0.
      super(id);
      this.axisA = axisA;
      this.axisB = axisB;
      this.axisC = axisC;
      this.enabled = enabled;
   }

   @Override
   public void sendPacket(Visitor visitor) {
      super.visit((ClientPacketHandler)visitor);
   }
}
