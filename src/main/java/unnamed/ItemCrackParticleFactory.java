package unnamed;

/** Bits of a broken or eaten item: its sprite, thrown with the given speed and falling. */
public class ItemCrackParticleFactory implements ParticleFactory {

	@Override
	public ParticleBase2 createParticle(int type, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
		return this.create(type, world, x, y, z, xSpeed, ySpeed, zSpeed, parameters);
	}

	/** parameters[0] is the item's raw id and parameters[1], when given, its damage value. */
	public ParticleBase2 create(int type, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
		ParticleBase2 particle = new ParticleBase2(world, x, y, z, xSpeed, ySpeed, zSpeed) {
			@Override
			public int getRenderType() {
				// type 1 draws from the block and item atlas
				return 1;
			}
		};
		Block item = Block.getById(parameters.length > 0 ? parameters[0] : 0);
		particle.setSprite(Minecraft.getInstance().getItemRenderer().getModelManager().getSprite(item, parameters.length > 1 ? parameters[1] : 0));
		particle.gravity = 1.0F;
		return particle.scale(0.5F);
	}
}
