package unnamed;

public class SitGoal extends unnamed.Goal {
    private final unnamed.Tameable owner;
    private boolean wantsToRest;

    /**
     * Runs only for a tamed mob on ground and out of water. With no owner it always starts.
     */
    @Override
    public boolean canStart() {
        if(!owner.isTamed()) {
            return false;
        } else if(owner.isInWater()) {
            return false;
        } else if(!owner.onGround) {
            return false;
        } else {
            unnamed.AbstractLivingEntity target = owner.getOwner();
            if(target == null) {
                return true;
            } else if(owner.distanceSqTo(target) < 144.0D && target.getLastAttacker() != null) {
                return false;
            } else {
                return wantsToRest;
            }
        }
    }

    @Override
    public void start() {
        owner.getNavigator().stop();
        owner.setSitting(true);
    }

    public void setWantsToRest(boolean wantsToRest) {
        this.wantsToRest = wantsToRest;
    }

    public SitGoal(unnamed.Tameable par1EntityTameable) {
        owner = par1EntityTameable;
        setPriority(5);
    }

    /**
     * Undoes the sitting flag set in start.
     */
    @Override
    public void reset() {
        owner.setSitting(false);
    }


    public void setSitting(boolean rest) {
        this.setWantsToRest(rest);
    }
}
