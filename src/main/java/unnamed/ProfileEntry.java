/*
 * Stores a GameProfile entry that can be read from JSON and written back to it, with no extra
 * fields beyond the profile and the inherited ones.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class ProfileEntry extends StoreEntry<GameProfile> {
    public ProfileEntry(GameProfile profile) {
      super(profile);
   }

    public ProfileEntry(JsonObject jsonObject) {
      super(parseProfile(jsonObject), jsonObject);
   }

    /**
     * Requires both keys; a missing key or a malformed UUID gives a null profile rather than an
     * exception.
     */
    private static GameProfile parseProfile(JsonObject jsonObject) {
      if(jsonObject.has(Strings3.strings[0x7b4&0x11b8]) && jsonObject.has(Strings3.strings[~0x6f19&0x196])) {
          String idString = jsonObject.get(Strings3.strings[~0x664f&0x1fe]).getAsString();

          UUID id;
         try {
            id = UUID.fromString(idString);
         } catch (Throwable e) {
            return null;
         }

         return new GameProfile(id, jsonObject.get(Strings3.strings[0x68c6&0x87]).getAsString());
      } else {
         return null;
      }
   }

   @Override
   protected void writeJson(JsonObject value) {
      // A null key skips writing entirely, including the inherited fields; a null id writes a
      // fixed string.
      if(this.getKey() != null) {
         value.addProperty(Strings3.strings[0x21b7&0xbf0], this.getKey().getId() == null?Strings3.strings[0x380&0x2464]:this.getKey().getId().toString());
         value.addProperty(Strings3.strings[~0x5f78&0x4486], this.getKey().getName());
         super.writeJson(value);
      }
   }
}
