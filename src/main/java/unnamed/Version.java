/*
 * Immutable major, minor and patch numbers with an optional suffix, rendered as text or packed
 * into one integer.
 */
package unnamed;

public class Version {
   private final int major;
   private final int minor;
   private final int patch;
   private final String suffix;

   public Version(int major, int minor) {
      this(major, minor, 0);
   }

   public Version(int major, int minor, int patch) {
      this(major, minor, patch, (String)null);
   }

   public Version(int major, int minor, int patch, String suffix) {
      this.major = major;
      this.minor = minor;
      this.patch = patch;
      this.suffix = suffix;
   }

   public int getMajor() {
      return this.major;
   }

   public int getMinor() {
      return this.minor;
   }

   public int getPatch() {
      return this.patch;
   }

   @Override
   public String toString() {
      // When present, the suffix follows the patch number directly.
      return this.suffix == null ? LookupStrings2.strings[0x91 & ~0x5b97] + this.major + LookupStrings2.strings[0x20c8 & ~0x2fbb] + this.minor + LookupStrings2.strings[~0x1d9f & 0x44] + this.patch : LookupStrings2.strings[0x903 & 0x6010] + this.major + LookupStrings2.strings[0x14e0 & 0x840] + this.minor + LookupStrings2.strings[0x6846 & 0x168] + this.patch + this.suffix;
   }

   /**
    * Packs the version into three digits, so 1.8.9 gives 189. A minor above 9 drops the patch
    * (1.12.2 gives 112), and a patch above 9 is capped at 9 (1.8.10 gives 189).
    */
   public int toNumber() {
      return this.minor > 9 ? this.major * 100 + this.minor : (this.patch > 9 ? this.major * 100 + this.minor * 10 + 9 : this.major * 100 + this.minor * 10 + this.patch);
   }
}
