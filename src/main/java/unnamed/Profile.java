/*
 * Holds a named value with an optional token, an active flag and a three-state mode, and converts
 * it to and from a CompoundTag. toTag writes name, value, the token if it is non-null, and a mode
 * flag only for TRUE or FALSE. fromTag reverses this and maps an absent flag to UNSET. The active
 * flag and the other public fields are not written, and fromTag always builds with active false.
 */
package unnamed;

public class Profile {
   public int version = 47;
   public String name;
   public String label;
   public String title;
   public String value;
   private String token;
   public long timestamp;
   private boolean active;
   private TriState mode;
   public String kind;
   public boolean hidden;
   public String path;

   public CompoundTag toTag() {
      CompoundTag tag = new CompoundTag();
      tag.putString(CommonStrings.strings[0x8e & 0x38d7], this.name);
      tag.putString(TagStrings.strings[0xbaf & 0x37af], this.value);
      // A null token writes no entry.
      if (this.token != null) {
         tag.putString(ProfileStrings.strings[~0x7e4d & 0x5aa], this.token);
      }

      // UNSET writes nothing, so it reads back as UNSET.
      if (this.mode == TriState.TRUE) {
         tag.putBoolean(ProfileStrings.strings[0x4be7 & 0x31a3], true);
      } else if (this.mode == TriState.FALSE) {
         tag.putBoolean(ProfileStrings.strings[~0x5654 & 0x11b3], false);
      }

      return tag;
   }

   public static Profile fromTag(CompoundTag tag) {
      Profile profile = new Profile(tag.getString(CommonStrings.strings[0x1486 & ~0x5c70]), tag.getString(TagStrings.strings[0x2faf & 0x3ff]), false);
      // Reads the token only when the entry has tag type 8, the NBT string type.
      if (tag.hasKey(ProfileStrings.strings[0x41b2 & 0x39a3], 8)) {
         profile.setToken(tag.getString(ProfileStrings.strings[0x13ae & 0x9a2]));
      }

      // a missing flag leaves the mode unset
      if (tag.hasKey(ProfileStrings.strings[0x1b7 & 0x9a3], 1)) {
         if (tag.getBoolean(ProfileStrings.strings[0x1e3 & 0x29b3])) {
            profile.setMode(TriState.TRUE);
         } else {
            profile.setMode(TriState.FALSE);
         }
      } else {
         profile.setMode(TriState.UNSET);
      }

      return profile;
   }

   public TriState getMode() {
      return this.mode;
   }

   public void setToken(String token) {
      this.token = token;
   }

   public String getToken() {
      return this.token;
   }

   /**
    * Copies name, value, mode, token and active; the remaining public fields are left unchanged.
    */
   public void copyFrom(Profile other) {
      this.value = other.value;
      this.name = other.name;
      this.setMode(other.getMode());
      this.token = other.token;
      this.active = other.active;
   }

   public boolean isActive() {
      return this.active;
   }

   /**
    * A new profile starts in UNSET mode, with kind taken from a string table.
    */
   public Profile(String name, String value, boolean active) {
      this.kind = CommonStrings.strings[0x34bf & 0x2bf];
      this.mode = TriState.UNSET;
      this.name = name;
      this.value = value;
      this.active = active;
   }

   public void setMode(TriState mode) {
      this.mode = mode;
   }
}
