package unnamed;

/**
 * Points for swimming mobs: any neighbouring cell, up and down included, that is all water.
 */
public class SwimNodeEvaluator extends NodeProcessor {
    @Override
    public PathPoint getStart(Entity entity) {
        return this.openPoint(MathHelper.floor(entity.getBoundingBox().minX), MathHelper.floor(entity.getBoundingBox().minY + 0.5D), MathHelper.floor(entity.getBoundingBox().minZ));
    }

    @Override
    public PathPoint getPathPointToCoords(Entity entity, double x, double y, double z) {
        return this.openPoint(MathHelper.floor(x - (double) (entity.width / 2.0F)), MathHelper.floor(y + 0.5D), MathHelper.floor(z - (double) (entity.width / 2.0F)));
    }

    @Override
    public int findPathOptions(PathPoint[] options, Entity entity, PathPoint current, PathPoint target, float maxDistance) {
        int count = 0;
        int[][] sides = {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}};
        for (int[] side : sides) {
            int x = current.x + side[0];
            int y = current.y + side[1];
            int z = current.z + side[2];
            if (this.isWater(x, y, z)) {
                PathPoint point = this.openPoint(x, y, z);
                if (!point.closed && point.distanceTo(target) < maxDistance) {
                    options[count++] = point;
                }
            }
        }
        return count;
    }

    private boolean isWater(int x, int y, int z) {
        PosNode pos = new PosNode();
        for (int i = x; i < x + this.sizeX; ++i) {
            for (int j = y; j < y + this.sizeY; ++j) {
                for (int k = z; k < z + this.sizeZ; ++k) {
                    if (this.world.getBlockState(pos.set(i, j, k)).getBlock().getMaterial() != Material.FIRE_LIKE) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
