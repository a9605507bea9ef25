/*
 * Builds a FireworkSparkParticle that is given the shared particle manager.
 */
package unnamed;

public class FireworkSparkParticleFactory implements ParticleFactory {
   @Override
   public ParticleBase2 createParticle(int id, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
      FireworkSparkParticle particle = new FireworkSparkParticle(world, x, y, z, xSpeed, ySpeed, zSpeed, Minecraft.getInstance().particleManager);
      // 0.99 is just below 1, so ParticleBase2.setAlpha moves the new particle from the opaque set
      // to the translucent one.
      particle.setAlpha(0.99F);
      return particle;
   }
}
