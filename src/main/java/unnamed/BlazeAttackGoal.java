/*
 * Drives a powered creature's melee and fireball attack on its current target, one tick at a time.
 * start clears the volley step, reset turns the powered state off, and tick picks melee, a
 * fireball volley or plain chasing by squared distance while counting down one shared attack
 * timer. The powered flag stays on from a volley's charge step until that volley ends or the goal
 * is reset.
 */
package unnamed;

class BlazeAttackGoal extends Goal {
    private final PoweredCreature blaze;
    /**
     * Ticks left before the next melee hit or volley step; it drops by one every tick in every
     * range, so a cooldown set in one range also delays the other.
     */
    private int attackTimer;
    /**
     * Step within the current volley: 1 is the charge, 2 to 4 fire, and 5 ends the volley and
     * wraps back to 0.
     */
    private int attackCount;

    @Override
    public void reset() {
        blaze.setPowered(false);
    }

    @Override
    public void start() {
        attackCount = 0;
    }

    public BlazeAttackGoal(PoweredCreature blaze) {
        this.blaze = blaze;
        setPriority(3);
    }

    @Override
    public boolean canStart() {
        AbstractLivingEntity target = blaze.getAttackTarget();
        return target != null && target.isEntityAlive();
    }

    @Override
    public void tick() {
        --attackTimer;
        AbstractLivingEntity target = blaze.getAttackTarget();
        double distanceSq = blaze.getDistanceSq(target);
        if (distanceSq < 4.0D) {
            if (attackTimer <= 0) {
                attackTimer = 20;
                blaze.attackEntityAsMob(target);
            }

            blaze.getMoveHelper().setMoveTo(target.posX, target.posY, target.posZ, 1.0D);
        } else if (distanceSq < 256.0D) {
            double dx = target.posX - blaze.posX;
            double dy = target.getEntityBoundingBox().minY + (double)(target.height / 2.0F) - (blaze.posY + (double)(blaze.height / 2.0F));
            double dz = target.posZ - blaze.posZ;
            if (attackTimer <= 0) {
                // Example run: step 1 waits 60 ticks powered, steps 2, 3 and 4 each fire and wait
                // 6 ticks, and step 5 fires nothing, waits 100 ticks and unpowers, so each volley
                // sends three fireballs.
                ++attackCount;
                if (attackCount == 1) {
                    attackTimer = 60;
                    blaze.setPowered(true);
                } else if (attackCount <= 4) {
                    attackTimer = 6;
                } else {
                    attackTimer = 100;
                    attackCount = 0;
                    blaze.setPowered(false);
                }

                // the first step of a volley only charges up; the following ones fire
                if (attackCount > 1) {
                    // Spread is half the square root of the distance, e.g. a squared distance of
                    // 81 (9 blocks) gives sqrt(9) * 0.5 = 1.5 as the Gaussian scale on x and z,
                    // while dy aims straight.
                    float spread = MathHelper.sqrtFloat(MathHelper.sqrt(distanceSq)) * 0.5F;
                    blaze.world.playAuxEvent(null, 1009, new BlockPos((int)blaze.posX, (int)blaze.posY, (int)blaze.posZ), 0);

                    for(int i = 0; i < 1; ++i) {
                        SmallFireballEntity fireball = new SmallFireballEntity(blaze.world, blaze, dx + blaze.getRandom().nextGaussian() * (double)spread, dy, dz + blaze.getRandom().nextGaussian() * (double)spread);
                        fireball.posY = blaze.posY + (double)(blaze.height / 2.0F) + 0.5D;
                        blaze.world.spawnEntity(fireball);
                    }
                }
            }

            blaze.getLookHelper().setLookPositionWithEntity(target, 10.0F, 10.0F);
        } else {
            blaze.getNavigator().clearPath();
            blaze.getMoveHelper().setMoveTo(target.posX, target.posY, target.posZ, 1.0D);
        }

        super.tick();
    }
}
