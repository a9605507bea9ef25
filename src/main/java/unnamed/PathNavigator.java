/*
 * Drives a creature along a computed path one tick at a time. createPath and createPathToEntity
 * search a cached block region around the entity with the subclass's path finder. setPath stores
 * the result, lets filterPath shorten it and resets the stuck check. Each tick either trims the
 * path, skipping reached and directly reachable nodes, or, when navigation is not allowed, only
 * drops a node the entity is falling onto. It then hands the current node's position, adjusted
 * against nearby collision boxes, to the move helper. Subclasses define when navigation is
 * allowed, where the start point is and what direct movement means.
 */
package unnamed;

import java.util.List;

public abstract class PathNavigator {
    protected Creature entity;
    protected World level;
    protected PathResult path;
    protected double speed;
    private final AttributeInstance attributes;
    private final PathFinder nodeEvaluator;
    /** scales the squared entity width used to decide that a path node has been reached */
    private float rangeScale;
    /**
     * Counts tick calls; compared with lastCheckTick to space the stuck checks.
     */
    private int tick;
    /** tracks the entity's position each 100 ticks to see if it's stuck */
    private Vector3d lastPos;
    private int lastCheckTick;

    public PathNavigator(Creature entitylivingIn, World worldIn) {
        this.lastPos = new Vector3d(0.0, 0.0, 0.0);
        this.rangeScale = 1.0f;
        this.entity = entitylivingIn;
        this.level = worldIn;
        this.attributes = entitylivingIn.getAttribute(AttributeNbt.FOLLOW_RANGE);
        this.nodeEvaluator = this.createNodeEvaluator();
    }

    /**
     * Whether the navigator may currently advance along its path.
     */
    protected abstract boolean canNavigate();

    protected abstract PathFinder createNodeEvaluator();

    protected abstract Vector3d getStartPos();

    public void setRangeScale(float pValue) {
        this.rangeScale = pValue;
    }

    public float getFollowRange() {
        return (float) this.attributes.getValue();
    }

    /**
     * Sets the speed
     *
     * @param speedIn The speed to set
     */
    public void setSpeed(double speedIn) {
        this.speed = speedIn;
    }

    /**
     * returns path to given BlockPos
     */
    public final PathResult createPathToPos(double pX, double pY, double pZ) {
        // x and z are floored while y is truncated toward zero, so a y of -0.5 gives 0 but an x of
        // -0.5 gives -1.
        return this.createPath(new BlockPos(MathHelper.floor(pX), (int) pY, MathHelper.floor(pZ)));
    }

    /**
     * Gets the path
     */
    public PathResult getPath() {
        return this.path;
    }

    public boolean moveToPos(double x, double y, double z, double speedIn) {
        return this.setPath(this.createPathToPos(MathHelper.floor(x), (int) y, MathHelper.floor(z)), speedIn);
    }

    /**
     * Advances the path index past reached nodes and skips ahead to the farthest directly reachable node
     */
    protected void trimPath() {
        Vector3d vector3d = this.getStartPos();
        int i = this.path.getLength();

        for (int j = this.path.getIndex(); j < this.path.getLength(); ++j) {
            // Only nodes on the start point's y level take part; i becomes the index of the first
            // node at another height, or the path length if all of them match.
            if (this.path.getNode(j).y != (int) vector3d.yCoord) {
                i = j;
                break;
            }
        }

        float f = this.entity.width * this.entity.width * this.rangeScale;

        int m;
        for (m = this.path.getIndex(); m < i; ++m) {
            Vector3d vector3d1 = this.path.getNodePosition(this.entity, m);
            // Every node on that level within the scaled width is passed, not only the first:
            // width 0.6 and scale 1 give 0.36, so nodes within 0.6 blocks are skipped.
            if (vector3d.distanceSquared(vector3d1) < f) {
                this.path.setIndex(m + 1);
            }
        }

        m = MathHelper.ceiling(this.entity.width);
        int l = (int) this.entity.height + 1;
        int k = m;

        // Searches back from the last same-level node and jumps to the farthest one reachable in a
        // straight line, using a body of ceil(width) by height + 1.
        for (int i1 = i - 1; i1 >= this.path.getIndex(); --i1) {
            if (this.canMoveDirectlyFrom(vector3d, this.path.getNodePosition(this.entity, i1), m, l, k)) {
                this.path.setIndex(i1);
                break;
            }
        }

        this.checkStuck(vector3d);
    }

    /**
     * Every 100 ticks, stops the navigation if the entity has moved less than 1.5 blocks since the last check.
     */
    protected void checkStuck(Vector3d currentPos) {
        if (this.tick - this.lastCheckTick > 100) {
            if (currentPos.distanceSquared(this.lastPos) < 2.25) {
                this.stop();
            }

            // The baseline moves at every window, whether or not the entity was stopped.
            this.lastCheckTick = this.tick;
            this.lastPos = currentPos;
        }

    }

    protected abstract boolean canMoveDirectlyFrom(Vector3d originVec, Vector3d targetVec, int sizeX, int sizeY, int sizeZ);

    protected boolean canUpdatePath() {
        return this.entity.isInWater() || this.entity.isInLava();
    }

    /**
     * Attempts to move to Entity
     */
    public boolean moveToEntity(Entity target, double speedIn) {
        PathResult path = this.createPathToEntity(target);
        return path != null && this.setPath(path, speedIn);
    }

    public boolean isDone() {
        return this.path == null || this.path.isFinished();
    }

    protected void filterPath() {
    }

    /**
     * Updates the path
     */
    public void tick() {
        ++this.tick;
        if (!this.isDone()) {
            if (this.canNavigate()) {
                this.trimPath();
            } else if (this.path != null && this.path.getIndex() < this.path.getLength()) {
                Vector3d vector3d = this.getStartPos();
                Vector3d vector3d1 = this.path.getNodePosition(this.entity, this.path.getIndex());
                if (vector3d.yCoord > vector3d1.yCoord && !this.entity.onGround && MathHelper.floor(vector3d.xCoord) == MathHelper.floor(vector3d1.xCoord) && MathHelper.floor(vector3d.zCoord) == MathHelper.floor(vector3d1.zCoord)) {
                    this.path.setIndex(this.path.getIndex() + 1);
                }
            }

            if (!this.isDone()) {
                Vector3d vector3d2 = this.path.getPosition(this.entity);
                if (vector3d2 != null) {
                    // A one-block box around the node is stretched one block down for the
                    // collision lookup. d0 starts at a one-block drop, and each box's
                    // calculateYOffset adjusts it for the box raised one block; the result is
                    // added to the node's y.
                    BoundingBox aabb = (new BoundingBox(vector3d2.xCoord, vector3d2.yCoord, vector3d2.zCoord, vector3d2.xCoord, vector3d2.yCoord, vector3d2.zCoord)).inflate(0.5, 0.5, 0.5);
                    List<BoundingBox> list = this.level.getCollisionBoxes(this.entity, aabb.stretch(0.0, -1.0, 0.0));
                    double d0 = -1.0;
                    aabb = aabb.offset(0.0, 1.0, 0.0);

                    for (BoundingBox axisalignedbb : list) {
                        d0 = axisalignedbb.calculateYOffset(aabb, d0);
                    }

                    this.entity.getMoveHelper().setMoveTo(vector3d2.xCoord, vector3d2.yCoord + d0, vector3d2.zCoord, this.speed);
                }
            }

        }
    }

    public PathResult createPath(BlockPos blockposIn) {
        if (!this.canNavigate()) {
            return null;
        } else {
            float f = this.getFollowRange();
            this.level.profiler.push(Strings3.values[0x843 & 0x20d1]);
            BlockPos blockpos = new BlockPos(this.entity);
            // The cached region reaches follow range + 8 blocks in each direction: a range of 16
            // gives a 49-block cube.
            int i = (int) (f + 8.0f);
            ChunkCache region = new ChunkCache(this.level, blockpos.offset(-i, -i, -i), blockpos.offset(i, i, i), 0);
            PathResult path = this.nodeEvaluator.findPath(region, this.entity, blockposIn, f);
            this.level.profiler.pop();
            return path;
        }
    }

    /**
     * Returns the path to the given entity.
     */
    public PathResult createPathToEntity(Entity entityIn) {
        if (!this.canNavigate()) {
            return null;
        } else {
            float f = this.getFollowRange();
            this.level.profiler.push(Strings3.values[0x51e1 & ~0x7faa]);
            // Entity targets get a wider margin of follow range + 16, centred one block above the
            // entity.
            BlockPos blockpos = (new BlockPos(this.entity)).up();
            int i = (int) (f + 16.0f);
            ChunkCache region = new ChunkCache(this.level, blockpos.offset(-i, -i, -i), blockpos.offset(i, i, i), 0);
            PathResult path = this.nodeEvaluator.findPath(region, this.entity, entityIn, f);
            this.level.profiler.pop();
            return path;
        }
    }

    /**
     * Sets the path to the given path, and sets the given speed
     */
    public boolean setPath(PathResult pathentityIn, double speedIn) {
        if (pathentityIn == null) {
            this.path = null;
            return false;
        } else {
            // An equivalent path keeps the current object, so its progress index is not reset.
            if (!pathentityIn.sameAs(this.path)) {
                this.path = pathentityIn;
            }

            this.filterPath();
            // A path emptied by filterPath makes this return false, though it remains set.
            if (this.path.getLength() == 0) {
                return false;
            } else {
                this.speed = speedIn;
                Vector3d vector3d = this.getStartPos();
                // Restarts the stuck window so a new path gets a full 100 ticks before being
                // judged.
                this.lastCheckTick = this.tick;
                this.lastPos = vector3d;
                return true;
            }
        }
    }

    public void stop() {
        this.path = null;
    }

    public void clearPath() {
        this.stop();
    }
}
