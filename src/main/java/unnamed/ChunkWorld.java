package unnamed;

import java.util.List;

/**
 * Source of chunk columns for a world. Columns are looked up either by block position or by column
 * coordinates x and z.
 */
public interface ChunkWorld
{
    boolean isChunkLoaded(int x, int z);

    ChunkColumn getChunkFor(BlockPos pos);

    ChunkColumn getChunkAt(int x, int z);

    boolean saveWorld(boolean onlyIfUnloaded, ValueSink sink);

    List<BiomeSpawnEntry> getTileTicks(EnumCreatureType type, BlockPos playerPos);

    void relocate(ChunkWorld fromProvider, int halfWidth, int halfHeight);

    boolean canConnect(ChunkWorld fromProvider, ChunkColumn icon, int originX, int originZ);

    String getName();

    boolean isPaused();

    boolean hasPendingTasks();

    void putChunk(ChunkColumn icon, int originX, int originZ);

    void start();

    int getLoadedCount();

    BlockPos findStructure(World world, String name, BlockPos pos);

    default boolean chunkExists(int x, int z) {
        return this.isChunkLoaded(x, z);
    }

    default ChunkColumn provideChunk(int x, int z) {
        return this.getChunkAt(x, z);
    }

    /** Loads or generates the column at x, z and keeps it loaded. */
    default ChunkColumn loadChunk(int x, int z) {
        return this.getChunkAt(x, z);
    }

    default ChunkColumn requestChunk(int x, int z) {
        return this.loadChunk(x, z);
    }

    default void populate(ChunkWorld fromProvider, int x, int z) {
        this.relocate(fromProvider, x, z);
    }

    default boolean populateChunk(ChunkWorld fromProvider, ChunkColumn chunk, int x, int z) {
        return this.canConnect(fromProvider, chunk, x, z);
    }

    /** Queues the column for unloading; a source that keeps no columns has none to unload. */
    default void scheduleUnload(int x, int z) {
    }

    /** Queues every loaded column for unloading; a source that keeps no columns has none. */
    default void unloadUnused() {
    }

    default String getDebugInfo() {
        return this.getName();
    }
}
