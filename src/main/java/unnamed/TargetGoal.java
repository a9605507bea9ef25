package unnamed;

import org.apache.commons.lang3.StringUtils;

/**
 * Base for target goals. It keeps the target while it is alive, within follow range, seen recently
 * and not an invulnerable player.
 */
public abstract class TargetGoal extends unnamed.Goal {
    /**
     * Countdown before the cached reach result expires; canReachTarget sets it to 10-14.
     */
    private int unused;

    protected boolean shouldCheckLos;
    /**
     * Counts consecutive ticks the target went unseen; seeing it resets the count to zero.
     */
    private int unseenTicks;

    // 0 = not checked yet, 1 = reachable, 2 = unreachable
    private int cachedCanReach;
    private final boolean checkSight;
    protected final unnamed.FollowingCreature mob;

    public TargetGoal(unnamed.FollowingCreature mob, boolean shouldCheckLos) {
        this(mob, shouldCheckLos, false);
    }

    @Override
    public boolean canContinue() {
        unnamed.AbstractLivingEntity target = mob.getAttackTarget();
        if(target == null) {
            return false;
        } else if(!target.isAlive()) {
            return false;
        } else {
            unnamed.BaseEntry targetEntry = mob.getTeam();
            unnamed.BaseEntry targetEntry1 = target.getTeam();
            // A mob and target sharing the same non-null loot-table entry count as allies, so the
            // target is dropped.
            if(targetEntry != null && targetEntry1 == targetEntry) {
                return false;
            } else {
                double followDist = getFollowDistance();
                // Compared squared to skip the square root; at the default range of 16 the limit
                // is 256.
                if(mob.distanceSqTo(target) > followDist * followDist) {
                    return false;
                }

                if(shouldCheckLos) {
                    if(mob.getSenses().canSee(target)) {
                        unseenTicks = 0;
                    } else if(++unseenTicks > 60) {
                        return false;
                    }
                }

                return !(target instanceof unnamed.PlayerEntity) || !((unnamed.PlayerEntity) target).abilities.autoSave;
            }
        }
    }

    protected double getFollowDistance() {
        unnamed.AttributeInstance attr = mob.getAttribute(unnamed.AttributeNbt.followRange);
        // Falls back to 16 when the mob has no follow-range attribute.
        return attr == null ? 16.0D : attr.getValue();
    }

    public TargetGoal(unnamed.FollowingCreature entityCreature, boolean par2, boolean par3) {
        mob = entityCreature;
        shouldCheckLos = par2;
        checkSight = par3;
    }

    @Override
    public void reset() {
        mob.setAttackTarget(null);
    }

    protected boolean canAttack(unnamed.AbstractLivingEntity other, boolean par2) {
        if(!canAttack(mob, other, par2, shouldCheckLos)) {
            return false;
        } else if(!mob.isWithinFollowArea(new unnamed.BlockPos(other))) {
            return false;
        } else {
            // The reach result is reused until the countdown runs out, so a path is built at most
            // once every 10-14 calls.
            if(checkSight) {
                if(--unused <= 0) {
                    cachedCanReach = 0;
                }

                if(cachedCanReach == 0) {
                    cachedCanReach = canReachTarget(other) ? 1 : 2;
                }

                if(cachedCanReach == 2) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * True when the path ends within 1.5 blocks of the target's column: dx*dx+dz*dz <= 2.25, so
     * dx=1, dz=1 (2) passes and dx=2 (4) fails.
     */
    private boolean canReachTarget(unnamed.AbstractLivingEntity target) {
        unused = 10 + mob.getRandom().nextInt(5);
        unnamed.PathResult result = mob.getNavigator().createPathToEntity(target);

        if(result == null) {
            return false;
        } else {
            unnamed.PathPoint point = result.getLast();
            if(point == null) {
                return false;
            } else {
                int dx = point.x - unnamed.MathHelper.floor(target.posX);
                int dz = point.z - unnamed.MathHelper.floor(target.posZ);
                return dx * dx + dz * dz <= 2.25D;
            }
        }
    }

    /**
     * Shared checks: null, self, dead, class not attackable or same loot entry.
     */
    public static boolean canAttack(unnamed.Creature attacker, unnamed.AbstractLivingEntity other,
                                    boolean par1, boolean checkLos) {
        if(other == null) {
            return false;
        } else if(other == attacker) {
            return false;
        } else if(!other.isAlive()) {
            return false;
        } else if(!attacker.canAttackClass(other.getClass())) {
            return false;
        } else {
            unnamed.BaseEntry leader = attacker.getTeam();
            unnamed.BaseEntry target = other.getTeam();

            if(leader != null && target == leader) {
                return false;
            } else {
                // An attacker with a non-empty owner id spares targets with the same owner id and
                // its own owner entity. Otherwise invulnerable players are spared unless par1 is
                // set.
                if(attacker instanceof Ownable && StringUtils.isNotEmpty(((Ownable) attacker).getOwnerUUID())) {
                    if(other instanceof Ownable && ((Ownable) attacker).getOwnerUUID().equals(((Ownable) other).getOwnerUUID())) {
                        return false;
                    }

                    if(other == ((Ownable) attacker).getOwnerEntity()) {
                        return false;
                    }
                } else if(other instanceof unnamed.PlayerEntity && !par1 && ((unnamed.PlayerEntity) other).abilities.autoSave) {
                    return false;
                }

                return !checkLos || attacker.getSenses().canSee(other);
            }
        }
    }

    @Override
    public void start() {
        // Clears the reach cache and counters so each new target is judged from scratch.
        cachedCanReach = 0;
        unused = 0;
        unseenTicks = 0;
    }

    public static boolean canTarget(unnamed.Creature attacker, unnamed.AbstractLivingEntity other, boolean par1, boolean checkLos) {
        return canAttack(attacker, other, par1, checkLos);
    }
}
