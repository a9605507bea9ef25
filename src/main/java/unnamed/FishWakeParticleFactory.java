package unnamed;

/**
 * The wake of a fishing line: a short-lived spray that drifts with the given speed.
 */
public class FishWakeParticleFactory implements ParticleFactory {
    @Override
    public ParticleBase2 createParticle(int id, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
        ParticleBase2 particle = new ParticleBase2(world, x, y, z, 0.0D, 0.0D, 0.0D) {
            @Override
            public void updateEntityNoPlayer() {
                super.updateEntityNoPlayer();
                this.setSpriteIndex(19 + this.age * 4 / Math.max(1, this.lifetime) % 4);
            }
        };
        particle.motionX = xSpeed;
        particle.motionY = ySpeed;
        particle.motionZ = zSpeed;
        particle.gravity = 0.0F;
        particle.setSpriteIndex(19);
        particle.lifetime = (int)(8.0D / (Math.random() * 0.8D + 0.2D));
        return particle.scale(0.3F);
    }
}
