/*
 * Collects every profile that a name lookup reports as found, and also adds it to the server's
 * save handler; failed lookups are only logged with the profile name and stored nowhere.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

import java.util.List;

final class LookupResultCollector implements ProfileLookupCallback {
   final GameServer profileService;
   final List results;

   @Override
   public void onProfileLookupSucceeded(GameProfile profile) {
      this.profileService.getSaveHandler().add(profile);
      this.results.add(profile);
   }

   LookupResultCollector(GameServer server, List results) {
      this.profileService = server;
      this.results = results;
   }

   public void onProfileLookupFailed(GameProfile profile, Exception e) {
      UuidResolver.LOGGER.warn(ErrorStrings.values[0x73f & ~0x5df8] + profile.getName(), e);
   }
}
