/*
 * When the thrown egg hits, any struck entity gets a zero-damage indirect hit credited to the egg
 * and its owner. On the server there is a 1-in-8 roll to hatch babies, 4 instead of 1 when a
 * further 1-in-32 roll succeeds (1 in 256 overall). Eight item-crack particles follow on both
 * sides, and the egg is removed on the server.
 */
package unnamed;

/**
 * A thrown egg: it breaks on whatever it hits and now and then hatches a chick, rarely four.
 */
public class ThrownEgg extends ThrowableEntity {
    public ThrownEgg(World world) {
        super(world);
    }

    public ThrownEgg(World world, AbstractLivingEntity thrower) {
        super(world, thrower);
    }

    public ThrownEgg(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    protected void onHit(BlockTarget hit) {
        if (hit.entity != null) {
            hit.entity.attackEntityFrom(DamageSource.causeIndirectDamage(this, this.getOwner()), 0.0F);
        }
        if (!this.world.isRemote && this.rand.nextInt(8) == 0) {
            int chicks = this.rand.nextInt(32) == 0 ? 4 : 1;
            for (int i = 0; i < chicks; ++i) {
                Chicken chick = new Chicken(this.world);
                // Each chick starts with growing age -24000 and faces the egg's yaw.
                chick.setGrowingAge(-24000);
                chick.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, 0.0F);
                this.world.spawnEntity(chick);
            }
        }
        for (int i = 0; i < 8; ++i) {
            this.world.spawnParticle(ParticleType.ITEM_CRACK, this.posX, this.posY, this.posZ, ((double) this.rand.nextFloat() - 0.5D) * 0.08D, ((double) this.rand.nextFloat() - 0.5D) * 0.08D, ((double) this.rand.nextFloat() - 0.5D) * 0.08D, new int[]{Block.getRawId(ItemRegistry.egg)});
        }
        if (!this.world.isRemote) {
            this.setDead();
        }
    }
}
