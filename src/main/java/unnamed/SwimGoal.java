package unnamed;

public class SwimGoal extends unnamed.Goal {
    private final unnamed.Creature mob;

    public SwimGoal(unnamed.Creature mob) {
        this.mob = mob;
        this.setPriority(4);

        // The cast fails unless the mob's navigator is a GroundPathNavigator.
        unnamed.GroundPathNavigator pathFinder = (unnamed.GroundPathNavigator) mob.getNavigator();
        pathFinder.setCanPassDoors(true);
    }

    @Override
    public boolean canStart() {
        return mob.isInWater() || mob.isInLava();
    }

    @Override
    public void tick() {
        // Jumps on roughly 80% of ticks while in water or lava.
        if(mob.getRandom().nextFloat() < 0.8F) {
            mob.getJumpHelper().jump();
        }
    }
}
