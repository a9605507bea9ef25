/*
 * Nearest-target goal whose candidate filter is swapped for a TargetSelector. The selector wraps
 * the given predicate and adds creeper exclusion and player distance rules.
 */
package unnamed;

import com.google.common.base.Predicate;

/**
 * Used to target nearest entity
 */
class NearestTargetGoal2<T extends AbstractLivingEntity> extends NearestAttackableTargetGoal<T> {

    public NearestTargetGoal2(final FollowingCreature targetMobCreature, final Class<T> targetClass,
            final int chance, final boolean checkSight, final boolean onlyNearby,
            final Predicate<? super T> targetSelector) {
        super(targetMobCreature, targetClass, chance, checkSight, onlyNearby, targetSelector);
        // Replaces the filter set by the super constructor, so it has to come after the super
        // call.
        this.targetPredicate = new TargetSelector(this, targetSelector, targetMobCreature);
    }
}
