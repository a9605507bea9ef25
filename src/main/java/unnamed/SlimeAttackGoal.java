/*
 * Keeps the slime facing its attack target and passes that yaw to SlimeMoveHelper, for at most 300
 * continue checks after each start. The goal will not start, and stops running, when the target is
 * missing or dead, or is a player whose abilities.autoSave flag is set.
 */
package unnamed;

class SlimeAttackGoal extends Goal {
    private int attackTimer;
    private final Slime slime;

    @Override
    public boolean canStart() {
        AbstractLivingEntity target = this.slime.getAttackTarget();
        return target != null && target.isEntityAlive() && (!(target instanceof PlayerEntity) || !((PlayerEntity) target).abilities.autoSave);
    }

    @Override
    public void start() {
        // Reset on every start. Because canContinue decrements before it tests, the first 299
        // checks return true and the 300th returns false.
        this.attackTimer = 300;
        super.start();
    }

    public SlimeAttackGoal(Slime slimeIn) {
        this.slime = slimeIn;
        this.setPriority(2);
    }

    @Override
    public boolean canContinue() {
        AbstractLivingEntity target = this.slime.getAttackTarget();

        if (target == null || !target.isEntityAlive()) {
            return false;
        } else if (target instanceof PlayerEntity && ((PlayerEntity) target).abilities.autoSave) {
            return false;
        } else {
            return --this.attackTimer > 0;
        }
    }

    @Override
    public void tick() {
        // Turns at up to 10 degrees per tick toward the target. Big slimes get fast jumps through
        // the direction call that follows.
        this.slime.faceEntity(this.slime.getAttackTarget(), 10.0f, 10.0f);
        ((SlimeMoveHelper) this.slime.getMoveHelper()).setDirection(this.slime.rotationYaw, this.slime.isBig());
    }
}
