package unnamed;

/**
 * The mob leaps at its target from two to four blocks away, now and then.
 */
public class FollowOwnerGoal extends Goal {
    private final Creature leaper;
    private final float leapMotionY;
    private AbstractLivingEntity target;

    public FollowOwnerGoal(Creature leaper, float leapMotionY) {
        this.leaper = leaper;
        this.leapMotionY = leapMotionY;
        this.setPriority(5);
    }

    @Override
    public boolean canStart() {
        this.target = this.leaper.getAttackTarget();
        if (this.target == null) {
            return false;
        }
        double distance = this.leaper.getDistanceSqToEntity(this.target);
        return distance >= 4.0D && distance <= 16.0D && this.leaper.onGround && this.leaper.getRandom().nextInt(5) == 0;
    }

    @Override
    public boolean canContinue() {
        return !this.leaper.onGround;
    }

    @Override
    public void start() {
        double dx = this.target.posX - this.leaper.posX;
        double dz = this.target.posZ - this.leaper.posZ;
        float distance = MathHelper.sqrt_double(dx * dx + dz * dz);
        this.leaper.motionX += dx / (double) distance * 0.5D * 0.800000011920929D + this.leaper.motionX * 0.20000000298023224D;
        this.leaper.motionZ += dz / (double) distance * 0.5D * 0.800000011920929D + this.leaper.motionZ * 0.20000000298023224D;
        this.leaper.motionY = (double) this.leapMotionY;
    }
}
