/*
 * Sand biome without creature spawns whose decorator gets a tree count of -999, 2 dead bushes, 50
 * reeds and 10 cacti per chunk.
 */
package unnamed;

import java.util.Random;

public class SparseBiome extends Biome {

    public SparseBiome(int id) {
        super(id);
        this.creatureSpawns.clear();
        this.surfaceBlock = Blocks.sand.getDefaultState();
        this.fillerBlock = Blocks.sand.getDefaultState();
        this.decorator.treesPerChunk = -999;
        this.decorator.deadBushPerChunk = 2;
        this.decorator.reedsPerChunk = 50;
        this.decorator.cactiPerChunk = 10;
        this.creatureSpawns.clear();
    }

    @Override
    public void decorate(World world, Random random, BlockPos pos) {
        super.decorate(world, random, pos);
        // After the base decoration, one chance in 1000 builds a desert well just above the top
        // block at horizontal offsets 8 to 23.
        if (random.nextInt(1000) == 0) {
            int offsetX = random.nextInt(16) + 8;
            int offsetZ = random.nextInt(16) + 8;
            BlockPos wellPos = world.getTopBlockPos(pos.offset(offsetX, 0, offsetZ)).up();
            (new DesertWellFeature()).generate(world, random, wellPos);
        }
    }
}
