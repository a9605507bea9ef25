/*
 * Handler for the four login packets whose accept method calls one of these: disconnect,
 * compression, encryption request and success.
 */
package unnamed;

public interface LoginListener extends Visitor {
   void handleDisconnect(LoginDisconnectPacket disconnect);

   void handleCompression(SetCompressionPacket compression);

   void handleEncryptionRequest(EncryptionRequestPacket encryptRequest);

   void handleSuccess(LoginSuccessPacket success);
}
