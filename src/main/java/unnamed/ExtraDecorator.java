/*
 * Runs only the ground clusters, a 1-in-5 obsidian pillar at the surface, and a dragon spawn when
 * the origin is at x 0, z 0. It replaces all of the base class's surface passes.
 */
package unnamed;

public class ExtraDecorator extends ChunkDecorator {
	protected Feature pillarGen;


	public ExtraDecorator() {
		this.pillarGen = new PillarFeature(CoreRegistry.obsidian);
	}

	@Override
	protected void generateFeatures(Biome biome) {
		this.placeGroundFeatures();
		if (this.random.nextInt(5) == 0) {
			int i = this.random.nextInt(0x10) + 8;
			int j = this.random.nextInt(0x10) + 8;
			this.pillarGen.generate(this.level, this.random, this.level.getSurfacePosition(this.world.offset(i, 0, j)));
		}

		// the chunk at the origin also gets a dragon
		if (this.world.getX() == 0 && this.world.getZ() == 0) {
			DragonEntity dragon = new DragonEntity(this.level);
			// The dragon is placed 128 blocks up at the origin with a random yaw from 0 to 360
			// degrees.
			dragon.setPositionAndRotation(0.0, 128.0, 0.0, this.random.nextFloat() * 360f, 0.0f);
			this.level.spawnEntity(dragon);
		}

	}
}
