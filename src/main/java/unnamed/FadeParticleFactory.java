/*
 * Returns a FadeParticle built from the spawn position and speeds; id and params are unused.
 */
package unnamed;

public class FadeParticleFactory implements ParticleFactory {
   @Override
   public ParticleBase2 createParticle(int id, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
      return new FadeParticle(world, x, y, z, xSpeed, ySpeed, zSpeed);
   }
}
