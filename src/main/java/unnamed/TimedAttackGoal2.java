/*
 * Stationary timed attack for the passenger entity. start stops navigation and sets the counter to
 * -10. Each tick keeps the owner still and facing the target, and once the counter reaches the
 * owner's attack duration the target is hit twice and dropped. Losing sight of the target also
 * clears it, and reset clears the target id and target and forces the charge goal to update.
 */
package unnamed;

/**
 * Timed attack on the owner's target
 */
class TimedAttackGoal2 extends Goal {
    private int attackTicks;
    private final PassengerEntity owner;

    public TimedAttackGoal2(final PassengerEntity owner) {
        this.owner = owner;
        this.setPriority(3);
    }

    @Override
    public void reset() {
        this.owner.setTargetId(0);
        this.owner.setAttackTarget(null);
        this.owner.chargeGoal.forceUpdate();
    }

    @Override
    public void tick() {
        final AbstractLivingEntity target = this.owner.getAttackTarget();
        this.owner.getNavigation().stop();
        this.owner.getLookHelper().setLookAt(target, 90.0F, 90.0F);

        if (!this.owner.canSeeEntity(target)) {
            this.owner.setAttackTarget(null);
        } else {
            this.attackTicks++;

            // The counter starts at -10, so this fires on the tenth tick, publishing the target id
            // and sending entity state 21.
            if (this.attackTicks == 0) {
                this.owner.setTargetId(this.owner.getAttackTarget().getEntityId());
                this.owner.world.setEntityState(this.owner, (byte) 21);
            } else if (this.attackTicks >= this.owner.getAttackDuration()) {
                // Explosion-style damage starts at 1, adds 2 on hard difficulty and 2 more when
                // powered, so it is at most 5.
                float f = 1.0F;

                if (this.owner.world.getDifficulty() == Difficulty.HARD) {
                    f += 2.0F;
                }

                if (this.owner.isPowered()) {
                    f += 2.0F;
                }

                target.attackEntityFrom(DamageSource.causeIndirectDamageWithExplosion(this.owner, this.owner), f);
                target.attackEntityFrom(DamageSource.causeMobDamage(this.owner), (float) this.owner.getAttributeInstance(AttributeNbt.attackAttr).getAttributeValue());
                this.owner.setAttackTarget(null);
            } else if (this.attackTicks >= 60 && this.attackTicks % 20 == 0) {
            }

            super.tick();
        }
    }

    /**
     * Returns whether the EntityAIBase should begin execution.
     */
    @Override
    public boolean canStart() {
        final AbstractLivingEntity livingbase = this.owner.getAttackTarget();
        return livingbase != null && livingbase.isEntityAlive();
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    @Override
    public void start() {
        this.attackTicks = -10;
        this.owner.getNavigation().stop();
        this.owner.getLookHelper().setLookAt(this.owner.getAttackTarget(), 90.0F, 90.0F);
        this.owner.isAirBorne = true;
    }

    /**
     * Returns whether an in-progress EntityAIBase should continue executing
     */
    @Override
    public boolean canContinue() {
        // Continues only while powered or while the target is more than 3 blocks away; 9 is the
        // squared distance.
        return super.canContinue()
                && (this.owner.isPowered() || this.owner.getDistanceSq(this.owner.getAttackTarget()) > 9.0D);
    }
}
