/*
 * A fireball projectile that, on the server side only, deals 6 damage to any entity it strikes,
 * runs the shooter's hit effects, then makes an explosion at its own position and removes itself.
 * The explosion strength comes from explosionPower. One game-rule flag controls both the fire and
 * the block-damage arguments. explosionPower is written on save and read back only when the stored
 * entry passes the type check; otherwise the default of 1 stays.
 */
package unnamed;

public class ExplosiveFireball extends AbstractFireball {
    /**
     * Passed straight to createExplosion as its strength; persisted by the NBT methods below.
     */
    public int explosionPower = 1;

    public ExplosiveFireball(World world) {
        super(world);
    }

    public ExplosiveFireball(World world, AbstractLivingEntity shooter, double x, double y, double z) {
        super(world, shooter, x, y, z);
    }

    public ExplosiveFireball(World world, double targetX, double targetY, double targetZ, double offsetX, double offsetY, double offsetZ) {
        super(world, targetX, targetY, targetZ, offsetX, offsetY, offsetZ);
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        tag.setInt(StringTable2.strings[0x136a & 0xe66], explosionPower);
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);
        // A missing entry, or one that fails this type check, leaves explosionPower unchanged.
        if (tag.hasKeyOfType(StringTable2.strings[0x2266 & 0xb73], 99)) {
            explosionPower = tag.getInt(StringTable2.strings[~0x341c & 0x66e]);
        }

    }

    @Override
    protected void onImpact(BlockTarget movingobjectposition) {
        if (!world.isRemote) {
            if (movingobjectposition.entity != null) {
                movingobjectposition.entity.attackEntityFrom(DamageSource.causeTrapDamage(this, shootingEntity), 6.0F);
                applyHitEffects(shootingEntity, movingobjectposition.entity);
            }

            // The same flag is passed twice, so a single rule switches fire and block destruction
            // together.
            boolean flag = world.getGameRules().getBoolean(StringTable2.strings[0x7261 & ~0x7d1a]);
            world.createExplosion(null, posX, posY, posZ, explosionPower, flag, flag);
            setDead();
        }

    }
}
