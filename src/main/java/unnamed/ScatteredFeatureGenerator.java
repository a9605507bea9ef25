package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Temples: at most one in each region of spacing by spacing chunks, at a seeded spot, in deserts,
 * jungles and swamps only.
 */
public class ScatteredFeatureGenerator extends StructureGenerator {
    private static final List<Biome> biomes = Arrays.asList(Biome.biomeDesert, Biome.biomeDesertHills, Biome.biomeJungle, Biome.biomeJungleHills, Biome.biomeSwampland);
    private int spacing = 32;
    private final int separation = 8;

    public ScatteredFeatureGenerator() {
    }

    public ScatteredFeatureGenerator(Map<String, String> options) {
        for (Map.Entry<String, String> entry : options.entrySet()) {
            if (entry.getKey().equals("distance")) {
                this.spacing = MathHelper.parseIntWithDefault(entry.getValue(), this.spacing, this.separation + 1);
            }
        }
    }

    @Override
    public String getName() {
        return "Temple";
    }

    @Override
    protected boolean isStartChunk(int chunkX, int chunkZ) {
        int regionX = Math.floorDiv(chunkX, this.spacing);
        int regionZ = Math.floorDiv(chunkZ, this.spacing);
        Random random = new Random(regionX * 341873128712L + regionZ * 132897987541L + this.world.getSeed() + 14357617L);
        int startX = regionX * this.spacing + random.nextInt(this.spacing - this.separation);
        int startZ = regionZ * this.spacing + random.nextInt(this.spacing - this.separation);
        return chunkX == startX && chunkZ == startZ && biomes.contains(this.world.getBiomeProvider().getBiome(new BlockPos(chunkX * 16 + 8, 0, chunkZ * 16 + 8)));
    }

    @Override
    protected StartBase createStart(int chunkX, int chunkZ) {
        return new FeatureStart(this.world, this.random, chunkX, chunkZ);
    }
}
