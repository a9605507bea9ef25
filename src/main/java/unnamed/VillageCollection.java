/*
 * Owns every Village in one world and finds new doors for them. Positions queued by
 * markScanPosition are scanned one per tick. Matching blocks become candidate doors in newDoors,
 * and each candidate is then attached to a nearby village or starts a new one. tick advances a
 * shared counter and passes it to each village, then removes empty villages before scanning and
 * attaching doors. onSend and onReceive persist the counter and all villages; loaded villages get
 * their world from setWorld.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class VillageCollection extends ToggleableTask {
    private int tickCounter;
    /**
     * A queue consumed from the front, one position per tick, and limited by markScanPosition.
     */
    private final List<BlockPos> pendingScanPositions;
    private World world;
    /**
     * Doors found by scans but not yet attached. findDoorAt checks them so the same door is not
     * queued twice in a tick.
     */
    private final List<VillageDoor> newDoors;
    private final List<Village> villages;

    /**
     * Counts air blocks up to 5 on the facing side, then on the opposite side with a cap one
     * higher, and takes the side with fewer as the facing. For example, 2 on the facing side caps
     * the opposite count at 3; if that count reaches 3, then 2 < 3 and facing is kept. Equal
     * counts add no door.
     */
    private void addDoorCandidate(BlockPos pos) {
        Direction facing = DiodeBlock.getFacing((WorldView) this.world, pos);
        Direction opposite = facing.getOpposite();
        int sidesInFacing = this.countDoorSides(pos, facing, 5);
        int sidesInOpposite = this.countDoorSides(pos, opposite, sidesInFacing + 1);
        // The side with fewer open blocks is taken as the inside
        if (sidesInFacing != sidesInOpposite) {
            this.newDoors.add(new VillageDoor(
                    pos, sidesInFacing < sidesInOpposite ? facing : opposite, this.tickCounter
            ));
        }
    }

    /**
     * Villages are built without a world here, so setWorld must run before tick.
     */
    @Override
    public void onReceive(CompoundTag tag) {
        this.tickCounter = tag.getInteger(Strings3.strings[0xbd3 & 0x41d2]);
        TagList villageList = tag.getTagList(NamePool.strings[0x10a4 & 0x404c], 10);
        for (int i = 0; i < villageList.size(); ++i) {
            CompoundTag villageTag = villageList.getCompound(i);
            Village village = new Village();
            village.readFromNBT(villageTag);
            this.villages.add(village);
        }
    }

    public VillageCollection(String name) {
        super(name);
        this.pendingScanPositions = Lists.newArrayList();
        this.newDoors = Lists.newArrayList();
        this.villages = Lists.newArrayList();
    }

    /**
     * The size check uses >, so a 65th position is still accepted and only later ones are dropped.
     * A position already queued is ignored.
     */
    public void markScanPosition(BlockPos pos) {
        if (this.pendingScanPositions.size() > 64 || this.isPending(pos)) {
            return;
        }
        this.pendingScanPositions.add(pos);
    }

    private boolean isBedAt(BlockPos pos) {
        Block2 block = this.world.getBlockState(pos).getBlock();
        return block instanceof DiodeBlock && block.getMaterial() == Material.LEAF;
    }

    public static String getFileName(WorldProvider provider) {
        return NamePool.strings[~0x3e62 & 0x1645] + provider.getInternalName();
    }

    /**
     * Picks the village whose center is closest among those within searchRadius plus the village's
     * radius. For example, with search 32 and radius 32, the center must lie within squared
     * distance 64² = 4096. Returns null when no village qualifies.
     */
    public Village getVillageNear(BlockPos pos, int searchRadius) {
        Village bestVillage = null;
        double bestDistance = Float.MAX_VALUE;
        for (Village village : this.villages) {
            double villageDistance = village.getCenter().distanceSq(pos);
            if (villageDistance >= bestDistance) continue;
            float maxRadiusSq = searchRadius + village.getRadius();
            if (villageDistance > maxRadiusSq * maxRadiusSq) continue;
            bestVillage = village;
            bestDistance = villageDistance;
        }
        return bestVillage;
    }

    @Override
    public void onSend(CompoundTag tag) {
        tag.setInteger(Strings3.strings[0x23da & 0x9d2], this.tickCounter);
        TagList villageList = new TagList();
        for (Village village : this.villages) {
            CompoundTag villageTag = new CompoundTag();
            village.writeToNBT(villageTag);
            villageList.add(villageTag);
        }
        tag.setTag(NamePool.strings[0x604 & ~0x3eeb], villageList);
    }

    public List<Village> getVillages() {
        return this.villages;
    }

    /**
     * Covers dx and dz in -16..15 and dy in -4..3 around pos. A matching block with a known door
     * nearby only refreshes that door's time. Otherwise it is tested as a candidate, and once
     * added, the blocks above and below it match it too.
     */
    private void scanArea(BlockPos pos) {
        int rangeX = 16;
        int rangeY = 4;
        int rangeZ = 16;
        for (int dx = -rangeX; dx < rangeX; ++dx) {
            for (int dy = -rangeY; dy < rangeY; ++dy) {
                for (int dz = -rangeZ; dz < rangeZ; ++dz) {
                    BlockPos scanPos = pos.offset(dx, dy, dz);
                    if (!this.isBedAt(scanPos)) continue;
                    VillageDoor door = this.findDoorAt(scanPos);
                    if (door == null) {
                        this.addDoorCandidate(scanPos);
                        continue;
                    }
                    door.setAddedTime(this.tickCounter);
                }
            }
        }
    }

    /**
     * Checks pending doors first, then each village, using the same column-and-y±1 match.
     */
    private VillageDoor findDoorAt(BlockPos pos) {
        for (VillageDoor door : this.newDoors) {
            if (door.getPos().getX() != pos.getX()
                    || door.getPos().getZ() != pos.getZ()
                    || Math.abs(door.getPos().getY() - pos.getY()) > 1) continue;
            return door;
        }
        for (Village village : this.villages) {
            VillageDoor door = village.findDoorAt(pos);
            if (door == null) continue;
            return door;
        }
        return null;
    }

    public VillageCollection(World world) {
        super(VillageCollection.getFileName(world.provider));
        this.pendingScanPositions = Lists.newArrayList();
        this.newDoors = Lists.newArrayList();
        this.villages = Lists.newArrayList();
        this.world = world;
        this.activate();
    }

    /**
     * A village created here joins the list at once, so later doors in the same batch can join it.
     */
    private void addNewDoorsToVillages() {
        for (int i = 0; i < this.newDoors.size(); ++i) {
            VillageDoor door = this.newDoors.get(i);
            Village village = this.getVillageNear(door.getPos(), 32);
            if (village == null) {
                village = new Village(this.world);
                this.villages.add(village);
                this.activate();
            }
            village.addDoor(door);
        }
        this.newDoors.clear();
    }

    /**
     * Villages tick before empty ones are removed, so a village whose last door was pruned this
     * tick is dropped in the same tick. Doors are attached after the scan, so a door found this
     * tick joins a village in the same tick.
     */
    public void tick() {
        ++this.tickCounter;
        for (Village village : this.villages) {
            village.tick(this.tickCounter);
        }
        this.removeEmptyVillages();
        this.processNextScan();
        this.addNewDoorsToVillages();
        if (this.tickCounter % 400 == 0) {
            this.activate();
        }
    }

    /**
     * Counts air blocks at offsets 1 to 5, skipping solid ones rather than stopping at them, and
     * returns early once the count reaches maxSides. With maxSides 3 and air at offsets 1, 2 and
     * 4, it returns 3 at offset 4.
     */
    private int countDoorSides(BlockPos pos, Direction direction, int maxSides) {
        int sides = 0;
        for (int offset = 1; offset <= 5; ++offset) {
            if (!this.world.isAirBlock(pos.offset(direction, offset)) || ++sides < maxSides) continue;
            return sides;
        }
        return sides;
    }

    private boolean isPending(BlockPos pos) {
        for (BlockPos pendingPos : this.pendingScanPositions) {
            if (!pendingPos.equals(pos)) continue;
            return true;
        }
        return false;
    }

    public void setWorld(World world) {
        this.world = world;
        for (Village village : this.villages) {
            village.setWorld(world);
        }
    }

    private void processNextScan() {
        if (this.pendingScanPositions.isEmpty()) {
            return;
        }
        this.scanArea(this.pendingScanPositions.remove(0));
    }

    private void removeEmptyVillages() {
        Iterator iterator = this.villages.iterator();
        while (iterator.hasNext()) {
            Village village = (Village) iterator.next();
            if (!village.isEmpty()) continue;
            iterator.remove();
            this.activate();
        }
    }

    public Village getNearestVillage(BlockPos pos, int searchRadius) {
        return this.getVillageNear(pos, searchRadius);
    }

    public void addBlockPos(BlockPos pos) {
        this.markScanPosition(pos);
    }
}
