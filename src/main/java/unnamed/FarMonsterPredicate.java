package unnamed;

import com.google.common.base.Predicate;

/**
 * Gets entities the PassengerEntity will target based on distance and entity
 */
class FarMonsterPredicate implements Predicate<Entity2> {
    private final PassengerEntity owner;

    public FarMonsterPredicate(final PassengerEntity owner) {
        this.owner = owner;
    }

    public boolean isValidTarget(final Entity2 entitySelected) {
        // Binding or Squid entities more than 3 blocks away (squared distance 9).
        return (entitySelected instanceof PlayerEntity || entitySelected instanceof Squid) && entitySelected.getDistanceSq(this.owner) > 9.0D;
    }

    @Override
    public boolean apply(final Object livingBases) {
        // Cast assumes every tested object is an Entity2.
        return this.isValidTarget((Entity2) livingBases);
    }
}
