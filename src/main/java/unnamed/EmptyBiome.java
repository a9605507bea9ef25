/*
 * Stone-surfaced biome with negative tree, flower and grass counts, one reed and one cactus per
 * chunk, and MushroomCow as its only creature spawn.
 */
package unnamed;

public class EmptyBiome extends Biome {

	public EmptyBiome(int id) {
		super(id);
		decorator.treesPerChunk = -100;
		decorator.flowersPerChunk = -100;
		decorator.grassPerChunk = -100;
		decorator.reedsPerChunk = 1;
		decorator.cactiPerChunk = 1;
		surfaceBlock = CoreRegistry.STONE.getDefaultState();
		monsterSpawns.clear();
		creatureSpawns.clear();
		waterSpawns.clear();
		creatureSpawns.add(new BiomeSpawnEntry(MushroomCow.class, 8, 4, 8));
	}

}
