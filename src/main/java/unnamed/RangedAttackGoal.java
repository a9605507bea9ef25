package unnamed;

public class RangedAttackGoal extends Goal {
    /**
     * Our entity that will be attacking
     */
    private final Creature mob;
    private final float attackRange;
    private final AttackCallback callback;
    private final float attackRangeSq;
    private AbstractLivingEntity target;
    private int seeTime;
    private int attackTime = -1;
    private final double speed;
    /**
     * The minimum time to wait between attacks
     */
    private final int minInterval;
    /**
     * The maximum time to wait between attacks
     */
    private final int maxInterval;

    /**
     *
     * @param callback Our attacker
     * @param speedToUse The speed we are going to run at
     * @param minInterval The minimum interval for how long we rest between shots
     * @param maxInterval The maximum interval for how long we rest between shots
     * @param attackRange The maximum range from where we can still fire at our target
     */
    public RangedAttackGoal(AttackCallback callback, double speedToUse, int minInterval, int maxInterval, float attackRange) {
        // The callback must also be a Creature, or the cast below throws ClassCastException.
        if (!(callback instanceof AbstractLivingEntity))
            throw new IllegalArgumentException(StringTable5.strings[~0x3c5f & 0x1ec4]);
        this.callback = callback;
        mob = ((Creature) callback);
        speed = speedToUse;
        this.minInterval = minInterval;
        this.maxInterval = maxInterval;
        this.attackRange = attackRange;
        // The range is squared once so it can be compared with distanceSq without a square root.
        attackRangeSq = attackRange * attackRange;
        setPriority(3);
    }


    public RangedAttackGoal(AttackCallback callback, double speedToUse, int interval, float attackRange) {
        this(callback, speedToUse, interval, interval, attackRange);
    }

    @Override
    public boolean canStart() {
        AbstractLivingEntity target = this.mob.getAttackTarget();
        if (target == null)
            return false;
        this.target = target;
        return true;
    }

    @Override
    public boolean canContinue() {
        // The goal keeps running while a target exists or the navigator is still moving.
        return this.canStart() || !mob.getNavigator().isDone();
    }

    @Override
    public void reset() {
        target = null;
        seeTime = 0;
        // -1 means no shot is scheduled. The next tick decrements it to -2 and schedules one.
        attackTime = -1;
    }

    @Override
    public void tick() {
        double minDistSq = mob.distanceSq(target.posX, target.getBoundingBox().minY, target.posZ);
        boolean canSeeTarget = mob.getSensing().canSee(target);
        if (canSeeTarget) seeTime++;
        else seeTime = 0;
        // Movement stops only after 20 consecutive ticks with the target in sight and within
        // range.
        if (minDistSq <= attackRangeSq && seeTime >= 20) mob.getNavigator().stop();
        else mob.getNavigator().moveToEntity(target, speed);
        mob.getLookController().lookAt(target, 30.0f, 30.0f);
        attackTime--;
        if (attackTime == 0) {
            // If the target is out of range or hidden at zero, attackTime stays 0. Next tick it
            // becomes -1 and is rescheduled.
            if (minDistSq > attackRangeSq || !canSeeTarget) return;
            // Example: range 15 at distance 7.5 gives factor 0.5. With intervals 20 and 60 the
            // next shot comes in 0.5*40+20 = 40 ticks. The clamp affects only the callback, not
            // the interval.
            float attackFactor = MathHelper.sqrt(minDistSq) / attackRange;
            float scale = MathHelper.clamp(attackFactor, 0.1f, 1.0f);
            callback.onAttack(target, scale);
            attackTime = MathHelper.round(attackFactor * (maxInterval - minInterval) + minInterval);
        }
        else if (attackTime < 0) attackTime = MathHelper.round(MathHelper.sqrt(minDistSq) / attackRange * (maxInterval - minInterval) + minInterval);
    }

}
