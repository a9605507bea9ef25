/*
 * Spawner behaviour shared by whatever owns it; the owner supplies the world, the position and a
 * way to broadcast events. A tick does nothing unless a player is within requiredPlayerRange. On
 * the remote side a tick only draws particles and advances the spin angle. Otherwise it counts
 * spawnDelay down and then makes up to spawnCount spawn attempts around the block, capped by
 * maxNearbyEntities. The entity kind comes from nextSpawnEntry when one is set, else from
 * entityType, and after a successful round resetDelay draws a new delay and a weighted random next
 * entry.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public abstract class MobSpawnerLogic {
    /**
     * Weighted choices for the next spawn. When the list is empty, resetDelay keeps the current
     * nextSpawnEntry.
     */
    private final List<SpawnEntry> spawnEntries;
    private String entityType;
    private double spin;
    private double prevSpin;
    /**
     * Ticks left before the next attempt. -1 makes the next non-remote tick draw a fresh random
     * delay first.
     */
    private int spawnDelay = 20;
    private int minSpawnDelay;
    private int maxSpawnDelay;
    private int spawnCount;
    private SpawnEntry nextSpawnEntry;
    private int maxNearbyEntities;
    private int requiredPlayerRange;
    private int spawnRange;
    /**
     * Display entity made once by getOrCreateEntity. readFromNbt clears it when a world is
     * present, so it is rebuilt from the new data.
     */
    private Entity cachedEntity;

    public abstract void broadcastEvent(int eventId);

    public double getPrevSpin() {
        return prevSpin;
    }

    public void readFromNbt(CompoundTag nbtTagCompound) {
        entityType = nbtTagCompound.getString(NbtStrings.strings[0xe7 & 0x5aff]);
        spawnDelay = nbtTagCompound.getShort(NbtStrings.strings[~0x3e16 & 0x6e8]);
        spawnEntries.clear();
        // Each optional group is read only when its key is present with the expected tag type, so
        // a group missing from the compound keeps its current field values.
        if (nbtTagCompound.hasKeyOfType(NbtStrings.strings[0x1fb & 0x72e9], 9)) {
            TagList nbttaglist = nbtTagCompound.getList(NbtStrings.strings[0x10e9 & 0x68ed], 10);
            for (int i = 0; i < nbttaglist.size(); ++i) {
                // Every list element is read as a compound and becomes one weighted entry.
                spawnEntries.add(new SpawnEntry(nbttaglist.getCompound(i)));
            }
        }
        if (nbtTagCompound.hasKeyOfType(NbtStrings.strings[0x5ef & 0xaea], 10)) {
            // The next entry is built from the stored compound, with the current entityType as its
            // id and a weight of 1.
            setNextSpawnEntry(new SpawnEntry(nbtTagCompound.getCompound(NbtStrings.strings[0x20fa & 0x4ea]), entityType));
        } else {
            setNextSpawnEntry((SpawnEntry) null);
        }
        if (nbtTagCompound.hasKeyOfType(NbtStrings.strings[~0x7e14 & 0x40eb], 99)) {
            minSpawnDelay = nbtTagCompound.getShort(NbtStrings.strings[0x1eb & ~0x7b10]);
            maxSpawnDelay = nbtTagCompound.getShort(NbtStrings.strings[0x60ee & 0x10fc]);
            spawnCount = nbtTagCompound.getShort(NbtStrings.strings[0x28ed & 0x50ed]);
        }
        if (nbtTagCompound.hasKeyOfType(NbtStrings.strings[0x45fe & 0x2ef], 99)) {
            maxNearbyEntities = nbtTagCompound.getShort(NbtStrings.strings[0x3ee & 0x14ff]);
            requiredPlayerRange = nbtTagCompound.getShort(NbtStrings.strings[~0x7f10 & 0x18ff]);
        }
        if (nbtTagCompound.hasKeyOfType(NbtStrings.strings[0x5af0 & ~0x7f05], 99)) {
            spawnRange = nbtTagCompound.getShort(NbtStrings.strings[~0x7e0b & 0x60f1]);
        }
        if (getWorld() != null) {
            cachedEntity = null;
        }
    }

    public double getSpin() {
        return spin;
    }

    public MobSpawnerLogic() {
        // Defaults: delays of 200 to 800 ticks, 4 attempts per round, at most 6 nearby entities of
        // the same class, a player within 16, and a spawn spread of 4.
        entityType = NbtStrings.strings[0x15fd & 0xae5];
        spawnEntries = Lists.newArrayList();
        minSpawnDelay = 200;
        maxSpawnDelay = 800;
        spawnCount = 4;
        maxNearbyEntities = 6;
        requiredPlayerRange = 16;
        spawnRange = 4;
    }

    public Entity getOrCreateEntity(World world) {
        if (cachedEntity == null) {
            Entity entity = EntityRegistry.createEntityByName(getEntityId(), world);
            if (entity != null) {
                // Built with spawn false, so it is not added to the world, but it still gets the
                // next entry's data and passengers.
                cachedEntity = spawnEntity(entity, false);
            }
        }
        return cachedEntity;
    }

    public void setEntityType(String entityId) {
        entityType = entityId;
    }

    public boolean receiveEvent(int data) {
        // Event 1 is what resetDelay broadcasts. On the remote side it resets the countdown to
        // minSpawnDelay, which slows the spin again.
        if (data == 1 && getWorld().isRemote) {
            spawnDelay = minSpawnDelay;
            return true;
        }
        return false;
    }

    public void tick() {
        if (isPlayerNearby()) {
            BlockPos blockpos = getPos();
            if (getWorld().isRemote) {
                double d3 = blockpos.getX() + getWorld().rand.nextFloat();
                double d4 = blockpos.getY() + getWorld().rand.nextFloat();
                double d5 = blockpos.getZ() + getWorld().rand.nextFloat();
                getWorld().spawnParticle(ParticleType.SMOKE, d3, d4, d5, 0.0, 0.0, 0.0, new int[0]);
                getWorld().spawnParticle(ParticleType.FLAME, d3, d4, d5, 0.0, 0.0, 0.0, new int[0]);
                if (spawnDelay > 0) {
                    --spawnDelay;
                }
                prevSpin = spin;
                // The spin speeds up as the delay runs out. At a delay of 200 it turns 1000/400 =
                // 2.5 degrees per tick, at a delay of 0 it turns 5, and the angle wraps at 360.
                spin = (spin + 1000.0f / (spawnDelay + 200.0f)) % 360.0;
            } else {
                if (spawnDelay == -1) {
                    resetDelay();
                }
                if (spawnDelay > 0) {
                    --spawnDelay;
                    return;
                }
                boolean flag = false;
                for (int i = 0; i < spawnCount; ++i) {
                    Entity entity = EntityRegistry.createEntityByName(getEntityId(), getWorld());
                    if (entity == null) {
                        // An unknown id ends the round without resetting the delay, so the next
                        // tick tries again.
                        return;
                    }
                    // Counts entities of the same class in the block's unit box grown by
                    // spawnRange on every side; a range of 4 gives a 9x9x9 box. Reaching the cap
                    // ends the round and draws a new delay.
                    if (getWorld().getEntitiesWithinAABB(entity.getClass(), new BoundingBox(blockpos.getX(), blockpos.getY(), blockpos.getZ(), blockpos.getX() + 1, blockpos.getY() + 1, blockpos.getZ() + 1).inflate(spawnRange, spawnRange, spawnRange)).size() >= maxNearbyEntities) {
                        resetDelay();
                        return;
                    }
                    // The difference of two uniform doubles lies in (-1,1), so with a range of 4
                    // the x offset from the block corner runs from -3.5 to 4.5. The y offset is
                    // one of -1, 0 or +1.
                    double d6 = blockpos.getX() + (getWorld().rand.nextDouble() - getWorld().rand.nextDouble()) * spawnRange + 0.5;
                    double d7 = blockpos.getY() + getWorld().rand.nextInt(3) - 1;
                    double d8 = blockpos.getZ() + (getWorld().rand.nextDouble() - getWorld().rand.nextDouble()) * spawnRange + 0.5;
                    Creature entityliving = (entity instanceof Creature) ? ((Creature) entity) : null;
                    entity.setLocationAndAngles(d6, d7, d8, getWorld().rand.nextFloat() * 360.0f, 0.0f);
                    // Entities that are not creatures skip the placement checks and always spawn.
                    if ( entityliving == null || (entityliving.canSpawnHere() && entityliving.isNotBlocked()) ) {
                        spawnEntity(entity, true);
                        getWorld().playEvent(2004, blockpos, 0);
                        if (entityliving != null) {
                        	entityliving.finalizeSpawn();
                        }
                        flag = true;
                    }
                }
                // The delay is redrawn only when at least one entity spawned. Otherwise spawnDelay
                // stays at 0 and the next tick tries again.
                if (flag) {
                    resetDelay();
                }
            }
        }
    }

    private void resetDelay() {
        // When max is not above min, min is used, which keeps the nextInt bound positive.
        // Otherwise min 200 and max 800 give 200 plus a value from 0 to 599.
        if (maxSpawnDelay <= minSpawnDelay) {
            spawnDelay = minSpawnDelay;
        } else {
            int i = maxSpawnDelay - minSpawnDelay;
            spawnDelay = minSpawnDelay + getWorld().rand.nextInt(i);
        }
        if (!spawnEntries.isEmpty()) {
            setNextSpawnEntry(WeightedRandom.selectRandom(getWorld().rand, spawnEntries));
        }
        // Lets the owner pass event 1 on; receiveEvent handles it on the remote side.
        broadcastEvent(1);
    }

    private Entity spawnEntity(Entity entity, boolean spawn) {
        if (getNextSpawnEntry() != null) {
            CompoundTag nbttagcompound = new CompoundTag();
            // The entity writes its own data first, then each key of the entry's tag overwrites
            // the matching field, so the tag needs to hold only the fields it changes.
            entity.writeToNBT(nbttagcompound);
            for (String s : getNextSpawnEntry().entityTag.getKeys()) {
                Tag nbtbase = getNextSpawnEntry().entityTag.getTag(s);
                nbttagcompound.setTag(s, nbtbase.copy());
            }
            entity.readFromNBT(nbttagcompound);
            if (entity.world != null && spawn) {
                entity.world.spawnEntityInWorld(entity);
            }
            Entity entity2 = entity;
            CompoundTag nbttagcompound2;
            Entity entity3;
            // Each nested compound describes a passenger riding the previous entity
            for (nbttagcompound2 = nbttagcompound; nbttagcompound2.hasKeyOfType(NbtStrings.strings[~0x6f09 & 0x29e6], 10); nbttagcompound2 = nbttagcompound2.getCompound(NbtStrings.strings[0x46e7 & 0x8f6])) {
                CompoundTag nbttagcompound3 = nbttagcompound2.getCompound(NbtStrings.strings[0x46e7 & 0x8f6]);
                entity3 = EntityRegistry.createEntityByName(nbttagcompound3.getString(CommonStrings.strings[0x43df & ~0x5468]), entity.world);
                // Each passenger is created from the id in its own compound. An unknown id breaks
                // the loop, so no deeper passengers are made.
                if (entity3 != null) {
                    CompoundTag nbttagcompound4 = new CompoundTag();
                    entity3.writeToNBT(nbttagcompound4);
                    for (String s2 : nbttagcompound3.getKeys()) {
                        Tag nbtbase2 = nbttagcompound3.getTag(s2);
                        nbttagcompound4.setTag(s2, nbtbase2.copy());
                    }
                    entity3.readFromNBT(nbttagcompound4);
                    // A passenger starts at the position and rotation of the entity it rides.
                    entity3.setLocationAndAngles(entity2.posX, entity2.posY, entity2.posZ, entity2.rotationYaw, entity2.rotationPitch);
                    if (entity.world != null && spawn) {
                        entity.world.spawnEntityInWorld(entity3);
                    }
                    entity2.addPassenger(entity3);
                } else {
                    break;
                }
                entity2 = entity3;
            }
        } else if (entity instanceof AbstractLivingEntity && entity.world != null && spawn) {
            if (entity instanceof Creature) {
                ((Creature) entity).onInitialSpawn(entity.world.getDifficultyForLocation(new BlockPos(entity)), null);
            }
            entity.world.spawnEntityInWorld(entity);
        }
        return entity;
    }

    public abstract BlockPos getPos();

    private SpawnEntry getNextSpawnEntry() {
        return nextSpawnEntry;
    }

    private String getEntityId() {
        if (getNextSpawnEntry() == null) {
            // One particular stored name is replaced by another before use, and the field itself
            // is updated.
            if (entityType != null && entityType.equals(SharedStrings.strings[0x369f & 0xb92])) {
                entityType = SharedStrings.strings[0x393 & ~0x7d68];
            }   
            return entityType;
        } else {
            return getNextSpawnEntry().entityId;
        }
    }

    public abstract World getWorld();

    private boolean isPlayerNearby() {
        BlockPos blockpos = getPos();
        return getWorld().isPlayerNearby(blockpos.getX() + 0.5, blockpos.getY() + 0.5, blockpos.getZ() + 0.5, requiredPlayerRange);
    }

    public void setNextSpawnEntry(SpawnEntry nextEntry) {
        nextSpawnEntry = nextEntry;
    }

    public void writeToNbt(CompoundTag compound) {
        String s = getEntityId();
        // Nothing at all is written when TextUtils reports the id as empty.
        if (!TextUtils.isEmptyString(s)) {
            compound.setString(NbtStrings.strings[0x4e7 & 0x78e7], s);
            compound.setShort(NbtStrings.strings[~0x6305 & 0x42e8], (short) spawnDelay);
            compound.setShort(NbtStrings.strings[0x2eb & 0x30eb], (short) minSpawnDelay);
            compound.setShort(NbtStrings.strings[~0x6f01 & 0x8ec], (short) maxSpawnDelay);
            compound.setShort(NbtStrings.strings[0x42ed & 0x3def], (short) spawnCount);
            compound.setShort(NbtStrings.strings[0x33ee & 0x8fe], (short) maxNearbyEntities);
            compound.setShort(NbtStrings.strings[~0x7710 & 0x1ef], (short) requiredPlayerRange);
            compound.setShort(NbtStrings.strings[0xf4 & ~0x710c], (short) spawnRange);
            if (getNextSpawnEntry() != null) {
                compound.setTag(NbtStrings.strings[0x69fb & ~0x7f15], getNextSpawnEntry().entityTag.copy());
            }
            // The list is written whenever there is something to choose from: the stored entries,
            // or failing those the single next entry.
            if (getNextSpawnEntry() != null || !spawnEntries.isEmpty()) {
                TagList nbttaglist = new TagList();
                if (!spawnEntries.isEmpty()) {
                    for (SpawnEntry mobspawnerbaselogic$weightedspawnerentity : spawnEntries) {
                        nbttaglist.add(mobspawnerbaselogic$weightedspawnerentity.toNbt());
                    }
                } else {
                    nbttaglist.add(getNextSpawnEntry().toNbt());
                }
                compound.setTag(NbtStrings.strings[~0x7716 & 0x3e9], nbttaglist);
            }
        }
    }

    public void setCustomName(String entityId) {
        this.setEntityType(entityId);
    }

    public void setEntityName(String entityId) {
        this.setEntityType(entityId);
    }

    public String getEntityName() {
        return this.getEntityId();
    }

    /** The entity shown spinning inside the spawner, built once from the id getEntityName gives. */
    public Entity createEntity(String entityId) {
        // Any non-null argument gives the same cached entity; the argument does not choose its
        // kind.
        return entityId == null ? null : this.getOrCreateEntity(this.getWorld());
    }

    public void resetLogic() {
        this.tick();
    }

    public boolean canInteractAt(int event) {
        return this.receiveEvent(event);
    }

    public boolean handleStatusUpdate(byte event) {
        return this.receiveEvent(event);
    }
}
