/*
 * Carries a server id, a public key and a verify token. setPacketListener writes them in that
 * order and handleIncoming reads them back in the same order, with the key travelling as its
 * encoded bytes; sendPacket dispatches the packet to LoginListener.handleEncryptionRequest.
 */
package unnamed;

import java.security.PublicKey;

public class EncryptionRequestPacket implements PacketHandler {
   private String serverId;
   private byte[] verifyToken;
   private PublicKey publicKey;

   public void accept(LoginListener listener) {
      listener.handleEncryptionRequest(this);
   }

   public String getServerId() {
      return serverId;
   }

   public byte[] getVerifyToken() {
      return verifyToken;
   }

   public EncryptionRequestPacket() {
   }

   @Override
   public void setPacketListener(PacketBuffer packet) {
      packet.writeString(serverId);
      packet.writeByteArray(publicKey.getEncoded());
      packet.writeByteArray(verifyToken);
   }

   @Override
   public void handleIncoming(PacketBuffer packet) {
      // The server id is read with a length limit of 20, and the key bytes are turned back into a
      // PublicKey by CryptUtil.parsePublicKey.
      serverId = packet.readString(20);
      publicKey = CryptUtil.parsePublicKey(packet.readByteArray());
      verifyToken = packet.readByteArray();
   }

   public EncryptionRequestPacket(String serverId, PublicKey key, byte[] token) {
      this.serverId = serverId;
      publicKey = key;
      verifyToken = token;
   }

   public PublicKey getPublicKey() {
      return publicKey;
   }

   @Override
   public void sendPacket(Visitor visitor) {
      // A visitor that is not a LoginListener fails here with ClassCastException.
      accept((LoginListener) visitor);
   }
}
