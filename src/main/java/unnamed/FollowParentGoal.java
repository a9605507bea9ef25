package unnamed;

import java.util.List;

/**
 * A young animal keeps near the closest grown animal of its kind.
 */
public class FollowParentGoal extends Goal {
    private final AbstractFeedable child;
    private final double speed;
    private AbstractFeedable parent;
    private int delayCounter;

    public FollowParentGoal(AbstractFeedable child, double speed) {
        this.child = child;
        this.speed = speed;
    }

    @Override
    public boolean canStart() {
        if (this.child.getGrowingAge() >= 0) {
            return false;
        }
        List<AbstractFeedable> list = this.child.world.getEntitiesWithinAABB(this.child.getClass(), this.child.getBoundingBox().expand(8.0D, 4.0D, 8.0D));
        AbstractFeedable nearest = null;
        double best = Double.MAX_VALUE;
        for (AbstractFeedable other : list) {
            if (other.getGrowingAge() >= 0) {
                double distance = this.child.getDistanceSqToEntity(other);
                if (distance <= best) {
                    best = distance;
                    nearest = other;
                }
            }
        }
        if (nearest == null || best < 9.0D) {
            return false;
        }
        this.parent = nearest;
        return true;
    }

    @Override
    public boolean canContinue() {
        if (this.child.getGrowingAge() >= 0 || !this.parent.isEntityAlive()) {
            return false;
        }
        double distance = this.child.getDistanceSqToEntity(this.parent);
        return distance >= 9.0D && distance <= 256.0D;
    }

    @Override
    public void start() {
        this.delayCounter = 0;
    }

    @Override
    public void reset() {
        this.parent = null;
    }

    @Override
    public void tick() {
        if (--this.delayCounter <= 0) {
            this.delayCounter = 10;
            this.child.getNavigator().moveToEntity(this.parent, this.speed);
        }
    }
}
