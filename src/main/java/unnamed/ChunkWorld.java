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

    List<SpawnEntry2> getTileTicks(EnumCreatureType type, BlockPos playerPos);

    void relocate(ChunkWorld fromProvider, int halfWidth, int halfHeight);

    boolean canConnect(ChunkWorld fromProvider, ChunkColumn icon, int originX, int originZ);

    String getName();

    boolean isPaused();

    boolean hasPendingTasks();

    void putChunk(ChunkColumn icon, int originX, int originZ);

    void start();

    int getLoadedCount();

    BlockPos findStructure(World world, String name, BlockPos pos);
}
