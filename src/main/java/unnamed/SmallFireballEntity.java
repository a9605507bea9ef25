/*
 * A small fireball projectile with a 0.3125 box in every constructor. On the server it sets fire
 * to what it hits. An entity that accepts 5 damage receives the shooter's hit effects and, unless
 * invulnerable, 5 seconds of fire. A block hit lights fire in the neighbouring cell on the struck
 * face when that cell is air. It refuses all damage and cannot be collided with.
 */
package unnamed;

public class SmallFireballEntity extends AbstractFireball {
    public SmallFireballEntity(World world) {
        super(world);
        setSize(0.3125F, 0.3125F);
    }

    public SmallFireballEntity(World world, AbstractLivingEntity entityliving, double d, double d1, double d2) {
        super(world, entityliving, d, d1, d2);
        setSize(0.3125F, 0.3125F);
    }

    public SmallFireballEntity(World world, double d, double d1, double d2, double d3, double d4, double d5) {
        super(world, d, d1, d2, d3, d4, d5);
        setSize(0.3125F, 0.3125F);
    }

    @Override
    protected void onImpact(BlockTarget movingobjectposition) {
        if (!world.isRemote) {
            if (movingobjectposition.entity != null) {
                if (movingobjectposition.entity.attackEntityFrom(DamageSource.causeTrapDamage(this, shootingEntity), 5.0F)) {
                    applyHitEffects(shootingEntity, movingobjectposition.entity);
                    if (!movingobjectposition.entity.isInvulnerable()) {
                        movingobjectposition.entity.setFire(5);
                    }
                }
            } else {
                // Fire is placed unconditionally for a null or non-Creature shooter; only a
                // Creature shooter is subject to the game rule.
                boolean flag = true;
                if (shootingEntity != null && shootingEntity instanceof Creature) {
                    flag = world.getGameRules().getBoolean(StringTable2.strings[0x4261 & ~0x6d1a]);
                }

                if (flag) {
                    // The fire goes into the block next to the struck face, not into the struck
                    // block itself.
                    BlockPos blockposition = movingobjectposition.getPos().offset(movingobjectposition.facing);
                    if (world.isAirBlock(blockposition)) {
                        world.setBlockState(blockposition, Blocks.fire.getDefaultState());
                    }
                }
            }

            // Removed after any server-side impact, whether it hit an entity or a block.
            setDead();
        }

    }

    @Override
    public boolean attackEntityFrom(DamageSource damagesource, float i) {
        return false;
    }

    @Override
    public boolean canBeCollidedWith() {
        return false;
    }
}
