/*
 * Plans walking paths and decides when a walker can go straight to a later path node.
 * PathNavigator's constructor calls createNodeEvaluator, which builds the walk node evaluator that
 * the swim and door flags then read and write. Straight-line checks walk the grid of columns
 * between two points in canMoveDirectlyFrom. canPassThrough tests each column for clear body
 * space, through isCuboidClear, and for a floor that can be stood on. Path starts are measured
 * from the water surface when floating. With sunlight avoidance on, filterPath cuts a new path at
 * its first obstructed node.
 */
package unnamed;

public class GroundPathNavigator extends PathNavigator {
    private boolean avoidSunlight;
    /**
     * Assigned from inside the superclass constructor; the field has no initializer, so that value
     * is kept and every flag accessor depends on it.
     */
    protected WalkNodeEvaluator nodeEvaluatorImpl;

    public GroundPathNavigator(Creature entitylivingIn, World worldIn) {
        super(entitylivingIn, worldIn);
    }

    protected PathFinder createNodeEvaluator() {
        this.nodeEvaluatorImpl = new WalkNodeEvaluator();
        this.nodeEvaluatorImpl.setCanFloat(true);
        return new PathFinder(this.nodeEvaluatorImpl);
    }

    protected boolean canNavigate() {
        // Paths advance when the entity is on ground, when floating is allowed and the entity is
        // in water or lava, or when a Berserker rides a Chicken.
        return this.entity.onGround || this.canFloat() && this.canUpdatePath() || this.entity.isRiding() && this.entity instanceof Berserker && this.entity.ridingEntity instanceof Chicken;
    }

    protected Vector3d getStartPos() {
        return new Vector3d(this.entity.posX, (double) this.findSurfaceY(), this.entity.posZ);
    }

    /**
     * Returns the y to path from: when swimming, the first block above the feet that is not water (checking up to
     * 17 blocks); otherwise the block y of the feet.
     */
    private int findSurfaceY() {
        if (this.entity.isInWater() && this.canFloat()) {
            int i = (int) this.entity.getBoundingBox().minY;
            Block2 block = this.level.getBlockState(new BlockPos(MathHelper.floor(this.entity.posX), i, MathHelper.floor(this.entity.posZ))).getBlock();
            int j = 0;

            do {
                if (block != CoreRegistry.FLOWING_WATER && block != CoreRegistry.WATER) {
                    return i;
                }

                ++i;
                block = this.level.getBlockState(new BlockPos(MathHelper.floor(this.entity.posX), i, MathHelper.floor(this.entity.posZ))).getBlock();
                ++j;
            } while (j <= 16);

            // If all 17 checked blocks are water, falls back to the feet level.
            return (int) this.entity.getBoundingBox().minY;
        } else {
            // Out of water, minY is rounded by adding 0.5 before truncating: 63.9 gives 64 and
            // 63.4 gives 63.
            return (int) (this.entity.getBoundingBox().minY + 0.5D);
        }
    }

    private boolean isCuboidClear(int pX, int pY, int pZ, int pSizeX, int pSizeY, int pSizeZ, Vector3d pVec, double pDirectionX, double pDirectionZ) {
        for (BlockPos blockpos : BlockPos.getAllInBox(new BlockPos(pX, pY, pZ), new BlockPos(pX + pSizeX - 1, pY + pSizeY - 1, pZ + pSizeZ - 1))) {
            double d0 = (double) blockpos.getX() + 0.5D - pVec.xCoord;
            double d1 = (double) blockpos.getZ() + 0.5D - pVec.zCoord;
            // Blocks whose centre lies behind the start point along the direction (negative dot
            // product) are ignored, so blocks behind the start do not count.
            if (!(d0 * pDirectionX + d1 * pDirectionZ < 0.0D) && !this.level.getBlockState(blockpos).getBlock().isPathfindable(this.level, blockpos)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Steps along the grid line from start to end and returns true if every step can be passed through
     */
    protected boolean canMoveDirectlyFrom(Vector3d startPos, Vector3d endPos, int sizeX, int sizeY, int sizeZ) {
        int i = MathHelper.floor(startPos.xCoord);
        int j = MathHelper.floor(startPos.zCoord);
        double d0 = endPos.xCoord - startPos.xCoord;
        double d1 = endPos.zCoord - startPos.zCoord;
        double d2 = d0 * d0 + d1 * d1;
        // Start and end points closer than 1e-4 horizontally have no direction and count as not
        // directly reachable.
        if (d2 < 1.0E-8D) {
            return false;
        } else {
            double d3 = 1.0D / Math.sqrt(d2);
            d0 = d0 * d3;
            d1 = d1 * d3;
            // The starting column is tested two blocks wider in x and z than the body; the sizes
            // then return to normal for the steps.
            sizeX = sizeX + 2;
            sizeZ = sizeZ + 2;
            if (!this.canPassThrough(i, (int) startPos.yCoord, j, sizeX, sizeY, sizeZ, startPos, d0, d1)) {
                return false;
            } else {
                sizeX = sizeX - 2;
                sizeZ = sizeZ - 2;
                double d4 = 1.0D / Math.abs(d0);
                double d5 = 1.0D / Math.abs(d1);
                double d6 = (double) i - startPos.xCoord;
                double d7 = (double) j - startPos.zCoord;
                // d6 and d7 become the ray distances to the next x and z grid lines, and the loop
                // steps across whichever comes first. Example: from (0.5, 0.5) to (3.5, 0.5) the
                // unit direction is (1, 0), d6 is 0.5 and d7 is infinite. x then steps to 1, 2 and
                // 3, and the loop returns true once both remaining offsets are zero or negative.
                if (d0 >= 0.0D) {
                    ++d6;
                }

                if (d1 >= 0.0D) {
                    ++d7;
                }

                d6 = d6 / d0;
                d7 = d7 / d1;
                int k = d0 < 0.0D ? -1 : 1;
                int l = d1 < 0.0D ? -1 : 1;
                int i1 = MathHelper.floor(endPos.xCoord);
                int j1 = MathHelper.floor(endPos.zCoord);
                int k1 = i1 - i;
                int l1 = j1 - j;

                do {
                    if (k1 * k <= 0 && l1 * l <= 0)
                        return true;

                    if (d6 < d7) {
                        d6 += d4;
                        i += k;
                        k1 = i1 - i;
                    } else {
                        d7 += d5;
                        j += l;
                        l1 = j1 - j;
                    }
                } while (this.canPassThrough(i, (int) startPos.yCoord, j, sizeX, sizeY, sizeZ, startPos, d0, d1));

                // Reached when a stepped-into column fails canPassThrough.
                return false;
            }
        }
    }

    /**
     * Returns true if the cuboid ahead is clear and the floor below it can be stood on.
     */
    private boolean canPassThrough(int pX, int pY, int pZ, int pSizeX, int pSizeY, int pSizeZ, Vector3d pVec, double pDirectionX, double pDirectionZ) {
        // Centres the cuboid on the column: pX 5 with size 3 covers x 4 to 6.
        int i = pX - pSizeX / 2;
        int j = pZ - pSizeZ / 2;
        if (!this.isCuboidClear(i, pY, j, pSizeX, pSizeY, pSizeZ, pVec, pDirectionX, pDirectionZ)) {
            return false;
        } else {
            for (int k = i; k < i + pSizeX; ++k) {
                for (int l = j; l < j + pSizeZ; ++l) {
                    double d0 = (double) k + 0.5D - pVec.xCoord;
                    double d1 = (double) l + 0.5D - pVec.zCoord;
                    // Only floor blocks ahead of the start are checked. An empty or metal-like
                    // floor rejects the column, and fire-like material rejects it unless the
                    // entity is in water.
                    if (!(d0 * pDirectionX + d1 * pDirectionZ < 0.0D)) {
                        Material pathNodeType = this.level.getBlockState(new BlockPos(k, pY - 1, l)).getBlock().getMaterial();
                        if (pathNodeType == Material.EMPTY) {
                            return false;
                        }

                        if (pathNodeType == Material.FIRE_LIKE && !this.entity.isInWater()) {
                            return false;
                        }

                        if (pathNodeType == Material.METAL_LIKE) {
                            return false;
                        }
                    }
                }
            }

            return true;
        }
    }

    /**
     * Sets if the navigator can swim or not.
     */
    public void setCanFloat(boolean canSwim) {
        // Writes through to the node evaluator that the path finder uses for new paths; a path
        // already set is not rebuilt.
        this.nodeEvaluatorImpl.setCanFloat(canSwim);
    }

    public boolean canFloat() {
        return this.nodeEvaluatorImpl.canFloat();
    }

    /**
     * Sets if the navigator can enter doors.
     */
    public void setCanOpenDoors(boolean canEnterDoors) {
        this.nodeEvaluatorImpl.setCanOpenDoors(canEnterDoors);
    }

    /**
     * Sets if the navigator can pass doors.
     */
    public void setCanPassDoors(boolean canPassDoors) {
        this.nodeEvaluatorImpl.setCanPassDoors(canPassDoors);
    }

    /**
     * Get if the navigator can enter doors.
     */
    public boolean canOpenDoors() {
        return this.nodeEvaluatorImpl.canOpenDoors();
    }

    /**
     * Get if the navigator can pass doors.
     */
    public boolean canPassDoors() {
        return this.nodeEvaluatorImpl.canPassDoors();
    }

    /**
     * Sets if the navigator should avoid portals.
     */
    public void setAvoidPortals(boolean avoid) {
        this.nodeEvaluatorImpl.setAvoidPortals(avoid);
    }

    public boolean avoidsPortals() {
        return this.nodeEvaluatorImpl.avoidsPortals();
    }

    /**
     * Sets if the navigator should avoid sunlight.
     */
    public void setAvoidSunlight(boolean avoidSunlight) {
        this.avoidSunlight = avoidSunlight;
    }

    protected void filterPath() {
        super.filterPath();
        if (this.avoidSunlight) {
            // If the entity's own block is reported obstructed, the path is left uncut.
            if (this.level.isObstructed(new BlockPos(MathHelper.floor(this.entity.posX), (int) (this.entity.getBoundingBox().minY + 0.5D), MathHelper.floor(this.entity.posZ)))) {
                return;
            }

            // Cuts at the first obstructed node by setting the length to i - 1: a hit at node 3
            // leaves nodes 0 and 1.
            for (int i = 0; i < this.path.getLength(); ++i) {
                PathPoint pathpoint = this.path.getNode(i);
                if (this.level.isObstructed(new BlockPos(pathpoint.x, pathpoint.y, pathpoint.z))) {
                    this.path.setLength(i - 1);
                    return;
                }
            }
        }

    }

    public void setAvoidsWater(boolean avoid) {
        this.setAvoidPortals(avoid);
    }
}
