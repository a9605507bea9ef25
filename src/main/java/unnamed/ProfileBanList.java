/*
 * A JsonStore of ProfileBanEntry objects keyed by profile UUID string, with lookup by player name
 * and a list of player names on top.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Collection;

public class ProfileBanList extends JsonStore {

    public GameProfile getProfileByName(String name) {
        // Case-insensitive linear search: the first match wins, and null means no entry has that
        // name.
        for (ProfileBanEntry entry : (Collection<ProfileBanEntry>) this.getEntries().values()) {
            if (name.equalsIgnoreCase(entry.getKey().getName())) {
                return entry.getKey();
            }
        }

        return null;
    }

    protected String getProfileKey(GameProfile profile) {
        return profile.getId().toString();
    }

    @Override
    protected String getKey(Object key) {
        return this.getProfileKey((GameProfile) key);
    }

    @Override
    protected StoreEntry<GameProfile> readEntry(JsonObject json) {
        return new ProfileBanEntry(json);
    }

    @Override
    public String[] getKeys() {
        String[] strings = new String[this.getEntries().size()];
        int cur = 0;

        for (ProfileBanEntry entry : (Collection<ProfileBanEntry>) this.getEntries().values()) {
            // Names, not the UUID keys, fill the array, in the map's iteration order.
            strings[cur++] = entry.getKey().getName();
        }

        return strings;
    }

    public ProfileBanList(File filesIn) {
        super(filesIn);
    }

    public boolean contains(GameProfile profile) {
        // The cast selects the inherited contains, which takes Object after erasure, instead of
        // calling this method again.
        return this.contains((Object) profile);
    }


}
