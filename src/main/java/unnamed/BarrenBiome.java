package unnamed;

/**
 * Gravel surface and filler, no creature spawns, and reed, melon and cactus attempts set to zero.
 */
public class BarrenBiome extends Biome {

    public BarrenBiome(int id) {
        super(id);
        this.creatureSpawns.clear();
        this.surfaceBlock = Blocks.gravel.getDefaultState();
        this.fillerBlock = Blocks.gravel.getDefaultState();
        this.decorator.extraPatches = -999;
        this.decorator.reedAttempts = 0;
        this.decorator.melonAttempts = 0;
        this.decorator.cactusAttempts = 0;
    }
}
