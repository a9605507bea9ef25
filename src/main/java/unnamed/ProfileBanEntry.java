/*
 * A timed ban on a GameProfile that writes the profile's id and name into JSON before the TimedBan
 * fields, and rebuilds the profile from those two fields when read.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.Date;
import java.util.UUID;

public class ProfileBanEntry extends TimedBan<GameProfile> {

    public ProfileBanEntry(GameProfile user, Date creationDate, String source, Date expirationDate, String remark) {
        super(user, creationDate, source, expirationDate, remark);
    }

    @Override
    protected void writeJson(JsonObject jsonObject) {
        // An entry with no profile writes no fields at all.
        if (this.getKey() != null) {
            jsonObject.addProperty(KeyStrings.strings[432], this.getKey().getId() == null ? KeyStrings.strings[0] : this.getKey().getId().toString());
            jsonObject.addProperty(KeyStrings.strings[134], this.getKey().getName());
            super.writeJson(jsonObject);
        }
    }

    private static GameProfile parseProfile(JsonObject json) {
        // Both fields must exist and the id must parse as a UUID; otherwise the profile is null,
        // and JsonStore.load drops the entry.
        if (json.has(KeyStrings.strings[432]) && json.has(KeyStrings.strings[134])) {
            String s = json.get(KeyStrings.strings[432]).getAsString();
            UUID uuid;

            try {
                uuid = UUID.fromString(s);
            } catch (Throwable ignored) {
                return null;
            }

            return new GameProfile(uuid, json.get(KeyStrings.strings[134]).getAsString());
        } else {
            return null;
        }
    }

    public ProfileBanEntry(JsonObject jsonObject) {
        super(parseProfile(jsonObject), jsonObject);
    }

    public ProfileBanEntry(GameProfile user) {
        // Only the profile is given; every other field is null.
        this(user, (Date) null, (String) null, (Date) null, (String) null);
    }
}
