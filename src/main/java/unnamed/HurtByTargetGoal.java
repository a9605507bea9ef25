package unnamed;

/**
 * Targets the entity that last hurt the mob. With callForHelp, nearby mobs of the same kind
 * that have no target yet go for it too, except those of the excluded classes.
 */
public class HurtByTargetGoal extends TargetGoal {
    private final boolean callForHelp;
    private final Class<?>[] excluded;
    private int lastRevengeTime;

    public HurtByTargetGoal(FollowingCreature mob, boolean callForHelp, Class<?>... excluded) {
        super(mob, false);
        this.callForHelp = callForHelp;
        this.excluded = excluded;
        this.setPriority(1);
    }

    @Override
    public boolean canStart() {
        return this.mob.getIdleTime() != this.lastRevengeTime && this.canAttack(this.mob.getLastAttacker(), false);
    }

    @Override
    public void start() {
        AbstractLivingEntity attacker = this.mob.getLastAttacker();
        this.mob.setAttackTarget(attacker);
        this.lastRevengeTime = this.mob.getIdleTime();
        if (this.callForHelp) {
            double range = this.getFollowDistance();
            for (Object found : this.mob.world.getEntitiesWithinAABB(this.mob.getClass(), new BoundingBox(this.mob.posX, this.mob.posY, this.mob.posZ, this.mob.posX + 1.0D, this.mob.posY + 1.0D, this.mob.posZ + 1.0D).expand(range, 10.0D, range))) {
                FollowingCreature other = (FollowingCreature) found;
                if (other != this.mob && other.getAttackTarget() == null && !other.isOnSameTeam(attacker) && !this.isExcluded(other)) {
                    this.onAttackEntity(other, attacker);
                }
            }
        }
    }

    private boolean isExcluded(Entity other) {
        for (Class<?> type : this.excluded) {
            if (other.getClass() == type) {
                return true;
            }
        }
        return false;
    }

    protected void onAttackEntity(FollowingCreature creature, AbstractLivingEntity target) {
        creature.setAttackTarget(target);
    }
}
