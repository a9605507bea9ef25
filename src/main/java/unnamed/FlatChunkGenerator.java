/*
 * Builds chunks from a layer specification parsed from an option string. The constructor fills a
 * 256-entry table of block states by height, picks structure generators and lake, dungeon and
 * decoration switches from the parsed properties, and sets the world height. getChunkAt copies the
 * table into every column, lets each structure generator work on the storage, then writes biome
 * ids and recomputes heights and light. relocate later reseeds the shared random per chunk and
 * places structures, lakes, dungeons and biome decoration in a fixed order. getChunkAt, putChunk
 * and relocate all walk the generator list in the same order.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;
import java.util.Random;

public class FlatChunkGenerator implements ChunkWorld {
    private final World world;
    private final LayerSpec settings;
    private final boolean hasSolidLayers;
    private final Random random;
    /**
     * Block state per height from 0 to 255; null entries, which include every air layer, leave
     * that height unset in new chunks.
     */
    private final BlockState[] layerBlocks = new BlockState[256];
    private LakeFeature lakeGenerator;
    private LakeFeature undergroundLakeGenerator;
    /**
     * Filled only in the constructor; its order fixes the order in which relocate consumes random
     * values, so reordering the additions changes the output for a seed.
     */
    private final List<StructureGenerator> featureGenerators = Lists.newArrayList();
    private final boolean hasDungeons;

    @Override
    public boolean isPaused() {
        return true;
    }

    @Override
    public void start() {
    }

    @Override
    public List<BiomeSpawnEntry> getTileTicks(EnumCreatureType type, BlockPos pos) {
        Biome biome = this.world.getBiome(pos);
        return biome.getCreatureSpawns(type);
    }

    @Override
    public void putChunk(ChunkColumn chunk, int chunkX, int chunkZ) {
        for (StructureGenerator generator : this.featureGenerators) {
            generator.generate(this, this.world, chunkX, chunkZ, null);
        }
    }

    public FlatChunkGenerator(World world, long seed, boolean generateStructures, String options) {
        this.world = world;
        this.random = new Random(seed);
        this.settings = LayerSpec.parse(options);
        if (generateStructures) {
            // A structure generator is added only when its key is in the parsed properties, and
            // the map stored under that key is handed to it.
            Map properties = this.settings.getProperties();

            if (properties.containsKey(TextPool.strings[58])) {
                Map spacedOptions = (Map) properties.get(TextPool.strings[58]);
                // A default entry is written into the option map taken from the settings before
                // SpacedStructure reads it.
                if (!spacedOptions.containsKey(TextPool.strings[59])) {
                    spacedOptions.put(TextPool.strings[59], TextPool.strings[60]);
                }

                this.featureGenerators.add(new SpacedStructure(spacedOptions));
            }

            if (properties.containsKey(TextPool.strings[61])) {
                this.featureGenerators.add(new MineshaftGenerator((Map) properties.get(TextPool.strings[61])));
            }

            if (properties.containsKey(TextPool.strings[62])) {
                this.featureGenerators.add(new RavineGenerator((Map) properties.get(TextPool.strings[62])));
            }

            if (properties.containsKey(TextPool.strings[63])) {
                this.featureGenerators.add(new StrongholdGenerator((Map) properties.get(TextPool.strings[63])));
            }

            if (properties.containsKey(TextPool.strings[64])) {
                this.featureGenerators.add(new ScatteredFeatureGenerator((Map) properties.get(TextPool.strings[64])));
            }

        }

        if (this.settings.getProperties().containsKey(TextPool.strings[65])) {
            this.lakeGenerator = new LakeFeature(Blocks.water);
        }

        if (this.settings.getProperties().containsKey(TextPool.strings[66])) {
            this.undergroundLakeGenerator = new LakeFeature(Blocks.lava);
        }

        this.hasDungeons = this.settings.getProperties().containsKey(TextPool.strings[67]);
        int totalHeight = 0;
        int pendingAir = 0;
        boolean allAir = true;

        // Air layers only add to the height once a solid layer lies above them
        for (BlockLayer layer : this.settings.getLayers()) {
            // Offset plus thickness must stay below 256, the size of layerBlocks, or the store
            // throws.
            for (int y = layer.getOffset(); y < layer.getOffset() + layer.getThickness(); ++y) {
                BlockState state = layer.getBlockState();
                if (state.getBlock() != Blocks.air) {
                    allAir = false;
                    this.layerBlocks[y] = state;
                }
            }

            // Example in list order: stone 1, air 3, dirt 2, air 10 gives 1 + (2 + 3) = 6, and the
            // trailing 10 air never counts.
            if (layer.getBlockState().getBlock() == Blocks.air) {
                pendingAir += layer.getThickness();
            } else {
                totalHeight += layer.getThickness() + pendingAir;
                pendingAir = 0;
            }
        }

        world.setHeight(totalHeight);
        // True only when some layer is non-air and the settings hold a further key; relocate runs
        // biome decoration only when it is set.
        this.hasSolidLayers = !allAir && this.settings.getProperties().containsKey(TextPool.strings[68]);
    }

    @Override
    public ChunkColumn getChunkFor(BlockPos pos) {
        // The arithmetic shift floors, so block x -1 maps to chunk -1 and x 17 to chunk 1.
        return this.getChunkAt(pos.getX() >> 4, pos.getZ() >> 4);
    }

    @Override
    public String getName() {
        return TextPool.strings[69];
    }

    @Override
    public boolean isChunkLoaded(int chunkX, int chunkZ) {
        return true;
    }

    @Override
    public boolean hasPendingTasks() {
        return false;
    }

    @Override
    public int getLoadedCount() {
        return 0;
    }

    @Override
    public void relocate(ChunkWorld provider, int chunkX, int chunkZ) {
        int blockX = chunkX * 16;
        int blockZ = chunkZ * 16;
        BlockPos origin = new BlockPos(blockX, 0, blockZ);
        // Read at block offset (16, 16), the first block of the diagonal neighbour chunk.
        Biome biome = this.world.getBiome(new BlockPos(blockX + 16, 0, blockZ + 16));
        boolean spacedGenerated = false;
        // Per-chunk seed derived from the world seed
        this.random.setSeed(this.world.getSeed());
        // Dividing by 2 and multiplying by 2 truncates toward zero to an even number, so adding 1
        // makes both multipliers odd: 8 becomes 9 and -8 becomes -7.
        long xMultiplier = this.random.nextLong() / 2L * 2L + 1L;
        long zMultiplier = this.random.nextLong() / 2L * 2L + 1L;
        // Addition binds tighter than XOR, so the seed is (chunkX * xMultiplier + chunkZ *
        // zMultiplier) XOR world seed, the same for a given chunk and world seed.
        this.random.setSeed((long) chunkX * xMultiplier + (long) chunkZ * zMultiplier ^ this.world.getSeed());
        ChunkPos chunkPos = new ChunkPos(chunkX, chunkZ);
        for (StructureGenerator generator : this.featureGenerators) {
            boolean generated = generator.generateStructure(this.world, this.random, chunkPos);
            // Only the spaced structure's result is kept; if it generated anything, both lake
            // kinds are skipped for this chunk.
            if (generator instanceof SpacedStructure) {
                spacedGenerated |= generated;
            }
        }

        // One chance in four; the 8 to 23 horizontal offsets spread the lake origin across this
        // chunk and its neighbours, at any height from 0 to 255.
        if (this.lakeGenerator != null && !spacedGenerated && this.random.nextInt(4) == 0) {
            this.lakeGenerator.generate(this.world, this.random, origin.offset(this.random.nextInt(16) + 8, this.random.nextInt(256), this.random.nextInt(16) + 8));
        }

        if (this.undergroundLakeGenerator != null && !spacedGenerated && this.random.nextInt(8) == 0) {
            // The nested draw biases height low: the inner call gives a bound of 8 to 255, and a
            // bound of 8 yields heights 0 to 7.
            BlockPos lakePos = origin.offset(this.random.nextInt(16) + 8, this.random.nextInt(this.random.nextInt(248) + 8), this.random.nextInt(16) + 8);
            // Below sea level the lake is always placed; at or above it, only one time in ten.
            if (lakePos.getY() < this.world.getSeaLevel() || this.random.nextInt(10) == 0) {
                this.undergroundLakeGenerator.generate(this.world, this.random, lakePos);
            }
        }

        if (this.hasDungeons) {
            // Eight dungeon attempts per chunk, each at a height from 0 to 255 with the same 8 to
            // 23 horizontal offsets.
            for (int i = 0; i < 8; ++i) {
                (new DungeonFeature()).generate(this.world, this.random, origin.offset(this.random.nextInt(16) + 8, this.random.nextInt(256), this.random.nextInt(16) + 8));
            }
        }

        if (this.hasSolidLayers) {
            biome.decorate(this.world, this.random, origin);
        }

    }

    @Override
    public boolean canConnect(ChunkWorld provider, ChunkColumn chunk, int x, int z) {
        return false;
    }

    @Override
    public boolean saveWorld(boolean all, ValueSink sink) {
        return true;
    }

    @Override
    public ChunkColumn getChunkAt(int chunkX, int chunkZ) {
        ChunkBlockStorage storage = new ChunkBlockStorage();
        // Every non-null height is copied into all 256 columns before the structure generators
        // run, so they see the layers already in place.
        for (int y = 0; y < this.layerBlocks.length; ++y) {
            BlockState state = this.layerBlocks[y];
            if (state != null) {
                for (int x = 0; x < 16; ++x) {
                    for (int z = 0; z < 16; ++z) {
                        storage.setState(x, y, z, state);
                    }
                }
            }
        }
        for (MapGenBase generator : this.featureGenerators) {
            generator.generate(this, this.world, chunkX, chunkZ, storage);
        }
        ChunkColumn chunk = new ChunkColumn(this.world, storage, chunkX, chunkZ);
        // The byte cast turns ids above 127 into negative values; biomes must have at least as
        // many entries as biomeArray.
        Biome[] biomes = this.world.getBiomeProvider().getBiomes((Biome[]) null, chunkX * 16, chunkZ * 16, 16, 16);
        byte[] biomeArray = chunk.getBiomeArray();
        for (int i = 0; i < biomeArray.length; ++i) {
            biomeArray[i] = (byte) biomes[i].biomeId;
        }
        chunk.recalculateHeightMapAndLight();
        return chunk;
    }

    @Override
    public BlockPos findStructure(World world, String name, BlockPos pos) {
        // Only the one name from the string table is answered, by the first StrongholdGenerator in
        // the list; any other name, or no such generator, gives null.
        if (Strings3.strings[423].equals(name)) {
            for (StructureGenerator generator : this.featureGenerators) {
                if (generator instanceof StrongholdGenerator) {
                    return generator.findNearest(world, pos);
                }
            }
        }
        return null;
    }
}
