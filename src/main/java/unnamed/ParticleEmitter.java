package unnamed;

/**
 * Sprays particles of one type from all over an entity for a few ticks, then dies.
 */
public class ParticleEmitter extends ParticleBase2 {
    private final Entity attached;
    private final ParticleType type;
    private int ticks;

    public ParticleEmitter(World world, Entity attached, ParticleType type) {
        super(world, attached.posX, attached.getBoundingBox().minY + (double)(attached.height / 2.0F), attached.posZ, attached.motionX, attached.motionY, attached.motionZ);
        this.attached = attached;
        this.type = type;
        this.lifetime = 3;
        this.tick();
    }

    @Override
    public void updateEntityNoPlayer() {
        for (int i = 0; i < 16; ++i) {
            double dx = this.random.nextFloat() * 2.0F - 1.0F;
            double dy = this.random.nextFloat() * 2.0F - 1.0F;
            double dz = this.random.nextFloat() * 2.0F - 1.0F;
            if (dx * dx + dy * dy + dz * dz <= 1.0D) {
                double x = this.attached.posX + dx * (double)this.attached.width / 4.0D;
                double y = this.attached.getBoundingBox().minY + (double)(this.attached.height / 2.0F) + dy * (double)this.attached.height / 4.0D;
                double z = this.attached.posZ + dz * (double)this.attached.width / 4.0D;
                this.world.spawnParticle(this.type, x, y, z, dx, dy + 0.2D, dz, new int[0]);
            }
        }
        if (++this.ticks >= this.lifetime) {
            this.setDead();
        }
    }
}
