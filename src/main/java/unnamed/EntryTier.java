package unnamed;

/** How highly a cache entry is ranked. */
public enum EntryTier {
   LOW,
   MEDIUM,
   HIGH;

   /** The tier of this name in any case, or LOW for an unknown one. */
   public static EntryTier fromName(String name) {
      for (EntryTier tier : values()) {
         if (tier.name().equalsIgnoreCase(name)) {
            return tier;
         }
      }
      return LOW;
   }
}
