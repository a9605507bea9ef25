/*
 * Reports one fixed biome and one fixed downfall value everywhere. It overrides all five base
 * methods that read layers, so no layer is ever generated. Array queries fill only the first
 * width*depth slots. The area check and the search only ask whether the list contains the fixed
 * biome.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class FixedBiomeProvider extends BiomeProvider
{
    private final Biome fixedBiome;
    private final float fixedNoise;

    @Override
    public Biome[] getBiomeIds(Biome[] biomes, int x, int z, int width, int depth)
    {
        if (biomes == null || biomes.length < width * depth)
        {
            biomes = new Biome[width * depth];
        }

        Arrays.fill(biomes, 0, width * depth, this.fixedBiome);
        return biomes;
    }

    @Override
    public Biome[] getBiomesWithCache(Biome[] biomes, int x, int z, int width, int depth, boolean useCache)
    {
        // Ignores useCache and returns the filled array from getBiomes.
        return this.getBiomes(biomes, x, z, width, depth);
    }

    @Override
    public Biome[] getBiomes(Biome[] biomes, int x, int z, int width, int depth)
    {
        if (biomes == null || biomes.length < width * depth)
        {
            biomes = new Biome[width * depth];
        }

        Arrays.fill(biomes, 0, width * depth, this.fixedBiome);
        return biomes;
    }

    @Override
    public BlockPos findBiomePosition(int x, int z, int radius, List<Biome> biomes, Random random)
    {
        // Picks a uniform point in a square of side 2*radius+1 centred on x and z at y 0; for
        // example, x 100 with radius 8 gives x in 92..108. Unlike the base search, the point is
        // not snapped to a multiple of four, and the result is null when the biome is absent from
        // the list.
        return biomes.contains(this.fixedBiome) ? new BlockPos(x - radius + random.nextInt(radius * 2 + 1), 0, z - radius + random.nextInt(radius * 2 + 1)) : null;
    }

    @Override
    public float[] getBiomeNoise(float[] noise, int x, int z, int width, int depth)
    {
        if (noise == null || noise.length < width * depth)
        {
            noise = new float[width * depth];
        }

        Arrays.fill(noise, 0, width * depth, this.fixedNoise);
        return noise;
    }

    @Override
    public boolean allBiomesIn(int x, int z, int range, List<Biome> list)
    {
        // The area and its coordinates play no part in the answer.
        return list.contains(this.fixedBiome);
    }

    @Override
    public Biome getBiome(BlockPos pos)
    {
        return this.fixedBiome;
    }

    /**
     * Implicitly runs the protected base constructor, so the inherited layers stay null while the
     * base biome list is still filled.
     */
    public FixedBiomeProvider(Biome biome, float noise)
    {
        this.fixedBiome = biome;
        this.fixedNoise = noise;
    }
}
