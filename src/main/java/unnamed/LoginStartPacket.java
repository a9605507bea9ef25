/*
 * Sends only the player name from a GameProfile and delivers the packet to
 * ServerLoginListener.handleLoginStart.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public class LoginStartPacket implements PacketHandler {
   private GameProfile profile;

   @Override
   public void sendPacket(Visitor visitor) {
      accept((ServerLoginListener) visitor);
   }

   public LoginStartPacket(GameProfile profile) {
      this.profile = profile;
   }

   @Override
   public void handleIncoming(PacketBuffer packet) {
      // The id is not transmitted, so the rebuilt profile has a null id and a name read with a
      // limit of 16.
      profile = new GameProfile(null, packet.readString(16));
   }

   public void accept(ServerLoginListener listener) {
      listener.handleLoginStart(this);
   }

   @Override
   public void setPacketListener(PacketBuffer packet) {
      packet.writeString(profile.getName());
   }

   public GameProfile getProfile() {
      return profile;
   }

   public LoginStartPacket() {
   }
}
