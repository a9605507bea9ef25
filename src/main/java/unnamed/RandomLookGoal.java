package unnamed;

/**
 * By day a golem now and then turns to a villager nearby and holds out a flower to it for
 * twenty seconds.
 */
public class RandomLookGoal extends Goal {
    private final IronGolem golem;
    private VillagerEntity villager;
    private int lookTime;

    public RandomLookGoal(IronGolem golem) {
        this.golem = golem;
        this.setPriority(3);
    }

    @Override
    public boolean canStart() {
        if (!this.golem.world.isDay() || this.golem.getRandom().nextInt(8000) != 0) {
            return false;
        }
        this.villager = this.golem.world.findNearestEntity(VillagerEntity.class, this.golem.getBoundingBox().expand(6.0D, 2.0D, 6.0D), this.golem);
        return this.villager != null;
    }

    @Override
    public boolean canContinue() {
        return this.lookTime > 0;
    }

    @Override
    public void start() {
        this.lookTime = 400;
        this.golem.triggerAlarm(true);
    }

    @Override
    public void reset() {
        this.golem.triggerAlarm(false);
        this.villager = null;
    }

    @Override
    public void tick() {
        this.golem.getLookHelper().setLookAt(this.villager, 30.0F, 30.0F);
        --this.lookTime;
    }
}
