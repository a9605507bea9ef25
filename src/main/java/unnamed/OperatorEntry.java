/*
 * Stores an operator as a GameProfile key plus a permission level and a player-limit bypass flag.
 * An entry is built either directly or from a JSON object, and writeJson writes the profile
 * fields, then the inherited fields, then these two values.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class OperatorEntry extends StoreEntry<GameProfile> {
    private final int permissionLevel;
    private final boolean bypassesPlayerLimit;

    public OperatorEntry(GameProfile profile, int permissionLevel, boolean bypassesPlayerLimit) {
      super(profile);
      this.permissionLevel = permissionLevel;
      this.bypassesPlayerLimit = bypassesPlayerLimit;
   }

    public OperatorEntry(JsonObject jsonObject) {
      super(parseProfile(jsonObject), jsonObject);
      // A missing key gives permission level 0.
      this.permissionLevel = jsonObject.has(ErrorStrings.strings[0x1fb&0x22ff])?jsonObject.get(ErrorStrings.strings[0x10fb&0x4efb]).getAsInt():0;
      // A missing key gives false.
      this.bypassesPlayerLimit = jsonObject.has(StringTable2.strings[~0x6ea4&0x21db]) && jsonObject.get(StringTable2.strings[~0x74a4&0x61ff]).getAsBoolean();
   }

    /**
     * Both profile keys must be present. A malformed UUID is caught and yields a null profile
     * instead of an exception, so the entry may end up with a null key.
     */
    private static GameProfile parseProfile(JsonObject jsonObject) {
      if(jsonObject.has(Strings3.strings[0x1db0&0x41ba]) && jsonObject.has(Strings3.strings[~0x7f70&0x50d6])) {
          String idString = jsonObject.get(Strings3.strings[0x45b0&~0x7609]).getAsString();

          UUID id;
         try {
            id = UUID.fromString(idString);
         } catch (Throwable e) {
            return null;
         }

         return new GameProfile(id, jsonObject.get(Strings3.strings[0x50c6&0x86]).getAsString());
      } else {
         return null;
      }
   }

   @Override
   protected void writeJson(JsonObject value) {
      // An entry with a null key writes nothing at all, not even the inherited fields.
      if(this.getKey() != null) {
         // A profile without an id writes a fixed string in place of its UUID.
         value.addProperty(Strings3.strings[0x23b8&0x19f4], this.getKey().getId() == null?Strings3.strings[0&0xc28]:this.getKey().getId().toString());
         value.addProperty(Strings3.strings[~0x6f49&0x187], this.getKey().getName());
         super.writeJson(value);
         value.addProperty(ErrorStrings.strings[0x14fb&~0x7f00], Integer.valueOf(this.permissionLevel));
         value.addProperty(StringTable2.strings[0x31db&~0x72a4], Boolean.valueOf(this.bypassesPlayerLimit));
      }
   }

   public int getPermissionLevel() {
      return this.permissionLevel;
   }

   public boolean isBypassesPlayerLimit() {
      return this.bypassesPlayerLimit;
   }
}
