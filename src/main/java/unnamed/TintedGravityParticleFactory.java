/*
 * Builds a GravityParticle, then replaces the random gray shade it chose with white and switches
 * it to texture index 82; its motion and lifetime stay as the constructor set them.
 */
package unnamed;

public class TintedGravityParticleFactory implements ParticleFactory {

    @Override
    public ParticleBase2 createParticle(int type, World worldIn,
            double xCoord, double yCoord, double zCoord, double xSpeed,
            double ySpeed, double zSpeed, int... parameters) {
        ParticleBase2 p = new GravityParticle(worldIn, xCoord, yCoord, zCoord,
                xSpeed, ySpeed, zSpeed);
        p.setTextureIndex(82);
        p.setColor(1.0F, 1.0F, 1.0F);
        return p;
    }
}
