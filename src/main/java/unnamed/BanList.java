/*
 * Persists operator-style entries keyed by each profile's UUID string through JsonStore, and
 * answers lookups by profile or by player name. Entries read from the file become OperatorEntry
 * objects via readEntry, and getKeys reports player names rather than the UUID keys.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Collection;

public class BanList extends JsonStore {


    @Override
    protected String getKey(Object key) {
        return this.getProfileKey((GameProfile) key);
    }

    public boolean isBanned(GameProfile profile) {
        // get prunes expired entries first, so an expired entry counts as absent; the result is
        // true only when an entry exists and its isBypassesPlayerLimit flag is set.
        OperatorEntry operatorentry = (OperatorEntry) this.get(profile);
        return operatorentry != null && operatorentry.isBypassesPlayerLimit();
    }

    public GameProfile getProfileByName(String name) {
        for (OperatorEntry operatorentry : (Collection<OperatorEntry>) this.getEntries().values()) {
            if (name.equalsIgnoreCase(operatorentry.getKey().getName())) {
                return operatorentry.getKey();
            }
        }

        return null;
    }

    protected String getProfileKey(GameProfile profile) {
        // The profile's id must be non-null, or toString throws here.
        return profile.getId().toString();
    }

    public BanList(File bansFile) {
        super(bansFile);
    }

    @Override
    public String[] getKeys() {
        String[] astring = new String[this.getEntries().size()];
        int i = 0;

        for (OperatorEntry operatorentry : (Collection<OperatorEntry>) this.getEntries().values()) {
            astring[i++] = operatorentry.getKey().getName();
        }

        return astring;
    }

    @Override
    protected StoreEntry<GameProfile> readEntry(JsonObject json) {
        return new OperatorEntry(json);
    }
}
