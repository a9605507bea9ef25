package unnamed;

import com.google.common.collect.Iterables;

/**
 * Immutable block position. Every offset returns a new position; PosNode is the mutable kind and
 * overrides the getters, so the methods here read coordinates only through them.
 */
public class BlockPos extends Vector3i {
    public static final BlockPos ORIGIN = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    /** Each coordinate is floored. */
    public BlockPos(double x, double y, double z) {
        super(x, y, z);
    }

    /** The block the entity's feet stand in. */
    public BlockPos(Entity entity) {
        this(entity.posX, entity.posY, entity.posZ);
    }

    public BlockPos(Vector3d vec) {
        this(vec.xCoord, vec.yCoord, vec.zCoord);
    }

    public BlockPos(Vector3i pos) {
        this(pos.getX(), pos.getY(), pos.getZ());
    }

    public BlockPos offset(int x, int y, int z) {
        return new BlockPos(this.getX() + x, this.getY() + y, this.getZ() + z);
    }

    public BlockPos offset(double x, double y, double z) {
        return new BlockPos((double) this.getX() + x, (double) this.getY() + y, (double) this.getZ() + z);
    }

    public BlockPos add(int x, int y, int z) {
        return this.offset(x, y, z);
    }

    public BlockPos add(Vector3i vec) {
        return this.offset(vec.getX(), vec.getY(), vec.getZ());
    }

    public BlockPos add2(Vector3i vec) {
        return this.add(vec);
    }

    public BlockPos subtract(Vector3i vec) {
        return this.offset(-vec.getX(), -vec.getY(), -vec.getZ());
    }

    /** Computed directly, never through offset(Direction), which PosNode routes back here. */
    public BlockPos offset(Direction direction, int n) {
        return new BlockPos(this.getX() + direction.getOffsetX() * n, this.getY() + direction.getOffsetY() * n, this.getZ() + direction.getOffsetZ() * n);
    }

    public BlockPos offset(Direction direction) {
        return this.offset(direction, 1);
    }

    public BlockPos neighbor(Direction direction) {
        return this.offset(direction);
    }

    public BlockPos up() {
        return this.offset(Direction.UP);
    }

    public BlockPos up(int n) {
        return this.offset(Direction.UP, n);
    }

    public BlockPos upBy(int n) {
        return this.up(n);
    }

    public BlockPos down() {
        return this.offset(Direction.DOWN);
    }

    public BlockPos down(int n) {
        return this.offset(Direction.DOWN, n);
    }

    public BlockPos downBy(int n) {
        return this.down(n);
    }

    public BlockPos north() {
        return this.offset(Direction.NORTH);
    }

    public BlockPos north(int n) {
        return this.offset(Direction.NORTH, n);
    }

    public BlockPos south() {
        return this.offset(Direction.SOUTH);
    }

    public BlockPos south(int n) {
        return this.offset(Direction.SOUTH, n);
    }

    public BlockPos west() {
        return this.offset(Direction.WEST);
    }

    public BlockPos west(int n) {
        return this.offset(Direction.WEST, n);
    }

    public BlockPos east() {
        return this.offset(Direction.EAST);
    }

    public BlockPos east(int n) {
        return this.offset(Direction.EAST, n);
    }

    public double distanceSq(Vector3i pos) {
        return this.distanceSqTo(pos);
    }

    public double distanceSq(double x, double y, double z) {
        return this.distanceSqTo(x, y, z);
    }

    /** Every position of the box between the two corners, each one a fresh BlockPos. */
    public static Iterable<BlockPos> getAllInBox(BlockPos start, BlockPos end) {
        return Iterables.transform(getAllInBoxMutable(start, end), BlockPos::new);
    }

    /** As getAllInBox, but one PosNode is moved along and handed out each time. */
    public static Iterable<PosNode> getAllInBoxMutable(BlockPos start, BlockPos end) {
        return PosNode.getAllInBoxMutable(start, end);
    }
}
