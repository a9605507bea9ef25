/*
 * Opening packet carrying protocol version, host, port and the requested next ConnectionState. It
 * writes a varint, a string, a short and the state's varint id, and handleIncoming reads the same
 * four in that order, mapping the id back through ConnectionState.byId. sendPacket then hands the
 * packet to a HandshakeListener.
 */
package unnamed;

public class HandshakePacket implements PacketHandler {
   private int protocolVersion;
   private String host;
   private int port;
   private ConnectionState nextState;

   public int getProtocolVersion() {
      return protocolVersion;
   }

   public HandshakePacket() {
   }

   @Override
   public void sendPacket(Visitor visitor) {
      // ClassCastException for any visitor that is not a HandshakeListener.
      accept((HandshakeListener) visitor);
   }

   public ConnectionState getNextState() {
      return nextState;
   }

   public void accept(HandshakeListener listener) {
      listener.handleHandshake(this);
   }

   @Override
   public void handleIncoming(PacketBuffer packet) {
      protocolVersion = packet.readVarInt();
      // Host text is read with a limit of 255.
      host = packet.readString(255);
      port = packet.readUnsignedShort();
      nextState = ConnectionState.byId(packet.readVarInt());
   }

   public HandshakePacket(int protocolVersion, String host, int port, ConnectionState next) {
      this.protocolVersion = protocolVersion;
      this.host = host;
      this.port = port;
      nextState = next;
   }

   @Override
   public void setPacketListener(PacketBuffer packet) {
      packet.writeVarInt(protocolVersion);
      packet.writeString(host);
      packet.writeShort(port);
      packet.writeVarInt(nextState.getId());
   }
}
