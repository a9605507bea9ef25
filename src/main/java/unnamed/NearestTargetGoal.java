package unnamed;

import com.google.common.base.Predicate;

/**
 * Nearest-target search that runs only while the tameable mob is untamed.
 */
public class NearestTargetGoal<T extends unnamed.AbstractLivingEntity> extends unnamed.NearestAttackableTargetGoal {
    private final unnamed.Tameable owner;

    public NearestTargetGoal(unnamed.Tameable tameable, Class<T> par1Class, boolean par3, Predicate<? super T> filter) {
        super(tameable, par1Class, 10, par3, false, filter);
        owner = tameable;
    }

    @Override
    public boolean canStart() {
        // The tamed check comes first, so the parent's search is skipped for tamed mobs.
        return !owner.isTamed() && super.canStart();
    }
}
