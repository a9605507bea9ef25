/*
 * Turns the block-state id passed as the first extra parameter into a block-dust particle moving
 * at the given speeds, or yields null when that block's render shape is -1.
 */
package unnamed;

public class BlockDustParticleFactory implements ParticleFactory {
    @Override
    public ParticleBase2 createParticle(int type, World worldIn,
            double xCoord, double yCoord, double zCoord, double xSpeed,
            double ySpeed, double zSpeed, int... parameters) {
        BlockState IBlockState = Block2.getStateById(parameters[0]);
        return IBlockState.getBlock().getRenderShape() == -1 ? null
                : (new VelocityParticle(worldIn, xCoord, yCoord, zCoord, xSpeed,
                        ySpeed, zSpeed, IBlockState)).init();
    }
}
