/*
 * Pillar-like block whose only state is an axis. The axis comes from the clicked side when the
 * block is placed and is packed into meta bits 4 and 8; the dropped item always has meta 0.
 */
package unnamed;

public class DirectionalBlock extends BaseTypedBlock {
    public DirectionalBlock() {
        super(Material.BRIGHT, MapColor.YELLOW);
        setDefaultState(stateContainer.getDefaultState().withProperty(kindProperty, Axis.Y));
        setCreativeTab(CreativeTab.VOID_CATEGORY);
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, kindProperty);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        Axis axis = Axis.Y;
        // Mask 12 keeps the two axis bits: 4 is X, 8 is Z, and both 0 and 12 read as Y.
        int i = meta & 12;
        if (i == 4) {
            axis = Axis.X;
        } else if (i == 8) {
            axis = Axis.Z;
        }

        return getDefaultState().withProperty(kindProperty, axis);
    }

    @Override
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, AbstractLivingEntity placer) {
        return super.getStateForPlacement(world, pos, side, hitX, hitY, hitZ, meta, placer).withProperty(kindProperty, side.getAxis());
    }

    @Override
    protected ItemStack createItemStackDrop(BlockState state) {
        return new ItemStack(Block.getByKey(this), 1, 0);
    }

    /**
     * Inverse of getStateFromMeta: Z gives 8, which reads back as Z.
     */
    @Override
    public int getExpDrop(BlockState state) {
        int meta = 0;
        Axis axis = state.getValue(kindProperty);
        if (axis == Axis.X) {
            meta |= 4;
        } else if (axis == Axis.Z) {
            meta |= 8;
        }

        return meta;
    }
}
