/*
 * Creates a GravityParticle at the given position and speeds, ignoring the type id and the extra
 * parameters; the manager registers this factory for two particle types.
 */
package unnamed;

public class GravityParticleFactory implements ParticleFactory {
    @Override
    public ParticleBase2 createParticle(int type, World worldIn,
            double xCoord, double yCoord, double zCoord, double xSpeed,
            double ySpeed, double zSpeed, int... parameters) {
        return new GravityParticle(worldIn, xCoord, yCoord, zCoord, xSpeed,
                ySpeed, zSpeed);
    }
}
