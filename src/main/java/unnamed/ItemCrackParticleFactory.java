package unnamed;

/** Bits of a broken or eaten item: its sprite, thrown with the given speed and falling. */
public class ItemCrackParticleFactory implements ParticleFactory {

	@Override
	public ParticleBase create(int type, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
		FlatQuadParticle particle = new FlatQuadParticle(world, x, y, z, Block.getById(parameters.length > 0 ? parameters[0] : 0));
		particle.motionX = xSpeed;
		particle.motionY = ySpeed;
		particle.motionZ = zSpeed;
		particle.particleGravity = 1.0F;
		particle.maxAge = 20;
		return particle;
	}
}
