/*
 * Thin block attached to the side of a fully opaque block, with a horizontal FACING that points
 * away from its support. Placement, neighbour updates and canPlaceBlockAt all test for support
 * through opaque neighbours. A block that loses its support drops as an item and becomes air. The
 * collision and selection boxes are shaped from FACING each time they are requested.
 */
package unnamed;

public class WallMountedBlock extends Block2 {
    public static final PropertyDirection FACING = PropertyDirection.create(Strings3.strings[0x880 & 0x5cf], FacingUtils.HORIZONTAL);

    @Override
    public void setBlockBoundsBasedOnState(WorldView world, BlockPos pos) {
        BlockState state = world.getBlockState(pos);
        // If the position holds another block, the bounds stay as they were.
        if (state.getBlock() == this) {
            // The slab is 0.125 thick against the supporting side. NORTH gives z 0.875..1. EAST
            // and every other facing give x 0..0.125.
            float f = 0.125f;
            switch (state.getValue(FACING)) {
                case NORTH: {
                    this.setBlockBounds(0.0f, 0.0f, 1.0f - f, 1.0f, 1.0f, 1.0f);
                    return;
                }
                case SOUTH: {
                    this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, f);
                    return;
                }
                case WEST: {
                    this.setBlockBounds(1.0f - f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
                    return;
                }
                default: {
                    this.setBlockBounds(0.0f, 0.0f, 0.0f, f, 1.0f, 1.0f);
                    break;
                }
            }
        }
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public int getExpDrop(BlockState blockstate) {
        // The FACING direction's index is used as the state's meta, and getStateFromMeta reads it
        // back.
        return blockstate.getValue(FACING).getIndex();
    }

    protected WallMountedBlock() {
        super(Material.ROCK_PASSABLE);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction.NORTH));
        this.setCreativeTab(CreativeTab.WATER_CATEGORY);
    }

    @Override
    public BoundingBox getSelectedBoundingBox(World world, BlockPos blockpos) {
        // Bounds are stored on the block object itself, so they are recomputed for this position
        // before the superclass reads them.
        this.setBlockBoundsBasedOnState((WorldView) world, blockpos);
        return super.getSelectedBoundingBox(world, blockpos);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, BlockPos blockpos, BlockState blockstate) {
        this.setBlockBoundsBasedOnState((WorldView) world, blockpos);
        return super.getCollisionBoundingBox(world, blockpos, blockstate);
    }

    @Override
    public BlockState getStateFromMeta(int i) {
        Direction enumfacing = Direction.fromIndex(i);
        // A direction whose axis is NONE falls back to NORTH.
        if (enumfacing.getAxis() == Axis.NONE)
            enumfacing = Direction.NORTH;
        return this.getDefaultState().withProperty(FACING, enumfacing);
    }

    protected boolean canAttachToSide(World world, BlockPos pos, Direction side) {
        // Support is the block on the opposite side, so facing NORTH needs an opaque block to the
        // south.
        return world.getBlockState(pos.offset(side.getOpposite())).getBlock().isFullyOpaque();
    }

    @Override
    public BlockState getStateForPlacement(World world, BlockPos blockpos, Direction enumfacing, float f, float f2, float f3, int i, AbstractLivingEntity entityliving) {
        // The clicked face wins if it is horizontal and supported; otherwise the first supported
        // direction in FacingUtils.HORIZONTAL order is used; if there is none, the default NORTH
        // state is returned.
        if (enumfacing.getAxis().isHorizontal() && this.canAttachToSide(world, blockpos, enumfacing)) {
            return this.getDefaultState().withProperty(FACING, enumfacing);
        }
        for (Object enumfacing1 : FacingUtils.HORIZONTAL) {
            if (!this.canAttachToSide(world, blockpos, (Direction) enumfacing1))
                continue;
            return this.getDefaultState().withProperty(FACING, (Direction) enumfacing1);
        }
        return this.getDefaultState();
    }

    @Override
    public boolean isTopSolid() {
        return false;
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, FACING);
    }

    @Override
    public void neighborChanged(World world, BlockPos blockpos, BlockState blockstate, Block2 block) {
        // Support for the stored facing is checked again on every neighbour change, and the
        // superclass handler still runs after removal.
        if (!this.canAttachToSide(world, blockpos, blockstate.getValue(FACING))) {
            this.dropBlockAsItem(world, blockpos, blockstate, 0);
            world.setBlockToAir(blockpos);
        }
        super.neighborChanged(world, blockpos, blockstate, block);
    }

    @Override
    public RenderPass getRenderPass() {
        return RenderPass.TRANSLUCENT;
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos blockpos) {
        // Passes when any of the four horizontal neighbours is fully opaque; which one becomes the
        // support is decided in getStateForPlacement.
        return world.getBlockState(blockpos.west()).getBlock().isFullyOpaque()
                || world.getBlockState(blockpos.east()).getBlock().isFullyOpaque()
                || world.getBlockState(blockpos.north()).getBlock().isFullyOpaque()
                || world.getBlockState(blockpos.south()).getBlock().isFullyOpaque();
    }
}
