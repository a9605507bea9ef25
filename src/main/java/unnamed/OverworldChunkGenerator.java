/*
 * Generates chunks of netherrack-and-lava terrain on demand and decorates them afterwards.
 * getChunkAt reseeds the shared Random from the chunk coordinates, then fills a ChunkBlockStorage
 * in two steps. generateTerrain interpolates coarse density noise from sampleNoise into blocks,
 * and buildSurface adds bedrock, gravel, soul sand and lava near sea level. getChunkAt then runs
 * the structure generator and the cave carver and copies biome IDs into the chunk. relocate later
 * scatters lava, quartz ore, mushrooms and other features around the chunk using the same Random.
 * The noise buffers and the Random are instance fields reused by every call, so results depend on
 * the order of calls.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class OverworldChunkGenerator implements ChunkWorld {
    private final OreFeature oreFeature;
    double[] maxNoise;
    /**
     * The constructor seeds it once to feed every NoiseGenerator, and getChunkAt reseeds it for
     * each chunk. relocate does not reseed, so feature placement continues from wherever the last
     * generated chunk left it.
     */
    private final Random random;
    private final NoiseGenerator surfaceNoiseGen;
    private final TreeFeature treeFeature;
    public final NoiseGenerator selectorNoiseGen;
    private final OreFeature lakeFeature;
    private final MapGenBase structureGenerator;
    double[] detailNoise;
    private final NoiseGenerator minNoiseGen;
    private final PlantPatchFeature plantFeatureB;
    private final CaveCarver caveCarver;
    private final Feature clusterFeature;
    private double[] surfaceNoise;
    private double[] sandNoise;
    private final NoiseGenerator sandNoiseGen;
    public final NoiseGenerator detailNoiseGen;
    private double[] gravelNoise;
    private final BoulderFeature boulderFeature;
    private final NoiseGenerator depthNoiseGen;
    private final World world;
    double[] minNoise;
    double[] depthNoise;
    private final BoulderFeature boulderFeatureB;
    private final PlantPatchFeature plantFeature;
    private final NoiseGenerator maxNoiseGen;
    private final boolean generateStructures;
    /**
     * A reused 5 x 17 x 5 density buffer that sampleNoise refills for each chunk.
     */
    private double[] terrainNoise;
    double[] selectorNoise;

    /**
     * Needs generateTerrain to have run first, because it only rewrites netherrack already in
     * blockStorage. Sand and gravel noise pick each column's top block, and surface noise picks
     * how many netherrack blocks below each surface get the filler. Each column is scanned
     * downward from y 127.
     */
    public void buildSurface(final int chunkX, final int chunkZ, final ChunkBlockStorage blockStorage) {
        // With the sea level of 63 set in the constructor this is 64, so the gravel and soul-sand
        // band below runs from y 60 to 65.
        final int seaLevel = this.world.getSeaLevel() + 1;
        final double noiseScale = 0.03125;
        this.sandNoise = this.sandNoiseGen.generateNoise(this.sandNoise, chunkX * 16, chunkZ * 16, 0, 16, 16, 1, noiseScale, noiseScale, 1.0);
        // Sampled as an x-z plane at fixed y 109. The sand call above instead passes the z
        // coordinate in the y slot with a depth of one. Both fill 256 values read as i + j * 16.
        this.gravelNoise = this.sandNoiseGen.generateNoise(this.gravelNoise, chunkX * 16, 109, chunkZ * 16, 16, 1, 16, noiseScale, 1.0, noiseScale);
        this.surfaceNoise = this.surfaceNoiseGen.generateNoise(this.surfaceNoise, chunkX * 16, chunkZ * 16, 0, 16, 16, 1, noiseScale * 2.0, noiseScale * 2.0, noiseScale * 2.0);
        for (int i = 0; i < 16; ++i) {
            for (int j = 0; j < 16; ++j) {
                // Each flag adds up to 0.2 of random jitter. A noise value of -0.1 sets the flag
                // about half the time, and one below -0.2 never does.
                final int sandFlag = (this.sandNoise[i + j * 16] + this.random.nextDouble() * 0.2 > 0.0) ? 1 : 0;
                final int gravelFlag = (this.gravelNoise[i + j * 16] + this.random.nextDouble() * 0.2 > 0.0) ? 1 : 0;
                // Example: noise 0 gives (int)(3.0 + up to 0.25) = 3 filler blocks, while noise -9
                // gives 0, which leaves the surface with no top block.
                final int surfaceDepth = (int)(this.surfaceNoise[i + j * 16] / 3.0 + 3.0 + this.random.nextDouble() * 0.25);
                // -1 means no surface has been met yet, or an air block was just passed; it is set
                // back to -1 on every air block.
                int remainingDepth = -1;
                // Declared per column, so a surface whose y lies outside the sea-level band reuses
                // the states picked at an earlier surface in the same column.
                BlockState topState = Blocks.netherrack.getDefaultState();
                BlockState fillerState = Blocks.netherrack.getDefaultState();
                for (int k = 127; k >= 0; --k) {
                    // random-thickness bedrock layers at the top and bottom
                    if (k >= 127 - this.random.nextInt(5) || k <= this.random.nextInt(5)) {
                        blockStorage.setState(j, k, i, Blocks.bedrock.getDefaultState());
                    }
                    else {
                        final BlockState currentState = blockStorage.getState(j, k, i);
                        // Air ends the current surface, so the next netherrack below starts a new
                        // one.
                        if (currentState.getBlock() == null || currentState.getBlock().getMaterial() == Material.EMPTY) {
                            remainingDepth = -1;
                            continue;
                        }
                        // Other blocks, such as lava from generateTerrain, are left as they are
                        // and do not use up the filler depth.
                        if (currentState.getBlock() != Blocks.netherrack) {
                            continue;
                        }
                        if (remainingDepth == -1) {
                            // A depth of zero or less leaves no top block, and that block becomes
                            // lava if the surface is below sea level.
                            if (surfaceDepth <= 0) {
                                topState = null;
                                fillerState = Blocks.netherrack.getDefaultState();
                            }
                            else if (k >= seaLevel - 4 && k <= seaLevel + 1) {
                                topState = Blocks.netherrack.getDefaultState();
                                fillerState = Blocks.netherrack.getDefaultState();
                                if (gravelFlag != 0) {
                                    topState = Blocks.gravel.getDefaultState();
                                    fillerState = Blocks.netherrack.getDefaultState();
                                }
                                if (sandFlag != 0) {
                                    topState = Blocks.soulSand.getDefaultState();
                                    fillerState = Blocks.soulSand.getDefaultState();
                                }
                            }
                            if (k < seaLevel && (topState == null || topState.getBlock().getMaterial() == Material.EMPTY)) {
                                topState = Blocks.lava.getDefaultState();
                            }
                            remainingDepth = surfaceDepth;
                            // From y 63 upward (sea level 64 minus one) the top block is placed,
                            // and lower down the filler. A null topState can only reach this at y
                            // 64 or above, and it is stored as null like the empty cells of
                            // generateTerrain.
                            if (k >= seaLevel - 1) {
                                blockStorage.setState(j, k, i, topState);
                            }
                            else {
                                blockStorage.setState(j, k, i, fillerState);
                            }
                        }
                        else {
                            // Once the filler depth is used up, deeper netherrack keeps its block
                            // until the next air gap.
                            if (remainingDepth <= 0) {
                                continue;
                            }
                            --remainingDepth;
                            blockStorage.setState(j, k, i, fillerState);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean hasPendingTasks() {
        return false;
    }

    @Override
    public void relocate(final ChunkWorld chunkGenerator, final int chunkX, final int chunkZ) {
        // set while features are placed, cleared again afterwards
        AbstractPressureBlock.disabled = true;
        final BlockPos pos = new BlockPos(chunkX * 16, 0, chunkZ * 16);
        final ChunkPos chunkPos = new ChunkPos(chunkX, chunkZ);
        this.caveCarver.carve(this.world, this.random, chunkPos);
        for (int i = 0; i < 8; ++i) {
            this.boulderFeatureB.generate(this.world, this.random, pos.offset(this.random.nextInt(16) + 8, this.random.nextInt(120) + 4, this.random.nextInt(16) + 8));
        }
        // The bound is evaluated again before every pass and draws two new random numbers each
        // time. The loop goes on while each fresh draw of 1 to 10 exceeds the pass count, so low
        // counts are most likely.
        for (int j = 0; j < this.random.nextInt(this.random.nextInt(10) + 1) + 1; ++j) {
            this.treeFeature.generate(this.world, this.random, pos.offset(this.random.nextInt(16) + 8, this.random.nextInt(120) + 4, this.random.nextInt(16) + 8));
        }
        // There is no +1 here, so this loop runs zero times whenever the first draw is 0.
        for (int k = 0; k < this.random.nextInt(this.random.nextInt(10) + 1); ++k) {
            this.lakeFeature.generate(this.world, this.random, pos.offset(this.random.nextInt(16) + 8, this.random.nextInt(120) + 4, this.random.nextInt(16) + 8));
        }
        for (int l = 0; l < 10; ++l) {
            this.oreFeature.generate(this.world, this.random, pos.offset(this.random.nextInt(16) + 8, this.random.nextInt(128), this.random.nextInt(16) + 8));
        }
        if (this.random.nextBoolean()) {
            this.plantFeature.generate(this.world, this.random, pos.offset(this.random.nextInt(16) + 8, this.random.nextInt(128), this.random.nextInt(16) + 8));
        }
        if (this.random.nextBoolean()) {
            this.plantFeatureB.generate(this.world, this.random, pos.offset(this.random.nextInt(16) + 8, this.random.nextInt(128), this.random.nextInt(16) + 8));
        }
        // Uses the cluster built from quartz ore with size 14, replacing only netherrack.
        for (int i = 0; i < 16; ++i) {
            this.clusterFeature.generate(this.world, this.random, pos.offset(this.random.nextInt(16), this.random.nextInt(108) + 10, this.random.nextInt(16)));
        }
        // This is the flowing-lava BoulderFeature constructed with true; the one used in the first
        // pass was constructed with false.
        for (int i = 0; i < 16; ++i) {
            this.boulderFeature.generate(this.world, this.random, pos.offset(this.random.nextInt(16), this.random.nextInt(108) + 10, this.random.nextInt(16)));
        }
        AbstractPressureBlock.disabled = false;
    }

    @Override
    public void start() {
    }

    /**
     * All seven NoiseGenerators draw from the one Random seeded with seed, so their construction
     * order fixes the terrain for a given seed. Reordering them, or adding a draw before them,
     * changes every world. The constructor also sets the world's sea level to 63, which
     * buildSurface and generateTerrain read back.
     */
    public OverworldChunkGenerator(final World world, final boolean generateStructures, final long seed) {
        this.sandNoise = new double[256];
        this.surfaceNoise = new double[256];
        this.gravelNoise = new double[256];
        this.treeFeature = new TreeFeature();
        this.lakeFeature = new OreFeature();
        this.oreFeature = new OreFeature();
        this.clusterFeature = new ClusterFeature(Blocks.quartzOre.getDefaultState(), 14, SameBlockPredicate.forBlock(Blocks.netherrack));
        this.boulderFeature = new BoulderFeature(Blocks.flowingLava, true);
        this.boulderFeatureB = new BoulderFeature(Blocks.flowingLava, false);
        this.plantFeature = new PlantPatchFeature(Blocks.brownMushroom);
        this.plantFeatureB = new PlantPatchFeature(Blocks.redMushroom);
        this.caveCarver = new CaveCarver();
        this.structureGenerator = new VillageGenerator();
        this.world = world;
        this.generateStructures = generateStructures;
        this.random = new Random(seed);
        this.minNoiseGen = new NoiseGenerator(this.random, 16);
        this.maxNoiseGen = new NoiseGenerator(this.random, 16);
        this.depthNoiseGen = new NoiseGenerator(this.random, 8);
        this.sandNoiseGen = new NoiseGenerator(this.random, 4);
        this.surfaceNoiseGen = new NoiseGenerator(this.random, 4);
        this.selectorNoiseGen = new NoiseGenerator(this.random, 10);
        this.detailNoiseGen = new NoiseGenerator(this.random, 16);
        world.setSeaLevel(63);
    }

    @Override
    public int getLoadedCount() {
        return 0;
    }

    @Override
    public boolean isChunkLoaded(final int chunkX, final int chunkZ) {
        return true;
    }

    @Override
    public BlockPos findStructure(final World world, final String structureName, final BlockPos blockPos) {
        return null;
    }

    @Override
    public boolean saveWorld(final boolean saveAll, final ValueSink valueSink) {
        return true;
    }

    @Override
    public String getName() {
        return StringPool.strings[0x58f & 0x6383];
    }

    /**
     * Fills array with sizeX * sizeY * sizeZ densities ordered x outermost, then z, then y, and
     * generateTerrain relies on that layout. Each value blends minNoise and maxNoise by depthNoise
     * and subtracts a per-height offset; a positive result later means solid. The array is
     * allocated only when null and otherwise reused, so it must already hold that many entries.
     */
    private double[] sampleNoise(double[] array, final int x, final int y, final int z, final int sizeX, final int sizeY, final int sizeZ) {
        if (array == null) {
            array = new double[sizeX * sizeY * sizeZ];
        }
        final double horizontalScale = 684.412;
        final double verticalScale = 2053.236;
        this.selectorNoise = this.selectorNoiseGen.generateNoise(this.selectorNoise, x, y, z, sizeX, 1, sizeZ, 1.0, 0.0, 1.0);
        this.detailNoise = this.detailNoiseGen.generateNoise(this.detailNoise, x, y, z, sizeX, 1, sizeZ, 100.0, 0.0, 100.0);
        this.depthNoise = this.depthNoiseGen.generateNoise(this.depthNoise, x, y, z, sizeX, sizeY, sizeZ, horizontalScale / 80.0, verticalScale / 60.0, horizontalScale / 80.0);
        this.minNoise = this.minNoiseGen.generateNoise(this.minNoise, x, y, z, sizeX, sizeY, sizeZ, horizontalScale, verticalScale, horizontalScale);
        this.maxNoise = this.maxNoiseGen.generateNoise(this.maxNoise, x, y, z, sizeX, sizeY, sizeZ, horizontalScale, verticalScale, horizontalScale);
        int index = 0;
        final double[] heightOffsets = new double[sizeY];
        for (int i = 0; i < sizeY; ++i) {
            // The cosine runs three full periods over the height, so with sizeY 17 the offset
            // swings between +2 and -2 about every 5.7 samples.
            heightOffsets[i] = Math.cos(i * 3.141592653589793 * 6.0 / sizeY) * 2.0;
            double edgeDistance = i;
            if (i > sizeY / 2) {
                edgeDistance = sizeY - 1 - i;
            }
            // Within four samples of the floor or ceiling, the offset drops by (4 - distance)^3 *
            // 10. That is 640 at distance 0 and 10 at distance 3, which makes density strongly
            // positive there. Above the middle sample, distance is measured from sizeY - 1.
            if (edgeDistance < 4.0) {
                double falloff = 4.0 - edgeDistance;
                heightOffsets[i] -= falloff * falloff * falloff * 10.0;
            }
        }
        for (int j = 0; j < sizeX; ++j) {
            for (int k = 0; k < sizeZ; ++k) {
                double bottomLimit = 0.0;
                for (int l = 0; l < sizeY; ++l) {
                    final double heightOffset = heightOffsets[l];
                    final double minValue = this.minNoise[index] / 512.0;
                    final double maxValue = this.maxNoise[index] / 512.0;
                    // A depthNoise of 0 gives blend 0.5, the midpoint of min and max. Values below
                    // -10 or above 10 take min or max alone.
                    final double blend = (this.depthNoise[index] / 10.0 + 1.0) / 2.0;
                    double lerp;
                    if (blend < 0.0) {
                        lerp = minValue;
                    }
                    else if (blend > 1.0) {
                        lerp = maxValue;
                    }
                    else {
                        lerp = minValue + (maxValue - minValue) * blend;
                    }
                    double density = lerp - heightOffset;
                    // The top three samples fade towards -10. With sizeY 17, l values 14, 15 and
                    // 16 get weights 1/3, 2/3 and 1, so the top sample is always -10, which is
                    // empty.
                    if (l > sizeY - 4) {
                        final double fade = (l - (sizeY - 4)) / 3.0f;
                        density = density * (1.0 - fade) + -10.0 * fade;
                    }
                    if (l < bottomLimit) {
                        final double clamp = MathHelper.clamp((bottomLimit - l) / 4.0, 0.0, 1.0);
                        density = density * (1.0 - clamp) + -10.0 * clamp;
                    }
                    array[index] = density;
                    ++index;
                }
            }
        }
        return array;
    }

    /**
     * Samples a 5 x 17 x 5 density grid with 4-block horizontal and 8-block vertical spacing. Each
     * 4 x 8 x 4 cell is then filled by stepping linearly between its eight corner values, covering
     * 16 x 128 x 16 blocks.
     */
    public void generateTerrain(final int chunkX, final int chunkZ, final ChunkBlockStorage chunkBlockStorage) {
        final int cellsPerChunk = 4;
        // 63 / 2 + 1 = 32, so empty cells from y 0 to 31 become lava and those above stay null.
        final int lavaLevel = this.world.getSeaLevel() / 2 + 1;
        final int noiseSize = cellsPerChunk + 1;
        this.terrainNoise = this.sampleNoise(this.terrainNoise, chunkX * cellsPerChunk, 0, chunkZ * cellsPerChunk, noiseSize, 17, noiseSize);
        // trilinear interpolation of the coarse density grid into blocks
        for (int i = 0; i < cellsPerChunk; ++i) {
            for (int j = 0; j < cellsPerChunk; ++j) {
                for (int k = 0; k < 16; ++k) {
                    final double yStep = 0.125;
                    // The index ((x * 5 + z) * 17 + y) matches the x, z, y order that sampleNoise
                    // writes.
                    double density00 = this.terrainNoise[((i + 0) * noiseSize + j + 0) * 17 + k + 0];
                    double density01 = this.terrainNoise[((i + 0) * noiseSize + j + 1) * 17 + k + 0];
                    double density10 = this.terrainNoise[((i + 1) * noiseSize + j + 0) * 17 + k + 0];
                    double density11 = this.terrainNoise[((i + 1) * noiseSize + j + 1) * 17 + k + 0];
                    // Each per-block y step is one eighth of the gap to the next grid layer, so
                    // after 8 steps each corner value reaches the layer above.
                    final double step00 = (this.terrainNoise[((i + 0) * noiseSize + j + 0) * 17 + k + 1] - density00) * yStep;
                    final double step01 = (this.terrainNoise[((i + 0) * noiseSize + j + 1) * 17 + k + 1] - density01) * yStep;
                    final double step10 = (this.terrainNoise[((i + 1) * noiseSize + j + 0) * 17 + k + 1] - density10) * yStep;
                    final double step11 = (this.terrainNoise[((i + 1) * noiseSize + j + 1) * 17 + k + 1] - density11) * yStep;
                    for (int l = 0; l < 8; ++l) {
                        final double xStep = 0.25;
                        double rowStart = density00;
                        double rowEnd = density01;
                        // Along x the corner values move a quarter of the gap per block, and along
                        // z the inner loop does the same between rowStart and rowEnd.
                        final double rowStartStep = (density10 - density00) * xStep;
                        final double rowEndStep = (density11 - density01) * xStep;
                        for (int dx = 0; dx < 4; ++dx) {
                            final double zStep = 0.25;
                            double density = rowStart;
                            final double densityStep = (rowEnd - rowStart) * zStep;
                            for (int dz = 0; dz < 4; ++dz) {
                                BlockState blockState = null;
                                if (k * 8 + l < lavaLevel) {
                                    blockState = Blocks.lava.getDefaultState();
                                }
                                // Netherrack wins over lava whenever density is above zero.
                                if (density > 0.0) {
                                    blockState = Blocks.netherrack.getDefaultState();
                                }
                                chunkBlockStorage.setState(dx + i * 4, l + k * 8, dz + j * 4, blockState);
                                density += densityStep;
                            }
                            rowStart += rowStartStep;
                            rowEnd += rowEndStep;
                        }
                        density00 += step00;
                        density01 += step01;
                        density10 += step10;
                        density11 += step11;
                    }
                }
            }
        }
    }

    @Override
    public boolean isPaused() {
        return true;
    }

    @Override
    public boolean canConnect(final ChunkWorld chunkProvider, final ChunkColumn chunk, final int newX, final int newZ) {
        return false;
    }

    @Override
    public void putChunk(final ChunkColumn chunk, final int chunkX, final int chunkZ) {
        // Runs the cave carver's chunk pass with no block storage. ServerLevelChunkProvider calls
        // putChunk on its delegate after loading a chunk from disk.
        this.caveCarver.carveChunk(this, this.world, chunkX, chunkZ, null);
    }

    @Override
    public ChunkColumn getChunkFor(final BlockPos blockPos) {
        return this.getChunkAt(blockPos.getX() >> 4, blockPos.getZ() >> 4);
    }

    @Override
    public ChunkColumn getChunkAt(final int chunkX, final int chunkZ) {
        // The seed depends only on the chunk coordinates, so buildSurface's random draws repeat
        // for the same chunk whatever was generated before. chunkX is widened to long before
        // multiplying, so chunk (1, 0) seeds with 341873128712 with no int overflow.
        this.random.setSeed(chunkX * 341873128712L + chunkZ * 132897987541L);
        final ChunkBlockStorage blockStorage = new ChunkBlockStorage();
        this.generateTerrain(chunkX, chunkZ, blockStorage);
        this.buildSurface(chunkX, chunkZ, blockStorage);
        // The structure generator always runs, while the cave carver's chunk pass runs only when
        // generateStructures is true.
        this.structureGenerator.generate(this, this.world, chunkX, chunkZ, blockStorage);
        if (this.generateStructures) {
            this.caveCarver.carveChunk(this, this.world, chunkX, chunkZ, blockStorage);
        }
        final ChunkColumn chunk = new ChunkColumn(this.world, blockStorage, chunkX, chunkZ);
        // Asks for 16 x 16 = 256 biomes starting at the chunk's corner block. Each ID is narrowed
        // to a byte, so any ID above 127 is stored as a negative byte.
        final Biome[] biomes = this.world.getBiomeProvider().getBiomes((Biome[]) null, chunkX * 16, chunkZ * 16, 16, 16);
        final byte[] biomeArray = chunk.getBiomeArray();
        for (int i = 0; i < biomeArray.length; ++i) {
            biomeArray[i] = (byte)biomes[i].biomeId;
        }
        chunk.resetPopulateIndex();
        return chunk;
    }

    @Override
    public List<BiomeSpawnEntry> getTileTicks(final EnumCreatureType enumCreatureType, final BlockPos blockPos) {
        if (enumCreatureType == EnumCreatureType.MONSTER) {
            if (this.caveCarver.isInCave(blockPos)) {
                return this.caveCarver.getSpawnList();
            }
            if (this.caveCarver.isNearCave(this.world, blockPos) && this.world.getBlockState(blockPos.down()).getBlock() == Blocks.netherBrick) {
                return this.caveCarver.getSpawnList();
            }
        }
        return this.world.getChunkFromPos(blockPos).getPossibleCreatures(enumCreatureType);
    }
}
