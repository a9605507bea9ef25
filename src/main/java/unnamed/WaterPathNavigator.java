package unnamed;

public class WaterPathNavigator extends PathNavigator {
    public WaterPathNavigator(Creature pEntity, World pLevel) {
        super(pEntity, pLevel);
    }

    protected void filterPath() {
        super.filterPath();
    }

    protected Vector3d getStartPos() {
        // Paths from the middle of the body height, not the feet.
        return new Vector3d(this.entity.posX, this.entity.posY + (double) this.entity.height * 0.5D, this.entity.posZ);
    }

    /**
     * Navigates only while the entity is in a fluid
     */
    protected boolean canNavigate() {
        return this.canUpdatePath();
    }

    protected boolean canMoveDirectlyFrom(Vector3d originVec, Vector3d targetVec, int sizeX, int sizeY, int sizeZ) {
        BlockTarget hitresult = this.level.clip(originVec, new Vector3d(targetVec.xCoord, targetVec.yCoord + (double) this.entity.height * 0.5D, targetVec.zCoord), false, true, false);
        // A ray from the body centre to the node's mid-height. A null or missed hit counts as a
        // clear line.
        return hitresult == null || hitresult.type == ClipType.MISS;
    }

    protected PathFinder createNodeEvaluator() {
        return new PathFinder(new SwimNodeEvaluator());
    }

    /**
     * Advances past the current node when close to it and skips ahead to the farthest node within six nodes and
     * six blocks that is in direct line of sight
     */
    protected void trimPath() {
        Vector3d vector3d = this.getStartPos();
        float f = this.entity.width * this.entity.width;
        int i = 6;
        if (vector3d.distanceSquared(this.path.getNodePosition(this.entity, this.path.getIndex())) < f) {
            this.path.advance();
        }

        // Looks at most 6 nodes ahead and never past the last node. Nodes farther than 6 blocks
        // away (36 is 6 squared) are skipped. The size arguments are unused by this test.
        for (int j = Math.min(this.path.getIndex() + i, this.path.getLength() - 1); j > this.path.getIndex(); --j) {
            Vector3d vector3d1 = this.path.getNodePosition(this.entity, j);
            if (!(vector3d1.distanceSquared(vector3d) > 36.0D) && this.canMoveDirectlyFrom(vector3d, vector3d1, 0, 0, 0)) {
                this.path.setIndex(j);
                break;
            }
        }

        this.checkStuck(vector3d);
    }
}
