/*
 * Caches a server level's chunks in front of a delegate generator and an optional on-disk
 * ChunkLoader. getOrCreateChunk looks in chunkMap, keyed by ChunkPos.toLong, then tries the loader
 * and then the delegate, falling back to a shared empty chunk. Each chunk it caches is also added
 * to loadedChunks. Unloading is deferred: queueForUnload adds keys to chunksToUnload, and
 * hasPendingTasks drains up to 100 of them per call, saving each chunk before dropping it from
 * both collections. saveWorld writes chunks that report needsSaving, capped at 24 per call unless
 * saveAll is set.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerLevelChunkProvider implements ChunkWorld
{
    /**
     * When false, getChunkAt hands out emptyChunk for uncached chunks unless the world reports
     * spawn loading.
     */
    public boolean generationEnabled;
    private final ChunkLoader chunkLoader;
    private final ChunkWorld delegate;
    /**
     * A single EmptyChunk at 0, 0, returned for any coordinates that cannot be loaded or
     * generated.
     */
    private final ChunkColumn emptyChunk;
    private final ServerLevel world;
    /**
     * A concurrent set, so keys can be added while hasPendingTasks iterates and removes without a
     * ConcurrentModificationException.
     */
    private final Set<Long> chunksToUnload;
    /**
     * Kept in step with chunkMap: both gain a chunk in getOrCreateChunk and lose it in
     * hasPendingTasks.
     */
    private final List<ChunkColumn> loadedChunks;
    private static final Logger LOGGER;
    private final LongHashMap chunkMap;
    
    public ServerLevelChunkProvider(final ServerLevel world, final ChunkLoader chunkLoader, final ChunkWorld delegate) {
        this.chunksToUnload = Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());
        this.generationEnabled = true;
        this.chunkMap = new LongHashMap();
        this.loadedChunks = Lists.newArrayList();
        this.emptyChunk = new EmptyChunk(world, 0, 0);
        this.world = world;
        this.chunkLoader = chunkLoader;
        this.delegate = delegate;
    }
    
    @Override
    public boolean isChunkLoaded(final int x, final int z) {
        return this.chunkMap.containsKey(ChunkPos.toLong(x, z));
    }
    
    @Override
    public ChunkColumn getChunkAt(final int x, final int z) {
        final ChunkColumn chunk = (ChunkColumn) this.chunkMap.get(ChunkPos.toLong(x, z));
        // A miss with generation off returns emptyChunk without caching it, so a later call can
        // still load or generate the real chunk.
        return (chunk == null) ? ((this.world.isSpawnLoading() || this.generationEnabled) ? this.getOrCreateChunk(x, z) : this.emptyChunk) : chunk;
    }
    
    @Override
    public void relocate(final ChunkWorld provider, final int x, final int z) {
        // populate runs only for chunks not yet generated, and the chunk is marked dirty only
        // after a delegate has decorated it.
        final ChunkColumn chunk = this.getChunkAt(x, z);
        if (!chunk.isGenerated()) {
            chunk.populate();
            if (this.delegate != null) {
                this.delegate.relocate(provider, x, z);
                chunk.markDirty();
            }
        }
    }
    
    @Override
    public boolean canConnect(final ChunkWorld provider, final ChunkColumn chunk, final int newX, final int newZ) {
        if (this.delegate != null && this.delegate.canConnect(provider, chunk, newX, newZ)) {
            this.getChunkAt(newX, newZ).markDirty();
            return true;
        }
        return false;
    }
    
    @Override
    public boolean hasPendingTasks() {
        if (!this.world.isRemote) {
            // Each pass takes at most one key, so no more than 100 chunks leave per call and the
            // rest wait for later calls. A key whose chunk is no longer cached is simply dropped.
            // writeChunk and saveChunk only log their errors, so the chunk is removed either way.
            for (int i = 0; i < 100; ++i) {
                if (!this.chunksToUnload.isEmpty()) {
                    final Long key = this.chunksToUnload.iterator().next();
                    final ChunkColumn chunk = (ChunkColumn) this.chunkMap.get(key);
                    if (chunk != null) {
                        chunk.unloadEntities();
                        this.writeChunk(chunk);
                        this.saveChunk(chunk);
                        this.chunkMap.remove(key);
                        this.loadedChunks.remove(chunk);
                    }
                    this.chunksToUnload.remove(key);
                }
            }
            if (this.chunkLoader != null) {
                this.chunkLoader.flush();
            }
        }
        return this.delegate.hasPendingTasks();
    }
    
    @Override
    public BlockPos findStructure(final World world, final String structureName, final BlockPos blockPos) {
        return this.delegate.findStructure(world, structureName, blockPos);
    }
    
    @Override
    public void start() {
        if (this.chunkLoader != null) {
            this.chunkLoader.tick();
        }
    }
    
    @Override
    public void putChunk(final ChunkColumn chunk, final int chunkX, final int chunkZ) {
    }
    
    /**
     * Any exception from the loader is logged and not rethrown, so the caller continues.
     */
    private void saveChunk(final ChunkColumn chunk) {
        if (this.chunkLoader != null) {
            try {
                this.chunkLoader.saveChunk(this.world, chunk);
            }
            catch (final Exception ex) {
                ServerLevelChunkProvider.LOGGER.error(StringTable5.strings[0xBF & 0x4AC], (Throwable)ex);
            }
        }
    }
    
    public ChunkColumn getOrCreateChunk(final int x, final int z) {
        final long chunkKey = ChunkPos.toLong(x, z);
        // Removing the key first cancels a pending unload for any chunk that is asked for again,
        // even one already cached.
        this.chunksToUnload.remove(chunkKey);
        ChunkColumn chunk = (ChunkColumn) this.chunkMap.get(chunkKey);
        if (chunk == null) {
            chunk = this.loadFromDisk(x, z);
            if (chunk == null) {
                if (this.delegate == null) {
                    chunk = this.emptyChunk;
                }
                else {
                    try {
                        chunk = this.delegate.getChunkAt(x, z);
                    }
                    catch (final Throwable t) {
                        // Turns a delegate failure into a ReportedException whose crash report
                        // records the coordinates, the packed key and the delegate's name.
                        final CrashReport report = CrashReport.from(t, StringTable5.strings[0x44AF & ~0x7D0A]);
                        final CrashReportSection section = report.addSection(StringTable5.strings[~0x7F18 & 0x4A6]);
                        section.addEntry(StringTable5.strings[0xAA7 & 0x50A7], String.format(StringTable5.strings[0x20B9 & ~0x2C15], x, z));
                        section.addEntry(StringTable5.strings[~0x4F54 & 0xA9], chunkKey);
                        section.addEntry(StringTable5.strings[0x3EA & 0xAA], this.delegate.getName());
                        throw new ReportedException(report);
                    }
                }
            }
            // Whatever was found is cached under this key, including emptyChunk when there is no
            // delegate. The new entry then gets onUnload, and populateNeighbours with this
            // provider in both provider slots.
            this.chunkMap.put(chunkKey, chunk);
            this.loadedChunks.add(chunk);
            chunk.onUnload();
            chunk.populateNeighbours(this, this, x, z);
        }
        return chunk;
    }
    
    @Override
    public ChunkColumn loadChunk(final int x, final int z) {
        return this.getOrCreateChunk(x, z);
    }

    @Override
    public void scheduleUnload(final int x, final int z) {
        this.queueForUnload(x, z);
    }

    @Override
    public void unloadUnused() {
        this.queueAllForUnload();
    }

    /**
     * Returns the live list, not a copy, so callers see later loads and unloads.
     */
    public List<ChunkColumn> getLoadedChunks() {
        return this.loadedChunks;
    }
    
    @Override
    public int getLoadedCount() {
        return this.chunkMap.getSize();
    }
    
    @Override
    public List<BiomeSpawnEntry> getTileTicks(final EnumCreatureType enumCreatureType, final BlockPos blockPos) {
        return this.delegate.getTileTicks(enumCreatureType, blockPos);
    }
    
    public void queueAllForUnload() {
        for (final ChunkColumn chunk : this.loadedChunks) {
            this.queueForUnload(chunk.xPos, chunk.zPos);
        }
    }
    
    /**
     * When the world provider allows unloading, spawn chunks are kept off the queue; otherwise
     * every chunk is queued, spawn chunks included. Repeated requests for one chunk collapse
     * because the queue is a set.
     */
    public void queueForUnload(final int chunkX, final int chunkZ) {
        if (this.world.worldProvider.canUnloadChunks()) {
            if (!this.world.isSpawnChunk(chunkX, chunkZ)) {
                this.chunksToUnload.add(ChunkPos.toLong(chunkX, chunkZ));
            }
        }
        else {
            this.chunksToUnload.add(ChunkPos.toLong(chunkX, chunkZ));
        }
    }
    
    @Override
    public boolean saveWorld(final boolean saveAll, final ValueSink valueSink) {
        // Example: with 30 chunks needing a save and saveAll false, the 24th write returns false
        // and 6 are left unvisited. A return of true means every chunk in the copy was checked.
        int savedCount = 0;
        // Iterates a copy, so loads or unloads during saving do not change this pass.
        final List list = Lists.newArrayList((Iterable)this.loadedChunks);
        for (int i = 0; i < list.size(); ++i) {
            final ChunkColumn chunk = (ChunkColumn) list.get(i);
            if (saveAll) {
                this.saveChunk(chunk);
            }
            if (chunk.needsSaving(saveAll)) {
                this.writeChunk(chunk);
                chunk.setDirty(false);
                // without saveAll, stop after 24 written chunks
                if (++savedCount == 24 && !saveAll) {
                    return false;
                }
            }
        }
        return true;
    }
    
    @Override
    public boolean isPaused() {
        // True on the server side and false on a remote world.
        return !this.world.isRemote;
    }
    
    @Override
    public ChunkColumn getChunkFor(final BlockPos blockPos) {
        return this.getChunkAt(blockPos.getX() >> 4, blockPos.getZ() >> 4);
    }
    
    @Override
    public String getName() {
        // Builds a status text from two pooled strings, the number of cached chunks and the length
        // of the unload queue.
        return StringTable5.strings[0x74AF & 0x2AF] + this.chunkMap.getSize() + StringTable5.strings[~0x2F47 & 0x21B4] + this.chunksToUnload.size();
    }
    
    private ChunkColumn loadFromDisk(final int x, final int z) {
        // Without a loader, or when loading throws and is logged, null comes back and
        // getOrCreateChunk falls through to the delegate.
        if (this.chunkLoader == null) {
            return null;
        }
        try {
            final ChunkColumn chunk = this.chunkLoader.loadChunk(this.world, x, z);
            if (chunk != null) {
                // A chunk read from disk gets the current world time as its last save time and is
                // handed to the delegate's putChunk, which in OverworldChunkGenerator runs a
                // cave-carving pass.
                chunk.setLastSaveTime(this.world.getWorldTime());
                if (this.delegate != null) {
                    this.delegate.putChunk(chunk, x, z);
                }
            }
            return chunk;
        }
        catch (final Exception ex) {
            ServerLevelChunkProvider.LOGGER.error(StringTable5.strings[~0x6754 & 0x2AB], (Throwable)ex);
            return null;
        }
    }
    
    private void writeChunk(final ChunkColumn chunk) {
        if (this.chunkLoader != null) {
            try {
                // lets the checked exceptions below be caught
                if (false) {
                    throw (IOException) null;
                }
                if (false) {
                    throw (RuleParseException) null;
                }
                // The save time is stamped before saveChunkData runs, so it is set even when the
                // write then fails.
                chunk.setLastSaveTime(this.world.getWorldTime());
                this.chunkLoader.saveChunkData(this.world, chunk);
            }
            catch (final IOException ex) {
                ServerLevelChunkProvider.LOGGER.error(StringTable5.strings[0x1AD & 0x40AF], (Throwable)ex);
            }
            catch (final RuleParseException ex2) {
                ServerLevelChunkProvider.LOGGER.error(StringTable5.strings[0x1EE & ~0x7550], (Throwable)ex2);
            }
        }
    }
    
    static {
        LOGGER = LogManager.getLogger();
    }
}
