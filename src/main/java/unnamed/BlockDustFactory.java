/*
 * Creates a BlockDustParticle for the block state whose id is params[0], which must be present,
 * and applies its map-color tint before returning it.
 */
package unnamed;

public class BlockDustFactory implements ParticleFactory {
   @Override
   public ParticleBase2 createParticle(int id, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
      return (new BlockDustParticle(world, x, y, z, xSpeed, ySpeed, zSpeed, Block2.getStateById(params[0]))).tintByState();
   }
}
