package unnamed;

/** Boxed integers for the values 0 to 65535, made once and shared. */
public class IntegerCache {
   private static final Integer[] CACHE = new Integer[65536];

   static {
      for (int i = 0; i < CACHE.length; ++i) {
         CACHE[i] = i;
      }
   }

   public static Integer valueOf(int value) {
      return value >= 0 && value < CACHE.length ? CACHE[value] : Integer.valueOf(value);
   }
}
