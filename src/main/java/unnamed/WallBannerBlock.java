package unnamed;

/**
 * Wall banner: a banner hung on the side of a block, dropped when that block goes.
 */
public class WallBannerBlock extends StandingBannerBlock {
    public static final PropertyDirection FACING = PropertyDirection.create("facing", FacingUtils.HORIZONTAL);

    public WallBannerBlock() {
        super(false);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction.NORTH));
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldView world, BlockPos pos) {
        float depth = 0.125F;
        switch (world.getBlockState(pos).getValue(FACING)) {
            case NORTH:
                this.setBlockBounds(0.0F, 0.0F, 1.0F - depth, 1.0F, 0.78125F, 1.0F);
                break;
            case SOUTH:
                this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.78125F, depth);
                break;
            case WEST:
                this.setBlockBounds(1.0F - depth, 0.0F, 0.0F, 1.0F, 0.78125F, 1.0F);
                break;
            default:
                this.setBlockBounds(0.0F, 0.0F, 0.0F, depth, 0.78125F, 1.0F);
        }
    }

    @Override
    public void onNeighborChange(World world, BlockPos pos, BlockState state, Block2 neighbor) {
        Direction side = state.getValue(FACING);
        if (!world.getBlockState(pos.offset(side.getOpposite())).getBlock().getMaterial().isPrimary()) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        Direction side = Direction.byIndex(meta);
        return this.getDefaultState().withProperty(FACING, side.getAxis() == Axis.Y ? Direction.NORTH : side);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(FACING).getIndex();
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, FACING);
    }
}
