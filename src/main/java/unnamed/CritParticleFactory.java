package unnamed;

/**
 * Hit sparks: pale flecks thrown out from the hit, slowing and fading over a few ticks.
 */
public class CritParticleFactory implements ParticleFactory {
    @Override
    public ParticleBase2 createParticle(int id, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
        ParticleBase2 particle = new ParticleBase2(world, x, y, z, 0.0D, 0.0D, 0.0D) {
            @Override
            public void updateEntityNoPlayer() {
                super.updateEntityNoPlayer();
                this.green *= 0.96F;
                this.blue *= 0.9F;
            }
        };
        particle.motionX = particle.motionX * 0.1D + xSpeed * 0.4D;
        particle.motionY = particle.motionY * 0.1D + ySpeed * 0.4D;
        particle.motionZ = particle.motionZ * 0.1D + zSpeed * 0.4D;
        float shade = (float)(Math.random() * 0.3D + 0.6D);
        particle.setColor(shade, shade, shade);
        particle.setSpriteIndex(65);
        particle.lifetime = (int)(6.0D / (Math.random() * 0.8D + 0.6D));
        return particle.scale(0.75F);
    }
}
