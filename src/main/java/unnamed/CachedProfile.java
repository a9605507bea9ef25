/*
 * Pairs a GameProfile with the Date after which the cache treats it as expired; both are set once
 * in the constructor.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.Date;

class CachedProfile {
   final Date expiry;
   private final GameProfile profile;

   public GameProfile getProfile() {
      return this.profile;
   }

   CachedProfile(GameProfile profile, Date expiry) {
      this.profile = profile;
      this.expiry = expiry;
   }

   public Date getExpiry() {
      return this.expiry;
   }
}
