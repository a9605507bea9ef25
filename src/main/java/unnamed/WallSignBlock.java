package unnamed;

/**
 * Wall sign: a sign hung on the side of a block, dropped when that block goes.
 */
public class WallSignBlock extends SignBlock {
    public static final PropertyDirection facing = PropertyDirection.create("facing", FacingUtils.HORIZONTAL);

    public WallSignBlock() {
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(facing, Direction.NORTH));
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldView world, BlockPos pos) {
        Direction side = world.getBlockState(pos).getValue(facing);
        float low = 0.28125F;
        float high = 0.78125F;
        float depth = 0.125F;
        switch (side) {
            case NORTH:
                this.setBlockBounds(0.0F, low, 1.0F - depth, 1.0F, high, 1.0F);
                break;
            case SOUTH:
                this.setBlockBounds(0.0F, low, 0.0F, 1.0F, high, depth);
                break;
            case WEST:
                this.setBlockBounds(1.0F - depth, low, 0.0F, 1.0F, high, 1.0F);
                break;
            default:
                this.setBlockBounds(0.0F, low, 0.0F, depth, high, 1.0F);
        }
    }

    @Override
    public void onNeighborChange(World world, BlockPos pos, BlockState state, Block2 neighbor) {
        Direction side = state.getValue(facing);
        if (!world.getBlockState(pos.offset(side.getOpposite())).getBlock().getMaterial().isPrimary()) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
        super.onNeighborChange(world, pos, state, neighbor);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        Direction side = Direction.byIndex(meta);
        return this.getDefaultState().withProperty(facing, side.getAxis() == Axis.Y ? Direction.NORTH : side);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(facing).getIndex();
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, facing);
    }
}
