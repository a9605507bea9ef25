/*
 * River-like biome that, where downfallNoise at quarter scale is positive, turns the top block of
 * a column into ice when it sits at y 62. It adds a snow layer on top when the noise is below
 * 0.12, and then runs the common surface build. Grass colour switches between two fixed values on
 * another noise sample, and the flower type is always NONE.
 */
package unnamed;

import java.util.Random;

public class FrozenRiverBiome extends Biome {

	protected FrozenRiverBiome(int id) {
		super(id);
		decorator.treesPerChunk = 2;
		decorator.flowersPerChunk = 1;
		decorator.deadBushPerChunk = 1;
		decorator.reedsPerChunk = 8;
		decorator.mushroomsPerChunk = 10;
		decorator.sandClayPerChunk = 1;
		decorator.gravelPerChunk = 4;
		decorator.bigMushroomsPerChunk = 0;
		decorator.waterlilyPerChunk = 0;
		decorator.grassPerChunk = 5;
		waterColor = 14745518;
		monsterSpawns.add(new BiomeSpawnEntry(Slime.class, 1, 1, 1));
	}

	@Override
	public void decorateSurface(World world, Random random, ChunkBlockStorage chunk, int x, int z, double noise) {
		double iceNoise = downfallNoise.noise(x * 0.25, z * 0.25);
		if (iceNoise > 0.0D) {
			int x1 = x & 15;
			int z1 = z & 15;
			// freeze the topmost non-empty block if it sits at y 62
			for (int y = 255; y >= 0; --y) {
				// The scan stops at the first non-empty block either way, so only the top block
				// can be frozen.
				if (chunk.getState(z1, y, x1).getBlock().getMaterial() != Material.EMPTY) {
					if (y == 62 && chunk.getState(z1, y, x1).getBlock() != CoreRegistry.ICE) {
						chunk.setState(z1, y, x1, CoreRegistry.ICE.getDefaultState());
						if (iceNoise < 0.12) {
							// y + 1 is 63 here, so the snow layer always lands inside storage.
							chunk.setState(z1, y + 1, x1, CoreRegistry.SNOW_LAYER.getDefaultState());
						}
					}
					break;
				}
			}
		}
		buildSurfaceBlocks(world, random, chunk, x, z, noise);
	}

	@Override
	public SpawnHolder pickSpawnHolder(Random random) {
		return biomeDecorator;
	}

	@Override
	public FlowerType pickTempType(Random random, BlockPos pos) {
		return FlowerType.NONE;
	}

	@Override
	public int getGrassColorAt(BlockPos pos) {
		return downfallNoise.noise(pos.getX() * 0.0225, pos.getZ() * 0.0225) < -0.1 ? 5011004 : 6975545;
	}

	@Override
	public int getFoliageColorAt(BlockPos pos) {
		return 6975545;
	}

}
