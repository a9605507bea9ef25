package unnamed;

/**
 * The bright flash a firework star makes as it bursts: a large quad that fades out in four ticks.
 */
public class FireworkFlashParticle extends ParticleBase2 {
    public FireworkFlashParticle(World world, double x, double y, double z) {
        super(world, x, y, z);
        this.lifetime = 4;
    }

    @Override
    public void render(VertexBatch buffer, Entity viewer, float partialTicks, float rightX, float upY, float rightZ, float upX, float upZ) {
        this.setSpriteIndex(0);
        this.alpha = 0.6F - ((float)this.age + partialTicks - 1.0F) * 0.25F * 0.5F;
        this.size = 7.1F * (float)Math.sin(((float)this.age + partialTicks - 1.0F) * 0.25F * (float)Math.PI) * 10.0F;
        super.render(buffer, viewer, partialTicks, rightX, upY, rightZ, upX, upZ);
    }
}
