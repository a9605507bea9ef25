/*
 * Keeps a JSON-backed store of profile entries keyed by the UUID string. The store builds each
 * loaded object through readEntry, and lookups by name scan the stored entries.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Iterator;

public class ProfileList extends JsonStore {
    public ProfileList(File file) {
      super(file);
   }

    @Override
    protected StoreEntry<GameProfile> readEntry(JsonObject jsonObject) {
      return new ProfileEntry(jsonObject);
   }

    @Override
    public String[] getKeys() {
      String[] names = new String[this.getEntries().size()];
      int index = 0;

      ProfileEntry profileEntry;
      // The loop body sits in the update clause, so each entry's name is stored right after it is
      // fetched. Names follow the iteration order of the entry map.
      for(Iterator iterator = this.getEntries().values().iterator(); iterator.hasNext(); names[index++] = profileEntry.getKey().getName()) {
         profileEntry = (ProfileEntry)iterator.next();
      }

      return names;
   }

    @Override
    protected String getKey(Object value) {
      return this.getProfileKey((GameProfile)value);
   }

    protected String getProfileKey(GameProfile profile) {
      // The profile must have a non-null id, or this throws NullPointerException.
      return profile.getId().toString();
   }

    /**
     * Scans linearly and matches names case-insensitively; the first match wins, and null means no
     * entry matched.
     */
    public GameProfile getProfileByName(String name) {
      Iterator iterator = this.getEntries().values().iterator();

      ProfileEntry profileEntry;
      do {
         if(!iterator.hasNext()) {
            return null;
         }

         profileEntry = (ProfileEntry)iterator.next();
      } while(!name.equalsIgnoreCase(profileEntry.getKey().getName()));

      return profileEntry.getKey();
   }
}
