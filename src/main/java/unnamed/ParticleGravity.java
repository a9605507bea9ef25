package unnamed;

/**
 * Gravity is fixed at 0.04. The superclass gets only the position; d3..d5 matter only in the
 * branch below.
 */
public class ParticleGravity extends ParticleBase2 {
    protected ParticleGravity(World world, double d, double d1, double d2, double d3, double d4, double d5) {
        super(world, d, d1, d2);
        gravity = 0.04F;
        this.nextTextureIndex();
        // Only horizontal motion given: keep it and add a small upward push
        if (d4 == 0.0D && (d3 != 0.0D || d5 != 0.0D)) {
            this.motionX = d3;
            motionY = 0.1D + d4;
            this.motionZ = d5;
        }
    }
}
