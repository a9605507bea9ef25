/*
 * Resolves a player name to a UUID string: first through the server's save handler, then through
 * the profile repository or a locally derived id.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.mojang.authlib.Agent;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class UuidResolver {
   static final Logger LOGGER = LogManager.getLogger();

   /**
    * Names that TextUtils.isEmptyString reports as empty are dropped first. When isSaving is true,
    * the remaining names go to the repository in one call; otherwise each name is reported as
    * found with an id from PlayerEntity.getProfileId, without any remote lookup.
    */
   private static void lookupNames(GameServer server, Collection<String> names, ProfileLookupCallback callback) {
      String[] validNames = Iterators.toArray(Iterators.filter(names.iterator(), new NonEmptyNameFilter()), String.class);
      if (server.isSaving()) {
         server.getProfileRepository().findProfilesByNames(validNames, Agent.MINECRAFT, callback);
      } else {
         String[] nameArray = validNames;
         int count = validNames.length;

         for(int i = 0; i < count; ++i) {
            String name = nameArray[i];
            UUID id = PlayerEntity.getProfileId(new GameProfile((UUID)null, name));
            GameProfile profile = new GameProfile(id, name);
            callback.onProfileLookupSucceeded(profile);
         }
      }

   }

   public static String getPlayerUuid(String name) {
      // Empty names and names longer than 16 characters are returned unchanged, so a 17-character
      // input, for example, comes back as itself rather than as a UUID.
      if (!TextUtils.isEmptyString(name) && name.length() <= 16) {
         GameServer server = GameServer.getInstance();
         GameProfile profile = server.getSaveHandler().getProfileByName(name);
         if (profile != null && profile.getId() != null) {
            return profile.getId().toString();
         } else {
            // Only a non-single-player server with isSaving true reaches the repository. Only the
            // first collected result is used, and a missing id returns a fixed ProfileStrings
            // value.
            if (!server.isSinglePlayer() && server.isSaving()) {
               List results = Lists.newArrayList();
               LookupResultCollector collector = new LookupResultCollector(server, results);
               ArrayList<String> names = Lists.newArrayList(new String[]{name});
               lookupNames(server, names, collector);
               if (!results.isEmpty() && ((GameProfile)results.get(0)).getId() != null) {
                  return ((GameProfile)results.get(0)).getId().toString();
               } else {
                  return ProfileStrings.values[~0x7f52 & 0x4e42];
               }
            } else {
               UUID id = PlayerEntity.getProfileId(new GameProfile((UUID)null, name));
               return id.toString();
            }
         }
      } else {
         return name;
      }
   }
}
