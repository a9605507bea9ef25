package unnamed;

import java.util.Collection;

/**
 * Stores the given collection directly. getUnits returns that same collection.
 */
public class UnitCollection implements ConfigNode {
   private final Collection<PackEntry> units;

   public UnitCollection(Collection<PackEntry> packs) {
      this.units = packs;
   }

   public Collection<PackEntry> getUnits() {
      return this.units;
   }
}
