package unnamed;

/**
 * How an objective's scores are drawn in the player list: as a number or as hearts.
 */
public enum PublicKeyHolder {
   INTEGER("integer"),
   HEARTS("hearts");

   private final String name;

   PublicKeyHolder(String name) {
      this.name = name;
   }

   public String getName() {
      return this.name;
   }

   /**
    * An unknown name reads as INTEGER.
    */
   public static PublicKeyHolder byName(String name) {
      for (PublicKeyHolder type : values()) {
         if (type.name.equals(name)) {
            return type;
         }
      }
      return INTEGER;
   }

   public static PublicKeyHolder fromName(String name) {
      return byName(name);
   }
}
