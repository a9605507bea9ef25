/*
 * Carries a shared secret and a verify token, both encrypted with the given public key by the
 * sending constructor and kept only in encrypted form. The two arrays are written and read in the
 * same order, and the receiver recovers them with its private key through the decrypt methods.
 */
package unnamed;

import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.SecretKey;

public class EncryptionResponsePacket implements PacketHandler {
   private byte[] sharedSecret;
   private byte[] verifyToken;

   public EncryptionResponsePacket() {
      // Empty arrays rather than null, so a packet that has not read anything still has arrays to
      // write.
      sharedSecret = new byte[0];
      verifyToken = new byte[0];
   }

   @Override
   public void handleIncoming(PacketBuffer packet) {
      sharedSecret = packet.readByteArray();
      verifyToken = packet.readByteArray();
   }

   public void accept(ServerLoginListener listener) {
      listener.handleEncryptionResponse(this);
   }

   public EncryptionResponsePacket(SecretKey secret, PublicKey publicKey, byte[] verifyToken) {
      sharedSecret = new byte[0];
      this.verifyToken = new byte[0];
      sharedSecret = CryptUtil.encrypt(publicKey, secret.getEncoded());
      this.verifyToken = CryptUtil.encrypt(publicKey, verifyToken);
   }

   @Override
   public void sendPacket(Visitor visitor) {
      // Only a ServerLoginListener is accepted; any other visitor throws ClassCastException.
      accept((ServerLoginListener) visitor);
   }

   public SecretKey decryptSharedSecret(PrivateKey key) {
      return CryptUtil.decryptSecretKey(key, sharedSecret);
   }

   public byte[] decryptVerifyToken(PrivateKey key) {
      // With a null key the token is returned as stored, without decryption.
      return key == null ? verifyToken : CryptUtil.decrypt(key, verifyToken);
   }

   @Override
   public void setPacketListener(PacketBuffer packet) {
      packet.writeByteArray(sharedSecret);
      packet.writeByteArray(verifyToken);
   }
}
