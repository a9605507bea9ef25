/*
 * Mutable block position that keeps its own coordinates and, when built with a depth above zero,
 * caches one neighbour node per direction for unit offsets. setPos only marks the node dirty, and
 * cached neighbours are moved on the next offset call, so repeated neighbour lookups on a moving
 * cursor reuse the same objects. PosRangeIterator uses such a node as its cursor.
 */
package unnamed;

// Mutable position that caches its neighbours for single-step offsets, up to the given depth.
public class PosNode extends BlockPos {

    /**
     * Levels of neighbour caching left; each child gets one less, and 0 disables caching.
     */
    private final int depth;
    private int y;
    private int x;
    private PosNode[] children;
    private int z;
    private boolean dirty;

    @Override
    public BlockPos offset(Direction direction) {
        if (this.depth <= 0) {
            return super.offset(direction, 1);
        }

        if (this.children == null) {
            this.children = new PosNode[Direction.VALUES.length];
        }

        // Children are repositioned lazily here rather than in setPos. Each repositioned child
        // becomes dirty in turn, so deeper levels update only when reached.
        if (this.dirty) {
            this.updateChildren();
        }

        int id = direction.getIndex();
        PosNode node = this.children[id];

        // A missing child is built once from the current coordinates. For example, (5, 64, 5) at
        // depth 3 with a direction whose offsets are (0, 1, 0) gives (5, 65, 5) at depth 2. The
        // same instance is returned afterwards, so callers share it and see it move.
        if (node == null) {
            int dx = this.x + direction.getOffsetX();
            int dy = this.y + direction.getOffsetY();
            int dz = this.z + direction.getOffsetZ();
            node = new PosNode(dx, dy, dz, this.depth - 1);
            this.children[id] = node;
        }

        return node;
    }

    public PosNode(int x, int y, int z, int depth) {
        // The base coordinates stay zero; every coordinate read goes through the overridden
        // getters.
        super(0, 0, 0);
        this.x = x;
        this.y = y;
        this.z = z;
        this.depth = depth;
    }

    public PosNode(int x, int y, int z) {
        this(x, y, z, 0);
    }

    public PosNode(double x, double y, double z) {
        this(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
    }

    @Override
    public int getX() {
        return this.x;
    }

    @Override
    public int getY() {
        return this.y;
    }

    @Override
    public int getZ() {
        return this.z;
    }

    public PosNode() {
        this(0, 0, 0);
    }

    public PosNode set(int x, int y, int z) {
        this.setPos(x, y, z);
        return this;
    }

    public void setPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.dirty = true;
    }

    public void setPosFloored(double x, double y, double z) {
        this.setPos(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
    }

    @Override
    public BlockPos offset(Direction direction, int distance) {
        // Only unit steps use the neighbour cache; other distances go to BlockPos.
        return distance != 1 ? super.offset(direction, distance) : this.offset(direction);
    }

    private void updateChildren() {
        for (int i = 0; i < 6; ++i) {
            PosNode child = this.children[i];
            if (child != null) {
                Direction direction = Direction.VALUES[i];
                child.setPos(this.x + direction.getOffsetX(), this.y + direction.getOffsetY(), this.z + direction.getOffsetZ());
            }
        }
        this.dirty = false;
    }

    public static Iterable getAllInBoxMutable(BlockPos start, BlockPos end) {
        // Corners are normalised per axis, so start (3, 0, -1) and end (1, 2, 4) give min (1, 0,
        // -1) and max (3, 2, 4).
        BlockPos min = new BlockPos(Math.min(start.getX(), end.getX()), Math.min(start.getY(), end.getY()),
                Math.min(start.getZ(), end.getZ()));
        BlockPos max = new BlockPos(Math.max(start.getX(), end.getX()), Math.max(start.getY(), end.getY()),
                Math.max(start.getZ(), end.getZ()));
        return new PosRange(min, max);
    }
}
