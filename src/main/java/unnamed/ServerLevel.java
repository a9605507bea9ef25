package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;


/**
 * The server side of a world: runs scheduled block ticks and block events, random block ticks,
 * mob spawning, sleeping, entity tracking for players, and saves its chunks and data.
 */
public class ServerLevel extends World implements TaskExecutor {
    private final GameServer server;
    private final EntityTracker entityTracker;
    private final ChunkTracker playerManager;
    private final PortalManager portalManager;
    private final DungeonGenerator spawner = new DungeonGenerator();
    protected final VillageSiege villageSiege = new VillageSiege(this);
    public ServerLevelChunkProvider chunkGrid;
    private final Set<ScheduledTick> pendingTickSet = Sets.newHashSet();
    private final TreeSet<ScheduledTick> pendingTicks = new TreeSet<ScheduledTick>();
    private final List<ScheduledTick> runningTicks = Lists.newArrayList();
    private final List<BlockEvent> blockEvents = Lists.newArrayList();
    private final Map<UUID, Entity> entitiesByUuid = Maps.newHashMap();
    public boolean savingDisabled;
    private boolean allPlayersSleeping;
    private boolean findingSpawn;
    private int idleTicks;

    public ServerLevel(GameServer server, SaveFolder saveFolder, SessionSettings settings, int dimension, SectionProfiler profiler) {
        super(saveFolder, settings, WorldProvider.createByDimensionId(dimension), profiler, false);
        this.server = server;
        this.entityTracker = new EntityTracker(this);
        this.playerManager = new ChunkTracker(this);
        this.provider.setWorld(this);
        this.chunkProvider = this.createChunkProvider();
        this.portalManager = new PortalManager(this);
        this.updateSkylightSubtracted();
        this.resetRainAndThunder();
        this.worldBorder.setAbsoluteMax(server.getMaxWorldSize());
    }

    /**
     * Loads the villages and the scoreboard from the save, and the border from the settings,
     * which keep its centre in spawnDistance and skyBrightness, its target size in centerOffset,
     * the time left in weatherTime, the safe zone in cloudHeight, the damage in fadeSpeed, and the
     * warning distance and time in gameLevel and viewDistance.
     */
    @Override
    public World init() {
        this.storage = new SavedDataStore(this.saveHandler);
        String villageFile = VillageCollection.getFileName(this.provider);
        VillageCollection loaded = (VillageCollection) this.storage.load(VillageCollection.class, villageFile);
        if (loaded == null) {
            this.villages = new VillageCollection(this);
            this.storage.store(villageFile, this.villages);
        } else {
            this.villages = loaded;
            this.villages.setWorld(this);
        }
        SyncedStorage board = new SyncedStorage(this.server);
        this.scoreboard = board;
        StorageSyncer syncer = (StorageSyncer) this.storage.load(StorageSyncer.class, "scoreboard");
        if (syncer == null) {
            syncer = new StorageSyncer("scoreboard");
            this.storage.store("scoreboard", syncer);
        }
        syncer.setStorage(board);
        board.setListener(syncer);
        this.worldBorder.setCenter(this.worldInfo.getSpawnDistance(), this.worldInfo.getSkyBrightness());
        this.worldBorder.setDamagePerBlock(this.worldInfo.getFadeSpeed());
        this.worldBorder.setSafeZone(this.worldInfo.getCloudHeight());
        this.worldBorder.setWarningBlocks(this.worldInfo.getGameLevel());
        this.worldBorder.setWarningTime(this.worldInfo.getViewDistance());
        if (this.worldInfo.getWeatherTime() > 0L) {
            this.worldBorder.setSizeOverTime(this.worldInfo.getBorderDiameter(), this.worldInfo.getCenterOffset(), this.worldInfo.getWeatherTime());
        } else {
            this.worldBorder.setSize(this.worldInfo.getBorderDiameter());
        }
        return this;
    }

    @Override
    protected ChunkWorld createChunkProvider() {
        this.chunkGrid = new ServerLevelChunkProvider(this, this.saveHandler.getPlayerData(this.provider), this.provider.createChunkGenerator());
        return this.chunkGrid;
    }

    @Override
    protected int getChunkActiveRange() {
        return this.server.getWorldManager().getViewDistance();
    }

    public GameServer getServer() {
        return this.server;
    }

    public GameServer getMinecraftServer() {
        return this.server;
    }

    /** Packets for this world are handled on the server thread. */
    @Override
    public boolean isIdle() {
        return this.server.isIdle();
    }

    @Override
    public <V> ListenableFuture<V> submitTask(Callable<V> task) {
        return this.server.submitTask(task);
    }

    @Override
    public ListenableFuture<Object> submit(Runnable task) {
        return this.server.submit(task);
    }

    /** Entities tick for another 300 ticks from now even with no player here. */
    public void resetUpdateEntityTick() {
        this.idleTicks = 0;
    }

    public EntityTracker getEntityTracker() {
        return this.entityTracker;
    }

    public ChunkTracker getPlayerManager() {
        return this.playerManager;
    }

    public ChunkTracker getNotifier() {
        return this.playerManager;
    }

    public Scoreboard getChunkManager() {
        return this.scoreboard;
    }

    public PortalManager getTeleporter() {
        return this.portalManager;
    }

    /** Where entities arrive in this dimension; null where they keep their position. */
    public BlockPos getEntrancePoint() {
        return this.provider.getSpawnPosition();
    }

    public WorldBorder getSpawnArea() {
        return this.worldBorder;
    }

    public long getHigh() {
        return this.getTotalWorldTime();
    }

    public long getLow() {
        return this.getWorldTime();
    }

    public void setTime(long time) {
        this.setWorldTime(time);
    }

    // ---------------------------------------------------------------- setting up a new world

    public void setWorldInfo(ChunkSpec spec) {
        this.initialize(spec);
    }

    /**
     * For a world never started before: finds a spawn position, places the bonus chest where the
     * settings ask for it (getDirty, which the create screen's bonus chest button sets) and marks
     * the world started.
     */
    public void initialize(ChunkSpec spec) {
        if (!this.worldInfo.isTickEnabled()) {
            try {
                this.createSpawnPosition();
                if (spec.getDirty()) {
                    this.createBonusChest();
                }
                this.worldInfo.setTickEnabled(true);
            } catch (Throwable t) {
                CrashReport report = CrashReport.from(t, "Exception initializing level");
                this.addWorldInfoToCrashReport(report);
                throw new ReportedException(report);
            }
        }
    }

    /** Picks a spawn biome near the origin, then walks randomly until the top block there is solid. */
    private void createSpawnPosition() {
        this.findingSpawn = true;
        BiomeProvider biomes = this.getBiomeProvider();
        java.util.Random random = new java.util.Random(this.getSeed());
        BlockPos found = biomes.findBiomePosition(0, 0, 256, biomes.getBiomeList(), random);
        int x = found != null ? found.getX() : 0;
        int z = found != null ? found.getZ() : 0;
        int y = this.getSeaLevel() + 1;
        for (int tries = 0; tries < 1000; ++tries) {
            ChunkColumn chunk = this.getChunk(x >> 4, z >> 4);
            int top = chunk.getHeightValue(x & 15, z & 15);
            if (top > 0 && doesBlockHaveSolidTopSurface(this, new BlockPos(x, top - 1, z))) {
                y = top;
                break;
            }
            x += random.nextInt(64) - random.nextInt(64);
            z += random.nextInt(64) - random.nextInt(64);
        }
        this.setSpawnPoint(new BlockPos(x, y, z));
        this.findingSpawn = false;
    }

    /** Starting items of the bonus chest: wood, sticks, wooden tools and food. */
    private static final List<LootHelper> BONUS_CHEST_ITEMS = Lists.newArrayList(new LootHelper(Items.stick, 0, 1, 3, 10),
            new LootHelper(Block.getByKey(CoreRegistry.planks), 0, 1, 3, 10), new LootHelper(Block.getByKey(CoreRegistry.log), 0, 1, 3, 10),
            new LootHelper(Items.woodenAxe, 0, 1, 1, 5), new LootHelper(Items.woodenPickaxe, 0, 1, 1, 5),
            new LootHelper(Items.apple, 0, 2, 3, 5), new LootHelper(Items.bread, 0, 2, 3, 3));

    /** Puts a chest on the ground beside the spawn point and fills it with ten rolls of starting items. */
    private void createBonusChest() {
        BlockPos pos = this.getTopSolidOrLiquidBlock(this.getSpawnPoint().east());
        this.setBlockState(pos, CoreRegistry.CHEST.getDefaultState(), 2);
        LootHelper.fillInventory(this.rand, BONUS_CHEST_ITEMS, (ChestBlockEntity) this.getTileEntity(pos), 10);
    }

    public boolean isSpawnLoading() {
        return this.findingSpawn;
    }

    /** Chunks within 128 blocks of the spawn stay loaded. */
    public boolean isSpawnChunk(int chunkX, int chunkZ) {
        BlockPos spawn = this.getSpawnPoint();
        int dx = chunkX * 16 + 8 - spawn.getX();
        int dz = chunkZ * 16 + 8 - spawn.getZ();
        return dx >= -128 && dx <= 128 && dz >= -128 && dz <= 128;
    }

    // ---------------------------------------------------------------- ticking

    /**
     * One server tick of this world: weather, sleeping, mob spawning, unloading chunks, time,
     * scheduled and random block ticks, player chunks, villages, portals and block events.
     */
    @Override
    public void tick() {
        super.tick();
        this.provider.getSkyRenderer().clearCache();
        if (this.areAllPlayersAsleep()) {
            if (this.getGameRules().getBoolean(StringTable5.strings[0x3999 & ~0x3ee6])) {
                long time = this.getWorldTime() + 24000L;
                this.setWorldTime(time - time % 24000L);
            }
            this.wakeAllPlayers();
        }
        this.profiler.beginSection("mobSpawner");
        if (this.getGameRules().getBoolean(Strings3.strings[0x3ab & ~0x741d]) && this.worldInfo.getDifficulty() != WorldKind.DEBUG) {
            this.spawner.generate(this, this.spawnHostileMobs, this.spawnPeacefulMobs, this.getTotalWorldTime() % 400L == 0L);
        }
        this.profiler.switchSection("chunkSource");
        this.chunkGrid.hasPendingTasks();
        int subtracted = this.calculateSkylightSubtracted(1.0F);
        if (subtracted != this.getSkylightSubtracted()) {
            this.setSkylightSubtracted(subtracted);
        }
        this.setWorldTimeOnly(this.getTotalWorldTime() + 1L);
        if (this.getGameRules().getBoolean(StringTable5.strings[0x3999 & ~0x3ee6])) {
            this.setWorldTime(this.getWorldTime() + 1L);
        }
        this.profiler.switchSection("tickPending");
        this.tickPending(false);
        this.profiler.switchSection("tickBlocks");
        this.updateBlocks();
        this.profiler.switchSection("chunkMap");
        this.playerManager.updateChunks();
        this.profiler.switchSection("village");
        this.villages.tick();
        this.villageSiege.tick();
        this.profiler.switchSection("portalForcer");
        this.portalManager.pruneStalePortals(this.getTotalWorldTime());
        this.profiler.endSection();
        this.sendQueuedBlockEvents();
    }

    /** Weather as in every world, plus telling the players here when rain or its strength changed. */
    protected void tickWorld() {
        boolean wasRaining = this.isRaining();
        float rain = this.rainingStrength, thunder = this.thunderingStrength;
        super.updateWeather();
        int dimension = this.provider.getDimensionId();
        if (rain != this.rainingStrength) {
            this.server.getWorldManager().sendToDimension(new ExperienceUpdatePacket(7, this.rainingStrength), dimension);
        }
        if (thunder != this.thunderingStrength) {
            this.server.getWorldManager().sendToDimension(new ExperienceUpdatePacket(8, this.thunderingStrength), dimension);
        }
        if (wasRaining != this.isRaining()) {
            this.server.getWorldManager().sendToDimension(new ExperienceUpdatePacket(wasRaining ? 2 : 1, 0.0F), dimension);
            this.server.getWorldManager().sendToDimension(new ExperienceUpdatePacket(7, this.rainingStrength), dimension);
            this.server.getWorldManager().sendToDimension(new ExperienceUpdatePacket(8, this.thunderingStrength), dimension);
        }
    }

    @Override
    protected void updateWeather() {
        this.tickWorld();
    }

    /** Entities tick only while players are here or for a while after the last one left. */
    @Override
    public void updateEntities() {
        if (this.playerEntities.isEmpty()) {
            if (this.idleTicks++ >= 300) {
                return;
            }
        } else {
            this.idleTicks = 0;
        }
        super.updateEntities();
    }

    /**
     * Random block ticks in the chunks around the players: thunder strikes, ice and snow on the
     * surface, and randomTickSpeed blocks per section.
     */
    protected void updateBlocks() {
        this.tickUpdates();
        int speed = this.getGameRules().getInt(StringTableE.strings[~0x5c89 & 0x5f7a]);
        for (ChunkPos pos : this.activeChunks) {
            int originX = pos.chunkX * 16;
            int originZ = pos.chunkZ * 16;
            this.profiler.beginSection("getChunk");
            ChunkColumn chunk = this.getChunk(pos.chunkX, pos.chunkZ);
            this.tickChunk(originX, originZ, chunk);
            this.profiler.switchSection("tickChunk");
            chunk.tick(false);
            this.profiler.switchSection("thunder");
            if (this.rand.nextInt(100000) == 0 && this.isRaining() && this.isThundering()) {
                this.updateLCG = this.updateLCG * 3 + 1013904223;
                int r = this.updateLCG >> 2;
                BlockPos strike = this.getPrecipitationHeight(new BlockPos(originX + (r & 15), 0, originZ + (r >> 8 & 15)));
                if (this.isRainingAt(strike)) {
                    this.addWeatherEffect(new LightningBolt(this, strike.getX(), strike.getY(), strike.getZ()));
                }
            }
            this.profiler.switchSection("iceandsnow");
            if (this.rand.nextInt(16) == 0) {
                this.updateLCG = this.updateLCG * 3 + 1013904223;
                int r = this.updateLCG >> 2;
                BlockPos top = this.getPrecipitationHeight(new BlockPos(originX + (r & 15), 0, originZ + (r >> 8 & 15)));
                BlockPos below = top.down();
                if (this.getBlockState(below).getBlock() == CoreRegistry.WATER && this.getBiome(below).isArid() && this.getLightFor(BlockAccess.BLOCK, below) < 10) {
                    this.setBlockState(below, CoreRegistry.ICE.getDefaultState());
                }
                if (this.isRaining() && this.getBiome(top).isArid() && this.isAirBlock(top) && this.getLightFor(BlockAccess.BLOCK, top) < 10 && CoreRegistry.SNOW_LAYER.canPlaceBlockAt(this, top)) {
                    this.setBlockState(top, CoreRegistry.SNOW_LAYER.getDefaultState());
                }
            }
            this.profiler.switchSection("tickBlocks");
            if (speed > 0) {
                for (ChunkSection section : chunk.getSections()) {
                    if (section == null || !section.getNeedsRandomTick()) {
                        continue;
                    }
                    for (int i = 0; i < speed; ++i) {
                        this.updateLCG = this.updateLCG * 3 + 1013904223;
                        int r = this.updateLCG >> 2;
                        int x = r & 15, z = r >> 8 & 15, y = r >> 16 & 15;
                        BlockState state = section.getBlockState(x, y, z);
                        Block2 block = state.getBlock();
                        if (block.ticksRandomly()) {
                            block.randomTick(this, new BlockPos(x + originX, y + section.getYLocation(), z + originZ), state, this.rand);
                        }
                    }
                }
            }
            this.profiler.endSection();
        }
    }

    // ---------------------------------------------------------------- scheduled ticks

    @Override
    public void scheduleBlockUpdate(BlockPos pos, Block2 block, int delay, int priority) {
        if (!this.isAreaLoaded(pos, 8)) {
            return;
        }
        ScheduledTick tick = new ScheduledTick(pos, block);
        if (block.getMaterial() != Material.EMPTY) {
            tick.setTime((long) delay + this.getTotalWorldTime());
            tick.setPriority(priority);
        }
        if (!this.pendingTickSet.contains(tick)) {
            this.pendingTickSet.add(tick);
            this.pendingTicks.add(tick);
        }
    }

    @Override
    public boolean isBlockTickPending(BlockPos pos, Block2 block) {
        return this.runningTicks.contains(new ScheduledTick(pos, block));
    }

    /** Runs the scheduled ticks that are due, at most 1000 per call (all with runAll). */
    public boolean tickPending(boolean runAll) {
        if (this.worldInfo.getDifficulty() == WorldKind.DEBUG) {
            return false;
        }
        int count = Math.min(this.pendingTicks.size(), 1000);
        this.profiler.beginSection("cleaning");
        for (int i = 0; i < count; ++i) {
            ScheduledTick tick = this.pendingTicks.first();
            if (!runAll && tick.time > this.getTotalWorldTime()) {
                break;
            }
            this.pendingTicks.remove(tick);
            this.pendingTickSet.remove(tick);
            this.runningTicks.add(tick);
        }
        this.profiler.endSection();
        this.profiler.beginSection("ticking");
        Iterator<ScheduledTick> it = this.runningTicks.iterator();
        while (it.hasNext()) {
            ScheduledTick tick = it.next();
            it.remove();
            if (this.isAreaLoaded(tick.pos, 0)) {
                BlockState state = this.getBlockState(tick.pos);
                if (state.getBlock().getMaterial() != Material.EMPTY && Block2.isSameBlock(state.getBlock(), tick.getBlock())) {
                    try {
                        state.getBlock().updateTick(this, tick.pos, state, this.rand);
                    } catch (Throwable t) {
                        CrashReport report = CrashReport.from(t, "Exception while ticking a block");
                        report.addSection("Block being ticked").addEntry("Block location", CrashReportSection.getLocationInfo(tick.pos));
                        throw new ReportedException(report);
                    }
                }
            } else {
                this.scheduleBlockUpdate(tick.pos, tick.getBlock(), 0, 0);
            }
        }
        this.profiler.endSection();
        this.runningTicks.clear();
        return !this.pendingTicks.isEmpty();
    }

    @Override
    public List<ScheduledTick> getScheduledTicks(ChunkColumn chunk, boolean remove) {
        int x = chunk.xPos << 4, z = chunk.zPos << 4;
        return this.getScheduledTicks(x - 2, z - 2, x + 16 + 2, z + 16 + 2, remove);
    }

    @Override
    public List<ScheduledTick> getScheduledTicks(BlockBox box, boolean remove) {
        return this.getScheduledTicks(box.minX, box.minZ, box.maxX, box.maxZ, remove);
    }

    /** The scheduled ticks with minX <= x < maxX and minZ <= z < maxZ. */
    private List<ScheduledTick> getScheduledTicks(int minX, int minZ, int maxX, int maxZ, boolean remove) {
        List<ScheduledTick> found = null;
        for (int pass = 0; pass < 2; ++pass) {
            Iterator<ScheduledTick> it = pass == 0 ? this.pendingTicks.iterator() : this.runningTicks.iterator();
            while (it.hasNext()) {
                ScheduledTick tick = it.next();
                BlockPos p = tick.pos;
                if (p.getX() >= minX && p.getX() < maxX && p.getZ() >= minZ && p.getZ() < maxZ) {
                    if (remove) {
                        this.pendingTickSet.remove(tick);
                        it.remove();
                    }
                    if (found == null) {
                        found = Lists.newArrayList();
                    }
                    found.add(tick);
                }
            }
        }
        return found;
    }

    // ---------------------------------------------------------------- block events

    /** Queues the event; it runs at the end of the tick and goes to the players near pos. */
    @Override
    public void addBlockEvent(BlockPos pos, Block2 block, int id, int param) {
        BlockEvent event = new BlockEvent(pos, block, id, param);
        if (!this.blockEvents.contains(event)) {
            this.blockEvents.add(event);
        }
    }

    private void sendQueuedBlockEvents() {
        while (!this.blockEvents.isEmpty()) {
            List<BlockEvent> events = new ArrayList<BlockEvent>(this.blockEvents);
            this.blockEvents.clear();
            for (BlockEvent event : events) {
                BlockState state = this.getBlockState(event.getPos());
                if (state.getBlock() == event.getBlock() && state.getBlock().onBlockEvent(this, event.getPos(), state, event.getEventId(), event.getEventParam())) {
                    BlockPos p = event.getPos();
                    this.server.getWorldManager().sendToAllNearby(p.getX(), p.getY(), p.getZ(), 64.0D, this.provider.getDimensionId(), new BlockActionPacket(p, event.getBlock(), event.getEventId(), event.getEventParam()));
                }
            }
        }
    }

    // ---------------------------------------------------------------- sleeping

    @Override
    public void updateSleepingPlayers() {
        this.allPlayersSleeping = !this.playerEntities.isEmpty();
        for (PlayerEntity player : this.playerEntities) {
            if (!player.isSpectator() && !player.sleeping) {
                this.allPlayersSleeping = false;
                break;
            }
        }
    }

    public boolean areAllPlayersAsleep() {
        if (!this.allPlayersSleeping || this.isRemote) {
            return false;
        }
        for (PlayerEntity player : this.playerEntities) {
            if (!player.isSpectator() && !player.isSleepingFully()) {
                return false;
            }
        }
        return true;
    }

    /** Wakes everyone and clears the weather, as a night slept through does. */
    protected void wakeAllPlayers() {
        this.allPlayersSleeping = false;
        for (PlayerEntity player : this.playerEntities) {
            if (player.sleeping && player instanceof ServerPlayer) {
                ((ServerPlayer) player).wakeUp(false, false, true);
            }
        }
        this.worldInfo.setGeneratorVersion(0);
        this.worldInfo.setRainStarted(false);
        this.worldInfo.setGameSpecificId(0);
        this.worldInfo.setCheatsEnabled(false);
    }

    // ---------------------------------------------------------------- entities

    @Override
    protected void notifyEntityAdded(Entity entity) {
        super.notifyEntityAdded(entity);
        this.entitiesByUuid.put(entity.getUniqueId(), entity);
        Entity[] parts = entity.getParts();
        if (parts != null) {
            for (Entity part : parts) {
                this.entityById.put(part.getEntityId(), part);
            }
        }
        this.entityById.put(entity.getEntityId(), entity);
    }

    @Override
    protected void notifyEntityRemoved(Entity entity) {
        super.notifyEntityRemoved(entity);
        this.entityById.remove(entity.getEntityId());
        this.entitiesByUuid.remove(entity.getUniqueId());
        Entity[] parts = entity.getParts();
        if (parts != null) {
            for (Entity part : parts) {
                this.entityById.remove(part.getEntityId());
            }
        }
    }

    public Entity getEntityByUuid(UUID id) {
        return this.entitiesByUuid.get(id);
    }

    /** The server finds any entity of this level by its id, not only players. */
    @Override
    public Entity findPlayer(UUID id) {
        return this.getEntityByUuid(id);
    }

    @Override
    public boolean addWeatherEffect(Entity entity) {
        if (super.addWeatherEffect(entity)) {
            this.server.getWorldManager().sendToAllNearby(entity.posX, entity.posY, entity.posZ, 512.0D, this.provider.getDimensionId(), new EntityTeleportPacket(entity));
            return true;
        }
        return false;
    }

    public void addEntity(Entity entity, boolean force) {
        this.updateEntityWithOptionalForce(entity, force);
    }

    /** Sends the status byte to everyone tracking the entity. */
    @Override
    public void setEntityState(Entity entity, byte state) {
        this.entityTracker.sendToWatchers(entity, new ObjectTag(entity, state));
    }

    public void updateBlock(BlockPos pos) {
        this.playerManager.markBlockDirty(pos);
    }

    public void scheduleTask(Runnable task) {
        this.server.submitTask(Executors.callable(task));
    }

    /**
     * The blast is done here without its block particles; each player within 64 blocks gets it to
     * draw, with its blocks and its own knockback. A blast that breaks no blocks (not smoking) sends
     * none, as the client's copy would remove them.
     */
    @Override
    public Explosion newExplosion(Entity source, double x, double y, double z, float size, boolean fire, boolean smoking) {
        Explosion explosion = new Explosion(this, source, x, y, z, size, fire, smoking);
        explosion.calculateExplosion();
        explosion.applyEffects(false);
        if (!smoking) {
            explosion.clearAffectedBlocks();
        }
        for (PlayerEntity player : this.playerEntities) {
            if (player.getDistanceSq(x, y, z) < 4096.0D) {
                ((ServerPlayer) player).connection.sendPacket(new ExplosionPacket(x, y, z, size, explosion.getAffectedBlockPositions(), explosion.getPlayerKnockbackMap().get(player)));
            }
        }
        return explosion;
    }

    /** Sends particles to every player here, within 256 blocks, or 32 without longDistance. */
    public void sendParticles(ParticleType type, boolean longDistance, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double speed, int... data) {
        ParticleEffectPacket packet = new ParticleEffectPacket(type, longDistance, (float) x, (float) y, (float) z, (float) offsetX, (float) offsetY, (float) offsetZ, (float) speed, count, data);
        for (PlayerEntity player : this.playerEntities) {
            double d = player.getDistanceSq(x, y, z);
            if (d <= 1024.0D || longDistance && d <= 262144.0D) {
                ((ServerPlayer) player).connection.sendPacket(packet);
            }
        }
    }

    /** What may spawn here; none when the mob spawning rules of the chunk generator give none. */
    public BiomeSpawnEntry getSpawnEntry(EnumCreatureType type, BlockPos pos) {
        List<BiomeSpawnEntry> list = this.chunkGrid.getTileTicks(type, pos);
        return list == null || list.isEmpty() ? null : WeightedRandom.selectRandom(this.rand, list);
    }

    public boolean canSpawnEntry(EnumCreatureType type, BiomeSpawnEntry entry, BlockPos pos) {
        List<BiomeSpawnEntry> list = this.chunkGrid.getTileTicks(type, pos);
        return list != null && !list.isEmpty() && list.contains(entry);
    }

    // ---------------------------------------------------------------- saving

    /** Saves the settings and data, then the chunks (all of them with all). */
    public void saveLevel(boolean all, ValueSink progress) throws RuleParseException {
        if (this.chunkGrid.isPaused()) {
            if (progress != null) {
                progress.writeRaw("Saving level");
            }
            this.saveLevel();
            if (progress != null) {
                progress.writeString("Saving chunks");
            }
            this.chunkGrid.saveWorld(all, progress);
            for (ChunkColumn chunk : Lists.newArrayList(this.chunkGrid.getLoadedChunks())) {
                if (chunk != null && !this.playerManager.hasChunk(chunk.xPos, chunk.zPos)) {
                    this.chunkGrid.queueForUnload(chunk.xPos, chunk.zPos);
                }
            }
        }
    }

    public void saveAll(boolean all, ValueSink progress) throws RuleParseException {
        this.saveLevel(all, progress);
    }

    /** Writes the border, the settings (with the host's player data) and the saved data. */
    protected void saveLevel() throws RuleParseException {
        this.checkSessionLock();
        this.worldInfo.setBorderDiameter(this.worldBorder.getSize());
        this.worldInfo.setCloudDensity(this.worldBorder.getCenterX());
        this.worldInfo.setSkyBrightness(this.worldBorder.getCenterZ());
        this.worldInfo.setCenterOffset(this.worldBorder.getTargetSize());
        this.worldInfo.setCloudHeight(this.worldBorder.getSafeZone());
        this.worldInfo.setGameLevel(this.worldBorder.getWarningBlocks());
        this.worldInfo.setViewDistance(this.worldBorder.getWarningTime());
        this.worldInfo.setFadeSpeedValue(this.worldBorder.getDamagePerBlock());
        this.worldInfo.setWeatherTime(this.worldBorder.getRemainingTime());
        this.saveHandler.writeTo(this.worldInfo, this.server.getWorldManager().createPlayerFactory());
        this.storage.saveAllData();
    }

    /** Writes the chunks' pending data to disk. */
    public void flush() {
        if (this.chunkGrid.isPaused()) {
            this.chunkGrid.start();
        }
    }

    public void flushAll() {
        this.saveHandler.flushAll();
    }

    @Override
    public CrashReportSection addWorldInfoToCrashReport(CrashReport report) {
        CrashReportSection section = super.addWorldInfoToCrashReport(report);
        section.addEntry("Loaded entities", this.entities.size());
        return section;
    }

    public void spawnParticle(ParticleType type, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double speed, int... data) {
        this.sendParticles(type, false, x, y, z, count, offsetX, offsetY, offsetZ, speed, data);
    }
}
