package unnamed;

/**
 * Points for walking mobs: a step to each side, up one block when the mob can jump there, and
 * down as far as the mob may fall. Water is swum through or avoided, lava always avoided.
 */
public class WalkNodeEvaluator extends NodeProcessor {
    private boolean canFloat;
    private boolean canOpenDoors;
    private boolean canPassDoors;
    private boolean avoidPortals;

    @Override
    public PathPoint getStart(Entity entity) {
        int y;
        if (this.canFloat && entity.isInWater()) {
            y = (int) entity.getBoundingBox().minY;
            PosNode pos = new PosNode(MathHelper.floor(entity.posX), y, MathHelper.floor(entity.posZ));
            for (Material material = this.world.getBlockState(pos).getBlock().getMaterial(); material == Material.FIRE_LIKE; material = this.world.getBlockState(pos).getBlock().getMaterial()) {
                ++y;
                pos.set(MathHelper.floor(entity.posX), y, MathHelper.floor(entity.posZ));
            }
        } else {
            y = MathHelper.floor(entity.getBoundingBox().minY + 0.5D);
        }
        return this.openPoint(MathHelper.floor(entity.getBoundingBox().minX), y, MathHelper.floor(entity.getBoundingBox().minZ));
    }

    @Override
    public PathPoint getPathPointToCoords(Entity entity, double x, double y, double z) {
        return this.openPoint(MathHelper.floor(x - (double) (entity.width / 2.0F)), MathHelper.floor(y), MathHelper.floor(z - (double) (entity.width / 2.0F)));
    }

    @Override
    public int findPathOptions(PathPoint[] options, Entity entity, PathPoint current, PathPoint target, float maxDistance) {
        int count = 0;
        int stepUp = this.checkClear(entity, current.x, current.y + 1, current.z) == 1 ? 1 : 0;
        int[][] sides = {{0, 1}, {-1, 0}, {1, 0}, {0, -1}};
        for (int[] side : sides) {
            PathPoint point = this.getSafePoint(entity, current.x + side[0], current.y, current.z + side[1], stepUp);
            if (point != null && !point.closed && point.distanceTo(target) < maxDistance) {
                options[count++] = point;
            }
        }
        return count;
    }

    /** The point a mob ends up at when it walks into this cell: stepped up or fallen down. */
    private PathPoint getSafePoint(Entity entity, int x, int y, int z, int stepUp) {
        PathPoint point = null;
        int clear = this.checkClear(entity, x, y, z);
        if (clear == 2) {
            return this.openPoint(x, y, z);
        }
        if (clear == 1) {
            point = this.openPoint(x, y, z);
        }
        if (point == null && stepUp > 0 && clear != -2 && this.checkClear(entity, x, y + stepUp, z) == 1) {
            point = this.openPoint(x, y + stepUp, z);
            y += stepUp;
        }
        if (point != null) {
            int fallen = 0;
            int below = 0;
            while (y > 0) {
                below = this.checkClear(entity, x, y - 1, z);
                if (this.avoidPortals && below == -1) {
                    return null;
                }
                if (below != 1) {
                    break;
                }
                if (fallen++ >= entity.getMaxFallHeight()) {
                    return null;
                }
                --y;
                if (y <= 0) {
                    return null;
                }
                point = this.openPoint(x, y, z);
            }
            if (below == -2) {
                return null;
            }
        }
        return point;
    }

    private int checkClear(Entity entity, int x, int y, int z) {
        return checkClear(this.world, entity, x, y, z, this.sizeX, this.sizeY, this.sizeZ, this.avoidPortals, this.canPassDoors, this.canOpenDoors);
    }

    /**
     * 1 when the mob fits at the cell, 2 when it fits only through water or an open door, 0 when
     * something solid is in the way, -1 for water it avoids, -2 for lava.
     */
    public static int checkClear(WorldView world, Entity entity, int x, int y, int z, int sizeX, int sizeY, int sizeZ, boolean avoidWater, boolean breakDoors, boolean enterDoors) {
        boolean through = false;
        PosNode pos = new PosNode();
        for (int i = x; i < x + sizeX; ++i) {
            for (int j = y; j < y + sizeY; ++j) {
                for (int k = z; k < z + sizeZ; ++k) {
                    pos.set(i, j, k);
                    Block2 block = world.getBlockState(pos).getBlock();
                    Material material = block.getMaterial();
                    if (material == Material.EMPTY) {
                        continue;
                    }
                    if (block instanceof DiodeBlock) {
                        if (!enterDoors && !breakDoors) {
                            return 0;
                        }
                        through = true;
                    } else if (material == Material.FIRE_LIKE) {
                        if (avoidWater) {
                            return -1;
                        }
                        through = true;
                    } else if (material == Material.METAL_LIKE) {
                        return -2;
                    } else if (material.blocksMovement()) {
                        return 0;
                    }
                }
            }
        }
        return through ? 2 : 1;
    }

    public void setCanFloat(boolean canFloat) {
        this.canFloat = canFloat;
    }

    public boolean canFloat() {
        return this.canFloat;
    }

    public void setCanOpenDoors(boolean canOpenDoors) {
        this.canOpenDoors = canOpenDoors;
    }

    public boolean canOpenDoors() {
        return this.canOpenDoors;
    }

    public void setCanPassDoors(boolean canPassDoors) {
        this.canPassDoors = canPassDoors;
    }

    public boolean canPassDoors() {
        return this.canPassDoors;
    }

    public void setAvoidPortals(boolean avoid) {
        this.avoidPortals = avoid;
    }

    public boolean avoidsPortals() {
        return this.avoidPortals;
    }
}
