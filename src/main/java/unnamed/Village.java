/*
 * Tracks one cluster of doors. The summed door positions give an averaged center and a radius that
 * reaches past every door, and most spatial checks in the class use that radius. tick, driven by
 * the owning collection's counter, drops stale doors and aggressors, recounts villagers and golems
 * at fixed intervals, and now and then spawns an IronGolem. Reputations are kept per player name,
 * and a player at -15 or below counts as hostile. writeToNBT and readFromNBT persist all of this,
 * storing reputations by profile UUID. The world must be set, by the constructor or by setWorld,
 * before tick or any lookup that reads blocks or entities.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;

import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

public class Village {
    /**
     * Door positions are also summed in doorPosSum, so every add or removal here must update both.
     */
    private final List<VillageDoor> doors;
    /**
     * center and radius change only in updateCenter or when loaded by readFromNBT.
     */
    private BlockPos center;
    private int radius;
    /**
     * Set by countPlayers to the number of VillagerEntity instances in the village box. The golem
     * cap and VillageSiege read it.
     */
    private int playerCount;
    /**
     * isReadyForSpawn treats 0 as never spawned.
     */
    private int lastSpawnTime;
    /**
     * Copied from the collection's counter at the start of each tick. Every age check in this
     * class compares against it.
     */
    private int tickCounter;
    private int golemCount;
    private int lastDoorAddedTime;
    /**
     * Running sum of door positions: addDoor adds to it and updateDoors subtracts from it, so
     * updateCenter can average without walking the doors.
     */
    private BlockPos doorPosSum;
    private World world;
    /**
     * Keyed by player name. The TreeMap iterates names in sorted order, and a name with no entry
     * reads as 0.
     */
    private final TreeMap<String, Integer> reputations;
    private final List<VillageAggressor> aggressors;

    /**
     * Returns the first door in the same x/z column whose y is within 1 of pos; for example, a
     * door at y 64 matches queries at y 63 to 65. The radius pre-check uses >, so a point exactly
     * on the radius is still searched, unlike isInVillage.
     */
    public VillageDoor findDoorAt(BlockPos pos) {
        if (center.distanceSq(pos) > radius * radius) return null;
        for (VillageDoor door : doors) {
            if (door.getPos().getX() != pos.getX()
                    || door.getPos().getZ() != pos.getZ()
                    || Math.abs(door.getPos().getY() - pos.getY()) > 1) continue;
            return door;
        }
        return null;
    }

    /**
     * The lowest cost wins and ties keep the earlier door. A door within squared distance 256
     * costs only its activity count, so it always beats a farther one. For example, a door at
     * squared distance 300 costs 300000, while a near door with activity 5 costs 5.
     */
    public VillageDoor findNearestDoor(BlockPos pos) {
        VillageDoor bestDoor = null;
        int bestCost = Integer.MAX_VALUE;
        for (VillageDoor door : doors) {
            int distance = door.getDistanceSqTo(pos);
            int cost;
            // Far doors are heavily penalized; near ones are ranked by how busy they are
            if (distance > 256) {
                cost = distance * 1000;
            } else {
                cost = door.getActivity();
            }
            if (cost >= bestCost) continue;
            bestDoor = door;
            bestCost = cost;
        }
        return bestDoor;
    }

    /**
     * The sum is updated before updateCenter because the center is averaged from it. The door's
     * time also becomes the village's last-added time for getTicksSinceDoorAdded.
     */
    public void addDoor(VillageDoor door) {
        this.doors.add(door);
        this.doorPosSum = this.doorPosSum.add(door.getPos());
        this.updateCenter();
        this.lastDoorAddedTime = door.getAddedTime();
    }

    /**
     * Uses >, so on equal distance the later list entry wins. Returns null when no aggressors are
     * tracked.
     */
    public AbstractLivingEntity getNearestAggressor(AbstractLivingEntity entity) {
        double bestDistance = Double.MAX_VALUE;
        VillageAggressor bestAggressor = null;
        for (int i = 0; i < this.aggressors.size(); ++i) {
            VillageAggressor aggressor = this.aggressors.get(i);
            double distance = aggressor.entity.getDistanceToEntity(entity);
            if (distance > bestDistance) continue;
            bestDistance = distance;
            bestAggressor = aggressor;
        }
        return bestAggressor != null ? bestAggressor.entity : null;
    }

    /**
     * Nearest door by squared distance alone, ignoring activity. The first door wins ties, and the
     * result is null when there are no doors.
     */
    public VillageDoor getClosestDoor(BlockPos pos) {
        VillageDoor bestDoor = null;
        int bestDistance = Integer.MAX_VALUE;
        for (VillageDoor door : doors) {
            int distance = door.getDistanceSqTo(pos);
            if (distance >= bestDistance) continue;
            bestDistance = distance;
            bestDoor = door;
        }
        return bestDoor;
    }

    /**
     * Accepts only a DiodeBlock whose material is Material.LEAF. updateDoors drops any door whose
     * position fails this test.
     */
    private boolean isBedAt(BlockPos pos) {
        Block2 block = this.world.getBlockState(pos).getBlock();
        return block instanceof DiodeBlock && block.getMaterial() == Material.LEAF;
    }

    /**
     * Leaves world null. VillageCollection.onReceive loads villages through this constructor, so
     * setWorld must follow before tick.
     */
    public Village() {
        this.doors = Lists.newArrayList();
        this.doorPosSum = BlockPos.ORIGIN;
        this.center = BlockPos.ORIGIN;
        this.reputations = new TreeMap();
        this.aggressors = Lists.newArrayList();
    }

    /**
     * Considers only names that are hostile and that getPlayerByName resolves to a player. On
     * equal distance the later name in sorted order wins.
     */
    public PlayerEntity findNearestPlayer(AbstractLivingEntity entity) {
        double bestDistance = Double.MAX_VALUE;
        PlayerEntity bestPlayer = null;
        for (String playerName : this.reputations.keySet()) {
            if (!this.isHostile(playerName)) continue;
            PlayerEntity player = this.world.getPlayerByName(playerName);
            if (player == null) continue;
            double distance = player.getDistanceToEntity(entity);
            if (distance > bestDistance) continue;
            bestDistance = distance;
            bestPlayer = player;
        }
        return bestPlayer;
    }

    /**
     * VillageSiege requires at least 20 here before it starts.
     */
    public int getTicksSinceDoorAdded() {
        return this.tickCounter - this.lastDoorAddedTime;
    }

    public BlockPos getCenter() {
        return this.center;
    }

    /**
     * The comparison is strict, so a point exactly at the radius counts as outside.
     */
    public boolean isInVillage(BlockPos pos) {
        return this.center.distanceSq(pos) < this.radius * this.radius;
    }

    public void markSpawnTime() {
        this.lastSpawnTime = this.tickCounter;
    }

    public int getDoorCount() {
        return this.doors.size();
    }

    public Village(World world) {
        this.doors = Lists.newArrayList();
        this.doorPosSum = BlockPos.ORIGIN;
        this.center = BlockPos.ORIGIN;
        this.reputations = new TreeMap();
        this.aggressors = Lists.newArrayList();
        this.world = world;
    }

    public boolean isEmpty() {
        return this.doors.isEmpty();
    }

    /**
     * Touches only names already in the map, and each result is clamped by adjustReputation.
     */
    public void adjustAllReputations(int reputation) {
        for (String playerName : this.reputations.keySet()) {
            this.adjustReputation(playerName, reputation);
        }
    }

    /**
     * Counts VillagerEntity within the center ± radius on x and z and ±4 on y. When none are
     * found, every stored reputation is discarded.
     */
    private void countPlayers() {
        this.playerCount = this.world.getEntitiesWithinAABB(
                VillagerEntity.class,
                new BoundingBox(
                        this.center.getX() - this.radius,
                        this.center.getY() - 4,
                        this.center.getZ() - this.radius,
                        this.center.getX() + this.radius,
                        this.center.getY() + 4,
                        this.center.getZ() + this.radius
                )
        ).size();
        if (this.playerCount == 0) {
            this.reputations.clear();
        }
    }

    /**
     * Clamps the result to [-30, 10]. A player at -10 given -10 reaches -20 and becomes hostile,
     * while one at -25 given -10 stops at -30. An entry is stored even when amt is 0.
     */
    public int adjustReputation(String playerName, int amt) {
        int reputation = this.getReputation(playerName);
        int newReputation = MathHelper.clamp(reputation + amt, -30, 10);
        this.reputations.put(playerName, newReputation);
        return newReputation;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    public boolean isHostile(String playerName) {
        return this.getReputation(playerName) <= -15;
    }

    public void writeToNBT(CompoundTag tag) {
        tag.setInteger(Strings3.strings[0x23ce & 0x45ce], this.playerCount);
        tag.setInteger(Strings3.strings[0x25ef & 0x51df], this.radius);
        tag.setInteger(Strings3.strings[0x61d0 & 0x3dc], this.golemCount);
        tag.setInteger(Strings3.strings[~0x7e0a & 0x69d9], this.lastDoorAddedTime);
        tag.setInteger(Strings3.strings[~0x7c2c & 0x55d6], this.tickCounter);
        tag.setInteger(Strings3.strings[~0x7820 & 0x29f3], this.lastSpawnTime);
        tag.setInteger(Strings3.strings[0x9f7 & 0x21d4], this.center.getX());
        tag.setInteger(Strings3.strings[0x33fd & ~0x7a2a], this.center.getY());
        tag.setInteger(Strings3.strings[0x51d6 & 0xbd6], this.center.getZ());
        tag.setInteger(Strings3.strings[~0x6e28 & 0x5ff], this.doorPosSum.getX());
        tag.setInteger(Strings3.strings[0x21fd & ~0x7c27], this.doorPosSum.getY());
        tag.setInteger(Strings3.strings[0x9fd & 0x5d9], this.doorPosSum.getZ());
        // Each door saves its position, its facing as the bounds pair and its addedTime. On load,
        // the 4-argument VillageDoor constructor rebuilds the facing from that pair.
        TagList doorList = new TagList();
        for (VillageDoor door : this.doors) {
            CompoundTag doorTag = new CompoundTag();
            doorTag.setInteger(KeyPool.strings[0x7a & 0x20d7], door.getPos().getX());
            doorTag.setInteger(KeyPool.strings[0x54 & 0xd56], door.getPos().getY());
            doorTag.setInteger(KeyPool.strings[~0x61a1 & 0xd6], door.getPos().getZ());
            doorTag.setInteger(Strings3.strings[0x65db & 0x1fb], door.getBoundsX());
            doorTag.setInteger(Strings3.strings[0x3dd & 0x9dc], door.getBoundsZ());
            doorTag.setInteger(Strings3.strings[0x3df & 0x59fd], door.getAddedTime());
            doorList.add(doorTag);
        }
        tag.setTag(Strings3.strings[0x21fb & ~0x6a25], doorList);
        TagList reputationList = new TagList();
        // Reputations are saved by profile UUID. A name the save handler cannot resolve is left
        // out of the saved list but stays in memory.
        for (String playerName : this.reputations.keySet()) {
            CompoundTag repTag = new CompoundTag();
            GameProfile profile = GameServer.getInstance().getSaveHandler().getProfileByName(playerName);
            if (profile == null) continue;
            repTag.setString(Strings3.strings[0x1de & 0x1fe], profile.getId().toString());
            repTag.setInteger(Strings3.strings[~0x5c00 & 0x1df], this.reputations.get(playerName));
            reputationList.add(repTag);
        }
        tag.setTag(KeyPool.strings[0xd52 & ~0x1ea4], reputationList);
    }

    /**
     * Uses the same box as countPlayers. It runs every 30 ticks, and tick increments golemCount
     * between counts so a fresh spawn is counted at once.
     */
    private void countGolems() {
        this.golemCount = this.world.getEntitiesWithinAABB(
                IronGolem.class,
                new BoundingBox(
                        this.center.getX() - this.radius,
                        this.center.getY() - 4,
                        this.center.getZ() - this.radius,
                        this.center.getX() + this.radius,
                        this.center.getY() + 4,
                        this.center.getZ() + this.radius
                )
        ).size();
    }

    /**
     * Averages door positions with integer division and sets the radius to the farthest door's
     * distance plus 1, with a floor of 32. For example, doors at (0,64,0) and (100,64,0) give the
     * center (50,64,0) and a squared distance of 2500. That makes the radius 50 + 1 = 51.
     */
    private void updateCenter() {
        int size = this.doors.size();
        if (size == 0) {
            this.center = new BlockPos(0, 0, 0);
            this.radius = 0;
        } else {
            this.center = new BlockPos(this.doorPosSum.getX() / size, this.doorPosSum.getY() / size, this.doorPosSum.getZ() / size);
            int maxDistance = 0;
            for (VillageDoor door : this.doors) {
                maxDistance = Math.max(door.getDistanceSqTo(this.center), maxDistance);
            }
            this.radius = Math.max(32, (int) Math.sqrt(maxDistance) + 1);
        }
    }

    public int getReputation(String playerName) {
        Integer reputation = this.reputations.get(playerName);
        return reputation != null ? reputation : 0;
    }

    /**
     * Doors are pruned first, so the counts and the golem check use the current center and radius.
     */
    public void tick(int tickCounter) {
        this.tickCounter = tickCounter;
        this.updateDoors();
        this.updateAggressors();
        if (tickCounter % 20 == 0) {
            this.countPlayers();
        }
        if (tickCounter % 30 == 0) {
            this.countGolems();
        }
        // One golem is allowed per 10 counted villagers: 25 villagers allow 2, and fewer than 10
        // allow none.
        int maxGolems = this.playerCount / 10;
        if (this.golemCount < maxGolems
                && this.doors.size() > 20
                && this.world.rand.nextInt(7000) == 0) {
            // Needs a clear 2x4x2 box with a solid top below it.
            Vector3d pos = this.findSpawnPosition(this.center, 2, 4, 2);
            if (pos != null) {
                IronGolem golem = new IronGolem(this.world);
                golem.setPosition(pos.xCoord, pos.yCoord, pos.zCoord);
                this.world.spawnEntity(golem);
                ++this.golemCount;
            }
        }
    }

    /**
     * Fails unless the block below pos has a solid top. It then checks a box of the given size,
     * centered on pos in x and z and rising from pos.y; any fully opaque block fails the test. For
     * size (2,4,2) at x 10, the box covers x 9 and 10.
     */
    private boolean isSpaceClear(BlockPos size, BlockPos pos) {
        if (!World.isTopSolid(this.world, pos.down())) return false;
        int minX = pos.getX() - size.getX() / 2;
        int minZ = pos.getZ() - size.getZ() / 2;
        int maxX = minX + size.getX();
        int maxY = pos.getY() + size.getY();
        int maxZ = minZ + size.getZ();
        for (int x = minX; x < maxX; ++x) {
            for (int y = pos.getY(); y < maxY; ++y) {
                for (int z = minZ; z < maxZ; ++z) {
                    if (this.world.getBlockState(new BlockPos(x, y, z)).getBlock().isFullyOpaque()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private void updateDoors() {
        boolean updateNeeded = false;
        // With a 1-in-50 chance per call, every door's activity count resets during this pass.
        boolean passFlag = this.world.rand.nextInt(50) == 0;
        Iterator iterator = this.doors.iterator();
        while (iterator.hasNext()) {
            VillageDoor door = (VillageDoor) iterator.next();
            if (passFlag) {
                door.resetActivity();
            }
            // Keep doors whose block is still there and that were seen within the last 1200 ticks
            if (this.isBedAt(door.getPos())
                    && !(Math.abs(this.tickCounter - door.getAddedTime()) > 1200)) continue;
            // Subtracting before removal keeps doorPosSum equal to the remaining doors.
            // updateCenter then runs once after the loop rather than once per door.
            this.doorPosSum = this.doorPosSum.subtract(door.getPos());
            updateNeeded = true;
            // Flags the door object so that code still holding it can see through isRemoved that
            // it left the village.
            door.setRemoved(true);
            iterator.remove();
        }
        if (updateNeeded) {
            this.updateCenter();
        }
    }

    /**
     * Makes up to 10 random tries around center: x and z offsets in -8..7 and y in -3..2. A try
     * must lie strictly inside the village and pass isSpaceClear. Returns the block's corner
     * coordinates, or null after 10 failures.
     */
    private Vector3d findSpawnPosition(BlockPos center, int sizeX, int sizeY, int sizeZ) {
        for (int attempt = 0; attempt < 10; ++attempt) {
            BlockPos pos = center.offset(
                    this.world.rand.nextInt(16) - 8,
                    this.world.rand.nextInt(6) - 3,
                    this.world.rand.nextInt(16) - 8
            );
            if (!this.isInVillage(pos)
                    || !this.isSpaceClear(new BlockPos(sizeX, sizeY, sizeZ), pos)) continue;
            return new Vector3d(pos.getX(), pos.getY(), pos.getZ());
        }
        return null;
    }

    /**
     * Drops an aggressor that is dead or whose last aggression is more than 300 ticks before the
     * current tick.
     */
    private void updateAggressors() {
        Iterator iterator = this.aggressors.iterator();
        while (iterator.hasNext()) {
            VillageAggressor aggressor = (VillageAggressor) iterator.next();
            if (aggressor.entity.isEntityAlive()
                    && !(Math.abs(this.tickCounter - aggressor.lastAggressionTime) > 300)) continue;
            iterator.remove();
        }
    }

    public int getPlayerCount() {
        return this.playerCount;
    }

    /**
     * Doors are rebuilt through the 4-argument constructor, so each facing comes from the saved
     * bounds. The center and radius are taken as saved, not recomputed.
     */
    public void readFromNBT(CompoundTag tag) {
        this.playerCount = tag.getInteger(Strings3.strings[~0x6621 & 0x1cf]);
        this.radius = tag.getInteger(Strings3.strings[0x1ef & 0x21cf]);
        this.golemCount = tag.getInteger(Strings3.strings[0x1d1 & ~0x7e2f]);
        this.lastDoorAddedTime = tag.getInteger(Strings3.strings[0x2bd9 & 0x1f7]);
        this.tickCounter = tag.getInteger(Strings3.strings[0x11d2 & 0x25f7]);
        this.lastSpawnTime = tag.getInteger(Strings3.strings[~0x3c2c & 0x2ddb]);
        this.center = new BlockPos(tag.getInteger(Strings3.strings[~0x762b & 0x13f7]), tag.getInteger(Strings3.strings[~0x2822 & 0x1f5]), tag.getInteger(Strings3.strings[0x5df & 0x21d6]));
        this.doorPosSum = new BlockPos(tag.getInteger(Strings3.strings[0x3d7 & 0x49d7]), tag.getInteger(Strings3.strings[~0x7c22 & 0x9f8]), tag.getInteger(Strings3.strings[~0x3226 & 0x11f9]));
        TagList doorList = tag.getTagList(Strings3.strings[~0x7c01 & 0x1da], 10);
        for (int i = 0; i < doorList.size(); ++i) {
            CompoundTag doorTag = doorList.getCompound(i);
            VillageDoor door = new VillageDoor(
                    new BlockPos(doorTag.getInteger(KeyPool.strings[0x52 & ~0x3fac]), doorTag.getInteger(KeyPool.strings[0x15d & ~0x9a9]), doorTag.getInteger(KeyPool.strings[~0x3da9 & 0x2176])),
                    doorTag.getInteger(Strings3.strings[~0x7424 & 0x21df]), doorTag.getInteger(Strings3.strings[0x17dc & ~0x5e22]), doorTag.getInteger(Strings3.strings[0x9dd & ~0x7e00])
            );
            this.doors.add(door);
        }
        TagList reputationList = tag.getTagList(KeyPool.strings[0x7de & 0x152], 10);
        for (int i = 0; i < reputationList.size(); ++i) {
            CompoundTag repTag = reputationList.getCompound(i);
            // An entry with a UUID key is resolved to the profile's current name and skipped when
            // no profile is found. An entry without that key is read by its stored name.
            if (repTag.hasKey(Strings3.strings[0x1de & 0x19fe])) {
                GameProfile profile = GameServer.getInstance().getSaveHandler().getProfileByUUID(UUID.fromString(repTag.getString(Strings3.strings[0x29df & 0x3fe])));
                if (profile == null) continue;
                this.reputations.put(profile.getName(), repTag.getInteger(Strings3.strings[0x13df & 0x29df]));
                continue;
            }
            this.reputations.put(repTag.getString(KeyPool.strings[0x5149 & 0x559]), repTag.getInteger(Strings3.strings[0x3bdf & 0x5ff]));
        }
    }

    /**
     * Returns the live list, so changes made through it do not update doorPosSum.
     */
    public List<VillageDoor> getDoors() {
        return this.doors;
    }

    public int getRadius() {
        return this.radius;
    }

    /**
     * A value of 0 means no spawn has been marked yet. Otherwise at least 3600 ticks must have
     * passed since markSpawnTime.
     */
    public boolean isReadyForSpawn() {
        return this.lastSpawnTime == 0 || this.tickCounter - this.lastSpawnTime >= 3600;
    }

    /**
     * Matches by reference. An entity already tracked only has its timestamp refreshed, which
     * keeps it within updateAggressors' 300-tick window.
     */
    public void addAggressor(AbstractLivingEntity entity) {
        for (VillageAggressor aggressor : this.aggressors) {
            if (aggressor.entity != entity) continue;
            aggressor.lastAggressionTime = this.tickCounter;
            return;
        }
        this.aggressors.add(new VillageAggressor(entity, this.tickCounter));
    }

    /**
     * Gives the same result as findNearestDoor, including its activity-based ranking.
     */
    public VillageDoor getDoorAt(BlockPos pos) {
        return this.findNearestDoor(pos);
    }
}
