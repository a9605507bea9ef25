/*
 * Measures an obsidian frame around a position along one horizontal axis. The constructor moves
 * down through air, fire or portal, finds the frame edge on the negative side to set bottomLeft,
 * and measures height along positiveDir. calculateWidth then counts rows upward and adds each
 * portal block it finds to obsidianCount. A failed check clears bottomLeft and zeroes height,
 * which makes isValid false.
 */
package unnamed;

public class PortalSize {
    private final World world;
    private final Direction negativeDir;
    int obsidianCount = 0;
    BlockPos bottomLeft;
    int height;
    int width;
    final Direction positiveDir;
    private final Axis axis;

    protected boolean isPortalFrameOrAir(final Block2 blockstate) {
        return blockstate.material == Material.EMPTY || blockstate == Blocks.FIRE || blockstate == Blocks.PORTAL;
    }

    public PortalSize(final World world, BlockPos blockpos, final Axis enumfacing$axis) {
        this.world = world;
        this.axis = enumfacing$axis;
        if (enumfacing$axis == Axis.X) {
            this.negativeDir = Direction.WEST;
            this.positiveDir = Direction.EAST;
        } else {
            this.negativeDir = Direction.NORTH;
            this.positiveDir = Direction.SOUTH;
        }
        BlockPos blockpos2 = blockpos;
        // Moves down at most 21 blocks, stopping above y 0 or when the block below is not air,
        // fire or portal.
        while (blockpos.getY() > blockpos2.getY() - 21 && blockpos.getY() > 0 && this.isPortalFrameOrAir(world.getBlockState(blockpos.down()).getBlock()))
            blockpos = blockpos.down();
        // getDistanceToFrame gives the step count to obsidian, or 0 if there is none, so i is the
        // offset to the last open cell and -1 leaves bottomLeft null.
        final int i = this.getDistanceToFrame(blockpos, this.negativeDir) - 1;
        if (i >= 0) {
            this.bottomLeft = blockpos.offset(this.negativeDir, i);
            this.height = this.getDistanceToFrame(this.bottomLeft, this.positiveDir);
            // height counts the open cells between the two side frames.
            if (this.height < 2 || this.height > 21) {
                this.bottomLeft = null;
                this.height = 0;
            }
        }
        if (this.bottomLeft != null)
            this.width = this.calculateWidth();
    }

    protected int calculateWidth() {
        // Each pass checks one row: every cell must be air, fire or portal, and the first and last
        // cells need obsidian beyond them; a full pass adds one to width.
        this.width = 0;
        // count complete rows upwards until a row is blocked or lacks its side frame
        rows:
        while (this.width < 21) {
            while (true) {
                for (int i = 0; i < this.height; ++i) {
                    final BlockPos blockpos = this.bottomLeft.offset(this.positiveDir, i).up(this.width);
                    final Block2 block = this.world.getBlockState(blockpos).getBlock();
                    if (!this.isPortalFrameOrAir(block)) {
                        break rows;
                    }
                    if (block == Blocks.PORTAL)
                        ++this.obsidianCount;
                    if (i == 0) {
                        final Block2 block2 = this.world.getBlockState(blockpos.offset(this.negativeDir)).getBlock();
                        if (block2 != Blocks.OBSIDIAN)
                            break rows;
                    } else if (i == this.height - 1) {
                        final Block2 block3 = this.world.getBlockState(blockpos.offset(this.positiveDir)).getBlock();
                        if (block3 != Blocks.OBSIDIAN)
                            break rows;
                    }
                }
                ++this.width;
                continue rows;
            }
        }
        // The row just above the counted rows must be all obsidian; otherwise width is set to zero
        // and rejected below.
        for (int i = 0; i < this.height; ++i) {
            if (this.world.getBlockState(this.bottomLeft.offset(this.positiveDir, i).up(this.width)).getBlock() != Blocks.OBSIDIAN) {
                this.width = 0;
                break;
            }
        }
        // For example, an opening 2 blocks across and 3 rows up has height 2 and width 3.
        if (this.width <= 21 && this.width >= 3)
            return this.width;
        this.bottomLeft = null;
        this.height = 0;
        this.width = 0;
        return 0;
    }

    public int getWidth() {
        return this.width;
    }

    public void placePortalBlocks() {
        for (int i = 0; i < this.height; ++i) {
            final BlockPos blockpos = this.bottomLeft.offset(this.positiveDir, i);
            for (int j = 0; j < this.width; ++j) {
                this.world.setBlockState(blockpos.up(j), Blocks.PORTAL.getDefaultState().withProperty(PortalBlock.AXIS, this.axis), 2);
            }
        }
    }

    protected int getDistanceToFrame(final BlockPos pos, final Direction side) {
        int b0;
        // Stops at the first cell that is not air, fire or portal, or that has no obsidian beneath
        // it; the count is returned only when the cell it stopped at is obsidian.
        for (b0 = 0; b0 < 22; ++b0) {
            final BlockPos offsetPos = pos.offset(side, b0);
            if (!this.isPortalFrameOrAir(this.world.getBlockState(offsetPos).getBlock())) {
                break;
            }
            if (this.world.getBlockState(offsetPos.down()).getBlock() != Blocks.OBSIDIAN) {
                break;
            }
        }
        final Block2 block = this.world.getBlockState(pos.offset(side, b0)).getBlock();
        return (block == Blocks.OBSIDIAN) ? b0 : 0;
    }

    public int getHeight() {
        return this.height;
    }

    public boolean isValid() {
        return this.bottomLeft != null && this.height >= 2 && this.height <= 21 && this.width >= 3 && this.width <= 21;
    }
}
