package unnamed;

/** A dotted version number such as 1.4.2, compared part by part. */
public class Version2 {
   public static final Version2 EMPTY = new Version2("");
   private final String original;
   private final int[] parts;

   public Version2(String version) {
      this.original = version;
      String[] split = version.isEmpty() ? new String[0] : version.split("\\.");
      this.parts = new int[split.length];
      for (int i = 0; i < split.length; ++i) {
         this.parts[i] = DisplayManager.parseInt(split[i].replaceAll("[^0-9]", ""), 0);
      }
   }

   private int compareTo(Version2 other) {
      for (int i = 0; i < Math.max(this.parts.length, other.parts.length); ++i) {
         int a = i < this.parts.length ? this.parts[i] : 0;
         int b = i < other.parts.length ? other.parts[i] : 0;
         if (a != b) {
            return Integer.compare(a, b);
         }
      }
      return 0;
   }

   public boolean isEqualTo(Version2 other) {
      return this.compareTo(other) == 0;
   }

   public boolean isGreaterThan(Version2 other) {
      return this.compareTo(other) > 0;
   }

   public String getOriginal() {
      return this.original;
   }
}
