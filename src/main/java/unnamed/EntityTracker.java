/*
 * Keeps one TrackerEntry per tracked entity of a server level and routes entity updates to players
 * through those entries. track picks a range, an update frequency and a velocity flag by entity
 * type and passes them to addEntry. addEntry indexes the entry both in a set for iteration and in
 * an id map for lookup, and removeEntry drops it from both. tick advances every entry against the
 * level's player list, then resends all other entities to the players whose own entry asked for a
 * sync. The remaining public methods are thin delegates onto these.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EntityTracker
{
    /**
     * Holds the same entries as entriesById. The two collections must change together, as they do
     * in addEntry and removeEntry.
     */
    private final Set<TrackerEntry> trackedEntries = Sets.<TrackerEntry>newHashSet();
    /**
     * Upper bound for every tracking range, read once from the server's chunk load distance when
     * the tracker is constructed.
     */
    private final int viewDistance;
    private final ServerLevel world;
    private final IntHashMap<TrackerEntry> entriesById = new IntHashMap<TrackerEntry>();
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * The first matching branch wins, so a subtype has to be tested before any supertype it
     * extends. An entity that matches no branch gets no entry and is never sent to players.
     */
    public void track(Entity entity) {
        if (entity instanceof ServerPlayer)
        {
            // A new player gets its own entry, then is sent every entity that is already tracked,
            // skipping its own entry.
            this.addEntryDefault(entity, 512, 2);
            ServerPlayer entityplayermp = (ServerPlayer)entity;

            for (TrackerEntry entitytrackerentry : this.trackedEntries)
            {
                if (entitytrackerentry.trackedEntity != entityplayermp)
                {
                    entitytrackerentry.sendTo(entityplayermp);
                }
            }
        }
        else if (entity instanceof FishHook)
        {
            this.addEntry(entity, 64, 5, true);
        }
        else if (entity instanceof EntityArrow)
        {
            this.addEntry(entity, 64, 20, false);
        }
        else if (entity instanceof SmallFireballEntity)
        {
            this.addEntry(entity, 64, 10, false);
        }
        else if (entity instanceof AbstractFireball)
        {
            this.addEntry(entity, 64, 10, false);
        }
        else if (entity instanceof ThrownSnowball)
        {
            this.addEntry(entity, 64, 10, true);
        }
        else if (entity instanceof ThrownEnderPearl)
        {
            this.addEntry(entity, 64, 10, true);
        }
        else if (entity instanceof EnderEyeEntity)
        {
            this.addEntry(entity, 64, 4, true);
        }
        else if (entity instanceof ThrownEgg)
        {
            this.addEntry(entity, 64, 10, true);
        }
        else if (entity instanceof ThrownSplashPotion)
        {
            this.addEntry(entity, 64, 10, true);
        }
        else if (entity instanceof ThrownExpBottle)
        {
            this.addEntry(entity, 64, 10, true);
        }
        else if (entity instanceof FireworkRocketEntity)
        {
            this.addEntry(entity, 64, 10, true);
        }
        else if (entity instanceof ItemEntity)
        {
            this.addEntry(entity, 64, 20, true);
        }
        else if (entity instanceof AbstractMinecart)
        {
            this.addEntry(entity, 80, 3, true);
        }
        else if (entity instanceof Boat)
        {
            this.addEntry(entity, 80, 3, true);
        }
        else if (entity instanceof Squid)
        {
            this.addEntry(entity, 64, 3, true);
        }
        else if (entity instanceof WitherBoss)
        {
            this.addEntry(entity, 80, 3, false);
        }
        else if (entity instanceof Bat)
        {
            this.addEntry(entity, 80, 3, false);
        }
        else if (entity instanceof DragonEntity)
        {
            this.addEntry(entity, 160, 3, true);
        }
        else if (entity instanceof NonHostile)
        {
            this.addEntry(entity, 80, 3, true);
        }
        else if (entity instanceof OrbitingProjectile)
        {
            this.addEntry(entity, 160, 10, true);
        }
        else if (entity instanceof FallingBlock)
        {
            this.addEntry(entity, 160, 20, true);
        }
        else if (entity instanceof HangingEntity)
        {
            // Hanging entities and primed TNT pass Integer.MAX_VALUE as the frequency. That is the
            // one value TrackerLabelSupplier labels differently in crash reports.
            this.addEntry(entity, 160, Integer.MAX_VALUE, false);
        }
        else if (entity instanceof PosedEntity)
        {
            this.addEntry(entity, 160, 3, true);
        }
        else if (entity instanceof ExperienceOrb)
        {
            this.addEntry(entity, 160, 20, true);
        }
        else if (entity instanceof PrimedTnt)
        {
            this.addEntry(entity, 256, Integer.MAX_VALUE, false);
        }
    }

    public void sendToTrackers(Entity entity, PacketHandler packetIn) {
        // Looks the entry up by entity id. For an entity with no entry this does nothing.
        TrackerEntry entitytrackerentry = this.entriesById.get(entity.getEntityId());

        if (entitytrackerentry != null) entitytrackerentry.addWatcher(packetIn);
    }

    /**
     * Same lookup as sendToTrackers, but here the packet goes to removeWatcher; an untracked
     * entity is skipped.
     */
    public void sendToWatchers(Entity entity, PacketHandler packetIn) {
        TrackerEntry entitytrackerentry = this.entriesById.get(entity.getEntityId());

        if (entitytrackerentry != null) entitytrackerentry.removeWatcher(packetIn);
    }

    public EntityTracker(ServerLevel theWorldServer) {
        this.world = theWorldServer;
        this.viewDistance = theWorldServer.getServer().getPlayerList().getChunkLoadDistance();
    }

    public void addEntry(Entity entity, int trackingRange, int updateFrequency, boolean sendVelocityUpdates) {
        // For example, with a view distance of 128, a player's 512 becomes 128 while an arrow's 64
        // is kept. The crash details below report the clamped value.
        if (trackingRange > this.viewDistance) trackingRange = this.viewDistance;

        try {
            // A second entry under the same entity id is refused by throwing, which lands in the
            // catch below.
            if (this.entriesById.containsKey(entity.getEntityId())) throw new IllegalStateException(r.q[~0x2e86 & 0x2179]);

            TrackerEntry entitytrackerentry = new TrackerEntry(entity, trackingRange, updateFrequency, sendVelocityUpdates);
            this.trackedEntries.add(entitytrackerentry);
            this.entriesById.put(entity.getEntityId(), entitytrackerentry);
            // If refreshPlayers throws, the entry is already stored in both indexes, so the crash
            // handler's lookup by id still finds it.
            entitytrackerentry.refreshPlayers(this.world.players);
        }
        catch (Throwable throwable)
        {
            // A failure, including the duplicate-id case, becomes a crash report. It records the
            // clamped range, the frequency label, and details of the new entity and of the entity
            // already registered under that id.
            CrashReport crashreport = CrashReport.from(throwable, r.q[0x3ff & 0x297a]);
            CrashReportSection crashreportcategory = crashreport.addSection(r.q[0x57f & ~0x1604]);
            crashreportcategory.addEntry(r.q[0x137e & 0x217d], trackingRange + r.q[0x437d & ~0x7a82]);
            crashreportcategory.addDetail(r.q[~0x7e81 & 0x9fe], new TrackerLabelSupplier(this, updateFrequency));
            entity.addCrashInfo(crashreportcategory);
            CrashReportSection crashreportcategory1 = crashreport.addSection(r.q[~0x2a80 & 0x21ff]);
            this.entriesById.get(entity.getEntityId()).trackedEntity.addCrashInfo(crashreportcategory1);

            try
            {
                // The exception is thrown and caught on the spot only so it can be logged; the
                // report is not passed to the caller. After a duplicate, the existing entry stays
                // in place.
                throw new ReportedException(crashreport);
            }
            catch (ReportedException reportedexception)
            {
                LOGGER.error(r.q[0x4db0 & 0x1382], reportedexception);
            }
        }
    }

    public void removeEntry(Entity entityIn) {
        if (entityIn instanceof ServerPlayer) {
            ServerPlayer entityplayermp = (ServerPlayer)entityIn;

            // A departing player is first dropped from every entry's viewers, before its own entry
            // is removed.
            for (TrackerEntry entitytrackerentry : this.trackedEntries)
            {
                entitytrackerentry.stopTracking(entityplayermp);
            }
        }

        // Removing by id from the map yields the entry that must also leave the set and be
        // destroyed. An untracked entity changes nothing here.
        TrackerEntry entitytrackerentry1 = this.entriesById.remove(entityIn.getEntityId());

        if (entitytrackerentry1 != null) {
            this.trackedEntries.remove(entitytrackerentry1);
            entitytrackerentry1.destroy();
        }
    }

    /**
     * Works in two passes: every entry is ticked first, collecting the players whose entry set
     * needsSync, and resends happen only after all entries have ticked.
     */
    public void tick() {
        List<ServerPlayer> list = Lists.newArrayList();

        for (TrackerEntry entitytrackerentry : this.trackedEntries) {
            entitytrackerentry.tick(this.world.players);

            if (entitytrackerentry.needsSync && entitytrackerentry.trackedEntity instanceof ServerPlayer) {
                list.add((ServerPlayer)entitytrackerentry.trackedEntity);
            }
        }

        // Each collected player is sent every entry except its own.
        for (int i = 0; i < list.size(); ++i) {
            ServerPlayer entityplayermp = list.get(i);

            for (TrackerEntry entitytrackerentry1 : this.trackedEntries) {
                if (entitytrackerentry1.trackedEntity != entityplayermp)
                {
                    entitytrackerentry1.sendTo(entityplayermp);
                }
            }
        }
    }

    public void removePlayer(ServerPlayer player) {
        for (TrackerEntry entitytrackerentry : this.trackedEntries) {
            entitytrackerentry.removePlayer(player);
        }
    }

    /**
     * For the player's own entry, the viewers are recomputed against all players. Every other
     * entry is sent to this player.
     */
    public void updatePlayer(ServerPlayer entityPlayer) {
        for (TrackerEntry entitytrackerentry : this.trackedEntries) {
            if (entitytrackerentry.trackedEntity == entityPlayer)
            {
                entitytrackerentry.refreshPlayers(this.world.players);
            }
            else
            {
                entitytrackerentry.sendTo(entityPlayer);
            }
        }
    }

    /**
     * Only entities whose stored chunk coordinates equal the column's position are sent, and the
     * player itself is skipped.
     */
    public void sendToNearby(ServerPlayer player, ChunkColumn chunkIn) {
        for (TrackerEntry entitytrackerentry : this.trackedEntries) {
            if (entitytrackerentry.trackedEntity != player && entitytrackerentry.trackedEntity.chunkCoordX == chunkIn.xPos && entitytrackerentry.trackedEntity.chunkCoordZ == chunkIn.zPos)
            {
                entitytrackerentry.sendTo(player);
            }
        }
    }

    /**
     * Fixes sendVelocityUpdates to false; track uses this only for players.
     */
    public void addEntryDefault(Entity entity, int trackingRange, int updateFrequency) {
        this.addEntry(entity, trackingRange, updateFrequency, false);
    }

    /**
     * From here down, each method delegates one-to-one to a method above under another name.
     */
    public void removePlayerFromTrackers(ServerPlayer player) {
        this.removePlayer(player);
    }

    public void untrackEntity(ServerPlayer player) {
        this.removeEntry(player);
    }

    public void removeEntity(Entity entity) {
        this.removeEntry(entity);
    }

    public void addEntity(Entity entity) {
        this.track(entity);
    }

    public void refreshTracking(ServerPlayer player) {
        this.updatePlayer(player);
    }

    /** To the players who see the entity and to itself when it is a player: its callers send a player's own waking and hit effects by it. */
    public void sendToTracking(Entity entity, PacketHandler packet) {
        this.sendToWatchers(entity, packet);
    }

    /** Only to the players who see the entity: its caller, a player going to bed, sends its own copy itself. */
    public void sendToTrackingAndSelf(Entity entity, PacketHandler packet) {
        this.sendToTrackers(entity, packet);
    }

    public void sendChunkEntities(ServerPlayer player, ChunkColumn chunk) {
        this.sendToNearby(player, chunk);
    }
}
