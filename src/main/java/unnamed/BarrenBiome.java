/*
 * Gravel-topped biome that clears creature spawns, sets a tree count of -999 and zero dead bushes,
 * reeds and cacti.
 */
package unnamed;

public class BarrenBiome extends Biome {

    public BarrenBiome(int id) {
        super(id);
        this.creatureSpawns.clear();
        this.surfaceBlock = Blocks.gravel.getDefaultState();
        this.fillerBlock = Blocks.gravel.getDefaultState();
        this.decorator.treesPerChunk = -999;
        this.decorator.deadBushPerChunk = 0;
        this.decorator.reedsPerChunk = 0;
        this.decorator.cactiPerChunk = 0;
    }
}
