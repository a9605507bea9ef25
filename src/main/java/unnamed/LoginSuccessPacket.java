/*
 * Transfers a GameProfile as its UUID text followed by its name, and hands the packet to
 * LoginListener.handleSuccess.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class LoginSuccessPacket implements PacketHandler {
   private GameProfile profile;

   public GameProfile getProfile() {
      return profile;
   }

   public LoginSuccessPacket(GameProfile profile) {
      this.profile = profile;
   }

   public void accept(LoginListener listener) {
      listener.handleSuccess(this);
   }

   @Override
   public void handleIncoming(PacketBuffer packet) {
      // 36 is the length of a UUID's canonical text form; UUID.fromString below throws
      // IllegalArgumentException if the text is malformed.
      String uuid = packet.readString(36);
      String name = packet.readString(16);
      UUID id = UUID.fromString(uuid);
      profile = new GameProfile(id, name);
   }

   @Override
   public void sendPacket(Visitor visitor) {
      accept((LoginListener) visitor);
   }

   @Override
   public void setPacketListener(PacketBuffer packet) {
      UUID id = profile.getId();
      // A null id is written as a fixed string instead, since id.toString() would throw
      // NullPointerException.
      packet.writeString(id == null ? q.q[0x540 & 0x7034] : id.toString());
      packet.writeString(profile.getName());
   }

   public LoginSuccessPacket() {
   }
}
