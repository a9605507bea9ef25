/*
 * Guava predicate for AvoidEntityGoal's entity search: it accepts an entity only if the entity is
 * alive and the goal's owner can see it. It reads goal.owner on each test, so it follows any later
 * change of owner.
 */
package unnamed;

import com.google.common.base.Predicate;

class TargetPredicate3 implements Predicate<Entity> {
    final AvoidEntityGoal goal;

    TargetPredicate3(AvoidEntityGoal goal) {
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
