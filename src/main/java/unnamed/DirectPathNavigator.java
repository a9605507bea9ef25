/*
 * Extends ground navigation with a straight-line fallback. Every path request records a target
 * block, and once the path is finished or absent, the tick keeps steering the move helper straight
 * at that block until the entity arrives, after which the target is cleared.
 */
package unnamed;

public class DirectPathNavigator extends GroundPathNavigator {
    private BlockPos targetPos;

    public DirectPathNavigator(Creature entityIn, World worldIn) {
        super(entityIn, worldIn);
    }

    /**
     * Attempts to move to Entity
     */
    public boolean moveToEntity(Entity target, double speedIn) {
        PathResult path = this.createPathToEntity(target);
        if (path != null) {
            return this.setPath(path, speedIn);
        } else {
            // Without a path the target is still stored and true is returned, so tick drives the
            // entity directly toward it.
            this.targetPos = new BlockPos(target);
            this.speed = speedIn;
            return true;
        }
    }

    public PathResult createPath(BlockPos blockposIn) {
        this.targetPos = blockposIn;
        return super.createPath(blockposIn);
    }

    /**
     * Updates the path
     */
    public void tick() {
        if (!this.isDone()) {
            super.tick();
        } else {
            if (this.targetPos != null) {
                // The arrival radius is the entity width: a width of 0.6 gives 0.36 squared, about
                // 0.6 blocks. When the entity is above the target, the check is repeated at the
                // entity's own floored y.
                double d0 = this.entity.width * this.entity.width;
                if (!(this.entity.distanceSqTo(this.targetPos) < d0) && (!(this.entity.posY > targetPos.getY())
                        || !(this.entity.distanceSqTo(new BlockPos(targetPos.getX(), MathHelper.floor(this.entity.posY), targetPos.getZ())) < d0)))
                    this.entity.getMoveHelper().setMoveTo(targetPos.getX(), targetPos.getY(), targetPos.getZ(), this.speed);
                else
                    this.targetPos = null;
            }

        }
    }

    /**
     * Returns the path to the given entity.
     */
    public PathResult createPathToEntity(Entity entityIn) {
        this.targetPos = new BlockPos(entityIn);
        return super.createPathToEntity(entityIn);
    }
}
