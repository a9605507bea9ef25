package unnamed;

/**
 * Rain drops fall under gravity and vanish on landing.
 */
public class RainParticleFactory implements ParticleFactory {
    @Override
    public ParticleBase2 createParticle(int id, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
        ParticleBase2 particle = new ParticleBase2(world, x, y, z, 0.0D, 0.0D, 0.0D) {
            @Override
            public void updateEntityNoPlayer() {
                super.updateEntityNoPlayer();
                if (this.fallingOnGround && Math.random() < 0.5D) {
                    this.setDead();
                }
            }
        };
        particle.motionX *= 0.3D;
        particle.motionY = Math.random() * 0.2D + 0.1D;
        particle.motionZ *= 0.3D;
        particle.setSpriteIndex(19 + (int)(Math.random() * 4.0D));
        particle.gravity = 1.5F;
        particle.lifetime = (int)(8.0D / (Math.random() * 0.8D + 0.2D));
        return particle.scale(0.5F);
    }
}
