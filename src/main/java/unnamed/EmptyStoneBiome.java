/*
 * Biome with no creature spawns that reports the STONE temperature category; its surface step
 * forwards unchanged to the base implementation.
 */
package unnamed;

import java.util.Random;

public class EmptyStoneBiome extends Biome {

	public EmptyStoneBiome(int id) {
		super(id);
		creatureSpawns.clear();
	}

	@Override
	public void decorateSurface(World world, Random random, ChunkBlockStorage chunk, int x, int z, double noise) {
		super.decorateSurface(world, random, chunk, x, z, noise);
	}

	@Override
	public BiomeCategory getTempCategory() {
		return BiomeCategory.STONE;
	}

}
