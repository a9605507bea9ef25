/*
 * Describes one door of a village: its block position, the direction it faces, and a point two
 * blocks out along that direction. The facing is saved as a pair of bounds, each axis offset
 * doubled, and the 4-argument constructor maps those signs back to a direction. addedTime is
 * refreshed by rescans and checked by Village for staleness, and the activity count ranks near
 * doors in Village.findNearestDoor.
 */
package unnamed;

public class VillageDoor {
    private final BlockPos pos;
    private final Direction facing;
    private int addedTime;
    private boolean removed;
    private int activityCount;
    private final BlockPos insidePos;

    public int getDistanceSqTo(BlockPos pos) {
        return (int) pos.distanceSq(this.getPos());
    }

    public VillageDoor(BlockPos pos, int dx, int dy, int addedTime) {
        this(pos, VillageDoor.getFacing(dx, dy), addedTime);
    }

    public void setAddedTime(int addedTime) {
        this.addedTime = addedTime;
    }

    /**
     * Takes the dot product of the offset from the door with the facing direction, so points level
     * with the door count as inside. For an EAST-facing door, a point one block west gives -1,
     * which is outside.
     */
    public boolean isPointInside(BlockPos pos) {
        int dx = pos.getX() - this.pos.getX();
        int dz = pos.getZ() - this.pos.getZ();
        return dx * this.facing.getFrontOffsetX() + dz * this.facing.getFrontOffsetZ() >= 0;
    }

    /**
     * Checks x before z, so any nonzero first value decides the direction; when both are 0 the
     * result is SOUTH. Bounds saved as (2,0) map back to EAST.
     */
    private static Direction getFacing(int dx, int dz) {
        return dx < 0 ? Direction.WEST : (dx > 0 ? Direction.EAST : (dz < 0 ? Direction.NORTH : Direction.SOUTH));
    }

    public int getDistanceTo(int x, int y, int z) {
        return (int) this.pos.distanceSqTo(x, y, z);
    }

    public int getAddedTime() {
        return this.addedTime;
    }

    public boolean isRemoved() {
        return this.removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public void resetActivity() {
        this.activityCount = 0;
    }

    public void incrementActivity() {
        this.activityCount++;
    }

    public int getActivity() {
        return this.activityCount;
    }

    public BlockPos getPos() {
        return this.pos;
    }

    public int getBoundsZ() {
        return this.facing.getFrontOffsetZ() * 2;
    }

    public BlockPos getInsidePos() {
        return this.insidePos;
    }

    public int getInsideDistanceSq(BlockPos pos) {
        return (int) this.insidePos.distanceSq(pos);
    }

    public VillageDoor(BlockPos pos, Direction facing, int addedTime) {
        this.pos = pos;
        this.facing = facing;
        // The inside point lies two blocks along the facing.
        this.insidePos = pos.offset(facing, 2);
        this.addedTime = addedTime;
    }

    public int getBoundsX() {
        return this.facing.getFrontOffsetX() * 2;
    }
}
