package unnamed;

/**
 * Goal on entities of the given class, used by the GuardEntity
 */
class CloseTargetGoal<T extends Entity> extends AvoidEntityGoal<T> {

    /**
     * Defers entirely to the superclass.
     */
    @Override
    public void tick() {
        super.tick();
    }

    /**
     * GuardEntity passes range 16 and 1.33 for both speeds.
     */
    public CloseTargetGoal(final GuardEntity GuardEntity, final Class<T> targetClass, final float range, final double speed,
            final double targetEndReachDistance) {
        super(GuardEntity, targetClass, range, speed, targetEndReachDistance);
    }

}
