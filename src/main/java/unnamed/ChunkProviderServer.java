/*
 * Keeps the chunk columns of a world in memory. loadChunk builds a column and registers it in two
 * places: a map keyed by the packed x/z pair and a list. unloadChunk drops it from both. Lookups
 * go through the map and fall back to one shared empty column, so getChunkAt never returns null.
 * hasPendingTasks walks the list to tick every column and logs slow passes. The map and the list
 * must stay in step, since getName and getLoadedCount report their sizes.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChunkProviderServer implements ChunkWorld
{
    /**
     * Keyed by ChunkPos.toLong(x, z); holds the same columns as loadedChunks.
     */
    private final LongHashMap chunkMap = new LongHashMap();
    /**
     * Returned by getChunkAt for every position without a stored column; nothing shown here puts
     * it into the map or the list.
     */
    private final ChunkColumn defaultEmptyChunk;
    private final static Logger LOGGER = LogManager.getLogger();
    private final List<ChunkColumn> loadedChunks = Lists.<ChunkColumn>newArrayList();
    private final World world;

    public void unloadChunk(int x, int z)
    {
        // For an unknown position this yields the shared empty column, which neither the map nor
        // the list holds, so the two removals below find nothing.
        ChunkColumn rd = this.getChunkAt(x, z);

        if (!rd.isEmpty())
        {
            rd.unloadEntities();
        }

        this.chunkMap.remove(ChunkPos.toLong(x, z));
        this.loadedChunks.remove(rd);
    }

    public ChunkProviderServer(World worldObjIn)
    {
        this.defaultEmptyChunk = new EmptyChunk(worldObjIn, 0, 0);
        this.world = worldObjIn;
    }

    @Override
    public ChunkColumn getChunkAt(int x, int z)
    {
        ChunkColumn rd = (ChunkColumn) this.chunkMap.get(ChunkPos.toLong(x, z));
        return rd == null ? this.defaultEmptyChunk : rd;
    }

    @Override
    public BlockPos findStructure(World worldIn, String type, BlockPos pos)
    {
        return null;
    }

    @Override
    public boolean canConnect(ChunkWorld provider, ChunkColumn chunk, int x, int z)
    {
        return false;
    }

    @Override
    public boolean hasPendingTasks()
    {
        long st = System.currentTimeMillis();

        for (ChunkColumn c : this.loadedChunks)
        {
            // The flag passed to tick is whether more than 5 ms have passed since st, so columns
            // ticked late in a slow pass get true; for example, the tenth column gets true when
            // the first nine took 6 ms.
            c.tick(System.currentTimeMillis() - st > 5L);
        }

        if (System.currentTimeMillis() - st > 100L)
        {
            // Logged only when the whole pass took over 100 ms; the elapsed time is measured again
            // here, so the logged value can be slightly above the one tested.
            LOGGER.info(ErrorStrings.strings[0xBD1 & 0x3f6], new Object[] {Long.valueOf(System.currentTimeMillis() - st)});
        }

        return false;
    }

    @Override
    public void putChunk(ChunkColumn chunk, int x, int z) {

    }

    @Override
    public boolean saveWorld(boolean saveEverything, ValueSink progressCallback)
    {

        return true;
    }

    @Override
    public boolean isChunkLoaded(int x, int z)
    {
        return true;
    }

    @Override
    public String getName()
    {
        return ErrorStrings.strings[0x7d1 & 0xbd3] + this.chunkMap.getSize() + Strings3.strings[0x331e & 0x415e] + this.loadedChunks.size();
    }

    @Override
    public boolean isPaused()
    {
        return false;
    }

    @Override
    public ChunkColumn getChunkFor(BlockPos pos)
    {
        // Block coordinates become chunk coordinates by an arithmetic shift by 4: x 37 gives chunk
        // 2, and x -1 gives chunk -1 rather than 0.
        return getChunkAt(pos.getX() >> 4, pos.getZ() >> 4);
    }

    public ChunkColumn loadChunk(int x, int z)
    {
        ChunkColumn rd = new ChunkColumn(this.world, x, z);
        this.chunkMap.put(ChunkPos.toLong(x, z), rd);
        this.loadedChunks.add(rd);
        rd.setUnloading(true);
        return rd;
    }

    @Override
    public void relocate(ChunkWorld rj, int i, int i1) {

    }

    @Override
    public List<BiomeSpawnEntry> getTileTicks(EnumCreatureType updateType, BlockPos position)
    {
        return null;
    }

    @Override
    public void start() {
    }

    @Override
    public int getLoadedCount() {
        return loadedChunks.size();
    }
}
