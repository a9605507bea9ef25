/*
 * An invisible emitter that scatters six large-explosion particles on each of its eight ticks and
 * then removes itself. Each particle lands up to 4 units from the emitter on each axis. render
 * draws nothing, so all that shows is the spawned particles.
 */
package unnamed;

public class BurstEmitterParticle extends ParticleBase2 {
    private final int maxAge = 8;
    private int age;

    protected BurstEmitterParticle(World world, double x, double y, double z,
            double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, 0f, 0f, 0f);
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public void render(VertexBatch buffer, Entity entity,
            float partialTicks, float x, float z, float y, float xy, float xz) {
    }

    @Override
    public void tick() {
        for (int i = 0; i < 6; ++i) {
            double x = posX + (random.nextDouble() - random.nextDouble()) * 4f;
            double y = posY + (random.nextDouble() - random.nextDouble()) * 4f;
            double z = posZ + (random.nextDouble() - random.nextDouble()) * 4f;
            // The first extra argument rises with age: 0 on the first tick, 1/8 on the second, up
            // to 7/8 on the eighth.
            world.spawnParticle(ParticleType.LARGE_EXPLOSION, x, y, z, (float) age * 
                    (1f / (float) maxAge), 0f, 0f);
        }
        
        this.age++;
        // age is incremented before the check, so the eighth call to tick reaches maxAge and calls
        // remove after spawning its six particles, 48 in all.
        if (age == this.maxAge) {
            remove();
        }

    }
}
