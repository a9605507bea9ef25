/*
 * Callback that stores the latest lookup outcome in slot 0 of a caller-supplied array and writes
 * null on failure, so a failure after a success clears the slot.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

final class ProfileLookupSlot implements ProfileLookupCallback {
   final GameProfile[] profiles;

   ProfileLookupSlot(GameProfile[] profiles) {
      this.profiles = profiles;
   }

   @Override
   public void onProfileLookupSucceeded(GameProfile profile) {
      this.profiles[0] = profile;
   }

   public void onProfileLookupFailed(GameProfile profile, Exception e) {
      this.profiles[0] = null;
   }
}
