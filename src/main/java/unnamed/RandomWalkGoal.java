package unnamed;

public class RandomWalkGoal extends unnamed.Goal {
    private final unnamed.FollowingCreature mob;
    private double x;
    private double y;
    private double z;
    private final double speed;
    private int interval;
    private boolean forced;

    public RandomWalkGoal(unnamed.FollowingCreature mob, double speed) {
        this(mob, speed, 120);
    }

    public RandomWalkGoal(unnamed.FollowingCreature mob, double speed, int interval) {
        this.mob = mob;
        this.speed = speed;
        this.interval = interval;
        this.setPriority(1);
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * Unless forced, the goal skips at score value 100 or more and otherwise starts with chance
     * 1/interval (default 120).
     */
    @Override
    public boolean canStart() {
        if(!forced) {
            if(mob.getScoreValue() >= 100) {
                return false;
            }

            if(mob.getRandom().nextInt(interval) != 0) {
                return false;
            }
        }

        // A forced roam stays pending until a target position is found.
        unnamed.Vector3d vec3 = unnamed.RandomPositionGenerator.findRandomTarget(mob, 10, 7);
        if(vec3 == null) {
            return false;
        } else {
            x = vec3.xCoord;
            y = vec3.yCoord;
            z = vec3.zCoord;
            forced = false;
            return true;
        }
    }

    @Override
    public boolean canContinue() {
        // Runs until the navigator reports it is done.
        return !mob.getNavigator().isDone();
    }

    @Override
    public void start() {
        mob.getNavigator().moveToPos(x, y, z, speed);
    }

    public void forceRoam() {
        forced = true;
    }

    public void forceExecute() {
        this.forceRoam();
    }

    public void forceUpdate() {
        this.forceRoam();
    }
}
