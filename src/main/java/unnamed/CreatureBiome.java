package unnamed;

public class CreatureBiome extends Biome {

    /**
     * Replaces every spawn list with three monsters. Weights 50, 100 and 1 give ZombieVillager
     * about 66% and MagmaCube under 1%.
     */
    public CreatureBiome(int id) {
        super(id);
        this.monsterSpawns.clear();
        this.creatureSpawns.clear();
        this.waterSpawns.clear();
        this.ambientSpawns.clear();
        this.monsterSpawns.add(new BiomeSpawnEntry(Ghast.class, 50, 4, 4));
        this.monsterSpawns.add(new BiomeSpawnEntry(ZombieVillager.class, 100, 4, 4));
        this.monsterSpawns.add(new BiomeSpawnEntry(MagmaCube.class, 1, 4, 4));
    }
}
