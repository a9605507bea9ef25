package unnamed;

/** What kind of thing a cache entry records. */
public enum EntryCategory {
   GENERAL,
   PLAYER,
   SERVER;

   /** The category of this name in any case, or GENERAL for an unknown one. */
   public static EntryCategory fromName(String name) {
      for (EntryCategory category : values()) {
         if (category.name().equalsIgnoreCase(name)) {
            return category;
         }
      }
      return GENERAL;
   }
}
