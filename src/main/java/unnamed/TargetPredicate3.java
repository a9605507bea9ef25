package unnamed;

import com.google.common.base.Predicate;

/**
 * Accepts only living entities the owning goal's creature can currently see.
 */
class TargetPredicate3 implements Predicate<Entity> {
    final NearestTargetGoal3 goal;

    TargetPredicate3(NearestTargetGoal3 goal) {
        this.goal = goal;
    }

    public boolean isValidTarget(Entity entity) {
        return entity.isEntityAlive() && goal.owner.getSensing().canSee(entity);
    }

    @Override
    public boolean apply(Entity object) {
        // Only entities reach this test.
        return isValidTarget(object);
    }
}
