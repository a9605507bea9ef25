/*
 * A ConfigNode holding a LanguageEntry collection; getUnits returns the same collection passed to
 * the constructor.
 */
package unnamed;

import java.util.Collection;

public class LanguageMetadata implements ConfigNode {
   private final Collection<LanguageEntry> units;

   public LanguageMetadata(Collection<LanguageEntry> packs) {
      this.units = packs;
   }

   public Collection<LanguageEntry> getUnits() {
      return this.units;
   }
}
