/*
 * Callback that a HandshakePacket calls from accept to hand itself to its handler.
 */
package unnamed;

public interface HandshakeListener extends Visitor {
   void handleHandshake(HandshakePacket handshake);
}
