/*
 * Sand-only biome with no creature spawns, a negative tree count, and zero dead bushes, mushrooms
 * and sand patches.
 */
package unnamed;

public class BareDesertBiome extends Biome {

	public BareDesertBiome(int id) {
		super(id);
		creatureSpawns.clear();
		surfaceBlock = CoreRegistry.SAND.getDefaultState();
		fillerBlock = CoreRegistry.SAND.getDefaultState();
		decorator.treesPerChunk = -999;
		decorator.deadBushPerChunk = 0;
		decorator.mushroomsPerChunk = 0;
		decorator.sandPerChunk = 0;
	}

}
