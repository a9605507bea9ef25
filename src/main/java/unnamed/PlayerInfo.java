/*
 * Online and maximum player counts, fixed at construction, plus an optional sample of profiles.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public class PlayerInfo {
   private final int onlinePlayers;
   /**
    * Null until setSample; the array is stored and returned without copying.
    */
   private GameProfile[] sample;
   private final int maxPlayers;

   public void setSample(GameProfile[] sample) {
      this.sample = sample;
   }

   public GameProfile[] getSample() {
      return sample;
   }

   public int getMaxPlayers() {
      return maxPlayers;
   }

   public int getOnlinePlayers() {
      return onlinePlayers;
   }

   public PlayerInfo(int onlinePlayers, int maxPlayers) {
      this.onlinePlayers = onlinePlayers;
      this.maxPlayers = maxPlayers;
   }

   /**
    * Same value as getOnlinePlayers.
    */
   public int getOnlineCount() {
      return this.getOnlinePlayers();
   }
}
