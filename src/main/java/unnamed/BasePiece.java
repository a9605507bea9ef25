/*
 * Shared base for the prismarine pieces, holding fixed block states and a packed 5×5×5 cell index
 * that places a piece on a grid of cells 8 blocks wide and 4 blocks tall. The cell constructor
 * decodes the layout's packed index into a box and rotates it by facing. Subclasses draw in
 * piece-local coordinates, and the fill, clear, spawn and overlap helpers map those coordinates to
 * world space through the transform methods.
 */
package unnamed;

public abstract class BasePiece extends StructurePiece {

    protected static final BlockState trimBlock = CoreRegistry.prismarine.getDefaultState().withProperty(PrismarineBlock.VARIANT, PrismarineVariant.TRIM);

    protected static final BlockState secondaryState = CoreRegistry.prismarine.getDefaultState().withProperty(PrismarineBlock.VARIANT, PrismarineVariant.SECONDARY);
    protected static final BlockState primaryState = CoreRegistry.prismarine.getDefaultState().withProperty(PrismarineBlock.VARIANT, PrismarineVariant.PRIMARY);
    protected static final BlockState floorState = primaryState;

    protected static final BlockState pillarState = CoreRegistry.pillarBlock.getDefaultState();

    protected static final BlockState airState = CoreRegistry.airBlock.getDefaultState();

    /**
     * These are packed cell indices built with packState, not block states.
     */
    protected static final int planksState = packState(2, 0, 0);
    protected static final int flowerState = packState(2, 2, 0);
    protected static final int glassState = packState(4, 1, 0);
    protected static final int dirtState = packState(0, 1, 0);

    /**
     * The layout cell this piece occupies; only the cell constructor sets it, and writeAdditional
     * and readAdditional do not store it.
     */
    protected LayoutCell layout;

    public BasePiece() {
        super(0);
    }

    public BasePiece(Direction orientation, BlockBox boundingBox) {
        super(1);
        this.orientation = orientation;
        this.boundingBox = boundingBox;
    }

    public BasePiece(int par1Random) {
        super(par1Random);
    }

    protected BasePiece(int type, Direction orientation, LayoutCell layout, int sizeW, int sizeH, int sizeD) {
        super(type);
        this.orientation = orientation;
        this.layout = layout;

        // This reverses packState: for 52 = packState(2, 2, 0), x = 52 % 5 = 2, z = (52 / 5) % 5 =
        // 0 and y = 52 / 25 = 2. The round trip holds only while each axis lies in 0..4.
        int offSet = layout.packedState;
        int chunkX = offSet % 5;
        int chunkZ = (offSet / 5) % 5;
        int chunkY = offSet / (5 * 5);

        // East- and west-facing pieces swap the width and depth extents of the box.
        if (orientation != Direction.NORTH && orientation != Direction.SOUTH) {
            boundingBox = new BlockBox(0, 0, 0, (sizeD * 8) - 1, (sizeH * 4) - 1, (sizeW * 8) - 1);
        } else {
            boundingBox = new BlockBox(0, 0, 0, (sizeW * 8) - 1, (sizeH * 4) - 1, (sizeD * 8) - 1);
        }

        switch (orientation) {
            case NORTH:
                // North-facing pieces grow toward negative Z: with chunkZ 0 and sizeD 2, the Z
                // range 0..15 moves by -15 to -15..0.
                boundingBox.move(chunkX * 8, chunkY * 4, -(chunkZ + sizeD) * 8 + 1);
                break;
            case SOUTH:
                boundingBox.move(chunkX * 8, chunkY * 4, chunkZ * 8);
                break;
            case WEST:
                boundingBox.move(-(chunkZ + sizeD) * 8 + 1, chunkY * 4, chunkX * 8);
                break;
            default:
                boundingBox.move(chunkZ * 8, chunkY * 4, chunkX * 8);
                break;
        }
    }

    // replaces only the air blocks inside the box
    protected void fillBox(World world, BlockBox boundingBox, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, BlockState blockState) {
        int height;
        for (height = minY; height <= maxY; height++) {
            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    // The comparison is by reference against airState, so only positions that
                    // return that exact state object are filled.
                    if (getBlockState(world, x, height, z, boundingBox) == airState) {
                        setBlockState(world, blockState, x, height, z, boundingBox);
                    }
                }
            }
        }
    }

    /**
     * Converts the local position to world space and spawns only when that block lies inside the
     * box being built, so only the pass whose box holds it spawns the entity. Returns whether it
     * spawned.
     */
    protected boolean spawnMobAt(World world, BlockBox boundingBox, int x, int y, int z) {
        int xChunkPlacement = transformX(x, z);
        int yChunkPlacement = transformY(y);
        int zChunkPlacement = transformZ(x, z);

        if (boundingBox.contains(new BlockPos(xChunkPlacement, yChunkPlacement, zChunkPlacement))) {
            PassengerEntity blaze = new PassengerEntity(world);
            blaze.setPowered(true);
            blaze.heal(blaze.getMaxHealth());
            // Centres the entity on the block in X and Z, and it starts at full health.
            blaze.setPositionAndRotation(xChunkPlacement + 0.5D, yChunkPlacement, zChunkPlacement + 0.5D, 0.0F, 0.0F);
            blaze.onInitialSpawn(world.getLocalDifficulty(new BlockPos(blaze)), null);

            world.spawnEntity(blaze);
            return true;
        }
        return false;
    }

    /**
     * With overide false every position in the range is replaced; with it true only positions
     * whose current material is not EMPTY are. Rows at or above sea level in world height get
     * upperBlock, and rows below get air.
     */
    protected void fillBoxOrAir(World world, BlockBox boundingBox, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, boolean overide) {
        for (int i = minY; i <= maxY; i++) {
            for (int k = minX; k <= maxX; k++) {
                for (int l = minZ; l <= maxZ; l++) {
                    if (!overide || getBlockState(world, k, i, l, boundingBox).getBlock().getMaterial() != Material.EMPTY) {
                        if (transformY(i) >= world.getSeaLevel()) {
                            setBlockState(world, CoreRegistry.upperBlock.getDefaultState(), k, i, l, boundingBox);
                        } else {
                            setBlockState(world, BasePiece.airState, k, i, l, boundingBox);
                        }
                    }
                }
            }

        }
    }

    @Override
    protected void writeAdditional(CompoundTag tag) {
    }

    @Override
    protected void readAdditional(CompoundTag tag) {
    }

    /**
     * Reports whether the region overlaps the box in XZ. The corners are moved to world XZ, put
     * back in order with min and max because rotation can reverse them, and then tested with
     * intersectsXZ.
     */
    protected boolean isBoxInside(BlockBox boundingBox, int minX, int minZ, int maxX, int maxZ) {
        int minXChunkPlacement = transformX(minX, minZ);
        int minZChunkPlacement = transformZ(minX, minZ);
        int maxXChunkPlacement = transformX(maxX, maxZ);
        int maxZChunkPlacement = transformZ(maxX, maxZ);
        return boundingBox.intersectsXZ(Math.min(minXChunkPlacement, maxXChunkPlacement), Math.min(minZChunkPlacement, maxZChunkPlacement), Math.max(minXChunkPlacement, maxXChunkPlacement), Math.max(minZChunkPlacement, maxZChunkPlacement));
    }

    /**
     * Packs a cell position, each axis in 0..4, into y * 25 + z * 5 + x; for example, (2, 2, 0)
     * gives 52.
     */
    protected static int packState(int x, int y, int z) {
        return (y * 25) + (z * 5) + x;
    }

    /**
     * Draws the y = 0 floor of one 8×8 cell at the given local offset. The basement pattern lays
     * secondary bands first, then primary strips over rows z = 2 and z = 5 and over columns x = 2
     * and x = 5 at z 3..4. The primary calls must therefore come after the secondary ones, and the
     * middle 2×2 at x, z 3..4 is left untouched.
     */
    protected void buildFrame(World world, BlockBox boundingBox, int offsetX, int offSetZ, boolean isBasementFloor) {
        if (isBasementFloor) {

            //front
            fillHollow(world, boundingBox, offsetX + 0, 0, offSetZ + 0, offsetX + 3 - 1, 0, offSetZ + 8 - 1, secondaryState, secondaryState, false);

            //back
            fillHollow(world, boundingBox, offsetX + 8 - 3, 0, offSetZ + 0, offsetX + 8 - 1, 0, offSetZ + 8 - 1, secondaryState, secondaryState, false);

            //top bar
            fillHollow(world, boundingBox, offsetX + 3, 0, offSetZ + 0, offsetX + 4, 0, offSetZ + 2, secondaryState, secondaryState, false);

            //bottom bar
            fillHollow(world, boundingBox, offsetX + 3, 0, offSetZ + 8 - 3, offsetX + 4, 0, offSetZ + 8 - 1, secondaryState, secondaryState, false);

            //inner frame top
            fillHollow(world, boundingBox, offsetX + 3, 0, offSetZ + 2, offsetX + 4, 0, offSetZ + 2, primaryState, primaryState, false);

            //inner frame bottom
            fillHollow(world, boundingBox, offsetX + 3, 0, offSetZ + 8 - 3, offsetX + 4, 0, offSetZ + 8 - 3, primaryState, primaryState, false);

            //inner frame left
            fillHollow(world, boundingBox, offsetX + 2, 0, offSetZ + 3, offsetX + 2, 0, offSetZ + 4, primaryState, primaryState, false);

            //inner frame right
            fillHollow(world, boundingBox, offsetX + 5, 0, offSetZ + 3, offsetX + 5, 0, offSetZ + 4, primaryState, primaryState, false);
        } else {

            //basic floor
            fillHollow(world, boundingBox, offsetX + 0, 0, offSetZ + 0, offsetX + 8 - 1, 0, offSetZ + 8 - 1, secondaryState, secondaryState, false);

        }
    }

}
