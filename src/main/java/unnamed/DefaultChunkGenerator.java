package unnamed;

import java.util.List;
import java.util.Random;

/**
 * The surface world. A coarse 5 x 33 x 5 density grid, shaped by the biomes around each column
 * and the generator settings, is interpolated into stone and sea; the biomes lay their surface
 * blocks on top, caves are carved and structures are placed. Every step draws from Randoms seeded
 * by the world seed and the chunk position, so a seed always gives the same chunks.
 */
public class DefaultChunkGenerator implements ChunkWorld {
    private final World world;
    private final Random random;
    private final boolean generateStructures;
    private final WorldKind kind;
    private final GeneratorSettings settings;
    private final BlockState oceanBlock;
    private final NoiseGenerator minNoiseGen;
    private final NoiseGenerator maxNoiseGen;
    private final NoiseGenerator mainNoiseGen;
    private final NoiseGenerator surfaceNoiseGen;
    private final NoiseGenerator depthNoiseGen;
    private final double[] density = new double[825];
    private final float[] biomeWeights = new float[25];
    private double[] mainNoise;
    private double[] minNoise;
    private double[] maxNoise;
    private double[] depthNoise;
    private double[] surfaceNoise;
    private Biome[] biomes;
    private final MapGenCaves caves = new MapGenCaves();
    private final MapGenRavines ravines = new MapGenRavines();
    private final SpacedStructure villages = new SpacedStructure();
    private final StrongholdGenerator strongholds = new StrongholdGenerator();
    private final MineshaftGenerator mineshafts = new MineshaftGenerator();
    private final ScatteredFeatureGenerator temples = new ScatteredFeatureGenerator();
    private final RavineGenerator monuments = new RavineGenerator();

    public DefaultChunkGenerator(World world, long seed, boolean generateStructures, String options) {
        this.world = world;
        this.generateStructures = generateStructures;
        this.kind = world.getWorldInfo().getDifficulty();
        this.random = new Random(seed);
        this.minNoiseGen = new NoiseGenerator(this.random, 16);
        this.maxNoiseGen = new NoiseGenerator(this.random, 16);
        this.mainNoiseGen = new NoiseGenerator(this.random, 8);
        this.surfaceNoiseGen = new NoiseGenerator(this.random, 4);
        this.depthNoiseGen = new NoiseGenerator(this.random, 16);
        for (int i = -2; i <= 2; ++i) {
            for (int j = -2; j <= 2; ++j) {
                this.biomeWeights[i + 2 + (j + 2) * 5] = 10.0F / (float) Math.sqrt(i * i + j * j + 0.2F);
            }
        }
        this.settings = GeneratorSettingsBuilder.parse(this.kind == WorldKind.CUSTOMIZED ? options : null).build();
        this.oceanBlock = (this.settings.useLavaOceans ? Blocks.lava : Blocks.water).getDefaultState();
        world.setSeaLevel(this.settings.seaLevel);
    }

    /** Density at each grid point: positive is ground. */
    private void computeDensity(int x, int z) {
        GeneratorSettings s = this.settings;
        this.depthNoise = this.depthNoiseGen.generateNoise(this.depthNoise, x, z, 5, 5, s.depthNoiseScaleX, s.depthNoiseScaleZ, s.depthNoiseScaleExponent);
        this.mainNoise = this.mainNoiseGen.generateNoise(this.mainNoise, x, 0, z, 5, 33, 5, s.coordinateScale / s.mainNoiseScaleX, s.heightScale / s.mainNoiseScaleY, s.coordinateScale / s.mainNoiseScaleZ);
        this.minNoise = this.minNoiseGen.generateNoise(this.minNoise, x, 0, z, 5, 33, 5, s.coordinateScale, s.heightScale, s.coordinateScale);
        this.maxNoise = this.maxNoiseGen.generateNoise(this.maxNoise, x, 0, z, 5, 33, 5, s.coordinateScale, s.heightScale, s.coordinateScale);
        int index = 0;
        for (int i = 0; i < 5; ++i) {
            for (int j = 0; j < 5; ++j) {
                float scaleSum = 0.0F, depthSum = 0.0F, weightSum = 0.0F;
                Biome center = this.biomes[i + 2 + (j + 2) * 10];
                for (int a = -2; a <= 2; ++a) {
                    for (int b = -2; b <= 2; ++b) {
                        Biome near = this.biomes[i + a + 2 + (j + b + 2) * 10];
                        float depth = s.biomeDepthOffset + near.minHeight * s.biomeDepthWeight;
                        float scale = s.biomeScaleOffset + near.heightVariation * s.biomeScaleWeight;
                        if (this.kind == WorldKind.AMPLIFIED && depth > 0.0F) {
                            depth = 1.0F + depth * 2.0F;
                            scale = 1.0F + scale * 4.0F;
                        }
                        float weight = this.biomeWeights[a + 2 + (b + 2) * 5] / (depth + 2.0F);
                        if (near.minHeight > center.minHeight) {
                            weight /= 2.0F;
                        }
                        scaleSum += scale * weight;
                        depthSum += depth * weight;
                        weightSum += weight;
                    }
                }
                scaleSum = scaleSum / weightSum * 0.9F + 0.1F;
                depthSum = (depthSum / weightSum * 4.0F - 1.0F) / 8.0F;
                double noise = this.depthNoise[i * 5 + j] / 8000.0D;
                noise = (noise < 0.0D ? -noise * 0.3D : noise) * 3.0D - 2.0D;
                noise = noise < 0.0D ? Math.max(noise / 2.0D, -1.0D) / 2.8D : Math.min(noise, 1.0D) / 8.0D;
                double height = s.baseSize + (depthSum + noise * 0.2D) * s.baseSize / 8.0D * 4.0D;
                for (int k = 0; k < 33; ++k) {
                    double fall = (k - height) * s.stretchY * 128.0D / 256.0D / scaleSum;
                    if (fall < 0.0D) {
                        fall *= 4.0D;
                    }
                    double low = this.minNoise[index] / s.lowerLimitScale;
                    double high = this.maxNoise[index] / s.upperLimitScale;
                    double mix = (this.mainNoise[index] / 10.0D + 1.0D) / 2.0D;
                    double value = (mix < 0.0D ? low : (mix > 1.0D ? high : low + (high - low) * mix)) - fall;
                    if (k > 29) {
                        double fade = (k - 29) / 3.0D;
                        value = value * (1.0D - fade) - 10.0D * fade;
                    }
                    this.density[index++] = value;
                }
            }
        }
    }

    /** Stone where the interpolated density is positive, the sea below sea level elsewhere. */
    public void generateTerrain(int chunkX, int chunkZ, ChunkBlockStorage storage) {
        this.biomes = this.world.getBiomeProvider().getBiomeIds(this.biomes, chunkX * 4 - 2, chunkZ * 4 - 2, 10, 10);
        this.computeDensity(chunkX * 4, chunkZ * 4);
        BlockState stone = CoreRegistry.STONE.getDefaultState();
        for (int i = 0; i < 4; ++i) {
            for (int j = 0; j < 4; ++j) {
                int c00 = (i * 5 + j) * 33, c01 = (i * 5 + j + 1) * 33, c10 = ((i + 1) * 5 + j) * 33, c11 = ((i + 1) * 5 + j + 1) * 33;
                for (int k = 0; k < 32; ++k) {
                    double d00 = this.density[c00 + k], d01 = this.density[c01 + k], d10 = this.density[c10 + k], d11 = this.density[c11 + k];
                    double s00 = (this.density[c00 + k + 1] - d00) * 0.125D, s01 = (this.density[c01 + k + 1] - d01) * 0.125D;
                    double s10 = (this.density[c10 + k + 1] - d10) * 0.125D, s11 = (this.density[c11 + k + 1] - d11) * 0.125D;
                    for (int l = 0; l < 8; ++l) {
                        double rowStart = d00, rowEnd = d01;
                        for (int m = 0; m < 4; ++m) {
                            double value = rowStart;
                            for (int n = 0; n < 4; ++n) {
                                int y = k * 8 + l;
                                if (value > 0.0D) {
                                    storage.setState(i * 4 + m, y, j * 4 + n, stone);
                                } else if (y < this.settings.seaLevel) {
                                    storage.setState(i * 4 + m, y, j * 4 + n, this.oceanBlock);
                                }
                                value += (rowEnd - rowStart) * 0.25D;
                            }
                            rowStart += (d10 - d00) * 0.25D;
                            rowEnd += (d11 - d01) * 0.25D;
                        }
                        d00 += s00;
                        d01 += s01;
                        d10 += s10;
                        d11 += s11;
                    }
                }
            }
        }
    }

    /** Each column gets its biome's surface; the biome writes its column at (z, x). */
    public void buildSurface(int chunkX, int chunkZ, ChunkBlockStorage storage) {
        this.surfaceNoise = this.surfaceNoiseGen.generateNoise(this.surfaceNoise, chunkX * 16, chunkZ * 16, 16, 16, 0.0625D, 0.0625D, 1.0D);
        for (int i = 0; i < 16; ++i) {
            for (int j = 0; j < 16; ++j) {
                this.biomes[i + j * 16].decorateSurface(this.world, this.random, storage, chunkX * 16 + j, chunkZ * 16 + i, this.surfaceNoise[i * 16 + j]);
            }
        }
    }

    @Override
    public ChunkColumn getChunkAt(int chunkX, int chunkZ) {
        this.random.setSeed(chunkX * 341873128712L + chunkZ * 132897987541L);
        ChunkBlockStorage storage = new ChunkBlockStorage();
        this.generateTerrain(chunkX, chunkZ, storage);
        this.biomes = this.world.getBiomeProvider().getBiomes(this.biomes, chunkX * 16, chunkZ * 16, 16, 16);
        this.buildSurface(chunkX, chunkZ, storage);
        if (this.settings.useCaves) {
            this.caves.generate(this, this.world, chunkX, chunkZ, storage);
        }
        if (this.settings.useRavines) {
            this.ravines.generate(this, this.world, chunkX, chunkZ, storage);
        }
        this.putChunkStructures(chunkX, chunkZ, storage);
        ChunkColumn chunk = new ChunkColumn(this.world, storage, chunkX, chunkZ);
        byte[] biomeArray = chunk.getBiomeArray();
        for (int i = 0; i < biomeArray.length; ++i) {
            biomeArray[i] = (byte) this.biomes[i].biomeId;
        }
        chunk.recalculateHeightMapAndLight();
        return chunk;
    }

    private void putChunkStructures(int chunkX, int chunkZ, ChunkBlockStorage storage) {
        if (this.generateStructures) {
            if (this.settings.useMineShafts) {
                this.mineshafts.generate(this, this.world, chunkX, chunkZ, storage);
            }
            if (this.settings.useVillages) {
                this.villages.generate(this, this.world, chunkX, chunkZ, storage);
            }
            if (this.settings.useStrongholds) {
                this.strongholds.generate(this, this.world, chunkX, chunkZ, storage);
            }
            if (this.settings.useTemples) {
                this.temples.generate(this, this.world, chunkX, chunkZ, storage);
            }
            if (this.settings.useMonuments) {
                this.monuments.generate(this, this.world, chunkX, chunkZ, storage);
            }
        }
    }

    /**
     * Structures, lakes, dungeons, the biome's decoration and creatures, then ice and snow, all centred on the
     * corner shared with the neighbouring chunks.
     */
    @Override
    public void relocate(ChunkWorld provider, int chunkX, int chunkZ) {
        AbstractPressureBlock.disabled = true;
        BlockPos pos = new BlockPos(chunkX * 16, 0, chunkZ * 16);
        Biome biome = this.world.getBiome(pos.offset(16, 0, 16));
        this.random.setSeed(this.world.getSeed());
        long xMultiplier = this.random.nextLong() / 2L * 2L + 1L;
        long zMultiplier = this.random.nextLong() / 2L * 2L + 1L;
        this.random.setSeed((long) chunkX * xMultiplier + (long) chunkZ * zMultiplier ^ this.world.getSeed());
        ChunkPos chunkPos = new ChunkPos(chunkX, chunkZ);
        boolean village = false;
        if (this.generateStructures) {
            if (this.settings.useMineShafts) {
                this.mineshafts.generateStructure(this.world, this.random, chunkPos);
            }
            if (this.settings.useVillages) {
                village = this.villages.generateStructure(this.world, this.random, chunkPos);
            }
            if (this.settings.useStrongholds) {
                this.strongholds.generateStructure(this.world, this.random, chunkPos);
            }
            if (this.settings.useTemples) {
                this.temples.generateStructure(this.world, this.random, chunkPos);
            }
            if (this.settings.useMonuments) {
                this.monuments.generateStructure(this.world, this.random, chunkPos);
            }
        }
        if (biome != Biome.biomeDesert && biome != Biome.biomeDesertHills && this.settings.useWaterLakes && !village && this.random.nextInt(this.settings.waterLakeChance) == 0) {
            new LakeFeature(Blocks.water).generate(this.world, this.random, pos.offset(this.random.nextInt(16) + 8, this.random.nextInt(256), this.random.nextInt(16) + 8));
        }
        if (!village && this.settings.useLavaLakes && this.random.nextInt(Math.max(1, this.settings.lavaLakeChance / 10)) == 0) {
            BlockPos lakePos = pos.offset(this.random.nextInt(16) + 8, this.random.nextInt(this.random.nextInt(248) + 8), this.random.nextInt(16) + 8);
            if (lakePos.getY() < this.world.getSeaLevel() || this.random.nextInt(Math.max(1, this.settings.lavaLakeChance / 8)) == 0) {
                new LakeFeature(Blocks.lava).generate(this.world, this.random, lakePos);
            }
        }
        if (this.settings.useDungeons) {
            for (int i = 0; i < this.settings.dungeonChance; ++i) {
                new DungeonFeature().generate(this.world, this.random, pos.offset(this.random.nextInt(16) + 8, this.random.nextInt(256), this.random.nextInt(16) + 8));
            }
        }
        biome.decorate(this.world, this.random, pos);
        DungeonGenerator.populateChunk(this.world, biome, chunkX * 16 + 8, chunkZ * 16 + 8, 16, 16, this.random);
        for (int i = 0; i < 16; ++i) {
            for (int j = 0; j < 16; ++j) {
                this.freezeAndSnow(this.world.getPrecipitationHeight(pos.offset(i + 8, 0, j + 8)));
            }
        }
        AbstractPressureBlock.disabled = false;
    }

    /** Still water under cold air freezes; cold air over solid ground gets a snow layer. */
    private void freezeAndSnow(BlockPos top) {
        BlockPos below = top.down();
        Biome biome = this.world.getBiome(top);
        if (biome.getTemperatureAt(top) >= 0.15F || top.getY() <= 0 || top.getY() >= 256) {
            return;
        }
        if (this.world.getBlockState(below).getBlock() == CoreRegistry.WATER) {
            this.world.setBlockState(below, CoreRegistry.ICE.getDefaultState(), 2);
        } else if (this.world.isAirBlock(top) && this.world.getBlockState(below).getBlock().getMaterial().isSolid() && this.world.getBlockState(below).getBlock() != CoreRegistry.ICE) {
            this.world.setBlockState(top, CoreRegistry.SNOW_LAYER.getDefaultState(), 2);
        }
    }

    @Override
    public List<BiomeSpawnEntry> getTileTicks(EnumCreatureType type, BlockPos pos) {
        return this.world.getBiome(pos).getCreatureSpawns(type);
    }

    @Override
    public BlockPos findStructure(World world, String name, BlockPos pos) {
        return Strings3.strings[423].equals(name) ? this.strongholds.findNearest(world, pos) : null;
    }

    /** Records the starts around a chunk loaded from disk, so their remaining parts still get built. */
    @Override
    public void putChunk(ChunkColumn chunk, int chunkX, int chunkZ) {
        this.putChunkStructures(chunkX, chunkZ, null);
    }

    @Override
    public boolean canConnect(ChunkWorld provider, ChunkColumn chunk, int chunkX, int chunkZ) {
        return false;
    }

    @Override
    public ChunkColumn getChunkFor(BlockPos pos) {
        return this.getChunkAt(pos.getX() >> 4, pos.getZ() >> 4);
    }

    @Override
    public boolean isChunkLoaded(int chunkX, int chunkZ) {
        return true;
    }

    @Override
    public boolean saveWorld(boolean all, ValueSink sink) {
        return true;
    }

    @Override
    public String getName() {
        return "RandomLevelSource";
    }

    @Override
    public boolean isPaused() {
        return true;
    }

    @Override
    public boolean hasPendingTasks() {
        return false;
    }

    @Override
    public void start() {
    }

    @Override
    public int getLoadedCount() {
        return 0;
    }
}
