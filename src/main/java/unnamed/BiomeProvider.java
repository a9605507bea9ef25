/*
 * Answers biome and downfall queries for a world by running two layers built from the seed, world
 * kind and generator options. findBiomePosition and allBiomesIn divide block coordinates by four
 * before reading biomeLayer. Per-block lookups through getBiomesWithCache read noiseLayer, and
 * aligned 16x16 chunks are copied from a ColumnCache instead. Single positions go through the
 * cache, and clearCache trims it. Layer ids are mapped to Biome objects with biomeOceanAlias as
 * the fallback, and any failure during mapping becomes a crash report carrying the query
 * arguments.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class BiomeProvider
{
    /**
     * Holds seven fixed biomes; getBiomeList returns this same list, not a copy.
     */
    private final List<Biome> biomeList;
    private final ColumnCache biomeCache = new ColumnCache(this);
    /**
     * Assigned only by the seeded constructor; the protected no-argument constructor leaves both
     * layers null.
     */
    private Layer biomeLayer;
    private Layer noiseLayer;

    public Biome[] getBiomes(Biome[] biomes, int x, int z, int width, int depth)
    {
        // Always allows the cache, so aligned 16x16 requests are served from it.
        return this.getBiomesWithCache(biomes, x, z, width, depth, true);
    }

    protected BiomeProvider()
    {
        this.biomeList = Lists.newArrayList();
        this.biomeList.add(Biome.biomeForest);
        this.biomeList.add(Biome.biomePlains);
        this.biomeList.add(Biome.biomeTaiga);
        this.biomeList.add(Biome.biomeTaigaHills);
        this.biomeList.add(Biome.biomeForestHills);
        this.biomeList.add(Biome.biomeJungle);
        this.biomeList.add(Biome.biomeJungleHills);
    }

    public Biome replaceBiome(BlockPos pos, Biome biome)
    {
        return this.biomeCache.valueAtOr(pos.getX(), pos.getZ(), biome);
    }

    public float adjustNoise(float noise, int coord)
    {
        return noise;
    }

    /** The temperature that decides rain or snow at a height; the surface world leaves it as it is. */
    public float adjustForHeight(float temperature, int y)
    {
        return this.adjustNoise(temperature, y);
    }

    public BiomeProvider(World world)
    {
        // Reads the seed, difficulty-typed world kind and generator options from the world info.
        this(world.getSeed(), world.getWorldInfo().getDifficulty(), world.getWorldInfo().getGeneratorOptions());
    }

    public Biome getBiome(BlockPos pos)
    {
        // Passes a null fallback to the cache lookup.
        return this.replaceBiome(pos, (Biome)null);
    }

    public BiomeProvider(long seed, WorldKind type, String options)
    {
        this();
        // Element 0 feeds the quarter-scale searches and getBiomeIds; element 1 feeds per-block
        // lookups and downfall.
        Layer[] layers = Layer.createLayers(seed, type, options);
        this.biomeLayer = layers[0];
        this.noiseLayer = layers[1];
    }

    public BlockPos findBiomePosition(int x, int z, int radius, List<Biome> biomes, Random random)
    {
        IntArrays.ensureLoaded();
        // Arithmetic shift floors toward negative infinity: x 10 with radius 20 gives minX = -10
        // >> 2 = -3 and maxX = 30 >> 2 = 7, so width is 11.
        int minX = x - radius >> 2;
        int minZ = z - radius >> 2;
        int maxX = x + radius >> 2;
        int maxZ = z + radius >> 2;
        int width = maxX - minX + 1;
        int depth = maxZ - minZ + 1;
        int[] ids = this.biomeLayer.generate(minX, minZ, width, depth);
        BlockPos found = null;
        int matches = 0;

        // Reservoir sampling: the k-th matching cell replaces the pick when nextInt(k) is 0, a
        // chance of 1 in k, so every match is equally likely to be chosen. The result is null when
        // nothing matches, and y is always 0.
        for (int index = 0; index < width * depth; ++index)
        {
            // Shift binds after addition, so the cell's grid coordinate (column index % width, row
            // index / width) is multiplied by four to get block coordinates.
            int blockX = minX + index % width << 2;
            int blockZ = minZ + index / width << 2;

            if (biomes.contains(Biome.getBiomeById(ids[index])) && (found == null || random.nextInt(matches + 1) == 0))
            {
                found = new BlockPos(blockX, 0, blockZ);
                ++matches;
            }
        }

        return found;
    }

    public Biome[] getBiomeIds(Biome[] biomes, int x, int z, int width, int depth)
    {
        IntArrays.ensureLoaded();

        // A caller's array that is large enough is reused; only the first width*depth slots are
        // written.
        if (biomes == null || biomes.length < width * depth)
        {
            biomes = new Biome[width * depth];
        }

        // Unlike the searches, x and z are passed to biomeLayer without scaling.
        int[] ids = this.biomeLayer.generate(x, z, width, depth);

        try
        {
            for (int index = 0; index < width * depth; ++index)
            {
                biomes[index] = Biome.getBiome(ids[index], Biome.biomeOceanAlias);
            }

            return biomes;
        }
        catch (Throwable throwable)
        {
            // The crash report records the array length and the query bounds.
            CrashReport report = CrashReport.from(throwable, StringTable2.strings[709]);
            CrashReportSection section = report.addSection(StringTable2.strings[713]);
            section.addEntry(StringTable2.strings[714], Integer.valueOf(biomes.length));
            section.addEntry(Strings3.strings[83], Integer.valueOf(x));
            section.addEntry(Strings3.strings[87], Integer.valueOf(z));
            section.addEntry(ErrorStrings.strings[439], Integer.valueOf(width));
            section.addEntry(StringPool.strings[787], Integer.valueOf(depth));
            throw new ReportedException(report);
        }
    }

    public void clearCache()
    {
        this.biomeCache.evictStale();
    }

    public float[] getBiomeNoise(float[] noise, int x, int z, int width, int depth)
    {
        IntArrays.ensureLoaded();

        if (noise == null || noise.length < width * depth)
        {
            noise = new float[width * depth];
        }

        int[] ids = this.noiseLayer.generate(x, z, width, depth);
        // Declared outside the try so the crash report can record the index that failed.
        int index = 0;

        try
        {
            for (index = 0; index < width * depth; ++index)
            {
                // The scaled downfall is divided by 65536 and capped at 1.0; for example, 32768
                // gives 0.5.
                float value = Biome.getBiome(ids[index], Biome.biomeOceanAlias).getDownfallScaled() / 65536.0F;

                if (value > 1.0F)
                {
                    value = 1.0F;
                }

                noise[index] = value;
            }

            return noise;
        }
        catch (Throwable throwable)
        {
            CrashReport report = CrashReport.from(throwable, StringTable2.strings[709]);
            CrashReportSection section = report.addSection(StringTable2.strings[710]);
            section.addEntry(StringTable2.strings[711], Integer.valueOf(index));
            section.addEntry(StringTable2.strings[712], Integer.valueOf(noise.length));
            section.addEntry(Strings3.strings[83], Integer.valueOf(x));
            section.addEntry(Strings3.strings[87], Integer.valueOf(z));
            section.addEntry(ErrorStrings.strings[439], Integer.valueOf(width));
            section.addEntry(StringPool.strings[787], Integer.valueOf(depth));
            throw new ReportedException(report);
        }
    }

    public boolean allBiomesIn(int x, int z, int range, List<Biome> list)
    {
        IntArrays.ensureLoaded();
        int minX = x - range >> 2;
        int minZ = z - range >> 2;
        int maxX = x + range >> 2;
        int maxZ = z + range >> 2;
        int width = maxX - minX + 1;
        int depth = maxZ - minZ + 1;
        int[] ids = this.biomeLayer.generate(minX, minZ, width, depth);

        try
        {
            // Returns false at the first cell whose biome is not in the list.
            for (int index = 0; index < width * depth; ++index)
            {
                if (!list.contains(Biome.getBiomeById(ids[index])))
                {
                    return false;
                }
            }

            return true;
        }
        catch (Throwable throwable)
        {
            CrashReport report = CrashReport.from(throwable, StringTable2.strings[709]);
            CrashReportSection section = report.addSection(StringTable2.strings[715]);
            section.addEntry(StringTable2.strings[715], this.biomeLayer.toString());
            section.addEntry(Strings3.strings[83], Integer.valueOf(x));
            section.addEntry(Strings3.strings[87], Integer.valueOf(z));
            section.addEntry(StringTable2.strings[716], Integer.valueOf(range));
            section.addEntry(StringTable2.strings[717], list);
            throw new ReportedException(report);
        }
    }

    public List<Biome> getBiomeList()
    {
        return this.biomeList;
    }

    public Biome[] getBiomesWithCache(Biome[] biomes, int x, int z, int width, int depth, boolean useCache)
    {
        IntArrays.ensureLoaded();

        if (biomes == null || biomes.length < width * depth)
        {
            biomes = new Biome[width * depth];
        }

        // The cache serves only one whole chunk: 16 by 16 starting on multiples of 16. For
        // example, x 32 and z -48 qualify, but x 8 does not.
        if (useCache && width == 16 && depth == 16 && (x & 15) == 0 && (z & 15) == 0)
        {
            // Copied into the caller's array rather than returning the cache's own array.
            System.arraycopy(this.biomeCache.getValues(x, z), 0, biomes, 0, width * depth);
            return biomes;
        }
        else
        {
            // The uncached path reads the block-resolution layer.
            int[] ids = this.noiseLayer.generate(x, z, width, depth);

            for (int index = 0; index < width * depth; ++index)
            {
                biomes[index] = Biome.getBiome(ids[index], Biome.biomeOceanAlias);
            }

            return biomes;
        }
    }
}
