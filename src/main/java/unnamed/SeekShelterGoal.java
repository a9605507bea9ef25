package unnamed;

public class SeekShelterGoal extends unnamed.Goal {
    private final unnamed.VillagerEntity mob;

    public SeekShelterGoal(unnamed.VillagerEntity villager) {
        mob = villager;
        this.setPriority(5);
    }

    @Override
    public void start() {
        mob.getNavigator().stop();
    }

    /**
     * Clears the customer when the goal ends.
     */
    @Override
    public void reset() {
        mob.setCustomer((unnamed.PlayerEntity) null);
    }

    /**
     * Starts only for a living mob on ground, out of water, with velocityChanged unset.
     */
    @Override
    public boolean canStart() {
        if(!mob.isAlive()) {
            return false;
        } else if(mob.isInWater()) {
            return false;
        } else if(!mob.onGround) {
            return false;
        } else if(mob.velocityChanged) {
            return false;
        } else {
            // Its target player must be within 4 blocks (16 squared) and have a container menu as
            // moveHelperActive.
            unnamed.PlayerEntity player = mob.getTarget();

            if(player == null) {
                return false;
            } else if(mob.distanceSqTo(player) > 16.0D) {
                return false;
            } else {
                return player.moveHelperActive instanceof unnamed.AbstractContainerMenu;
            }
        }
    }
}
