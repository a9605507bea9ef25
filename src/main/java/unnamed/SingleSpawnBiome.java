/*
 * Sand biome whose spawn lists hold only Enderman at weight 10 in groups of 4, with sky colour 0
 * and an ExtraDecorator replacing the default decorator.
 */
package unnamed;

public class SingleSpawnBiome extends Biome {

    @Override
    public int getSkyColor(float temperature) {
        return 0;
    }

    public SingleSpawnBiome(int id) {
        super(id);
        this.monsterSpawns.clear();
        this.creatureSpawns.clear();
        this.waterSpawns.clear();
        this.ambientSpawns.clear();
        this.monsterSpawns.add(new BiomeSpawnEntry(Enderman.class, 10, 4, 4));
        this.surfaceBlock = Blocks.sand.getDefaultState();
        this.fillerBlock = Blocks.sand.getDefaultState();
        this.decorator = new ExtraDecorator();
    }
}
