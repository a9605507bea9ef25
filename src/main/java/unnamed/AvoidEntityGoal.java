/*
 * Makes a creature flee the first matching entity found near it. canStart searches a box grown by
 * the range sideways and by 3 up and down. It keeps entities that are not sleeping players, are
 * alive and seen by the owner, and pass the caller's predicate, then asks RandomPositionGenerator
 * for a spot and needs a path ending exactly there. start follows that path at farSpeed, and tick
 * switches to nearSpeed while the entity is close. The goal ends when the navigator finishes.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.util.List;

public class AvoidEntityGoal<T extends Entity> extends Goal {

    private final Class<T> targetClass;
    private final double nearSpeed;
    protected FollowingCreature owner;
    private final float searchRange;
    private final PathNavigator navigator;
    protected T target;
    private PathResult path;
    private final double farSpeed;
    private final Predicate<? super T> targetPredicate;
    /**
     * Built with this goal so it can reach the owner's sensing.
     */
    private final Predicate<Entity> targetFilter = new TargetPredicate3(this);


    public AvoidEntityGoal(FollowingCreature owner, Class<T> targetClass, float range, double farSpeed,
                              double nearSpeed) {
        this(owner, targetClass, Predicates.alwaysTrue(), range, farSpeed, nearSpeed);
    }

    public AvoidEntityGoal(FollowingCreature owner, Class<T> targetClass, Predicate<? super T> targetPredicate, float range, double farSpeed, double nearSpeed) {
        this.owner = owner;
        this.targetClass = targetClass;
        this.targetPredicate = targetPredicate;
        searchRange = range;
        this.farSpeed = farSpeed;
        this.nearSpeed = nearSpeed;
        navigator = owner.getNavigator();
        setPriority(1);
    }

    @Override
    public boolean canContinue() {
        return !navigator.isDone();
    }

    @Override
    public void reset() {
        target = null;
    }

    @Override
    public void start() {
        navigator.setPath(path, farSpeed);
    }

    @Override
    public void tick() {
        // Below 49 by getMinDistanceTo the creature moves at nearSpeed, otherwise at farSpeed.
        if (owner.getMinDistanceTo(target) < 49.0D)
            owner.getNavigator().setSpeed(nearSpeed);
        else
            owner.getNavigator().setSpeed(farSpeed);
    }

    @Override
    public boolean canStart() {
        List list = owner.world.getEntitiesOfClass(targetClass, owner.getBoundingBox().grow(searchRange, 3.0D, searchRange), Predicates.and(new Predicate[]{EntitySelectors.NOT_SLEEPING_PLAYER, targetFilter, targetPredicate}));
        if (list.isEmpty())
            return false;
        // Only the first entity returned is fled from.
        target = (T) list.get(0);
        Vector3d vec3d = RandomPositionGenerator.findTargetPosition(owner, 16, 7, new Vector3d(target.posX, target.posY, target.posZ));

        if (vec3d == null)
            return false;
        // A spot that lies nearer the target, by these two measures, than the owner now is gets
        // refused.
        if (target.distanceSq(vec3d.xCoord, vec3d.yCoord, vec3d.zCoord) < target.getMinDistanceTo(owner))
            return false;
        path = navigator.createPathToPos(vec3d.xCoord, vec3d.yCoord, vec3d.zCoord);
        // A path that stops short of the spot counts as no path.
        return path != null && path.endsAt(vec3d);
    }
}
