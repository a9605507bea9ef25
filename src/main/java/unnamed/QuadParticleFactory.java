/*
 * Always builds a FlatQuadParticle that shows the barrier block's sprite at the given position;
 * the speeds, type id and extra parameters are ignored.
 */
package unnamed;

public class QuadParticleFactory implements ParticleFactory {
    @Override
    public ParticleBase2 createParticle(int type, World worldIn,
            double xCoord, double yCoord, double zCoord, double xSpeed,
            double ySpeed, double zSpeed, int... parameters) {
        return new FlatQuadParticle(worldIn, xCoord, yCoord, zCoord,
                Block.getByKey(Blocks.BARRIER));
    }
}
