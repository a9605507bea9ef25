/*
 * Biome whose only change from the base is an empty creature spawn list.
 */
package unnamed;

public class NoMobsBiome extends Biome {

	public NoMobsBiome(int id) {
		super(id);
		creatureSpawns.clear();
	}

}
