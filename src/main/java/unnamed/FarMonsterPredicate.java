package unnamed;

import com.google.common.base.Predicate;

/**
 * Gets entities the PassengerEntity will target based on distance and entity
 */
class FarMonsterPredicate implements Predicate<AbstractLivingEntity> {
    private final PassengerEntity owner;

    public FarMonsterPredicate(final PassengerEntity owner) {
        this.owner = owner;
    }

    public boolean isValidTarget(final AbstractLivingEntity entitySelected) {
        // Binding or Squid entities more than 3 blocks away (squared distance 9).
        return (entitySelected instanceof PlayerEntity || entitySelected instanceof Squid) && entitySelected.getDistanceSq(this.owner) > 9.0D;
    }

    @Override
    public boolean apply(final AbstractLivingEntity livingBases) {
        // Cast assumes every tested object is an AbstractLivingEntity.
        return this.isValidTarget(livingBases);
    }
}
