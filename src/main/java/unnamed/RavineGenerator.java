package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Ocean monuments: at most one in each region of spacing by spacing chunks, at a seeded spot,
 * only where deep ocean lies under the centre and the sea all around.
 */
public class RavineGenerator extends StructureGenerator {
    private static final List<Biome> oceans = Arrays.asList(Biome.biomeOcean, Biome.biomeDeepOcean, Biome.biomeRiver, Biome.biomeFrozenOcean, Biome.biomeFrozenRiver);
    private int spacing = 32;
    private int separation = 5;

    public RavineGenerator() {
    }

    public RavineGenerator(Map<String, String> options) {
        for (Map.Entry<String, String> entry : options.entrySet()) {
            if (entry.getKey().equals("spacing")) {
                this.spacing = MathHelper.parseIntWithDefault(entry.getValue(), this.spacing, 1);
            } else if (entry.getKey().equals("separation")) {
                this.separation = MathHelper.parseIntWithDefault(entry.getValue(), this.separation, 1);
            }
        }
        this.separation = Math.min(this.separation, this.spacing - 1);
    }

    @Override
    public String getName() {
        return "Monument";
    }

    @Override
    protected boolean isStartChunk(int chunkX, int chunkZ) {
        int regionX = Math.floorDiv(chunkX, this.spacing);
        int regionZ = Math.floorDiv(chunkZ, this.spacing);
        Random random = new Random(regionX * 341873128712L + regionZ * 132897987541L + this.world.getSeed() + 10387313L);
        int startX = regionX * this.spacing + (random.nextInt(this.spacing - this.separation) + random.nextInt(this.spacing - this.separation)) / 2;
        int startZ = regionZ * this.spacing + (random.nextInt(this.spacing - this.separation) + random.nextInt(this.spacing - this.separation)) / 2;
        if (chunkX != startX || chunkZ != startZ) {
            return false;
        }
        BiomeProvider provider = this.world.getBiomeProvider();
        return provider.getBiome(new BlockPos(chunkX * 16 + 8, 64, chunkZ * 16 + 8)) == Biome.biomeDeepOcean && provider.allBiomesIn(chunkX * 16 + 8, chunkZ * 16 + 8, 29, oceans);
    }

    @Override
    protected StartBase createStart(int chunkX, int chunkZ) {
        return new CompoundStart(this.world, this.random, chunkX, chunkZ);
    }
}
