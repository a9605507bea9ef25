/*
 * A block-dust particle whose motion is set to exactly the given speeds after the
 * BlockDustParticle constructor runs, whatever values that constructor left.
 */
package unnamed;

public class VelocityParticle extends BlockDustParticle {
    protected VelocityParticle(World worldIn, double posXIn,
            double posYIn, double posZIn, double xVelIn, double yVelIn,
            double zVelIn, BlockState state) {
        super(worldIn, posXIn, posYIn, posZIn, xVelIn, yVelIn, zVelIn, state);
        this.motionX = xVelIn;
        this.motionY = yVelIn;
        this.motionZ = zVelIn;
    }
}
