/*
 * getChunkAt builds one chunk. It reseeds the random from the chunk coordinates and reads the
 * chunk's biomes. generateTerrain then fills a coarse density grid through fillDensity and
 * interpolates it into blocks, and buildSurface follows. Last, it stores biome ids and recomputes
 * heights and light. The noise buffers and the biome array are fields passed back into each
 * generator call, so every chunk overwrites the previous chunk's values. relocate decorates with
 * the world's own random while a static flag on AbstractPressureBlock is held true; start and
 * putChunk are empty and findStructure returns null.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Builds an island-shaped terrain around the origin. Three 3D noise fields are sampled on a coarse
 * grid, and the samples are interpolated into blocks. Positive density becomes end stone and
 * everything else is stored as null.
 */
public class NoiseChunkGenerator implements ChunkWorld {
    private final NoiseGenerator upperNoiseGen;
    double[] lowerNoise;
    /**
     * Density grid of 3 x 33 x 3 samples for the current chunk, with y varying fastest, then z,
     * then x.
     */
    private double[] noiseDensity;
    private final NoiseGenerator selectorNoiseGen;
    public NoiseGenerator sandNoiseGen;
    public NoiseGenerator gravelNoiseGen;
    private final Random random;
    double[] upperNoise;
    double[] selectorNoise;
    double[] gravelNoise;
    double[] sandNoise;

    private final World world;
    private final NoiseGenerator lowerNoiseGen;
    private Biome[] biomes;

    @Override
    public boolean isPaused() {
        return true;
    }

    public NoiseChunkGenerator(World world, long seed) {
        this.world = world;
        this.random = new Random(seed);
        // All five generators draw their setup from the one seeded random in this order, so
        // reordering them changes the terrain for a seed.
        this.lowerNoiseGen = new NoiseGenerator(this.random, 16);
        this.upperNoiseGen = new NoiseGenerator(this.random, 16);
        this.selectorNoiseGen = new NoiseGenerator(this.random, 8);
        this.sandNoiseGen = new NoiseGenerator(this.random, 10);
        this.gravelNoiseGen = new NoiseGenerator(this.random, 16);
    }

    @Override
    public boolean hasPendingTasks() {
        return false;
    }

    @Override
    public String getName() {
        return Strings3.strings[422];
    }

    @Override
    public int getLoadedCount() {
        return 0;
    }

    /**
     * Scans each column from y 127 down and rewrites only grass blocks. An empty-material block
     * resets remaining to -1, the next grass below it becomes topState, and up to depth further
     * grass blocks become fillerState. With depth 1, air, grass, grass, grass becomes air, stone,
     * stone, grass.
     */
    public void buildSurface(ChunkBlockStorage storage) {
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                int depth = 1;
                int remaining = -1;
                BlockState topState = Blocks.stone.getDefaultState();
                BlockState fillerState = Blocks.stone.getDefaultState();
                for (int y = 127; y >= 0; --y) {
                    BlockState current = storage.getState(x, y, z);
                    if (current.getBlock().getMaterial() == Material.EMPTY) {
                        remaining = -1;
                    } else if (current.getBlock() == Blocks.grass) {
                        if (remaining == -1) {
                            if (depth <= 0) {
                                topState = Blocks.air.getDefaultState();
                                fillerState = Blocks.stone.getDefaultState();
                            }
                            remaining = depth;
                            if (y >= 0) {
                                storage.setState(x, y, z, topState);
                            } else {
                                storage.setState(x, y, z, fillerState);
                            }
                        } else if (remaining > 0) {
                            --remaining;
                            storage.setState(x, y, z, fillerState);
                        }
                    }
                }
            }
        }
    }

    /**
     * Allocates densities when null and fills one value per grid point at index (x * zSize + z) *
     * ySize + y, the layout generateTerrain reads. Offsets are in grid units, so with two cells
     * per chunk the x offset is chunkX * 2. The 2D sand and gravel buffers are refreshed on each
     * call as well.
     */
    private double[] fillDensity(double[] densities, int xOffset, int yOffset, int zOffset, int xSize, int ySize, int zSize) {
        if (densities == null) {
            densities = new double[xSize * ySize * zSize];
        }
        double coordinateScale = 684.412;
        double heightScale = 684.412;
        this.sandNoise = this.sandNoiseGen.generateNoise(this.sandNoise, xOffset, zOffset, xSize, zSize, 1.121, 1.121, 0.5);
        this.gravelNoise = this.gravelNoiseGen.generateNoise(this.gravelNoise, xOffset, zOffset, xSize, zSize, 200.0D, 200.0D, 0.5);
        // horizontalScale is 1368.824; the selector field gets it divided by 80 (about 17.11)
        // horizontally and 684.412 / 160 (about 4.28) vertically.
        double horizontalScale = coordinateScale * 2.0D;
        this.selectorNoise = this.selectorNoiseGen.generateNoise(this.selectorNoise, xOffset, yOffset, zOffset, xSize, ySize, zSize, horizontalScale / 80.0D, heightScale / 160.0D, horizontalScale / 80.0D);
        this.lowerNoise = this.lowerNoiseGen.generateNoise(this.lowerNoise, xOffset, yOffset, zOffset, xSize, ySize, zSize, horizontalScale, heightScale, horizontalScale);
        this.upperNoise = this.upperNoiseGen.generateNoise(this.upperNoise, xOffset, yOffset, zOffset, xSize, ySize, zSize, horizontalScale, heightScale, horizontalScale);
        int index = 0;
        for (int x = 0; x < xSize; ++x) {
            for (int z = 0; z < zSize; ++z) {
                // Grid coordinates, one unit per 8 blocks in generateTerrain; dividing by 1.0 only
                // converts to float.
                float worldX = (float) (x + xOffset) / 1.0F;
                float worldZ = (float) (z + zOffset) / 1.0F;
                // Height falls off with distance from the origin
                float islandHeight = 100.0F - MathHelper.sqrt(worldX * worldX + worldZ * worldZ) * 8.0F;
                // Grid point (0, 0) gives 100, capped to 80; (10, 0) gives 100 - 80 = 20; (25, 0)
                // gives -100, the floor. The cap applies within 2.5 grid units of the origin.
                if (islandHeight > 80.0F) {
                    islandHeight = 80.0F;
                }

                if (islandHeight < -100.0F) {
                    islandHeight = -100.0F;
                }

                for (int y = 0; y < ySize; ++y) {
                    double density;
                    double lower = this.lowerNoise[index] / 512.0D;
                    double upper = this.upperNoise[index] / 512.0D;
                    // A selector from -10 to 10 maps to a blend from 0 to 1; outside that range
                    // only one field is used, and a selector of 0 takes the midpoint of lower and
                    // upper.
                    double blend = (this.selectorNoise[index] / 10.0D + 1.0D) / 2.0D;
                    if (blend < 0.0D) {
                        density = lower;
                    } else if (blend > 1.0D) {
                        density = upper;
                    } else {
                        density = lower + (upper - lower) * blend;
                    }

                    // With both fields at 0, a point near the origin ends at 80 - 8 = 72 before
                    // fading, and a far point at -108.
                    density -= 8.0D;
                    density += (double) islandHeight;
                    // Fade the density out towards the top and the bottom of the column
                    int margin = 2;
                    // With ySize 33 the top fade starts above y 14; at y 32 the weight is 18 / 64,
                    // about 0.28, so the clamp matters only when y - 14 exceeds 64.
                    if (y > ySize / 2 - margin) {
                        double topFade = (double) ((float) (y - (ySize / 2 - margin)) / 64.0F);
                        topFade = MathHelper.clamp(topFade, 0.0D, 1.0D);
                        density = density * (1.0D - topFade) + -3000.0D * topFade;
                    }

                    margin = 8;
                    if (y < margin) {
                        // The weight is (8 - y) / 7: 1 at y 1, where density becomes exactly -30;
                        // 1/7 at y 7; and 8/7 at y 0, which weights -30 by more than 1.
                        double bottomFade = (double) ((float) (margin - y) / ((float) margin - 1.0F));
                        density = density * (1.0D - bottomFade) + -30.0D * bottomFade;
                    }

                    densities[index] = density;
                    ++index;
                }
            }
        }
        return densities;
    }

    @Override
    public BlockPos findStructure(World world, String name, BlockPos pos) {
        return null;
    }

    @Override
    public ChunkColumn getChunkFor(BlockPos pos) {
        return this.getChunkAt(pos.getX() >> 4, pos.getZ() >> 4);
    }

    /**
     * Grid points start at chunkX * 2 and chunkZ * 2, so the last x and z samples coincide with
     * the first ones of the next chunk and neighbouring chunks match at their borders.
     */
    public void generateTerrain(int chunkX, int chunkZ, ChunkBlockStorage storage) {
        int cellsPerChunk = 2;
        int xzSize = cellsPerChunk + 1;
        int ySize = 33;
        this.noiseDensity = this.fillDensity(this.noiseDensity, chunkX * cellsPerChunk, 0, chunkZ * cellsPerChunk, xzSize, ySize, xzSize);
        // Trilinear interpolation of the coarse density grid into blocks
        for (int cellX = 0; cellX < cellsPerChunk; ++cellX) {
            for (int cellZ = 0; cellZ < cellsPerChunk; ++cellZ) {
                // 32 cells of 4 blocks cover heights 0 to 127; each cell reads samples cellY and
                // cellY + 1, which is why ySize is 33.
                for (int cellY = 0; cellY < 32; ++cellY) {
                    double yStep = 0.25D;
                    // Same layout as fillDensity: cellX 1, cellZ 0, cellY 5 reads index (1 * 3 +
                    // 0) * 33 + 5 = 104.
                    double corner00 = this.noiseDensity[((cellX + 0) * xzSize + cellZ + 0) * ySize + cellY + 0];
                    double corner01 = this.noiseDensity[((cellX + 0) * xzSize + cellZ + 1) * ySize + cellY + 0];
                    double corner10 = this.noiseDensity[((cellX + 1) * xzSize + cellZ + 0) * ySize + cellY + 0];
                    double corner11 = this.noiseDensity[((cellX + 1) * xzSize + cellZ + 1) * ySize + cellY + 0];
                    // Per-block y steps are a quarter of the gap to the next sample because a cell
                    // is 4 blocks tall; the x and z steps below use an eighth for 8-block widths.
                    double corner00Step = (this.noiseDensity[((cellX + 0) * xzSize + cellZ + 0) * ySize + cellY + 1] - corner00) * yStep;
                    double corner01Step = (this.noiseDensity[((cellX + 0) * xzSize + cellZ + 1) * ySize + cellY + 1] - corner01) * yStep;
                    double corner10Step = (this.noiseDensity[((cellX + 1) * xzSize + cellZ + 0) * ySize + cellY + 1] - corner10) * yStep;
                    double corner11Step = (this.noiseDensity[((cellX + 1) * xzSize + cellZ + 1) * ySize + cellY + 1] - corner11) * yStep;
                    for (int subY = 0; subY < 4; ++subY) {
                        double xStep = 0.125D;
                        double rowStart = corner00;
                        double rowEnd = corner01;
                        // rowStart and rowEnd are the z = 0 and z = 1 edges of the cell, advanced
                        // along x; value then walks from one to the other along z.
                        double rowStartStep = (corner10 - corner00) * xStep;
                        double rowEndStep = (corner11 - corner01) * xStep;
                        for (int subX = 0; subX < 8; ++subX) {
                            double zStep = 0.125D;
                            double value = rowStart;
                            double valueStep = (rowEnd - rowStart) * zStep;
                            for (int subZ = 0; subZ < 8; ++subZ) {
                                BlockState state = null;
                                if (value > 0.0D) {
                                    state = Blocks.endStone.getDefaultState();
                                }

                                storage.setState(subX + cellX * 8, subY + cellY * 4, subZ + cellZ * 8, state);
                                value += valueStep;
                            }

                            rowStart += rowStartStep;
                            rowEnd += rowEndStep;
                        }

                        // After four steps each corner reaches the next y sample.
                        corner00 += corner00Step;
                        corner01 += corner01Step;
                        corner10 += corner10Step;
                        corner11 += corner11Step;
                    }
                }
            }
        }
    }

    @Override
    public boolean canConnect(ChunkWorld provider, ChunkColumn chunk, int x, int z) {
        return false;
    }

    @Override
    public ChunkColumn getChunkAt(int chunkX, int chunkZ) {
        // The seed depends only on the chunk coordinates, not on the world seed: chunk (1, 0) gets
        // 341873128712 and chunk (0, 0) gets 0.
        this.random.setSeed((long) chunkX * 341873128712L + (long) chunkZ * 132897987541L);
        ChunkBlockStorage storage = new ChunkBlockStorage();
        // Biomes are read before the terrain and written into the chunk afterwards; the previous
        // array is handed back to the provider.
        this.biomes = this.world.getBiomeProvider().getBiomes(this.biomes, chunkX * 16, chunkZ * 16, 16, 16);
        this.generateTerrain(chunkX, chunkZ, storage);
        this.buildSurface(storage);
        ChunkColumn chunk = new ChunkColumn(this.world, storage, chunkX, chunkZ);
        byte[] biomeArray = chunk.getBiomeArray();
        for (int i = 0; i < biomeArray.length; ++i) {
            // The byte cast turns ids above 127 into negative values; this.biomes must have at
            // least as many entries as biomeArray.
            biomeArray[i] = (byte) this.biomes[i].biomeId;
        }
        chunk.recalculateHeightMapAndLight();
        return chunk;
    }

    @Override
    public boolean saveWorld(boolean all, ValueSink sink) {
        return true;
    }

    @Override
    public void putChunk(ChunkColumn chunk, int chunkX, int chunkZ) {
    }

    @Override
    public boolean isChunkLoaded(int chunkX, int chunkZ) {
        return true;
    }

    @Override
    public void start() {
    }

    @Override
    public List<BiomeSpawnEntry> getTileTicks(EnumCreatureType type, BlockPos pos) {
        return this.world.getBiome(pos).getCreatureSpawns(type);
    }

    @Override
    public void relocate(ChunkWorld provider, int chunkX, int chunkZ) {
        // The flag is true only while the biome read at offset (16, 16), in the diagonal neighbour
        // chunk, decorates with the world's random instead of this generator's.
        AbstractPressureBlock.disabled = true;
        BlockPos origin = new BlockPos(chunkX * 16, 0, chunkZ * 16);
        this.world.getBiome(origin.offset(16, 0, 16)).decorate(this.world, this.world.rand, origin);
        AbstractPressureBlock.disabled = false;
    }
}
