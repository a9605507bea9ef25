/*
 * Creates a FIRE_LIKE DripParticle at the given position; speeds, id and params are ignored.
 */
package unnamed;

public class LavaDripFactory implements ParticleFactory {
   @Override
   public ParticleBase2 createParticle(int id, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
      return new DripParticle(world, x, y, z, Material.FIRE_LIKE);
   }
}
