/*
 * A thrown projectile that attacks the entity it hits for 0 damage, or 3 if that entity is a
 * PoweredCreature, with the damage credited to the thrower. It then spawns 8 poof particles and is
 * removed on the server.
 */
package unnamed;

public class ThrownSnowball extends ThrowableEntity {
    public ThrownSnowball(World world) {
        super(world);
    }

    public ThrownSnowball(World world, AbstractLivingEntity entityliving) {
        super(world, entityliving);
    }

    public ThrownSnowball(World world, double d, double d1, double d2) {
        super(world, d, d1, d2);
    }

    @Override
    protected void onHit(BlockTarget movingobjectposition) {
        if (movingobjectposition.entity != null) {
            int i = 0;
            if (movingobjectposition.entity instanceof PoweredCreature) {
                i = 3;
            }

            movingobjectposition.entity.attackEntityFrom(DamageSource.causeIndirectDamage(this, getOwner()), i);
        }

        // Particles are spawned on both sides, while removal is left to the server.
        for (int j = 0; j < 8; ++j) {
            world.spawnParticle(ParticleType.SNOWBALL_POOF, posX, posY, posZ, (double) 0.0F, (double) 0.0F, (double) 0.0F, new int[0]);
        }

        if (!world.isRemote) {
            setDead();
        }

    }
}
