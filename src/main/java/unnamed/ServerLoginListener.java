/*
 * Handler that receives the encryption response and login start packets through their accept
 * methods.
 */
package unnamed;

public interface ServerLoginListener extends Visitor {
   void handleEncryptionResponse(EncryptionResponsePacket response);

   void handleLoginStart(LoginStartPacket start);
}
