package unnamed;

/**
 * Now and then the mob looks around in a random direction for one to two seconds.
 */
public class LookIdleGoal extends Goal {
    private final Creature mob;
    private double lookX;
    private double lookZ;
    private int idleTime;

    public LookIdleGoal(Creature mob) {
        this.mob = mob;
        this.setPriority(3);
    }

    @Override
    public boolean canStart() {
        return this.mob.getRandom().nextFloat() < 0.02F;
    }

    @Override
    public boolean canContinue() {
        return this.idleTime >= 0;
    }

    @Override
    public void start() {
        double angle = Math.PI * 2.0D * this.mob.getRandom().nextDouble();
        this.lookX = Math.cos(angle);
        this.lookZ = Math.sin(angle);
        this.idleTime = 20 + this.mob.getRandom().nextInt(20);
    }

    @Override
    public void tick() {
        --this.idleTime;
        this.mob.getLookHelper().setLookAt(this.mob.posX + this.lookX, this.mob.posY + (double) this.mob.getEyeHeight(), this.mob.posZ + this.lookZ, 10.0F, (float) this.mob.getVerticalFaceSpeed());
    }
}
