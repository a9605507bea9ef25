package unnamed;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Keeps the players near one entity up to date: it spawns the entity for players who come within
 * range, removes it for those who leave, and every updateFrequency ticks sends its position,
 * rotation, head yaw, velocity, changed watched values and attributes, and the entity it rides.
 */
public class TrackerEntry {
    public final Entity trackedEntity;
    private final int trackingRange;
    private final int updateFrequency;
    private final boolean sendVelocityUpdates;
    private final Set<ServerPlayer> trackingPlayers = Sets.newHashSet();
    /** Set on ticks the tracked player moved far enough that every other entry is offered again. */
    public boolean needsSync;
    private int updateCounter;
    private boolean firstUpdate = true;
    private double lastX;
    private double lastY;
    private double lastZ;
    private float lastYaw;
    private float lastPitch;
    private float lastHeadYaw;
    private double lastMotionX;
    private double lastMotionY;
    private double lastMotionZ;
    private double lastCheckX;
    private double lastCheckY;
    private double lastCheckZ;
    private Entity lastRidingEntity;

    public TrackerEntry(Entity entity, int trackingRange, int updateFrequency, boolean sendVelocityUpdates) {
        this.trackedEntity = entity;
        this.trackingRange = trackingRange;
        this.updateFrequency = updateFrequency;
        this.sendVelocityUpdates = sendVelocityUpdates;
        this.lastX = entity.posX;
        this.lastY = entity.posY;
        this.lastZ = entity.posZ;
        this.lastYaw = entity.rotationYaw;
        this.lastPitch = entity.rotationPitch;
        this.lastHeadYaw = entity.getRotationYawHead();
    }

    public void tick(List<? extends PlayerEntity> players) {
        this.needsSync = false;
        Entity entity = this.trackedEntity;
        if (this.firstUpdate || entity.getDistanceSq(this.lastCheckX, this.lastCheckY, this.lastCheckZ) > 16.0D) {
            this.lastCheckX = entity.posX;
            this.lastCheckY = entity.posY;
            this.lastCheckZ = entity.posZ;
            this.firstUpdate = false;
            this.needsSync = true;
            this.refreshPlayers(players);
        }
        if (this.lastRidingEntity != entity.ridingEntity || entity.ridingEntity != null && this.updateCounter % 60 == 0) {
            this.lastRidingEntity = entity.ridingEntity;
            this.addWatcher(new LinkedObjects(0, entity, entity.ridingEntity));
        }
        ItemStack framed = entity instanceof ItemHolderEntity ? ((ItemHolderEntity) entity).getHeldItem() : null;
        if (framed != null && framed.getItemFunction() instanceof FilledMapItem && this.updateCounter % 10 == 0) {
            // A map in a frame keeps the players who see it up to date with its contents.
            MapData data = ItemRegistry.filledMap.getMapData(framed, entity.world);
            for (ServerPlayer player : this.trackingPlayers) {
                data.updateFor(player, framed);
                PacketHandler packet = ItemRegistry.filledMap.createPacket(framed, entity.world, player);
                if (packet != null) {
                    player.connection.sendPacket(packet);
                }
            }
        }
        if (this.updateCounter % this.updateFrequency == 0 || entity.velocityChanged) {
            double dx = entity.posX - this.lastX;
            double dy = entity.posY - this.lastY;
            double dz = entity.posZ - this.lastZ;
            boolean moved = dx * dx + dy * dy + dz * dz >= 9.765625E-4D || this.updateCounter % 60 == 0;
            boolean turned = Math.abs(entity.rotationYaw - this.lastYaw) >= 1.40625F || Math.abs(entity.rotationPitch - this.lastPitch) >= 1.40625F;
            if (moved || turned) {
                this.addWatcher(new PlacedObject(entity));
                this.lastX = entity.posX;
                this.lastY = entity.posY;
                this.lastZ = entity.posZ;
                this.lastYaw = entity.rotationYaw;
                this.lastPitch = entity.rotationPitch;
            }
            if (this.sendVelocityUpdates) {
                double change = (entity.motionX - this.lastMotionX) * (entity.motionX - this.lastMotionX) + (entity.motionY - this.lastMotionY) * (entity.motionY - this.lastMotionY) + (entity.motionZ - this.lastMotionZ) * (entity.motionZ - this.lastMotionZ);
                if (change > 4.0E-4D || change > 0.0D && entity.motionX == 0.0D && entity.motionY == 0.0D && entity.motionZ == 0.0D) {
                    this.lastMotionX = entity.motionX;
                    this.lastMotionY = entity.motionY;
                    this.lastMotionZ = entity.motionZ;
                    this.addWatcher(new ScaledVector(entity));
                }
            }
            if (entity.getDataWatcher().isDirty()) {
                this.removeWatcher(new EffectListPacket(entity.getEntityId(), entity.getDataWatcher(), false));
            }
            if (entity instanceof AbstractLivingEntity) {
                Set<AttributeInstance> changed = ((AbstractLivingEntity) entity).getAttributeMap().getFlaggedSet();
                if (!changed.isEmpty()) {
                    this.removeWatcher(new AttributeMapSnapshot(entity.getEntityId(), changed));
                }
                changed.clear();
            }
            float headYaw = entity.getRotationYawHead();
            if (Math.abs(headYaw - this.lastHeadYaw) >= 1.40625F) {
                this.addWatcher(new ObjectDirection(entity, (byte) MathHelper.floor(headYaw * 256.0F / 360.0F)));
                this.lastHeadYaw = headYaw;
            }
            if (entity.velocityChanged) {
                this.removeWatcher(new ScaledVector(entity));
                entity.velocityChanged = false;
            }
        }
        ++this.updateCounter;
    }

    /** Sends a packet to every player who sees the entity. */
    public void addWatcher(PacketHandler packet) {
        for (ServerPlayer player : this.trackingPlayers) {
            player.connection.sendPacket(packet);
        }
    }

    /** Sends a packet to the players who see the entity and, if it is a player, to itself. */
    public void removeWatcher(PacketHandler packet) {
        this.addWatcher(packet);
        if (this.trackedEntity instanceof ServerPlayer) {
            ((ServerPlayer) this.trackedEntity).connection.sendPacket(packet);
        }
    }

    /**
     * The entity is gone: every player who saw it removes it, a player at once and anything else
     * with the player's next update, so a dying mob's client finishes its death and puff first.
     */
    public void destroy() {
        for (ServerPlayer player : this.trackingPlayers) {
            player.destroyEntity(this.trackedEntity);
        }
    }

    public void stopTracking(ServerPlayer player) {
        if (this.trackingPlayers.remove(player)) {
            player.connection.sendPacket(new IntArrayPacket(this.trackedEntity.getEntityId()));
        }
    }

    /** Forgets a player that left the world; its client drops the entity on its own. */
    public void removePlayer(ServerPlayer player) {
        this.trackingPlayers.remove(player);
    }

    /** Starts showing the entity to a player within range, or stops for one out of range. */
    public void sendTo(ServerPlayer player) {
        if (player == this.trackedEntity) {
            return;
        }
        double dx = player.posX - this.trackedEntity.posX;
        double dz = player.posZ - this.trackedEntity.posZ;
        if (dx >= (double) (-this.trackingRange) && dx <= (double) this.trackingRange && dz >= (double) (-this.trackingRange) && dz <= (double) this.trackingRange) {
            // Only once the player's client holds the entity's chunk (or the entity forces its spawn).
            if (!this.trackingPlayers.contains(player) && (this.trackedEntity.forceSpawn || player.getServerLevel().getPlayerManager().isTrackedBy(player, this.trackedEntity.chunkCoordX, this.trackedEntity.chunkCoordZ))) {
                this.trackingPlayers.add(player);
                player.connection.sendPacket(this.createSpawnPacket());
                player.connection.sendPacket(new EffectListPacket(this.trackedEntity.getEntityId(), this.trackedEntity.getDataWatcher(), true));
                if (this.sendVelocityUpdates) {
                    player.connection.sendPacket(new ScaledVector(this.trackedEntity));
                }
                if (this.trackedEntity.ridingEntity != null) {
                    player.connection.sendPacket(new LinkedObjects(0, this.trackedEntity, this.trackedEntity.ridingEntity));
                }
                if (this.trackedEntity instanceof AbstractLivingEntity) {
                    Collection<AttributeInstance> watched = ((AbstractLivingEntity) this.trackedEntity).getAttributeMap().getFlaggedEntities();
                    if (!watched.isEmpty()) {
                        player.connection.sendPacket(new AttributeMapSnapshot(this.trackedEntity.getEntityId(), watched));
                    }
                    for (MobEffectInstance effect : ((AbstractLivingEntity) this.trackedEntity).getActivePotionEffects()) {
                        player.connection.sendPacket(new EntityEffectPacket(this.trackedEntity.getEntityId(), effect));
                    }
                    for (int slot = 0; slot < 5; ++slot) {
                        ItemStack stack = ((AbstractLivingEntity) this.trackedEntity).getEquipmentInSlot2(slot);
                        if (stack != null) {
                            player.connection.sendPacket(new EntityEquipmentPacket(this.trackedEntity.getEntityId(), slot, stack));
                        }
                    }
                }
            }
        } else {
            this.stopTracking(player);
        }
    }

    public void refreshPlayers(List<? extends PlayerEntity> players) {
        for (int i = 0; i < players.size(); ++i) {
            this.sendTo((ServerPlayer) players.get(i));
        }
    }

    /**
     * Players, mobs, orbs and paintings have their own spawn packets; other entities go by the
     * object type the client makes them from, with the cart kind, shooter, block or facing as its data.
     */
    private PacketHandler createSpawnPacket() {
        Entity entity = this.trackedEntity;
        if (entity instanceof PlayerEntity) {
            return new SpawnPlayerPacket((PlayerEntity) entity);
        } else if (entity instanceof AbstractLivingEntity) {
            return new SpawnMobPacket((AbstractLivingEntity) entity);
        } else if (entity instanceof ExperienceOrb) {
            return new RegionBounds((ExperienceOrb) entity);
        } else if (entity instanceof VariantEntity) {
            return new NamedSpawn((VariantEntity) entity);
        } else if (entity instanceof AbstractMinecart) {
            return new EntityMovePacket(entity, 10, ((AbstractMinecart) entity).getMinecartType().ordinal());
        } else if (entity instanceof EntityArrow) {
            Entity shooter = ((EntityArrow) entity).shooter;
            return new EntityMovePacket(entity, 60, (shooter != null ? shooter : entity).getEntityId());
        } else if (entity instanceof FallingBlock) {
            return new EntityMovePacket(entity, 70, Block2.getStateId(((FallingBlock) entity).getBlockState()));
        } else if (entity instanceof FishHook && ((FishHook) entity).angler != null) {
            return new EntityMovePacket(entity, 90, ((FishHook) entity).angler.getEntityId());
        } else if (entity instanceof ItemHolderEntity) {
            return new EntityMovePacket(entity, 71, ((ItemHolderEntity) entity).facing.getHorizontalIndex());
        }
        int type = entity instanceof Boat ? 1 : entity instanceof ItemEntity ? 2 : entity instanceof LeashKnot ? 77 : objectType(EntityRegistry.getIdByEntity(entity));
        // A potion's data is its potion's damage value.
        return new EntityMovePacket(entity, type, entity instanceof ThrownSplashPotion ? ((ThrownSplashPotion) entity).getPotionDamage() : this.sendVelocityUpdates ? 1 : 0);
    }

    /** The object type the client makes an object of, from the registry id of its class. */
    private static int objectType(int registryId) {
        switch (registryId) {
            case 7: return 62; // egg
            case 11: return 61; // snowball
            case 12: return 63; // fireball
            case 13: return 64; // small fireball
            case 14: return 65; // ender pearl
            case 15: return 72; // eye of ender
            case 16: return 73; // potion
            case 17: return 75; // experience bottle
            case 19: return 66; // wither skull
            case 20: return 50; // TNT
            case 22: return 76; // firework
            case 200: return 51; // ender crystal
            default: return registryId;
        }
    }
}
