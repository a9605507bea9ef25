/*
 * Client-side world whose entities and chunks are set from outside by id and coordinates. It keeps
 * three sets: loadedEntities holds every entity handed to it, pendingEntities2 queues entities
 * still to be spawned into chunks, and processedChunks records chunks already ticked in the
 * current round. The entity hooks keep these consistent: a live entity removed by the base world
 * is queued, a dead one is forgotten, and an added one leaves the queue. Each weather tick
 * advances time, spawns up to ten queued entities and ticks up to ten chunks not yet handled, and
 * other members route sounds, particles, light and crash details to the game.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Random;
import java.util.Set;

public class ClientWorld extends World {
    /**
     * Set by createChunkProvider, which the constructor calls; used for chunk loading and
     * unloading and in the weather tick.
     */
    private ChunkProviderServer chunkManager;
    /**
     * True only while the base setBlockStateFlags runs in passive mode; read through
     * isSuppressUpdates.
     */
    private boolean suppressUpdates;
    /**
     * Mutable position reused by every sample in tickRandomBlocks instead of allocating one each
     * time.
     */
    private final PosNode scratchPos;
    /**
     * Entities waiting to be spawned on later ticks; being a HashSet, its drain order is
     * unspecified and adding an entity twice has no further effect.
     */
    final Set pendingEntities2;
    final Minecraft game;
    /**
     * Every entity given to this world, placed in a chunk or not; LoadedEntitiesSupplier prints it
     * in crash reports.
     */
    final Set loadedEntities = Sets.newHashSet();
    /**
     * Chunks ticked so far in the current round of tickUpdates.
     */
    private final Set processedChunks;
    /**
     * Play listener whose message sender onUpdate uses to close the connection.
     */
    private final RenderConfig session;

    @Override
    public int getLightFor(BlockPos pos, int lightType) {
        int i = super.getLightFor(pos, lightType);
        // The base light level is replaced by the tracker's value only while DisplayManager is not
        // disabled.
        if(DisplayManager.isNotDisabled()) {
            i = LightTrackerRegistry.getLightLevel(pos, i);
        }

        return i;
    }

    @Override
    protected void notifyEntityRemoved(Entity entityIn) {
        super.notifyEntityRemoved(entityIn);
        // Only entities known to this world are affected: a still-alive one is queued so a later
        // tick can spawn it again, a dead one is dropped for good.
        if(this.loadedEntities.contains(entityIn)) {
            if(entityIn.isAlive()) {
                this.pendingEntities2.add(entityIn);
            } else {
                this.loadedEntities.remove(entityIn);
            }
        }

    }

    @Override
    public void playSoundAtPosition(double posX, double posY, double posZ, double particleXVelocity, double particleYVelocity, double particleZVelocity, CompoundTag tagCompound) {
        this.game.effectRenderer.add(new FireworkStarterParticle(this, posX, posY, posZ, particleXVelocity, particleYVelocity, particleZVelocity, this.game.effectRenderer, tagCompound));
    }

    public void markBlocksDirty(int x1, int y1, int z1, int x2, int y2, int z2) {
    }

    public void playSoundAt(BlockPos pos, String sound, float volume, float pitch, boolean distanceDelay) {
        // Adds 0.5 per axis so the sound comes from the block centre, e.g. block (3, 64, -2) plays
        // at (3.5, 64.5, -1.5).
        this.playSound((double)pos.getX() + 0.5D, (double)pos.getY() + 0.5D, (double)pos.getZ() + 0.5D, sound, volume, pitch, distanceDelay);
    }

    @Override
    protected void notifyEntityAdded(Entity entityIn) {
        super.notifyEntityAdded(entityIn);
        // The entity is in the world now, so the queue must not spawn it a second time.
        this.pendingEntities2.remove(entityIn);
    }

    @Override
    public void updateWeatherTick() {
        super.updateWeatherTick();
        // Total time always advances by one, but the day time only when the spawn-info flag
        // checked here is true.
        this.setWorldTimeOnly(this.getTotalWorldTime() + 1L);
        if(this.getSpawnInfo().getBoolean(StringTable5.strings[0x3999 & ~0x3ee6])) {
            this.setWorldTime(this.getWorldTime() + 1L);
        }

        this.profiler.beginSection(StringTable3.strings[0xa03 & 0x2223]);

        // spawn at most ten queued entities per tick
        for(int i = 0; i < 10 && !this.pendingEntities2.isEmpty(); ++i) {
            // A fresh iterator yields some element, which is removed before spawning. One already
            // in entities is simply dropped, and a failed spawn re-queues itself through
            // spawnEntityInChunk.
            Entity entity = (Entity)this.pendingEntities2.iterator().next();
            this.pendingEntities2.remove(entity);
            if(!this.entities.contains(entity)) {
                this.spawnEntityInChunk(entity);
            }
        }

        this.profiler.switchSection(StringTable3.strings[0x1286 & ~0x75f3]);
        this.chunkManager.hasPendingTasks();

        this.profiler.switchSection(ConstantStrings.strings[0x33e9 & 0x3e9]);
        this.tickUpdates();
        this.profiler.endSection();
    }

    public boolean placeBlock(BlockPos pos, BlockState state) {
        int i = pos.getX();
        int j = pos.getY();
        int k = pos.getZ();
        this.markBlocksDirty(i, j, k, i, j, k);
        // Calls the base setter directly, so this class's override does not run and
        // suppressUpdates stays false for blocks placed here.
        return super.setBlockStateFlags(pos, state, 3);
    }

    public ClientWorld(RenderConfig sessionIn, ChunkSpec settings, int dimensionId, Difficulty difficulty, SectionProfiler profilerIn) {
        super(new EmptySaveFolder(), new SessionSettings(settings, StringTable3.strings[0x2602 & ~0x7c39]), WorldProvider.createByDimensionId(dimensionId), profilerIn, true);
        this.pendingEntities2 = Sets.newHashSet();
        this.game = Minecraft.getInstance();
        this.processedChunks = Sets.newHashSet();
        this.scratchPos = new PosNode(0, 0, 0, 3);
        this.suppressUpdates = false;
        this.session = sessionIn;
        this.getWorldInfo().setGameMode(difficulty);
        // The provider gets this world before the chunk provider is created, and the chunk
        // provider replaces the base one before light and weather are reset.
        this.worldProvider.setWorld(this);
        this.setSpawnPoint(new BlockPos(8, 64, 8));
        this.chunkProvider = this.createChunkProvider();
        this.storage = new NoOpDataStore();
        this.updateSkylightSubtracted();
        this.resetRainAndThunder();
        // An exact class match, so only the plain PlayerController becomes a FlaggedRenderer bound
        // to this session and any subclass is kept.
        if(this.game.playerController != null && this.game.playerController.getClass() == PlayerController.class) {
            this.game.playerController = new FlaggedRenderer(this.game, sessionIn);
        }

    }

    @Override
    public boolean spawnEntityInChunk(Entity entityIn) {
        boolean success = super.spawnEntityInChunk(entityIn);
        // The entity is recorded as loaded whatever the outcome. A failed spawn is queued for a
        // later tick, and a spawned minecart also starts its sound.
        this.loadedEntities.add(entityIn);
        if(!success) {
            this.pendingEntities2.add(entityIn);
        } else if(entityIn instanceof AbstractMinecart) {
            this.game.getSoundHandler().playSound(new WaterSplashParticle((AbstractMinecart)entityIn));
        }

        return success;
    }

    /**
     * Each offset is the difference of two nextInt(16) values, so it spans -15..+15 per axis and
     * clusters near the centre. It runs 100 samples with reduced particles and 1000 otherwise.
     * blockPos is reused, so the position given to randomDisplayTick changes on the next sample.
     */
    public void tickRandomBlocks(int x, int y, int z) {
        byte updateRadius = 16;
        // A separate Random goes to randomDisplayTick, while the offsets come from the world's own
        // rand.
        Random random = new Random();
        ItemStack itemstack = this.game.player.getHeldItem();
        // True only in survival while holding SPECIAL_BLOCK; then each sampled block of that kind
        // also shows a spark at its centre.
        boolean flag = this.game.playerController.getGameType() == PlayerGameMode.SURVIVAL && itemstack != null && Block2.getBlock(itemstack.getItemFunction()) == CoreRegistry.SPECIAL_BLOCK;
        PosNode blockPos = this.scratchPos;
        int iterations = this.game.client.getGameSettings().particleSettings.isEnabled()?100:1000;

        for(int i1 = 0; i1 < iterations; ++i1) {
            int blockX = x + this.rand.nextInt(updateRadius) - this.rand.nextInt(updateRadius);
            int blockY = y + this.rand.nextInt(updateRadius) - this.rand.nextInt(updateRadius);
            int blockZ = z + this.rand.nextInt(updateRadius) - this.rand.nextInt(updateRadius);
            blockPos.setPos(blockX, blockY, blockZ);
            BlockState blockState = this.getBlockState(blockPos);
            blockState.getBlock().randomDisplayTick(this, blockPos, blockState, random);
            if(flag && blockState.getBlock() == CoreRegistry.SPECIAL_BLOCK) {
                this.spawnParticles(ParticleType.SPARK, (float)blockX + 0.5F, (float)blockY + 0.5F, (float)blockZ + 0.5F, 0.0D, 0.0D, 0.0D, new int[0]);
            }
        }

    }

    @Override
    protected void updateWeather() {
    }

    @Override
    public void onUpdate() {
        // Leaving this world disconnects the play session with a fixed message; sendQuitPacket and
        // disconnect both come here.
        this.session.getMessageSender().disconnect(new TextNode(StringTable3.strings[~0x7c52 & 0x205]));
    }

    @Override
    protected int getChunkActiveRange() {
        return this.game.settings.targetLightLevel;
    }

    @Override
    protected ChunkWorld createChunkProvider() {
        // Kept in the field as well, so load, unload and tick code can use the concrete type.
        this.chunkManager = new ChunkProviderServer(this);
        return this.chunkManager;
    }

    @Override
    public CrashReportSection addWorldInfoToCrashReport(CrashReport report) {
        CrashReportSection category = super.addWorldInfoToCrashReport(report);
        // Each detail comes from a helper that reads this world when it is called.
        category.addDetail(StringTable3.strings[~0x5979 & 0x4307], new LoadedEntitiesSupplier(this));
        category.addDetail(StringTable3.strings[0x4667 & 0x387], new TickingEntitiesSupplier(this));
        category.addDetail(StringTable3.strings[0x2208 & ~0x7c76], new PlayerNameSupplier(this));
        category.addDetail(StringTable3.strings[0x289 & 0x20d], new DebugStateSupplier(this));
        return category;
    }

    public void setEntityById(int entityID, Entity entityIn) {
        // Any entity already holding this id is removed first, then the new one takes the id and
        // is marked loaded. The id map is updated last, whatever the spawn result.
        Entity entity = this.getEntityById(entityID);
        if(entity != null) {
            this.removeEntity(entity);
        }

        this.loadedEntities.add(entityIn);
        entityIn.setEntityId(entityID);
        if(!this.spawnEntityInChunk(entityIn)) {
            this.pendingEntities2.add(entityIn);
        }

        this.entityById.put(entityID, entityIn);
    }

    public void setChunkLoaded(int x, int z, boolean loaded) {
        if(loaded) {
            this.chunkManager.loadChunk(x, z);
        } else {
            this.chunkManager.unloadChunk(x, z);
        }

        if(!loaded) {
            // Unloading also marks the whole column for re-render: blocks x*16..x*16+15, y 0..256,
            // z*16..z*16+15; e.g. chunk (2, -1) covers x 32..47 and z -16..-1.
            this.markBlockRangeForRenderUpdate(x * 16, 0, z * 16, x * 16 + 15, 256, z * 16 + 15);
        }

    }

    @Override
    public void removeEntity(Entity entityIn) {
        super.removeEntity(entityIn);
        // Also forgotten from loadedEntities, after the base removal.
        this.loadedEntities.remove(entityIn);
    }

    @Override
    public boolean setBlockStateFlags(BlockPos pos, BlockState newState, int flags) {
        // The flag mirrors passive mode only for the length of the base call and is reset straight
        // after it.
        this.suppressUpdates = this.isPassiveMode();
        boolean flag = super.setBlockStateFlags(pos, newState, flags);
        this.suppressUpdates = false;
        return flag;
    }

    public Entity removeEntityById(int entityID) {
        Entity entity = this.entityById.remove(entityID);
        if(entity != null) {
            // Cleared from loadedEntities before removeEntity, so any notifyEntityRemoved call for
            // it finds it absent and does not queue it. An unknown id returns null.
            this.loadedEntities.remove(entity);
            this.removeEntity(entity);
        }

        return entity;
    }

    @Override
    public Entity getEntityById(int id) {
        // The local player is matched by its id before the base lookup.
        return id == this.game.player.getEntityId()?this.game.player:super.getEntityById(id);
    }

    public void setWorldListener(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    @Override
    protected void tickUpdates() {
        super.tickUpdates();
        // Chunks that are no longer active are dropped, and when every active chunk has been
        // ticked the round restarts. E.g. with 25 active chunks, ticks handle 10, 10, then 5, and
        // the next tick clears the set and starts over. With no active chunks, 0 equals 0, the set
        // is cleared and nothing is ticked.
        this.processedChunks.retainAll(this.activeChunks);
        if(this.processedChunks.size() == this.activeChunks.size()) {
            this.processedChunks.clear();
        }

        int count = 0;

        // tick at most ten chunks not yet handled in this round
        for(ChunkPos chunkPos : this.activeChunks) {
            if(!this.processedChunks.contains(chunkPos)) {
                // Chunk coordinates times 16 give the block origin of the chunk passed to
                // tickChunk.
                int k = chunkPos.chunkX * 16;
                int l = chunkPos.chunkZ * 16;
                this.profiler.beginSection(StringTableE.strings[0x76e & ~0xc80]);
                this.tickChunk(k, l, this.getChunk(chunkPos.chunkX, chunkPos.chunkZ));
                this.profiler.endSection();
                this.processedChunks.add(chunkPos);
                ++count;
                if(count >= 10) {
                    return;
                }
            }
        }

    }

    @Override
    public void setWorldTime(long time) {
        // A negative time is stored as its absolute value, e.g. -6000 becomes 6000, and the
        // spawn-info value records which sign was given.
        if(time < 0L) {
            time = -time;
            this.getSpawnInfo().setValue(StringTable5.strings[0x2719 & ~0x3644], StringTable5.strings[0x696a & 0x16e]);
        } else {
            this.getSpawnInfo().setValue(StringTable5.strings[~0x52a4 & 0x319], StringTable5.strings[0xfee & ~0x7e91]);
        }

        super.setWorldTime(time);
    }

    public boolean isSuppressUpdates() {
        return this.suppressUpdates;
    }

    @Override
    public void playSound(double x, double y, double z, String soundName, float volume, float pitch, boolean distanceDelay) {
        double distanceSq = this.game.getRenderViewEntity().distanceSq(x, y, z);
        SimpleParticle sound = new SimpleParticle(new NamespacedId(soundName), volume, pitch, (float)x, (float)y, (float)z);
        // Only sounds more than 10 blocks away (squared distance over 100) are delayed, and only
        // on request. The delay is distance / 40 seconds times 20 ticks: at 80 blocks that is 2 s,
        // 40 ticks, with the cast truncating fractions.
        if(distanceDelay && distanceSq > 100.0D) {
            double delay = Math.sqrt(distanceSq) / 40.0D;
            this.game.getSoundHandler().playDelayedSound(sound, (int)(delay * 20.0D));
        } else {
            this.game.getSoundHandler().playSound(sound);
        }

    }

    private boolean isPassiveMode() {
        // Passive only when the player controller is a FlaggedRenderer that is currently
        // rendering.
        return this.game.playerController instanceof FlaggedRenderer?((FlaggedRenderer)this.game.playerController).isRendering():false;
    }

    public void flushEntityQueues() {
        // Entities listed for removal leave the entity list, then their chunks (when added and the
        // chunk is loaded). They are then notified, and the list is cleared.
        this.entities.removeAll(this.pendingEntities);

        for(int i = 0; i < this.pendingEntities.size(); ++i) {
            Entity entity = this.pendingEntities.get(i);
            int chunkX = entity.chunkCoordX;
            int chunkZ = entity.chunkCoordZ;
            if(entity.addedToChunk && this.isChunkLoaded(chunkX, chunkZ, true)) {
                this.getChunk(chunkX, chunkZ).removeEntity(entity);
            }
        }

        for(int i = 0; i < this.pendingEntities.size(); ++i) {
            this.notifyEntityRemoved(this.pendingEntities.get(i));
        }

        this.pendingEntities.clear();

        for(int i = 0; i < this.entities.size(); ++i) {
            Entity entity = this.entities.get(i);
            if(entity.ridingEntity != null) {
                // a living mount that still carries this entity keeps the link
                if(!entity.ridingEntity.isDead && entity.ridingEntity.riddenByEntity == entity) {
                    continue;
                }

                entity.ridingEntity.riddenByEntity = null;
                entity.ridingEntity = null;
            }

            if(entity.isDead) {
                int chunkX = entity.chunkCoordX;
                int chunkZ = entity.chunkCoordZ;
                if(entity.addedToChunk && this.isChunkLoaded(chunkX, chunkZ, true)) {
                    this.getChunk(chunkX, chunkZ).removeEntity(entity);
                }

                // The decrement keeps i on the element that shifted into the freed slot.
                this.entities.remove(i--);
                this.notifyEntityRemoved(entity);
            }
        }

    }

    /** Closes the connection to the server, as when leaving the world. */
    public void sendQuitPacket() {
        this.onUpdate();
    }

    public void disconnect() {
        this.onUpdate();
    }

    public ChunkColumn getChunkFromChunkCoords(int chunkX, int chunkZ) {
        return this.getChunk(chunkX, chunkZ);
    }

    public java.util.List<Entity> getEntitiesInAABB(Entity except, BoundingBox box, com.google.common.base.Predicate<Entity> filter) {
        return this.getEntitiesInBox(except, box, filter);
    }

    /** Sky colour seen from the entity, the colour the fog blends toward at short distances. */
    public Vector3d getFogColor(Entity viewer, float partialTicks) {
        return this.getSkyColor(viewer, partialTicks);
    }

    /** The dimension's fog colour for the time of day. */
    public Vector3d getFogColor(float partialTicks) {
        return this.provider.getFogColor(this.getCelestialAngle(partialTicks), partialTicks);
    }

    /** Fog inside clouds takes the cloud colour. */
    public Vector3d getFogColorOverride(float partialTicks) {
        return this.getCloudColour(partialTicks);
    }

    public int getLightningState() {
        return this.getFlashTicks();
    }

    public WorldBorder getSpawnProtection() {
        return this.getWorldBorder();
    }

    public void playBroadcastSound(int type, BlockPos pos, int data) {
        // Every registered listener receives the same event type, position and data.
        for (WorldEventListener listener : this.worldAccesses) {
            listener.playEvent(type, pos, data);
        }
    }

    public void setTotalWorldTime(long time) {
        this.setWorldTimeOnly(time);
    }

    /**
     * Puts out fire on the clicked side of the block: true when there was fire, which is then
     * removed with its sound, so the block itself is not broken.
     */
    public boolean canDestroy(ClientPlayer player, BlockPos pos, Direction side) {
        BlockPos firePos = pos.offset(side);
        if (this.getBlockState(firePos).getBlock() == CoreRegistry.FIRE) {
            this.playEvent(player, 1004, firePos, 0);
            this.setBlockToAir(firePos);
            return true;
        }
        return false;
    }
}
