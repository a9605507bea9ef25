package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * A world: block states kept in chunk columns, the entities and tile entities it holds and ticks,
 * block and sky light, time and weather. The server side is ServerLevel, the client side
 * ClientWorld; each supplies its own chunk provider.
 */
public abstract class World implements WorldView {
    /** Block-update flags: 1 notifies neighbours, 2 sends the change to clients, 4 skips the re-render. */
    public static final int NOTIFY = 1, SEND = 2, NO_RERENDER = 4;

    public final boolean isRemote;
    public final boolean isClientSide;
    public final Random rand = new Random();
    public final Random random = this.rand;
    public final WorldProvider provider;
    public final WorldProvider worldProvider;
    public final WorldProvider dimension;
    public final SectionProfiler profiler;
    public final SectionProfiler theProfiler;
    protected final SessionSettings worldInfo;
    /** The dimension, as the portal placement reads it (getGeneratorType is its id). */
    public final WorldProvider worldData;
    protected final SaveFolder saveHandler;
    protected NoOpDataStore storage;
    protected Scoreboard scoreboard = new Scoreboard();
    protected VillageCollection villages;
    protected ChunkWorld chunkProvider;
    protected final WorldBorder worldBorder;
    protected final List<WorldEventListener> worldAccesses = Lists.newArrayList();

    public final List<Entity> entities = Lists.newArrayList();
    public final List<Entity> loadedEntities = this.entities;
    protected final List<Entity> pendingEntities = Lists.newArrayList();
    public final List<PlayerEntity> playerEntities = Lists.newArrayList();
    public final List<PlayerEntity> players = this.playerEntities;
    public final List<Entity> weatherEffects = Lists.newArrayList();
    protected final Map<Integer, Entity> entityById = new HashMap<Integer, Entity>();
    public final List<BlockEntityBase> loadedTileEntityList = Lists.newArrayList();
    public final List<BlockEntityBase> tickableTileEntities = Lists.newArrayList();
    private final List<BlockEntityBase> addedTileEntityList = Lists.newArrayList();
    private final List<BlockEntityBase> tileEntitiesToBeRemoved = Lists.newArrayList();
    private boolean processingLoadedTiles;
    protected final Set<ChunkPos> activeChunks = Sets.newHashSet();

    private int skylightSubtracted;
    protected float prevRainingStrength, rainingStrength, prevThunderingStrength, thunderingStrength;
    private int lastLightningBolt;
    protected int updateLCG = new Random().nextInt();
    protected boolean spawnHostileMobs = true, spawnPeacefulMobs = true;
    private int seaLevel = 63;
    private final int height = 256;
    private final Calendar calendar = Calendar.getInstance();
    private int ambientTickCountdown;

    protected World(SaveFolder saveFolder, SessionSettings settings, WorldProvider provider, SectionProfiler profiler, boolean client) {
        this.saveHandler = saveFolder;
        this.worldInfo = settings;
        this.worldData = provider;
        this.provider = provider;
        this.worldProvider = provider;
        this.dimension = provider;
        this.profiler = profiler;
        this.theProfiler = profiler;
        this.isRemote = client;
        this.isClientSide = client;
        this.worldBorder = provider.createChunkAlgorithm();
        this.ambientTickCountdown = this.rand.nextInt(12000);
    }

    /** Finishes setting up after construction; the server side loads its saved data here. */
    public World init() {
        return this;
    }

    protected abstract ChunkWorld createChunkProvider();

    /** Radius in chunks around each player that is kept active. */
    protected abstract int getChunkActiveRange();

    // ---------------------------------------------------------------- positions and chunks

    public static boolean isValid(BlockPos pos) {
        return pos.getX() >= -30000000 && pos.getZ() >= -30000000 && pos.getX() < 30000000 && pos.getZ() < 30000000 && pos.getY() >= 0 && pos.getY() < 256;
    }

    public ChunkColumn getChunk(int chunkX, int chunkZ) {
        return this.chunkProvider.getChunkAt(chunkX, chunkZ);
    }

    public ChunkColumn getChunkAt(int chunkX, int chunkZ) {
        return this.getChunk(chunkX, chunkZ);
    }

    public ChunkColumn getChunk(BlockPos pos) {
        return this.getChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    public ChunkColumn getChunkFromBlockCoords(BlockPos pos) {
        return this.getChunk(pos);
    }

    public ChunkColumn getChunkFromPos(BlockPos pos) {
        return this.getChunk(pos);
    }

    public ChunkWorld getChunkWorld() {
        return this.chunkProvider;
    }

    protected boolean isChunkLoaded(int x, int z, boolean allowEmpty) {
        return this.chunkProvider.isChunkLoaded(x, z) && (allowEmpty || !this.chunkProvider.getChunkAt(x, z).isEmpty());
    }

    public boolean isBlockLoaded(BlockPos pos) {
        return this.isBlockLoaded(pos, true);
    }

    public boolean isBlockLoaded(BlockPos pos, boolean allowEmpty) {
        return isValid(pos) && this.isChunkLoaded(pos.getX() >> 4, pos.getZ() >> 4, allowEmpty);
    }

    public boolean isBlockLoadedAt(BlockPos pos) {
        return this.isBlockLoaded(pos);
    }

    public boolean isLoaded(BlockPos pos) {
        return this.isBlockLoaded(pos);
    }

    public boolean isAreaLoaded(BlockPos center, int radius) {
        return this.isAreaLoaded(center.getX() - radius, center.getY() - radius, center.getZ() - radius, center.getX() + radius, center.getY() + radius, center.getZ() + radius, true);
    }

    public boolean isAreaLoaded(BlockPos from, BlockPos to) {
        return this.isAreaLoaded(from.getX(), from.getY(), from.getZ(), to.getX(), to.getY(), to.getZ(), true);
    }

    public boolean isAreaLoadedBetween(BlockPos from, BlockPos to) {
        return this.isAreaLoaded(from, to);
    }

    public boolean isAreaLoaded(BlockBox box) {
        return this.isAreaLoaded(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ, true);
    }

    private boolean isAreaLoaded(int x1, int y1, int z1, int x2, int y2, int z2, boolean allowEmpty) {
        if (y2 < 0 || y1 >= 256) {
            return false;
        }
        for (int cx = x1 >> 4; cx <= x2 >> 4; ++cx) {
            for (int cz = z1 >> 4; cz <= z2 >> 4; ++cz) {
                if (!this.isChunkLoaded(cx, cz, allowEmpty)) {
                    return false;
                }
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- block states

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return isValid(pos) ? this.getChunk(pos).getBlockStateAt(pos) : CoreRegistry.AIR.getDefaultState();
    }

    public BlockState getBlockStateAt(BlockPos pos) {
        return this.getBlockState(pos);
    }

    public BlockState getState(BlockPos pos) {
        return this.getBlockState(pos);
    }

    public boolean isAirBlock(BlockPos pos) {
        return this.getBlockState(pos).getBlock().getMaterial() == Material.EMPTY;
    }

    public boolean isAir(BlockPos pos) {
        return this.isAirBlock(pos);
    }

    public boolean isAirAt(BlockPos pos) {
        return this.isAirBlock(pos);
    }

    @Override
    public boolean isReplaceable(BlockPos pos) {
        return this.isAirBlock(pos);
    }

    /**
     * Sets the state at pos. Flag 1 notifies the neighbours, flag 2 marks the block for sending to
     * clients (on a client only when flag 4 is clear). Returns false outside the world, in an
     * unloaded column, or when the column keeps its state.
     */
    public boolean setBlockState(BlockPos pos, BlockState state, int flags) {
        if (!isValid(pos)) {
            return false;
        }
        ChunkColumn chunk = this.getChunk(pos);
        Block2 block = state.getBlock();
        BlockState old = chunk.setBlockState(pos, state);
        if (old == null) {
            return false;
        }
        Block2 oldBlock = old.getBlock();
        if (block.getLightOpacity() != oldBlock.getLightOpacity() || block.getLightValueFlag() != oldBlock.getLightValueFlag()) {
            this.profiler.beginSection("checkLight");
            this.checkLight(pos);
            this.profiler.endSection();
        }
        if ((flags & SEND) != 0 && (!this.isRemote || (flags & NO_RERENDER) == 0) && chunk.isTickable()) {
            this.markBlockForUpdate(pos);
        }
        if (!this.isRemote && (flags & NOTIFY) != 0) {
            this.notifyNeighborsOfStateChange(pos, oldBlock);
        }
        return true;
    }

    public boolean setBlockState(BlockPos pos, BlockState state) {
        return this.setBlockState(pos, state, NOTIFY | SEND);
    }

    public boolean setBlockStateFlags(BlockPos pos, BlockState state, int flags) {
        return this.setBlockState(pos, state, flags);
    }

    public boolean setState(BlockPos pos, BlockState state) {
        return this.setBlockState(pos, state);
    }

    /** The frame a player filled tells the comparators beside it; its state is already written. */
    public void setBlock(BlockPos pos, Block2 block) {
        this.updateComparatorOutputLevel(pos, block);
    }

    public boolean setBlockToAir(BlockPos pos) {
        return this.setBlockState(pos, CoreRegistry.AIR.getDefaultState(), NOTIFY | SEND);
    }

    /** With drop set the block breaks as a player would have broken it: effects and drops. */
    public boolean setBlockToAir(BlockPos pos, boolean drop) {
        return this.destroyBlock(pos, drop);
    }

    public boolean removeBlock(BlockPos pos) {
        return this.setBlockToAir(pos);
    }

    public boolean setAir(BlockPos pos) {
        return this.setBlockToAir(pos);
    }

    public boolean setToAir(BlockPos pos) {
        return this.setBlockToAir(pos);
    }

    public boolean clearBlock(BlockPos pos) {
        return this.setBlockToAir(pos);
    }

    public boolean breakBlock(BlockPos pos) {
        return this.destroyBlock(pos, true);
    }

    public boolean destroyBlock(BlockPos pos) {
        return this.destroyBlock(pos, true);
    }

    /** Plays the break effect and, with dropBlock, drops the block's items; then sets air. */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        BlockState state = this.getBlockState(pos);
        Block2 block = state.getBlock();
        if (block.getMaterial() == Material.EMPTY) {
            return false;
        }
        this.playEvent(2001, pos, Block2.getStateId(state));
        if (dropBlock) {
            block.dropBlockAsItem(this, pos, state, 0);
        }
        return this.setBlockState(pos, CoreRegistry.AIR.getDefaultState(), NOTIFY | SEND);
    }

    /** True when a block at pos is solid enough on top to stand on. */
    public static boolean doesBlockHaveSolidTopSurface(WorldView world, BlockPos pos) {
        Block2 block = world.getBlockState(pos).getBlock();
        return block.getMaterial().isOpaque() && block.isFullCube() || block.isTopSolid();
    }

    public static boolean hasSolidTopSurface(WorldView world, BlockPos pos) {
        return doesBlockHaveSolidTopSurface(world, pos);
    }

    public static boolean canSpawnOn(WorldView world, BlockPos pos) {
        return doesBlockHaveSolidTopSurface(world, pos);
    }

    public static boolean isSolidAt(WorldView world, BlockPos pos) {
        return doesBlockHaveSolidTopSurface(world, pos);
    }

    public static boolean isSolidBlock(WorldView world, BlockPos pos) {
        return doesBlockHaveSolidTopSurface(world, pos);
    }

    public boolean isSolidAt(BlockPos pos) {
        return this.isBlockNormalCube(pos, false);
    }

    public boolean isSolid(BlockPos pos, boolean fallback) {
        return this.isBlockNormalCube(pos, fallback);
    }

    public boolean isSolidBlock(BlockPos pos, boolean fallback) {
        return this.isBlockNormalCube(pos, fallback);
    }

    public boolean isFullCube(BlockPos pos) {
        return this.getBlockState(pos).getBlock().isFullCube();
    }

    /** A full opaque cube at pos; outside loaded chunks the fallback is returned. */
    public boolean isBlockNormalCube(BlockPos pos, boolean fallback) {
        if (!this.isBlockLoaded(pos)) {
            return fallback;
        }
        Block2 block = this.getBlockState(pos).getBlock();
        return block.getMaterial().isOpaque() && block.isFullCube();
    }

    public boolean isValidSpawn(BlockPos pos, Entity entity) {
        return this.isFree(entity.getBoundingBox()) && doesBlockHaveSolidTopSurface(this, pos.down());
    }

    /** Highest block in the column of pos that blocks movement or holds liquid, plus one. */
    public BlockPos getPrecipitationHeight(BlockPos pos) {
        return this.getChunk(pos).getPrecipitationHeight(pos);
    }

    /** The height map at pos: the position just above the highest light-blocking block. */
    public BlockPos getHeight(BlockPos pos) {
        int y = isValid(new BlockPos(pos.getX(), 0, pos.getZ())) && this.isChunkLoaded(pos.getX() >> 4, pos.getZ() >> 4, true) ? this.getChunk(pos).getHeightValue(pos.getX() & 15, pos.getZ() & 15) : 0;
        return new BlockPos(pos.getX(), y, pos.getZ());
    }

    public BlockPos getTopPos(BlockPos pos) {
        return this.getHeight(pos);
    }

    public BlockPos getHeightPos(BlockPos pos) {
        return this.getHeight(pos);
    }

    /** The lowest height-map value of the chunk holding column x, z. */
    public int getLowestHeight(int x, int z) {
        return this.isChunkLoaded(x >> 4, z >> 4, true) ? this.getChunk(x >> 4, z >> 4).getMinHeight() : 0;
    }

    /** The first air block above the highest non-air block of the column of pos. */
    public BlockPos getTopSolidOrLiquidBlock(BlockPos pos) {
        ChunkColumn chunk = this.getChunk(pos);
        BlockPos p = new BlockPos(pos.getX(), chunk.getTopSectionHeight() + 16, pos.getZ());
        while (p.getY() >= 0) {
            BlockPos below = p.down();
            Material material = chunk.getBlockStateAt(below).getBlock().getMaterial();
            if (material.blocksMovement() && material != Material.LEAVES) {
                break;
            }
            p = below;
        }
        return p;
    }

    public int getSeaLevel() {
        return this.seaLevel;
    }

    public void setSeaLevel(int seaLevel) {
        this.seaLevel = seaLevel;
    }

    public int getHeight() {
        return this.height;
    }

    /** The sea level, under the name the flat generator sets it by from its layers. */
    public void setHeight(int height) {
        this.setSeaLevel(height);
    }

    public int getMaxBuildLayer() {
        return this.height - 1;
    }

    public double getHorizon() {
        return this.provider.getHorizon();
    }

    // ---------------------------------------------------------------- neighbour and render updates

    /** The block at pos changed: clients get it sent, renderers rebuild around it. */
    public void markBlockForUpdate(BlockPos pos) {
        for (WorldEventListener listener : this.worldAccesses) {
            listener.notifyNeighbors(pos);
        }
    }

    public void markBlockForUpdate(BlockPos from, BlockPos to) {
        this.markBlockRangeForRenderUpdate(from, to);
    }

    public void notifyBlockUpdate(BlockPos pos) {
        this.markBlockForUpdate(pos);
    }

    public void notifyBlockChange(BlockPos pos) {
        this.markBlockForUpdate(pos);
    }

    /** Marks the block for sending and notifies the neighbours of the block now there. */
    public void notifyBlockChange(BlockPos pos, Block2 block) {
        this.notifyNeighborsOfStateChange(pos, block);
    }

    public void markDirty(BlockPos pos) {
        this.markBlockForUpdate(pos);
    }

    public void markBlockRangeForRenderUpdate(BlockPos from, BlockPos to) {
        this.markBlockRangeForRenderUpdate(from.getX(), from.getY(), from.getZ(), to.getX(), to.getY(), to.getZ());
    }

    public void markRangeForUpdate(BlockPos from, BlockPos to) {
        this.markBlockRangeForRenderUpdate(from, to);
    }

    public void markBlockRangeForRenderUpdate(int x1, int y1, int z1, int x2, int y2, int z2) {
        for (WorldEventListener listener : this.worldAccesses) {
            listener.markBlocksDirty(x1, y1, z1, x2, y2, z2);
        }
    }

    /** Re-renders the column x, z between y1 and y2, for a changed height map. */
    public void markBlocksDirtyVertical(int x, int z, int y1, int y2) {
        if (y1 > y2) {
            int swap = y2;
            y2 = y1;
            y1 = swap;
        }
        if (!this.provider.hasNoSky()) {
            for (int y = y1; y <= y2; ++y) {
                this.checkLightFor(BlockAccess.SKY, new BlockPos(x, y, z));
            }
        }
        this.markBlockRangeForRenderUpdate(x, y1, z, x, y2, z);
    }

    public void markColumnDirty(int x, int z, int y1, int y2) {
        this.markBlocksDirtyVertical(x, z, y1, y2);
    }

    /** The light at pos changed: only renderers need to know. */
    public void notifyLightSet(BlockPos pos) {
        for (WorldEventListener listener : this.worldAccesses) {
            listener.markBlockForUpdate(pos);
        }
    }

    /** Tells the six neighbours of pos that the block there changed from block. */
    public void notifyNeighborsOfStateChange(BlockPos pos, Block2 block) {
        for (Direction side : Direction.values()) {
            this.notifyBlockOfStateChange(pos.offset(side), block);
        }
    }

    public void notifyNeighbors(BlockPos pos, Block2 block) {
        this.notifyNeighborsOfStateChange(pos, block);
    }

    public void notifyNeighborsOfBlock(BlockPos pos, Block2 block) {
        this.notifyNeighborsOfStateChange(pos, block);
    }

    /** Tells the neighbours of pos that the block at source changed. */
    public void notifyNeighbors(BlockPos pos, BlockPos source) {
        this.notifyNeighborsOfStateChange(pos, this.getBlockState(source).getBlock());
    }

    /** Both halves of a two-block thing such as a door changed: renderers rebuild from pos to other. */
    public void notifyNeighborsOfChange(BlockPos pos, BlockPos other) {
        this.markBlockRangeForRenderUpdate(pos, other);
    }

    /** Notifies the neighbours of pos except the one on side skip. */
    public void notifyNeighborSide(BlockPos pos, Block2 block, Direction skip) {
        for (Direction side : Direction.values()) {
            if (side != skip) {
                this.notifyBlockOfStateChange(pos.offset(side), block);
            }
        }
    }

    /** Notifies the four horizontal neighbours of pos of the block there. */
    public void updateHorizontalAdjacent(BlockPos pos) {
        Block2 block = this.getBlockState(pos).getBlock();
        for (Direction side : Direction.values()) {
            if (side != Direction.UP && side != Direction.DOWN) {
                this.notifyBlockOfStateChange(pos.offset(side), block);
            }
        }
    }

    public void notifyBlockOfStateChange(BlockPos pos, Block2 neighbor) {
        if (this.isRemote) {
            return;
        }
        BlockState state = this.getBlockState(pos);
        try {
            state.getBlock().onNeighborChange(this, pos, state, neighbor);
        } catch (Throwable t) {
            CrashReport report = CrashReport.from(t, "Exception while updating neighbours");
            CrashReportSection section = report.addSection("Block being updated");
            section.addDetail("Source block type", new BlockEntityDetailCallable(this, neighbor));
            section.addEntry("Block location", CrashReportSection.getLocationInfo(pos));
            throw new ReportedException(report);
        }
    }

    public void notifyBlock(BlockPos pos, Block2 neighbor) {
        this.notifyBlockOfStateChange(pos, neighbor);
    }

    // ---------------------------------------------------------------- scheduled ticks and block events

    /** Queues a tick of block at pos after delay ticks; worlds that run no block ticks ignore it. */
    public void scheduleBlockUpdate(BlockPos pos, Block2 block, int delay, int priority) {
    }

    public void scheduleUpdate(BlockPos pos, Block2 block, int delay) {
        this.scheduleBlockUpdate(pos, block, delay, 0);
    }

    public void setBlock(BlockPos pos, Block2 block, int delay, int priority) {
        this.scheduleBlockUpdate(pos, block, delay, priority);
    }

    public boolean isBlockTickPending(BlockPos pos, Block2 block) {
        return false;
    }

    public boolean isUpdateScheduled(BlockPos pos, Block2 block) {
        return this.isBlockTickPending(pos, block);
    }

    /** Ticks due in the box or chunk, removed from the queue with remove; none without a queue. */
    public List<ScheduledTick> getScheduledTicks(BlockBox box, boolean remove) {
        return null;
    }

    public List<ScheduledTick> getScheduledTicks(ChunkColumn chunk, boolean remove) {
        return null;
    }

    /** Runs the block event at once; the server queues it and sends it to the clients. */
    public void addBlockEvent(BlockPos pos, Block2 block, int id, int param) {
        BlockState state = this.getBlockState(pos);
        if (state.getBlock() == block) {
            block.onBlockEvent(this, pos, state, id, param);
        }
    }

    // ---------------------------------------------------------------- light

    public boolean canSeeSky(BlockPos pos) {
        return this.getChunk(pos).isExposedToSky(pos);
    }

    public boolean canBlockSeeSky(BlockPos pos) {
        return this.canSeeSky(pos);
    }

    public int getLightFor(BlockAccess type, BlockPos pos) {
        if (pos.getY() < 0) {
            pos = new BlockPos(pos.getX(), 0, pos.getZ());
        }
        if (!isValid(pos)) {
            return type.defaultLightValue;
        }
        if (!this.isChunkLoaded(pos.getX() >> 4, pos.getZ() >> 4, true)) {
            return type.defaultLightValue;
        }
        return this.getChunk(pos).getLightFor(type, pos);
    }

    public void setLightFor(BlockAccess type, BlockPos pos, int value) {
        if (isValid(pos) && this.isBlockLoaded(pos)) {
            this.getChunk(pos).setLightFor(type, pos, value);
            this.notifyLightSet(pos);
        }
    }

    /** Light at pos with the sky darkened by the time of day; half slabs and stairs take their brightest neighbour. */
    public int getLightFromNeighbors(BlockPos pos) {
        if (pos.getY() < 0) {
            return 0;
        }
        if (pos.getY() >= 256) {
            pos = new BlockPos(pos.getX(), 255, pos.getZ());
        }
        if (!isValid(pos) || !this.isBlockLoaded(pos)) {
            return 0;
        }
        return this.getChunk(pos).getLightWithSkyDecrease(pos, this.skylightSubtracted);
    }

    public int getLightLevel(BlockPos pos) {
        return this.getLightFromNeighbors(pos);
    }

    public int getLightValue(BlockPos pos) {
        return this.getLightFromNeighbors(pos);
    }

    public int getNeighborLightLevel(BlockPos pos) {
        return this.getLightFromNeighbors(pos);
    }

    public int getBlockLightLevel(BlockPos pos) {
        return this.getLightFromNeighbors(pos);
    }

    public int getLight(BlockPos pos) {
        return this.getLightFromNeighbors(pos);
    }

    /** Sky and block light packed as sky << 20 | block << 4, block light at least minBlockLight. */
    @Override
    public int getLightFor(BlockPos pos, int minBlockLight) {
        int sky = this.getLightFor(BlockAccess.SKY, pos);
        int block = this.getLightFor(BlockAccess.BLOCK, pos);
        return sky << 20 | Math.max(block, minBlockLight) << 4;
    }

    public int getCombinedLight(BlockPos pos, int minBlockLight) {
        return this.getLightFor(pos, minBlockLight);
    }

    public float getLightBrightness(BlockPos pos) {
        return this.provider.getLightBrightnessTable()[this.getLightFromNeighbors(pos)];
    }

    public float getBrightness(BlockPos pos) {
        return this.getLightBrightness(pos);
    }

    public int getSkylightSubtracted() {
        return this.skylightSubtracted;
    }

    public void setSkylightSubtracted(int value) {
        this.skylightSubtracted = value;
    }

    /** Darkens the sky light from the time of day, rain and thunder. */
    public int calculateSkylightSubtracted(float partialTicks) {
        float angle = this.getCelestialAngle(partialTicks);
        float light = 1.0F - (MathHelper.cos(angle * (float) Math.PI * 2.0F) * 2.0F + 0.5F);
        light = MathHelper.clamp(light, 0.0F, 1.0F);
        light = 1.0F - light;
        light = (float) ((double) light * (1.0D - (double) (this.getRainStrength(partialTicks) * 5.0F) / 16.0D));
        light = (float) ((double) light * (1.0D - (double) (this.getThunderStrength(partialTicks) * 5.0F) / 16.0D));
        light = 1.0F - light;
        return (int) (light * 11.0F);
    }

    public void updateSkylightSubtracted() {
        int value = this.calculateSkylightSubtracted(1.0F);
        if (value != this.skylightSubtracted) {
            this.skylightSubtracted = value;
        }
    }

    public boolean checkLight(BlockPos pos) {
        boolean changed = false;
        if (!this.provider.hasNoSky()) {
            changed |= this.checkLightFor(BlockAccess.SKY, pos);
        }
        return changed | this.checkLightFor(BlockAccess.BLOCK, pos);
    }

    /**
     * The light pos should have from its own block, the sky and its neighbours. A block's
     * getLightOpacity is the light it gives off and getLightValueFlag how much light it stops.
     */
    private int computeLight(BlockAccess type, BlockPos pos) {
        if (type == BlockAccess.SKY && this.canSeeSky(pos)) {
            return 15;
        }
        Block2 block = this.getBlockState(pos).getBlock();
        int light = type == BlockAccess.SKY ? 0 : block.getLightOpacity();
        int opacity = Math.max(1, block.getLightValueFlag());
        if (opacity >= 15 && light < 14) {
            return light;
        }
        for (Direction side : Direction.values()) {
            int neighbour = this.getLightFor(type, pos.offset(side)) - opacity;
            if (neighbour > light) {
                light = neighbour;
            }
            if (light >= 14) {
                break;
            }
        }
        return light;
    }

    /**
     * Brings the light of one type back into balance around pos after a change there: light that
     * came from pos is taken away first, then light spreads again from every source around it.
     * Works within 17 blocks and only where the chunks around are loaded; false means they are not.
     */
    public boolean checkLightFor(BlockAccess type, BlockPos pos) {
        if (!this.isAreaLoaded(pos.getX() - 17, pos.getY() - 17, pos.getZ() - 17, pos.getX() + 17, pos.getY() + 17, pos.getZ() + 17, false)) {
            return false;
        }
        this.profiler.beginSection("getBrightness");
        ArrayDeque<BlockPos> darken = new ArrayDeque<BlockPos>();
        // A position waits at most once at a time, or the queue grows with every neighbour that lights it.
        Set<BlockPos> brighten = new LinkedHashSet<BlockPos>();
        Set<BlockPos> changed = Sets.newHashSet();
        int old = this.getLightFor(type, pos);
        int now = this.computeLight(type, pos);
        if (now < old) {
            this.profiler.switchSection("darken");
            Map<BlockPos, Integer> levels = new HashMap<BlockPos, Integer>();
            levels.put(pos, old);
            darken.add(pos);
            while (!darken.isEmpty()) {
                BlockPos p = darken.poll();
                int level = levels.get(p);
                this.setLightFor(type, p, 0);
                changed.add(p);
                for (Direction side : Direction.values()) {
                    BlockPos n = p.offset(side);
                    if (levels.containsKey(n) || Math.abs(n.getX() - pos.getX()) > 16 || Math.abs(n.getY() - pos.getY()) > 16 || Math.abs(n.getZ() - pos.getZ()) > 16 || !this.isBlockLoaded(n)) {
                        continue;
                    }
                    int nl = this.getLightFor(type, n);
                    if (nl > 0 && nl < level) {
                        levels.put(n, nl);
                        darken.add(n);
                    } else if (nl >= level) {
                        brighten.add(n);
                    }
                }
            }
            brighten.addAll(changed);
        } else if (now > old) {
            brighten.add(pos);
        }
        this.profiler.switchSection("brighten");
        while (!brighten.isEmpty()) {
            BlockPos p = brighten.iterator().next();
            brighten.remove(p);
            int light = this.computeLight(type, p);
            if (light > this.getLightFor(type, p)) {
                this.setLightFor(type, p, light);
                changed.add(p);
            } else {
                light = this.getLightFor(type, p);
            }
            if (light <= 1) {
                continue;
            }
            for (Direction side : Direction.values()) {
                BlockPos n = p.offset(side);
                if (!isValid(n) || Math.abs(n.getX() - pos.getX()) > 16 || Math.abs(n.getY() - pos.getY()) > 16 || Math.abs(n.getZ() - pos.getZ()) > 16 || !this.isBlockLoaded(n)) {
                    continue;
                }
                int opacity = Math.max(1, this.getBlockState(n).getBlock().getLightValueFlag());
                if (light - opacity > this.getLightFor(type, n)) {
                    brighten.add(n);
                }
            }
        }
        this.profiler.endSection();
        return true;
    }

    // ---------------------------------------------------------------- redstone power

    /** Strong power that the block at pos sends out on side. */
    @Override
    public int getStrength(BlockPos pos, Direction side) {
        BlockState state = this.getBlockState(pos);
        return state.getBlock().getStrongPowerTo(this, pos, state, side);
    }

    /** The strongest power that the six neighbours send strongly into pos. */
    public int getStrongPower(BlockPos pos) {
        int power = 0;
        for (Direction side : Direction.values()) {
            power = Math.max(power, this.getStrength(pos.offset(side), side));
            if (power >= 15) {
                return power;
            }
        }
        return power;
    }

    /** Power arriving at pos from side: a solid block passes on the strong power it receives. */
    public int getRedstonePower(BlockPos pos, Direction side) {
        BlockState state = this.getBlockState(pos);
        Block2 block = state.getBlock();
        return block.isNormalCube() ? this.getStrongPower(pos) : block.getWeakPowerTo(this, pos, state, side);
    }

    public boolean isSidePowered(BlockPos pos, Direction side) {
        return this.getRedstonePower(pos, side) > 0;
    }

    public boolean isBlockPowered(BlockPos pos) {
        for (Direction side : Direction.values()) {
            if (this.getRedstonePower(pos.offset(side), side) > 0) {
                return true;
            }
        }
        return false;
    }

    /** The redstone wire's name for the neighbour signal: a redstone block or a lever beside it powers it. */
    public int getDirectPower(BlockPos pos) {
        return this.getNeighborSignal(pos);
    }

    /** The strongest power any neighbour gives pos. */
    public int getNeighborSignal(BlockPos pos) {
        int power = 0;
        for (Direction side : Direction.values()) {
            power = Math.max(power, this.getRedstonePower(pos.offset(side), side));
            if (power >= 15) {
                return power;
            }
        }
        return power;
    }

    // ---------------------------------------------------------------- tile entities

    @Override
    public BlockEntityBase getTileEntity(BlockPos pos) {
        if (!isValid(pos)) {
            return null;
        }
        BlockEntityBase found = null;
        if (this.processingLoadedTiles) {
            for (BlockEntityBase te : this.addedTileEntityList) {
                if (!te.isRemoved() && te.getPosition().equals(pos)) {
                    found = te;
                    break;
                }
            }
        }
        if (found == null) {
            found = this.getChunk(pos).getTileEntity(pos, BlockInfo.CREATE);
        }
        if (found == null) {
            for (BlockEntityBase te : this.addedTileEntityList) {
                if (!te.isRemoved() && te.getPosition().equals(pos)) {
                    found = te;
                    break;
                }
            }
        }
        return found;
    }

    public BlockEntityBase getBlockEntity(BlockPos pos) {
        return this.getTileEntity(pos);
    }

    public void setTileEntity(BlockPos pos, BlockEntityBase te) {
        if (te == null || te.isRemoved() || !isValid(pos)) {
            return;
        }
        if (this.processingLoadedTiles) {
            te.setPosition(pos);
            Iterator<BlockEntityBase> it = this.addedTileEntityList.iterator();
            while (it.hasNext()) {
                BlockEntityBase other = it.next();
                if (other.getPosition().equals(pos)) {
                    other.markRemoved();
                    it.remove();
                }
            }
            this.addedTileEntityList.add(te);
        } else {
            this.addTileEntity(te);
            this.getChunk(pos).addTileEntity(pos, te);
        }
    }

    public boolean addTileEntity(BlockEntityBase te) {
        boolean added = this.loadedTileEntityList.add(te);
        if (added && te instanceof Resettable) {
            this.tickableTileEntities.add(te);
        }
        return added;
    }

    public void addTileEntities(Collection<BlockEntityBase> list) {
        if (this.processingLoadedTiles) {
            this.addedTileEntityList.addAll(list);
        } else {
            for (BlockEntityBase te : list) {
                this.addTileEntity(te);
            }
        }
    }

    public void removeTileEntity(BlockPos pos) {
        BlockEntityBase te = this.getTileEntity(pos);
        if (te != null && this.processingLoadedTiles) {
            te.markRemoved();
            this.addedTileEntityList.remove(te);
        } else {
            if (te != null) {
                this.addedTileEntityList.remove(te);
                this.loadedTileEntityList.remove(te);
                this.tickableTileEntities.remove(te);
            }
            this.getChunk(pos).removeTileEntity(pos);
        }
    }

    public void removeBlockEntity(BlockPos pos) {
        this.removeTileEntity(pos);
    }

    public void removeTileEntityAt(BlockPos pos) {
        this.removeTileEntity(pos);
    }

    public void markTileEntityForRemoval(BlockEntityBase te) {
        this.tileEntitiesToBeRemoved.add(te);
    }

    /** All tile entities in loaded chunks whose position lies in the box, maxima exclusive. */
    public List<BlockEntityBase> getTileEntitiesInRange(int x1, int y1, int z1, int x2, int y2, int z2) {
        List<BlockEntityBase> list = Lists.newArrayList();
        for (BlockEntityBase te : this.loadedTileEntityList) {
            BlockPos p = te.getPosition();
            if (p.getX() >= x1 && p.getY() >= y1 && p.getZ() >= z1 && p.getX() < x2 && p.getY() < y2 && p.getZ() < z2) {
                list.add(te);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- entities

    /** Adds the entity to its chunk and the world; false when its chunk is not loaded. */
    public boolean spawnEntityInWorld(Entity entity) {
        int cx = MathHelper.floor(entity.posX / 16.0D);
        int cz = MathHelper.floor(entity.posZ / 16.0D);
        boolean force = entity.forceSpawn || entity instanceof PlayerEntity;
        if (!force && !this.isChunkLoaded(cx, cz, true)) {
            return false;
        }
        if (entity instanceof PlayerEntity) {
            this.playerEntities.add((PlayerEntity) entity);
            this.updateSleepingPlayers();
        }
        this.getChunk(cx, cz).addEntity(entity);
        this.entities.add(entity);
        this.notifyEntityAdded(entity);
        return true;
    }

    public boolean spawnEntity(Entity entity) {
        return this.spawnEntityInWorld(entity);
    }

    public boolean spawnEntityInChunk(Entity entity) {
        return this.spawnEntityInWorld(entity);
    }

    public boolean addWeatherEffect(Entity entity) {
        this.weatherEffects.add(entity);
        return true;
    }

    /** Starts a sky flash that lasts the given number of ticks. */
    public void addWeatherEffect(int flashTicks) {
        this.lastLightningBolt = flashTicks;
    }

    public int getFlashTicks() {
        return this.lastLightningBolt;
    }

    protected void notifyEntityAdded(Entity entity) {
        for (WorldEventListener listener : this.worldAccesses) {
            listener.onEntityAdded(entity);
        }
    }

    protected void notifyEntityRemoved(Entity entity) {
        for (WorldEventListener listener : this.worldAccesses) {
            listener.onEntityRemoved(entity);
        }
    }

    /** Marks the entity dead; it leaves the world at the next entity tick. */
    public void removeEntity(Entity entity) {
        if (entity.riddenByEntity != null) {
            entity.riddenByEntity.mountEntity(null);
        }
        if (entity.ridingEntity != null) {
            entity.mountEntity(null);
        }
        entity.setDead();
        if (entity instanceof PlayerEntity) {
            this.playerEntities.remove(entity);
            this.updateSleepingPlayers();
            this.notifyEntityRemoved(entity);
        }
    }

    /** Takes the entity out of the world and its chunk at once, not at the next entity tick. */
    public void removeEntityDangerously(Entity entity) {
        entity.setDead();
        if (entity instanceof PlayerEntity) {
            this.playerEntities.remove(entity);
            this.updateSleepingPlayers();
        }
        if (entity.addedToChunk && this.isChunkLoaded(entity.chunkCoordX, entity.chunkCoordZ, true)) {
            this.getChunk(entity.chunkCoordX, entity.chunkCoordZ).removeEntity(entity);
        }
        this.entities.remove(entity);
        this.notifyEntityRemoved(entity);
    }

    public void loadEntities(Collection<Entity> list) {
        this.entities.addAll(list);
        for (Entity entity : list) {
            this.notifyEntityAdded(entity);
        }
    }

    public void unloadEntities(Collection<Entity> list) {
        this.pendingEntities.addAll(list);
    }

    public Entity getEntityById(int id) {
        return this.entityById.get(id);
    }

    public Entity getEntityByID(int id) {
        return this.getEntityById(id);
    }

    public List<Entity> getLoadedEntityList() {
        return this.entities;
    }

    public List<Entity> getLoadedEntities() {
        return this.entities;
    }

    /**
     * The server sends the status byte to the entity's observers; a client world, which receives
     * it, sends nothing (handling it here again would have a death's status run the death anew).
     */
    public void setEntityState(Entity entity, byte state) {
    }

    public void sendEntityStatus(Entity entity, byte state) {
        this.setEntityState(entity, state);
    }

    /** Ticks the weather effects, removes dead entities, then ticks every entity and tile entity. */
    public void updateEntities() {
        this.profiler.beginSection("entities");
        this.profiler.beginSection("global");
        for (int i = 0; i < this.weatherEffects.size(); ++i) {
            Entity entity = this.weatherEffects.get(i);
            try {
                ++entity.ticksExisted;
                entity.onUpdate();
            } catch (Throwable t) {
                throw new ReportedException(CrashReport.from(t, "Ticking entity"));
            }
            if (entity.isDead) {
                this.weatherEffects.remove(i--);
            }
        }
        this.profiler.switchSection("remove");
        this.entities.removeAll(this.pendingEntities);
        for (Entity entity : this.pendingEntities) {
            if (entity.addedToChunk && this.isChunkLoaded(entity.chunkCoordX, entity.chunkCoordZ, true)) {
                this.getChunk(entity.chunkCoordX, entity.chunkCoordZ).removeEntity(entity);
            }
        }
        for (Entity entity : this.pendingEntities) {
            this.notifyEntityRemoved(entity);
        }
        this.pendingEntities.clear();
        this.profiler.switchSection("regular");
        for (int i = 0; i < this.entities.size(); ++i) {
            Entity entity = this.entities.get(i);
            if (entity.ridingEntity != null) {
                if (!entity.ridingEntity.isDead && entity.ridingEntity.riddenByEntity == entity) {
                    continue;
                }
                entity.ridingEntity.riddenByEntity = null;
                entity.ridingEntity = null;
            }
            this.profiler.beginSection("tick");
            if (!entity.isDead) {
                try {
                    this.updateEntity(entity);
                } catch (Throwable t) {
                    throw new ReportedException(CrashReport.from(t, "Ticking entity"));
                }
            }
            this.profiler.endSection();
            this.profiler.beginSection("remove");
            if (entity.isDead) {
                if (entity.addedToChunk && this.isChunkLoaded(entity.chunkCoordX, entity.chunkCoordZ, true)) {
                    this.getChunk(entity.chunkCoordX, entity.chunkCoordZ).removeEntity(entity);
                }
                this.entities.remove(i--);
                this.notifyEntityRemoved(entity);
            }
            this.profiler.endSection();
        }
        this.profiler.switchSection("blockEntities");
        this.processingLoadedTiles = true;
        Iterator<BlockEntityBase> it = this.tickableTileEntities.iterator();
        while (it.hasNext()) {
            BlockEntityBase te = it.next();
            if (!te.isRemoved() && te.hasWorld()) {
                BlockPos pos = te.getPosition();
                if (this.isBlockLoaded(pos) && this.worldBorder.containsBlock(pos)) {
                    try {
                        ((Resettable) te).reset();
                    } catch (Throwable t) {
                        CrashReport report = CrashReport.from(t, "Ticking block entity");
                        te.addCrashDetails(report.addSection("Block entity being ticked"));
                        throw new ReportedException(report);
                    }
                }
            }
            if (te.isRemoved()) {
                it.remove();
                this.loadedTileEntityList.remove(te);
                if (this.isBlockLoaded(te.getPosition())) {
                    this.getChunk(te.getPosition()).removeTileEntity(te.getPosition());
                }
            }
        }
        this.processingLoadedTiles = false;
        if (!this.tileEntitiesToBeRemoved.isEmpty()) {
            this.tickableTileEntities.removeAll(this.tileEntitiesToBeRemoved);
            this.loadedTileEntityList.removeAll(this.tileEntitiesToBeRemoved);
            this.tileEntitiesToBeRemoved.clear();
        }
        this.profiler.switchSection("pendingBlockEntities");
        for (BlockEntityBase te : this.addedTileEntityList) {
            if (!te.isRemoved()) {
                if (!this.loadedTileEntityList.contains(te)) {
                    this.addTileEntity(te);
                }
                if (this.isBlockLoaded(te.getPosition())) {
                    this.getChunk(te.getPosition()).addTileEntity(te.getPosition(), te);
                }
                this.markBlockForUpdate(te.getPosition());
            }
        }
        this.addedTileEntityList.clear();
        this.profiler.endSection();
        this.profiler.endSection();
    }

    public void tickEntities() {
        this.updateEntities();
    }

    public void updateEntity(Entity entity) {
        this.updateEntityWithOptionalForce(entity, true);
    }

    /**
     * Ticks the entity (or, riding, its riding update) when its surroundings are loaded, then moves
     * it to the chunk it now stands in.
     */
    public void updateEntityWithOptionalForce(Entity entity, boolean force) {
        int x = MathHelper.floor(entity.posX);
        int z = MathHelper.floor(entity.posZ);
        int r = 32;
        if (force && !this.isAreaLoaded(x - r, 0, z - r, x + r, 0, z + r, true)) {
            return;
        }
        entity.prevPosX = entity.posX;
        entity.prevPosY = entity.posY;
        entity.prevPosZ = entity.posZ;
        entity.prevRotationYaw = entity.rotationYaw;
        entity.prevRotationPitch = entity.rotationPitch;
        if (force && entity.addedToChunk) {
            ++entity.ticksExisted;
            if (entity.ridingEntity != null) {
                entity.onUpdateRiding();
            } else {
                entity.onUpdate();
            }
        }
        this.profiler.beginSection("chunkCheck");
        int cx = MathHelper.floor(entity.posX / 16.0D);
        int cy = MathHelper.floor(entity.posY / 16.0D);
        int cz = MathHelper.floor(entity.posZ / 16.0D);
        if (!entity.addedToChunk || entity.chunkCoordX != cx || entity.chunkCoordY != cy || entity.chunkCoordZ != cz) {
            if (entity.addedToChunk && this.isChunkLoaded(entity.chunkCoordX, entity.chunkCoordZ, true)) {
                this.getChunk(entity.chunkCoordX, entity.chunkCoordZ).removeEntityFromSection(entity, entity.chunkCoordY);
            }
            if (this.isChunkLoaded(cx, cz, true)) {
                entity.addedToChunk = true;
                this.getChunk(cx, cz).addEntity(entity);
            } else {
                entity.addedToChunk = false;
            }
        }
        this.profiler.endSection();
        if (force && entity.addedToChunk && entity.riddenByEntity != null) {
            if (!entity.riddenByEntity.isDead && entity.riddenByEntity.ridingEntity == entity) {
                this.updateEntity(entity.riddenByEntity);
            } else {
                entity.riddenByEntity.ridingEntity = null;
                entity.riddenByEntity = null;
            }
        }
    }

    /** Entities other than except whose boxes intersect box, with their parts. */
    public List<Entity> getEntitiesInBox(Entity except, BoundingBox box) {
        return this.getEntitiesInBox(except, box, null);
    }

    public List<Entity> getEntitiesInBox(Entity except, BoundingBox box, Predicate<? super Entity> filter) {
        List<Entity> list = Lists.newArrayList();
        int x1 = MathHelper.floor((box.minX - 2.0D) / 16.0D);
        int x2 = MathHelper.floor((box.maxX + 2.0D) / 16.0D);
        int z1 = MathHelper.floor((box.minZ - 2.0D) / 16.0D);
        int z2 = MathHelper.floor((box.maxZ + 2.0D) / 16.0D);
        for (int cx = x1; cx <= x2; ++cx) {
            for (int cz = z1; cz <= z2; ++cz) {
                if (this.isChunkLoaded(cx, cz, true)) {
                    this.getChunk(cx, cz).getEntitiesInBox(except, box, list, filter);
                }
            }
        }
        return list;
    }

    public List<Entity> getEntitiesWithinAABBExcludingEntity(Entity except, BoundingBox box) {
        return this.getEntitiesInBox(except, box);
    }

    public <T extends Entity> List<T> getEntitiesWithinAABB(Class<? extends T> type, BoundingBox box) {
        return this.findEntitiesInBox(type, box, null);
    }

    public <T extends Entity> List<T> findEntitiesInBox(Class<? extends T> type, BoundingBox box, Predicate<? super T> filter) {
        List<T> list = Lists.newArrayList();
        int x1 = MathHelper.floor((box.minX - 2.0D) / 16.0D);
        int x2 = MathHelper.floor((box.maxX + 2.0D) / 16.0D);
        int z1 = MathHelper.floor((box.minZ - 2.0D) / 16.0D);
        int z2 = MathHelper.floor((box.maxZ + 2.0D) / 16.0D);
        for (int cx = x1; cx <= x2; ++cx) {
            for (int cz = z1; cz <= z2; ++cz) {
                if (this.isChunkLoaded(cx, cz, true)) {
                    this.getChunk(cx, cz).getEntitiesOfClass(type, box, list, filter);
                }
            }
        }
        return list;
    }

    /** Loaded entities of the type that pass the filter. */
    public <T extends Entity> List<T> findLoadedEntities(Class<? extends T> type, Predicate<? super T> filter) {
        List<T> list = Lists.newArrayList();
        for (Entity entity : this.entities) {
            if (type.isAssignableFrom(entity.getClass()) && (filter == null || filter.apply(type.cast(entity)))) {
                list.add(type.cast(entity));
            }
        }
        return list;
    }

    /** Players of the type that pass the filter. */
    public <T extends Entity> List<T> findAllEntities(Class<? extends T> type, Predicate<? super T> filter) {
        List<T> list = Lists.newArrayList();
        for (Entity entity : this.playerEntities) {
            if (type.isAssignableFrom(entity.getClass()) && (filter == null || filter.apply(type.cast(entity)))) {
                list.add(type.cast(entity));
            }
        }
        return list;
    }

    /** True when no entity that blocks placing (a living one, a boat, a cart...) other than except is in the box. */
    public boolean checkNoEntityCollision(BoundingBox box, Entity except) {
        for (Entity entity : this.getEntitiesInBox(null, box)) {
            if (!entity.isDead && entity.preventEntitySpawning && entity != except && (except == null || except.ridingEntity != entity && except.riddenByEntity != entity)) {
                return false;
            }
        }
        return true;
    }

    public boolean isFree(BoundingBox box) {
        return this.checkNoEntityCollision(box, null);
    }

    public boolean checkSpawn(BoundingBox box, Entity entity) {
        return this.checkNoEntityCollision(box, entity);
    }

    // ---------------------------------------------------------------- players

    public PlayerEntity getClosestPlayer(double x, double y, double z, double distance) {
        double best = -1.0D;
        PlayerEntity found = null;
        for (PlayerEntity player : this.playerEntities) {
            if (player.isSpectator()) {
                continue;
            }
            double d = player.getDistanceSq(x, y, z);
            if ((distance < 0.0D || d < distance * distance) && (best == -1.0D || d < best)) {
                best = d;
                found = player;
            }
        }
        return found;
    }

    public PlayerEntity getClosestPlayerToEntity(Entity entity, double distance) {
        return this.getClosestPlayer(entity.posX, entity.posY, entity.posZ, distance);
    }

    public PlayerEntity getClosestPlayer(Entity entity, double distance) {
        return this.getClosestPlayerToEntity(entity, distance);
    }

    public PlayerEntity findNearestPlayer(Entity entity, double distance) {
        return this.getClosestPlayerToEntity(entity, distance);
    }

    public PlayerEntity getNearestPlayer(double x, double y, double z, double distance) {
        return this.getClosestPlayer(x, y, z, distance);
    }

    public boolean isAnyPlayerWithin(double x, double y, double z, double distance) {
        for (PlayerEntity player : this.playerEntities) {
            if (!player.isSpectator() && player.getDistanceSq(x, y, z) < distance * distance) {
                return true;
            }
        }
        return false;
    }

    public boolean isPlayerNearby(double x, double y, double z, double distance) {
        return this.isAnyPlayerWithin(x, y, z, distance);
    }

    public boolean isPlayerWithin(double x, double y, double z, double distance) {
        return this.isAnyPlayerWithin(x, y, z, distance);
    }

    public PlayerEntity getPlayerEntityByName(String name) {
        for (PlayerEntity player : this.playerEntities) {
            if (name.equals(player.getName())) {
                return player;
            }
        }
        return null;
    }

    public PlayerEntity getPlayerByName(String name) {
        return this.getPlayerEntityByName(name);
    }

    public PlayerEntity getPlayerEntityByUUID(UUID id) {
        for (PlayerEntity player : this.playerEntities) {
            if (id.equals(player.getUniqueId())) {
                return player;
            }
        }
        return null;
    }

    public PlayerEntity getPlayerByUuid(UUID id) {
        return this.getPlayerEntityByUUID(id);
    }

    public Entity findPlayer(UUID id) {
        return this.getPlayerEntityByUUID(id);
    }

    /** Worlds that track sleeping players override this; others have nobody to wake. */
    public void updateSleepingPlayers() {
    }

    public boolean canPlayerModify(PlayerEntity player, BlockPos pos) {
        return true;
    }

    // ---------------------------------------------------------------- collisions and materials

    /**
     * Block collision boxes in box, plus the boxes of entities that collide with entity; for an
     * entity inside the world border, each block column outside it is solid too.
     */
    public List<BoundingBox> getCollidingBoundingBoxes(Entity entity, BoundingBox box) {
        List<BoundingBox> list = this.getCollisionBoxes(box);
        if (entity != null && this.worldBorder.intersects(entity.getBoundingBox())) {
            for (int x = MathHelper.floor(box.minX); x < MathHelper.floor(box.maxX + 1.0D); ++x) {
                for (int z = MathHelper.floor(box.minZ); z < MathHelper.floor(box.maxZ + 1.0D); ++z) {
                    BoundingBox column = new BoundingBox(x, MathHelper.floor(box.minY) - 1, z, x + 1, MathHelper.floor(box.maxY + 1.0D), z + 1);
                    if (!this.worldBorder.containsBlock(new BlockPos(x, 64, z)) && column.intersects(box)) {
                        list.add(column);
                    }
                }
            }
        }
        if (entity != null) {
            for (Entity other : this.getEntitiesInBox(entity, box.expand(0.25D, 0.25D, 0.25D))) {
                if (entity.riddenByEntity != other && entity.ridingEntity != other) {
                    BoundingBox b = other.getCollisionBox();
                    if (b != null && b.intersects(box)) {
                        list.add(b);
                    }
                    b = entity.getCollisionBoxWith(other);
                    if (b != null && b.intersects(box)) {
                        list.add(b);
                    }
                }
            }
        }
        return list;
    }

    public List<BoundingBox> getCollidingBoxes(Entity entity, BoundingBox box) {
        return this.getCollidingBoundingBoxes(entity, box);
    }

    /** The collision boxes of all blocks in loaded chunks that intersect box. */
    public List<BoundingBox> getCollisionBoxes(BoundingBox box) {
        List<BoundingBox> list = Lists.newArrayList();
        int x1 = MathHelper.floor(box.minX), x2 = MathHelper.floor(box.maxX + 1.0D);
        int y1 = MathHelper.floor(box.minY), y2 = MathHelper.floor(box.maxY + 1.0D);
        int z1 = MathHelper.floor(box.minZ), z2 = MathHelper.floor(box.maxZ + 1.0D);
        for (int x = x1; x < x2; ++x) {
            for (int z = z1; z < z2; ++z) {
                if (!this.isBlockLoaded(new BlockPos(x, 64, z))) {
                    continue;
                }
                for (int y = y1 - 1; y < y2; ++y) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = this.getBlockState(pos);
                    state.getBlock().addCollisionBoxesToList(this, pos, state, box, list, null);
                }
            }
        }
        return list;
    }

    public boolean isAnyBlockCollision(BoundingBox box) {
        return !this.getCollisionBoxes(box).isEmpty();
    }

    private boolean anyBlockIn(BoundingBox box, Predicate<Block2> test) {
        int x1 = MathHelper.floor(box.minX), x2 = MathHelper.floor(box.maxX + 1.0D);
        int y1 = MathHelper.floor(box.minY), y2 = MathHelper.floor(box.maxY + 1.0D);
        int z1 = MathHelper.floor(box.minZ), z2 = MathHelper.floor(box.maxZ + 1.0D);
        for (int x = x1; x < x2; ++x) {
            for (int y = y1; y < y2; ++y) {
                for (int z = z1; z < z2; ++z) {
                    if (test.apply(this.getBlockState(new BlockPos(x, y, z)).getBlock())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isAnyLiquid(BoundingBox box) {
        return this.anyBlockIn(box, new Predicate<Block2>() {
            @Override
            public boolean apply(Block2 block) {
                return block.getMaterial().isLiquid();
            }
        });
    }

    public boolean isMaterialInBB(BoundingBox box, final Material material) {
        return this.anyBlockIn(box, new Predicate<Block2>() {
            @Override
            public boolean apply(Block2 block) {
                return block.getMaterial() == material;
            }
        });
    }

    /** Pushes entity along the flow of material in box; true when the box touches that material. */
    public boolean handleMaterialAcceleration(BoundingBox box, Material material, Entity entity) {
        if (!this.isAreaLoaded(MathHelper.floor(box.minX), MathHelper.floor(box.minY), MathHelper.floor(box.minZ), MathHelper.floor(box.maxX + 1.0D), MathHelper.floor(box.maxY + 1.0D), MathHelper.floor(box.maxZ + 1.0D), true)) {
            return false;
        }
        boolean found = this.isMaterialInBB(box, material);
        Vector3d flow = new Vector3d(0.0D, 0.0D, 0.0D);
        for (int x = MathHelper.floor(box.minX); x < MathHelper.floor(box.maxX + 1.0D); ++x) {
            for (int y = MathHelper.floor(box.minY); y < MathHelper.floor(box.maxY + 1.0D); ++y) {
                for (int z = MathHelper.floor(box.minZ); z < MathHelper.floor(box.maxZ + 1.0D); ++z) {
                    BlockPos pos = new BlockPos(x, y, z);
                    Block2 block = this.getBlockState(pos).getBlock();
                    if (block.getMaterial() == material) {
                        flow = block.modifyAcceleration(this, pos, entity, flow);
                    }
                }
            }
        }
        if (flow.length() > 0.0D && entity.isPushedByWater()) {
            flow = flow.normalize();
            entity.motionX += flow.x * 0.014D;
            entity.motionY += flow.y * 0.014D;
            entity.motionZ += flow.z * 0.014D;
        }
        return found;
    }

    /** The share of rays from the box's grid points to vec that no block stops. */
    public float getBlockDensity(Vector3d vec, BoundingBox box) {
        double dx = 1.0D / ((box.maxX - box.minX) * 2.0D + 1.0D);
        double dy = 1.0D / ((box.maxY - box.minY) * 2.0D + 1.0D);
        double dz = 1.0D / ((box.maxZ - box.minZ) * 2.0D + 1.0D);
        if (dx < 0.0D || dy < 0.0D || dz < 0.0D) {
            return 0.0F;
        }
        int clear = 0, total = 0;
        for (float fx = 0.0F; fx <= 1.0F; fx = (float) ((double) fx + dx)) {
            for (float fy = 0.0F; fy <= 1.0F; fy = (float) ((double) fy + dy)) {
                for (float fz = 0.0F; fz <= 1.0F; fz = (float) ((double) fz + dz)) {
                    Vector3d from = new Vector3d(box.minX + (box.maxX - box.minX) * fx, box.minY + (box.maxY - box.minY) * fy, box.minZ + (box.maxZ - box.minZ) * fz);
                    if (this.rayTraceBlocks(from, vec) == null) {
                        ++clear;
                    }
                    ++total;
                }
            }
        }
        return (float) clear / (float) total;
    }

    // ---------------------------------------------------------------- ray tracing

    public BlockTarget rayTraceBlocks(Vector3d start, Vector3d end) {
        return this.rayTraceBlocks(start, end, false, false, false);
    }

    public BlockTarget rayTraceBlocks(Vector3d start, Vector3d end, boolean stopOnLiquid) {
        return this.rayTraceBlocks(start, end, stopOnLiquid, false, false);
    }

    public BlockTarget clip(Vector3d start, Vector3d end, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLastUncollidable) {
        return this.rayTraceBlocks(start, end, stopOnLiquid, ignoreNoBox, returnLastUncollidable);
    }

    /**
     * Walks the blocks on the line from start to end, at most 200, and returns the first hit on a
     * block's bounds; liquids count with stopOnLiquid, blocks without a collision box are skipped
     * with ignoreNoBox. Returns null without a hit, or with returnLastUncollidable a miss at the
     * line's end (the picker measures the block distance to it).
     */
    public BlockTarget rayTraceBlocks(Vector3d start, Vector3d end, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLastUncollidable) {
        if (Double.isNaN(start.xCoord) || Double.isNaN(start.yCoord) || Double.isNaN(start.zCoord) || Double.isNaN(end.xCoord) || Double.isNaN(end.yCoord) || Double.isNaN(end.zCoord)) {
            return null;
        }
        int x = MathHelper.floor(start.xCoord), y = MathHelper.floor(start.yCoord), z = MathHelper.floor(start.zCoord);
        int ex = MathHelper.floor(end.xCoord), ey = MathHelper.floor(end.yCoord), ez = MathHelper.floor(end.zCoord);
        double dx = end.xCoord - start.xCoord, dy = end.yCoord - start.yCoord, dz = end.zCoord - start.zCoord;
        int sx = dx > 0 ? 1 : -1, sy = dy > 0 ? 1 : -1, sz = dz > 0 ? 1 : -1;
        double tdx = dx == 0 ? Double.MAX_VALUE : Math.abs(1.0D / dx);
        double tdy = dy == 0 ? Double.MAX_VALUE : Math.abs(1.0D / dy);
        double tdz = dz == 0 ? Double.MAX_VALUE : Math.abs(1.0D / dz);
        double tx = dx == 0 ? Double.MAX_VALUE : ((dx > 0 ? x + 1 - start.xCoord : start.xCoord - x) * tdx);
        double ty = dy == 0 ? Double.MAX_VALUE : ((dy > 0 ? y + 1 - start.yCoord : start.yCoord - y) * tdy);
        double tz = dz == 0 ? Double.MAX_VALUE : ((dz > 0 ? z + 1 - start.zCoord : start.zCoord - z) * tdz);
        BlockTarget lastMiss = null;
        for (int steps = 0; steps <= 200; ++steps) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockState state = this.getBlockState(pos);
            Block2 block = state.getBlock();
            boolean liquid = block.getMaterial().isLiquid();
            if ((!ignoreNoBox || block.getCollisionBox(this, pos, state) != null) && (!liquid || stopOnLiquid) && block.getMaterial() != Material.EMPTY) {
                BlockTarget hit = block.setBlockTarget(this, pos, start, end);
                if (hit != null) {
                    return hit;
                }
            } else if (returnLastUncollidable) {
                lastMiss = new BlockTarget(ClipType.MISS, end, null, pos);
            }
            if (x == ex && y == ey && z == ez) {
                break;
            }
            if (tx <= ty && tx <= tz) {
                x += sx;
                tx += tdx;
            } else if (ty <= tz) {
                y += sy;
                ty += tdy;
            } else {
                z += sz;
                tz += tdz;
            }
        }
        return lastMiss;
    }

    // ---------------------------------------------------------------- placing blocks

    /** Whether block may be placed at pos: nothing solid in its box and a replaceable block there. */
    public boolean canBlockBePlaced(Block2 block, BlockPos pos, boolean skipCollision, Direction side, Entity placer, ItemStack stack) {
        Block2 existing = this.getBlockState(pos).getBlock();
        BoundingBox box = skipCollision ? null : block.getCollisionBox(this, pos, block.getDefaultState());
        if (box != null && !this.checkNoEntityCollision(box, placer)) {
            return false;
        }
        return existing.isReplaceable(this, pos) && block.canPlaceBlockOnSide(this, pos, side, stack);
    }

    public boolean mayPlace(Block2 block, BlockPos pos, boolean skipCollision, Direction side, Entity placer, ItemStack stack) {
        return this.canBlockBePlaced(block, pos, skipCollision, side, placer, stack);
    }

    /** Puts out a fire on the side of pos; true when there was one. */
    public boolean tryInteractBlock(PlayerEntity player, BlockPos pos, Direction side) {
        BlockPos target = pos.offset(side);
        if (this.getBlockState(target).getBlock() == CoreRegistry.FIRE) {
            this.playEvent(player, 1004, target, 0);
            this.setBlockToAir(target);
            return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- effects

    public void addWorldAccess(WorldEventListener listener) {
        this.worldAccesses.add(listener);
    }

    public void addListener(WorldEventListener listener) {
        this.addWorldAccess(listener);
    }

    public void addEventListener(WorldEventListener listener) {
        this.addWorldAccess(listener);
    }

    public void removeWorldAccess(WorldEventListener listener) {
        this.worldAccesses.remove(listener);
    }

    public void playSoundAtEntity(Entity entity, String sound, float volume, float pitch) {
        for (WorldEventListener listener : this.worldAccesses) {
            listener.playSound(sound, entity.posX, entity.posY, entity.posZ, volume, pitch);
        }
    }

    /** A sound the player's own client plays itself: it goes to the other players near. */
    public void playSoundToNearExcept(PlayerEntity player, String sound, float volume, float pitch) {
        for (WorldEventListener listener : this.worldAccesses) {
            listener.playSoundAt(player, sound, player.posX, player.posY, player.posZ, volume, pitch);
        }
    }

    public void playSound(Entity entity, String sound, float volume, float pitch) {
        this.playSoundAtEntity(entity, sound, volume, pitch);
    }

    public void playSoundEffect(double x, double y, double z, String sound, float volume, float pitch) {
        for (WorldEventListener listener : this.worldAccesses) {
            listener.playSound(sound, x, y, z, volume, pitch);
        }
    }

    public void playSound(double x, double y, double z, String sound, float volume, float pitch) {
        this.playSoundEffect(x, y, z, sound, volume, pitch);
    }

    /** Only a client world plays sounds locally; elsewhere the sound goes to the listeners. */
    public void playSound(double x, double y, double z, String sound, float volume, float pitch, boolean distanceDelay) {
        this.playSoundEffect(x, y, z, sound, volume, pitch);
    }

    public void playRecord(BlockPos pos, String record) {
        for (WorldEventListener listener : this.worldAccesses) {
            listener.playRecord(record, pos);
        }
    }

    public void spawnParticle(ParticleType type, double x, double y, double z, double dx, double dy, double dz, int... params) {
        this.spawnParticle(type.getParticleID(), type.getShouldIgnoreRange(), x, y, z, dx, dy, dz, params);
    }

    public void spawnParticles(ParticleType type, double x, double y, double z, double dx, double dy, double dz, int... params) {
        this.spawnParticle(type, x, y, z, dx, dy, dz, params);
    }

    private void spawnParticle(int id, boolean ignoreRange, double x, double y, double z, double dx, double dy, double dz, int... params) {
        for (WorldEventListener listener : this.worldAccesses) {
            listener.spawnParticle(id, ignoreRange, x, y, z, dx, dy, dz, params);
        }
    }

    /** Fireworks burst only on a client, which overrides this; elsewhere nothing is shown. */
    public void playSoundAtPosition(double x, double y, double z, double vx, double vy, double vz, CompoundTag tag) {
    }

    public void makeFireworks(double x, double y, double z, double vx, double vy, double vz, CompoundTag tag) {
        this.playSoundAtPosition(x, y, z, vx, vy, vz, tag);
    }

    public void playEvent(int type, BlockPos pos, int data) {
        this.playEvent(null, type, pos, data);
    }

    public void playEvent(PlayerEntity player, int type, BlockPos pos, int data) {
        try {
            for (WorldEventListener listener : this.worldAccesses) {
                listener.playEventAt(player, type, pos, data);
            }
        } catch (Throwable t) {
            CrashReport report = CrashReport.from(t, "Playing level event");
            CrashReportSection section = report.addSection("Level event being played");
            section.addDetail("Block coordinates", new BlockPosDetailCallable(this, pos));
            section.addEntry("Event source", player);
            section.addEntry("Event type", type);
            section.addEntry("Event data", data);
            throw new ReportedException(report);
        }
    }

    public void playAuxSFX(int type, BlockPos pos, int data) {
        this.playEvent(type, pos, data);
    }

    public void playAuxSFX(PlayerEntity player, int type, BlockPos pos, int data) {
        this.playEvent(player, type, pos, data);
    }

    public void levelEvent(int type, BlockPos pos, int data) {
        this.playEvent(type, pos, data);
    }

    public void playAuxEvent(int type, BlockPos pos, int data) {
        this.playEvent(type, pos, data);
    }

    public void sendBlockBreakProgress(int breakerId, BlockPos pos, int progress) {
        for (WorldEventListener listener : this.worldAccesses) {
            listener.playBreakAnimation(breakerId, pos, progress);
        }
    }

    public void broadcastDestroy(int breakerId, BlockPos pos, int progress) {
        this.sendBlockBreakProgress(breakerId, pos, progress);
    }

    public Explosion createExplosion(Entity source, double x, double y, double z, float size, boolean smoking) {
        return this.newExplosion(source, x, y, z, size, false, smoking);
    }

    public Explosion createExplosion(Entity source, double x, double y, double z, float size, boolean fire, boolean smoking) {
        return this.newExplosion(source, x, y, z, size, fire, smoking);
    }

    public Explosion newExplosion(Entity source, double x, double y, double z, float size, boolean fire, boolean smoking) {
        Explosion explosion = new Explosion(this, source, x, y, z, size, fire, smoking);
        explosion.calculateExplosion();
        explosion.applyEffects(true);
        return explosion;
    }

    // ---------------------------------------------------------------- time, sky and weather

    public long getSeed() {
        return this.worldInfo.getSeed();
    }

    public long getWorldSeed() {
        return this.getSeed();
    }

    public long getTotalWorldTime() {
        return this.worldInfo.getSpawnTime();
    }

    public long getTotalTime() {
        return this.getTotalWorldTime();
    }

    public long getGameTime() {
        return this.getTotalWorldTime();
    }

    public long getWorldTime() {
        return this.worldInfo.getSeedOffset();
    }

    public long getTime() {
        return this.getWorldTime();
    }

    public void setWorldTime(long time) {
        this.worldInfo.setSeedOffset(time);
    }

    public void setWorldTimeOnly(long totalTime) {
        this.worldInfo.setSpawnTime(totalTime);
    }

    public float getCelestialAngle(float partialTicks) {
        return this.provider.getCelestialAngle(this.getWorldTime(), partialTicks);
    }

    public float getCelestialAngleRadians(float partialTicks) {
        return this.getCelestialAngle(partialTicks) * (float) Math.PI * 2.0F;
    }

    public int getMoonPhase() {
        return this.provider.getMoonPhase(this.getWorldTime());
    }

    public float getMoonPhaseFactor() {
        return WorldProvider.moonPhaseFactors[this.provider.getMoonPhase(this.getWorldTime())];
    }

    public boolean isDaytime() {
        return this.skylightSubtracted < 4;
    }

    public boolean isDay() {
        return this.isDaytime();
    }

    public float getSunBrightness(float partialTicks) {
        float angle = this.getCelestialAngle(partialTicks);
        float light = 1.0F - (MathHelper.cos(angle * (float) Math.PI * 2.0F) * 2.0F + 0.2F);
        light = 1.0F - MathHelper.clamp(light, 0.0F, 1.0F);
        light = (float) ((double) light * (1.0D - (double) (this.getRainStrength(partialTicks) * 5.0F) / 16.0D));
        light = (float) ((double) light * (1.0D - (double) (this.getThunderStrength(partialTicks) * 5.0F) / 16.0D));
        return light * 0.8F + 0.2F;
    }

    public float getSkyBrightness(float partialTicks) {
        return this.getSunBrightness(partialTicks);
    }

    public float getStarBrightness(float partialTicks) {
        float angle = this.getCelestialAngle(partialTicks);
        float light = 1.0F - (MathHelper.cos(angle * (float) Math.PI * 2.0F) * 2.0F + 0.25F);
        light = MathHelper.clamp(light, 0.0F, 1.0F);
        return light * light * 0.5F;
    }

    /** Cloud colour for the time of day, greyed by rain and thunder, brightened by a flash. */
    public Vector3d getCloudColour(float partialTicks) {
        float angle = this.getCelestialAngle(partialTicks);
        float light = MathHelper.clamp(MathHelper.cos(angle * (float) Math.PI * 2.0F) * 2.0F + 0.5F, 0.0F, 1.0F);
        float r = 1.0F, g = 1.0F, b = 1.0F;
        float rain = this.getRainStrength(partialTicks);
        if (rain > 0.0F) {
            float grey = (r * 0.3F + g * 0.59F + b * 0.11F) * 0.6F;
            float keep = 1.0F - rain * 0.95F;
            r = r * keep + grey * (1.0F - keep);
            g = g * keep + grey * (1.0F - keep);
            b = b * keep + grey * (1.0F - keep);
        }
        r *= light * 0.9F + 0.1F;
        g *= light * 0.9F + 0.1F;
        b *= light * 0.85F + 0.15F;
        float thunder = this.getThunderStrength(partialTicks);
        if (thunder > 0.0F) {
            float grey = (r * 0.3F + g * 0.59F + b * 0.11F) * 0.2F;
            float keep = 1.0F - thunder * 0.95F;
            r = r * keep + grey * (1.0F - keep);
            g = g * keep + grey * (1.0F - keep);
            b = b * keep + grey * (1.0F - keep);
        }
        return new Vector3d(r, g, b);
    }

    public float getRainStrength(float partialTicks) {
        return this.prevRainingStrength + (this.rainingStrength - this.prevRainingStrength) * partialTicks;
    }

    public void setRainStrength(float strength) {
        this.prevRainingStrength = strength;
        this.rainingStrength = strength;
    }

    public float getThunderStrength(float partialTicks) {
        return (this.prevThunderingStrength + (this.thunderingStrength - this.prevThunderingStrength) * partialTicks) * this.getRainStrength(partialTicks);
    }

    public void setThunderStrength(float strength) {
        this.prevThunderingStrength = strength;
        this.thunderingStrength = strength;
    }

    public boolean isThundering() {
        return (double) this.getThunderStrength(1.0F) > 0.9D;
    }

    public boolean isRaining() {
        return (double) this.getRainStrength(1.0F) > 0.2D;
    }

    /** Rain falls at pos: it is raining, pos sees the sky at the rain height and its biome is rainy, not snowy. */
    public boolean isRainingAt(BlockPos pos) {
        if (!this.isRaining() || !this.canSeeSky(pos) || this.getPrecipitationHeight(pos).getY() > pos.getY()) {
            return false;
        }
        return this.getBiome(pos).hasRainfall();
    }

    public boolean isHighHumidity(BlockPos pos) {
        return this.getBiome(pos).isHumid();
    }

    /** Sets the rain and thunder strength from the saved weather at load. */
    protected void resetRainAndThunder() {
        if (this.worldInfo.isRainStarted()) {
            this.rainingStrength = 1.0F;
            if (this.worldInfo.isCheatsEnabled()) {
                this.thunderingStrength = 1.0F;
            }
        }
    }

    /**
     * Counts the rain and thunder timers down and flips the weather when one runs out, then moves
     * the rain and thunder strength a step towards the current weather.
     */
    protected void updateWeather() {
        if (this.provider.hasNoSky() || this.isRemote) {
            return;
        }
        // While /weather clear's time lasts it counts down, and the timers below flip rain and
        // thunder off and never on.
        int clearTime = this.worldInfo.getGameVersionId();
        if (clearTime > 0) {
            this.worldInfo.setClearTime(--clearTime);
            this.worldInfo.setThunderTime(this.worldInfo.isCheatsEnabled() ? 1 : 2);
            this.worldInfo.setRainTime(this.worldInfo.isRainStarted() ? 1 : 2);
        }
        int thunderTime = this.worldInfo.getGameSpecificId();
        if (thunderTime <= 0) {
            this.worldInfo.setGameSpecificId(this.worldInfo.isCheatsEnabled() ? this.rand.nextInt(12000) + 3600 : this.rand.nextInt(168000) + 12000);
        } else {
            this.worldInfo.setGameSpecificId(--thunderTime);
            if (thunderTime <= 0) {
                this.worldInfo.setCheatsEnabled(!this.worldInfo.isCheatsEnabled());
            }
        }
        this.prevThunderingStrength = this.thunderingStrength;
        this.thunderingStrength = MathHelper.clamp(this.thunderingStrength + (this.worldInfo.isCheatsEnabled() ? 0.01F : -0.01F), 0.0F, 1.0F);
        int rainTime = this.worldInfo.getGeneratorVersion();
        if (rainTime <= 0) {
            this.worldInfo.setGeneratorVersion(this.worldInfo.isRainStarted() ? this.rand.nextInt(12000) + 12000 : this.rand.nextInt(168000) + 12000);
        } else {
            this.worldInfo.setGeneratorVersion(--rainTime);
            if (rainTime <= 0) {
                this.worldInfo.setRainStarted(!this.worldInfo.isRainStarted());
            }
        }
        this.prevRainingStrength = this.rainingStrength;
        this.rainingStrength = MathHelper.clamp(this.rainingStrength + (this.worldInfo.isRainStarted() ? 0.01F : -0.01F), 0.0F, 1.0F);
    }

    /** One step of the world on its own: weather, then the flash countdown. */
    public void updateWeatherTick() {
        this.updateWeather();
        if (this.lastLightningBolt > 0) {
            --this.lastLightningBolt;
        }
    }

    public void tick() {
        this.updateWeatherTick();
    }

    /** Hook for a client world to close its connection; a world without one has nothing to close. */
    public void onUpdate() {
    }

    public Calendar getCurrentDate() {
        if (this.getTotalWorldTime() % 600L == 0L) {
            this.calendar.setTimeInMillis(System.currentTimeMillis());
        }
        return this.calendar;
    }

    public Calendar getCalendar() {
        return this.getCurrentDate();
    }

    // ---------------------------------------------------------------- active chunks

    /** Collects the chunks around every player and re-checks the light of one random block near one. */
    protected void tickUpdates() {
        this.activeChunks.clear();
        this.profiler.beginSection("buildList");
        int range = this.getChunkActiveRange();
        for (PlayerEntity player : this.playerEntities) {
            int px = MathHelper.floor(player.posX / 16.0D);
            int pz = MathHelper.floor(player.posZ / 16.0D);
            for (int dx = -range; dx <= range; ++dx) {
                for (int dz = -range; dz <= range; ++dz) {
                    this.activeChunks.add(new ChunkPos(dx + px, dz + pz));
                }
            }
        }
        if (this.ambientTickCountdown > 0) {
            --this.ambientTickCountdown;
        }
        this.profiler.switchSection("playerCheckLight");
        if (!this.playerEntities.isEmpty()) {
            PlayerEntity player = this.playerEntities.get(this.rand.nextInt(this.playerEntities.size()));
            int x = MathHelper.floor(player.posX) + this.rand.nextInt(11) - 5;
            int y = MathHelper.floor(player.posY) + this.rand.nextInt(11) - 5;
            int z = MathHelper.floor(player.posZ) + this.rand.nextInt(11) - 5;
            this.checkLight(new BlockPos(x, y, z));
        }
        this.profiler.endSection();
    }

    /** Per-chunk step shared by both sides: relights a share of the chunk's blocks. */
    protected void tickChunk(int originX, int originZ, ChunkColumn chunk) {
        this.profiler.switchSection("checkLight");
        chunk.populateNextBlocks();
    }

    // ---------------------------------------------------------------- settings and data

    public SessionSettings getWorldInfo() {
        return this.worldInfo;
    }

    public SessionSettings getSettings() {
        return this.worldInfo;
    }

    public SessionSettings getSessionSettings() {
        return this.worldInfo;
    }

    public SessionSettings getWorldData() {
        return this.worldInfo;
    }

    public GameRules getGameRules() {
        return this.worldInfo.getRules();
    }

    public GameRules getSpawnInfo() {
        return this.getGameRules();
    }

    public Difficulty getDifficulty() {
        return this.worldInfo.getGameMode();
    }

    @Override
    public WorldKind getChunkProvider() {
        return this.worldInfo.getDifficulty();
    }

    public WorldKind getWorldType() {
        return this.worldInfo.getDifficulty();
    }

    @Override
    public boolean isClientSide() {
        return this.isRemote;
    }

    public boolean isDebugWorld() {
        return this.worldInfo.getDifficulty() == WorldKind.DEBUG;
    }

    public BlockPos getSpawnPoint() {
        BlockPos spawn = new BlockPos(this.worldInfo.getGameTypeValue(), this.worldInfo.getWorldHeight(), this.worldInfo.getGeneratorType());
        if (!this.worldBorder.containsBlock(spawn)) {
            spawn = this.getHeight(new BlockPos(this.worldBorder.getCenterX(), 0.0D, this.worldBorder.getCenterZ()));
        }
        return spawn;
    }

    public BlockPos getSpawnPosition() {
        return this.getSpawnPoint();
    }

    public void setSpawnPoint(BlockPos pos) {
        this.worldInfo.readLegacyVersion(pos);
    }

    public WorldBorder getWorldBorder() {
        return this.worldBorder;
    }

    public WorldBorder getWorldBounds() {
        return this.worldBorder;
    }

    public void setSpawnFlags(boolean hostile, boolean peaceful) {
        this.spawnHostileMobs = hostile;
        this.spawnPeacefulMobs = peaceful;
    }

    public Scoreboard getScoreboard() {
        return this.scoreboard;
    }

    public VillageCollection getVillageCollection() {
        return this.villages;
    }

    public SaveFolder getStorage() {
        return this.saveHandler;
    }

    public SaveFolder getSaveFolder() {
        return this.saveHandler;
    }

    public void setData(String name, ToggleableTask data) {
        this.storage.store(name, data);
    }

    public int getUniqueDataId(String key) {
        return this.storage.getUniqueDataId(key);
    }

    /** Throws when another process took the save folder's lock. */
    public void checkSessionLock() throws RuleParseException {
        this.saveHandler.checkSessionLock();
    }

    // ---------------------------------------------------------------- biomes

    @Override
    public Biome getWorldBorder(BlockPos pos) {
        return this.getBiome(pos);
    }

    public Biome getBiome(BlockPos pos) {
        if (this.isBlockLoaded(pos)) {
            return this.getChunk(pos).getBiome(pos, this.provider.getSkyRenderer());
        }
        return this.provider.getSkyRenderer().getBiome(pos);
    }

    public BiomeProvider getBiomeProvider() {
        return this.provider.getSkyRenderer();
    }

    public BiomeProvider getBiomeSource() {
        return this.getBiomeProvider();
    }

    public BiomeProvider getClimateSampler() {
        return this.getBiomeProvider();
    }

    // ---------------------------------------------------------------- crash reports

    public CrashReportSection addWorldInfoToCrashReport(CrashReport report) {
        CrashReportSection section = report.createSection("Affected level", 1);
        section.addEntry("Level name", this.worldInfo == null ? "????" : this.worldInfo.getLevelName());
        section.addDetail("All players", new EntityListDetailCallable(this));
        section.addDetail("Chunk stats", new ChunkProviderDetailCallable(this));
        if (this.worldInfo != null) {
            this.worldInfo.registerCallbacks(section);
        }
        return section;
    }

    public CrashReportSection addCrashDetails(CrashReport report) {
        return this.addWorldInfoToCrashReport(report);
    }

    // ---------------------------------------------------------------- names other callers use

    public static boolean hasSolidTop(WorldView world, BlockPos pos) {
        return doesBlockHaveSolidTopSurface(world, pos);
    }

    public static boolean isSolidSide(WorldView world, BlockPos pos) {
        return doesBlockHaveSolidTopSurface(world, pos);
    }

    public static boolean canSupportCenter(WorldView world, BlockPos pos) {
        return doesBlockHaveSolidTopSurface(world, pos);
    }

    public static boolean hasSolidBelow(WorldView world, BlockPos pos) {
        return doesBlockHaveSolidTopSurface(world, pos);
    }

    public static boolean hasSolidSide(WorldView world, BlockPos pos) {
        return doesBlockHaveSolidTopSurface(world, pos);
    }

    public static boolean isTopSolid(WorldView world, BlockPos pos) {
        return doesBlockHaveSolidTopSurface(world, pos);
    }

    public static boolean canDripThrough(WorldView world, BlockPos pos) {
        return doesBlockHaveSolidTopSurface(world, pos);
    }

    public static boolean isSupported(WorldView world, BlockPos pos) {
        return doesBlockHaveSolidTopSurface(world, pos);
    }

    /** Whether the block at pos has a solid top; a tripwire hook over none hangs. */
    public static boolean isAir(WorldView world, BlockPos pos) {
        return doesBlockHaveSolidTopSurface(world, pos);
    }

    public BlockPos getTopPosition(BlockPos pos) {
        return this.getHeight(pos);
    }

    public BlockPos getTopBlockPos(BlockPos pos) {
        return this.getHeight(pos);
    }

    public BlockPos getSurfacePosition(BlockPos pos) {
        return this.getTopSolidOrLiquidBlock(pos);
    }

    public BlockPos getTopSolidBlock(BlockPos pos) {
        return this.getTopSolidOrLiquidBlock(pos);
    }

    /** Difficulty at pos: grows with world time, with the time players spent in its chunk and with the moon. */
    public SkyBrightness getDifficultyForLocation(BlockPos pos) {
        long inhabited = 0L;
        float moon = 0.0F;
        if (this.isBlockLoaded(pos)) {
            moon = this.getMoonPhaseFactor();
            inhabited = this.getChunk(pos).getInhabitedTime();
        }
        return new SkyBrightness(this.getDifficulty(), this.getWorldTime(), inhabited, moon);
    }

    public SkyBrightness getDifficultyAt(BlockPos pos) {
        return this.getDifficultyForLocation(pos);
    }

    public SkyBrightness getLocalDifficulty(BlockPos pos) {
        return this.getDifficultyForLocation(pos);
    }

    public SkyBrightness getBrightnessAt(BlockPos pos) {
        return this.getDifficultyForLocation(pos);
    }

    /** Sets the block's default state and sends it to clients, without neighbour updates. */
    public boolean replaceBlock(BlockPos pos, Block2 block) {
        return this.setBlockState(pos, block.getDefaultState(), SEND);
    }

    public boolean isAreaClear(BlockPos pos) {
        return this.isRainingAt(pos);
    }

    public boolean isObstructed(BlockPos pos) {
        return this.canSeeSky(pos);
    }

    /** Marks the chunk holding pos as changed, so it is saved again. */
    public void markChunkDirty(BlockPos pos) {
        if (this.isBlockLoaded(pos)) {
            this.getChunk(pos).markDirty();
        }
    }

    /** Tells comparators beside pos, or behind a solid block beside it, that block's contents changed. */
    public void updateComparatorOutputLevel(BlockPos pos, Block2 block) {
        for (Direction side : Direction.values()) {
            if (side == Direction.UP || side == Direction.DOWN) {
                continue;
            }
            BlockPos next = pos.offset(side);
            if (!this.isBlockLoaded(next)) {
                continue;
            }
            BlockState state = this.getBlockState(next);
            if (!CoreRegistry.comparator.isDiodeState(state.getBlock()) && state.getBlock().isNormalCube()) {
                next = next.offset(side);
                state = this.getBlockState(next);
            }
            if (CoreRegistry.comparator.isDiodeState(state.getBlock())) {
                state.getBlock().onNeighborChange(this, next, state, block);
            }
        }
    }

    public void notifyNeighborBlock(BlockPos pos, Block2 block) {
        this.notifyNeighborsOfStateChange(pos, block);
    }

    public void sendBlockEvent(BlockPos pos, Block2 block, int id, int param) {
        this.addBlockEvent(pos, block, id, param);
    }

    public boolean canPlaceBlock(Block2 block, BlockPos pos, boolean skipCollision, Direction side, Entity placer, ItemStack stack) {
        return this.canBlockBePlaced(block, pos, skipCollision, side, placer, stack);
    }

    public void ensureChunkLoaded(BlockPos pos) {
        this.getChunk(pos);
    }

    /** The world's random, seeded from the world seed, x, z and salt, for placement that must repeat. */
    public Random setRandomSeed(int x, int z, int salt) {
        this.rand.setSeed((long) x * 341873128712L + (long) z * 132897987541L + this.worldInfo.getSeed() + (long) salt);
        return this.rand;
    }

    public int countEntities(Class<?> type) {
        int count = 0;
        for (Entity entity : this.entities) {
            if ((!(entity instanceof Creature) || !((Creature) entity).isNoDespawnRequired()) && type.isAssignableFrom(entity.getClass())) {
                ++count;
            }
        }
        return count;
    }

    public List<BoundingBox> getEntityCollisions(Entity entity, BoundingBox box) {
        return this.getCollidingBoundingBoxes(entity, box);
    }

    /** True when fire or lava touches the box. */
    public boolean containsAnyLava(BoundingBox box) {
        if (!this.isAreaLoaded(MathHelper.floor(box.minX), MathHelper.floor(box.minY), MathHelper.floor(box.minZ), MathHelper.floor(box.maxX + 1.0D), MathHelper.floor(box.maxY + 1.0D), MathHelper.floor(box.maxZ + 1.0D), true)) {
            return false;
        }
        return this.anyBlockIn(box, new Predicate<Block2>() {
            @Override
            public boolean apply(Block2 block) {
                return block == CoreRegistry.FIRE || block == CoreRegistry.FLOWING_LAVA || block == CoreRegistry.LAVA;
            }
        });
    }

    public List<Entity> getEntitiesExcluding(Entity except, BoundingBox box) {
        return this.getEntitiesInBox(except, box);
    }

    public List<Entity> getEntitiesIn(Entity except, BoundingBox box) {
        return this.getEntitiesInBox(except, box);
    }

    public List<Entity> getEntities(Entity except, BoundingBox box, Predicate<? super Entity> filter) {
        return this.getEntitiesInBox(except, box, filter);
    }

    public <T extends Entity> List<T> getEntities(Class<? extends T> type, BoundingBox box, Predicate<? super T> filter) {
        return this.findEntitiesInBox(type, box, filter);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<? extends T> type, BoundingBox box) {
        return this.findEntitiesInBox(type, box, null);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<? extends T> type, BoundingBox box, Predicate<? super T> filter) {
        return this.findEntitiesInBox(type, box, filter);
    }

    public List<Entity> getEntitiesWithinAABB(Entity except, BoundingBox box) {
        return this.getEntitiesInBox(except, box);
    }

    public <T extends Entity> List<T> getEntitiesWithinAABB(Class<? extends T> type, BoundingBox box, Predicate<? super T> filter) {
        return this.findEntitiesInBox(type, box, filter);
    }

    public <T extends Entity> List<T> getEntitiesOfClassMatching(Class<? extends T> type, BoundingBox box, Predicate<? super T> filter) {
        return this.findEntitiesInBox(type, box, filter);
    }

    public <T extends Entity> List<T> getPlayers(Class<? extends T> type, Predicate<? super T> filter) {
        return this.findAllEntities(type, filter);
    }

    /** The entity of the type in box nearest to entity, spectators left out; null when there is none. */
    public <T extends Entity> T findNearestEntity(Class<? extends T> type, BoundingBox box, Entity entity) {
        T nearest = null;
        double best = Double.MAX_VALUE;
        for (T found : this.getEntitiesOfClass(type, box)) {
            if (found != entity && EntitySelectors.NOT_SLEEPING_PLAYER.apply(found)) {
                double distance = entity.getDistanceSqToEntity(found);
                if (distance <= best) {
                    nearest = found;
                    best = distance;
                }
            }
        }
        return nearest;
    }

    public void addParticle(ParticleType type, double x, double y, double z, double dx, double dy, double dz, int... params) {
        this.spawnParticle(type, x, y, z, dx, dy, dz, params);
    }

    /** Plays the sound at the centre of the block. */
    public void playSound(BlockPos pos, String sound, float volume, float pitch, boolean distanceDelay) {
        this.playSound(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, sound, volume, pitch, distanceDelay);
    }

    public void playSoundAtCoords(double x, double y, double z, String sound, float volume, float pitch, boolean distanceDelay) {
        this.playSound(x, y, z, sound, volume, pitch, distanceDelay);
    }

    public void playSoundAt(double x, double y, double z, String sound, float volume, float pitch, boolean distanceDelay) {
        this.playSound(x, y, z, sound, volume, pitch, distanceDelay);
    }

    public void playEventFor(PlayerEntity player, int type, BlockPos pos, int data) {
        this.playEvent(player, type, pos, data);
    }

    public void playBlockDamage(PlayerEntity player, int type, BlockPos pos, int data) {
        this.playEvent(player, type, pos, data);
    }

    /** An event every listener hears wherever it is, such as a boss dying. */
    public void broadcastEvent(int type, BlockPos pos, int data) {
        for (WorldEventListener listener : this.worldAccesses) {
            listener.playEvent(type, pos, data);
        }
    }

    /** Sky colour over entity: its biome's sky for the temperature, dimmed by night, greyed by rain and thunder, lit by a flash. */
    public Vector3d getSkyColor(Entity entity, float partialTicks) {
        float light = MathHelper.clamp(MathHelper.cos(this.getCelestialAngle(partialTicks) * (float) Math.PI * 2.0F) * 2.0F + 0.5F, 0.0F, 1.0F);
        BlockPos pos = new BlockPos(MathHelper.floor(entity.posX), MathHelper.floor(entity.posY), MathHelper.floor(entity.posZ));
        Biome biome = this.getBiome(pos);
        int color = biome.getSkyColor(biome.getTemperatureAt(pos));
        float r = (color >> 16 & 255) / 255.0F * light, g = (color >> 8 & 255) / 255.0F * light, b = (color & 255) / 255.0F * light;
        float rain = this.getRainStrength(partialTicks);
        if (rain > 0.0F) {
            float grey = (r * 0.3F + g * 0.59F + b * 0.11F) * 0.6F;
            float keep = 1.0F - rain * 0.75F;
            r = r * keep + grey * (1.0F - keep);
            g = g * keep + grey * (1.0F - keep);
            b = b * keep + grey * (1.0F - keep);
        }
        float thunder = this.getThunderStrength(partialTicks);
        if (thunder > 0.0F) {
            float grey = (r * 0.3F + g * 0.59F + b * 0.11F) * 0.2F;
            float keep = 1.0F - thunder * 0.75F;
            r = r * keep + grey * (1.0F - keep);
            g = g * keep + grey * (1.0F - keep);
            b = b * keep + grey * (1.0F - keep);
        }
        if (this.lastLightningBolt > 0) {
            float flash = Math.min(this.lastLightningBolt - partialTicks, 1.0F) * 0.45F;
            r = r * (1.0F - flash) + 0.8F * flash;
            g = g * (1.0F - flash) + 0.8F * flash;
            b = b * (1.0F - flash) + flash;
        }
        return new Vector3d(r, g, b);
    }

    public List<BoundingBox> getCollisionBoxes(Entity entity, BoundingBox box) {
        return this.getCollidingBoundingBoxes(entity, box);
    }

    /** The form that also pushes entity along the flow, as handleMaterialAcceleration. */
    public boolean isMaterialInBB(BoundingBox box, Material material, Entity entity) {
        return this.handleMaterialAcceleration(box, material, entity);
    }

    public void playAuxEvent(PlayerEntity player, int type, BlockPos pos, int data) {
        this.playEvent(player, type, pos, data);
    }
}
