/*
 * Thin coloured layer, 1/16 tall, with sixteen colours stored as metadata through DyeColor. It
 * drops itself in its own colour and is dropped and removed when the block below becomes
 * replaceable.
 */
package unnamed;

import java.util.List;

public class CarpetBlock extends Block2 {

    public static final PropertyEnum<DyeColor> COLOR = PropertyEnum.create(Strings3.strings[0x4579 & 0x293B], DyeColor.class);

    @Override
    public void getSubBlocks(Block block, CreativeTab tab, List<ItemStack> list) {
        // Adds sixteen stacks, metas 0 to 15, one per colour.
        for (int i = 0; i < 16; i++) list.add(new ItemStack(block, 1, i));
    }

    @Override
    public int getExpDrop(BlockState state) { return state.getValue(COLOR).getMetadata(); }

    @Override
    public boolean isSideSolid(WorldView worldView, BlockPos pos, Direction side) {
        // The bottom face always counts as solid; other faces defer to the superclass.
        return side == Direction.DOWN || super.isSideSolid(worldView, pos, side);
    }

    @Override public boolean isFullCube() { return false; }

    protected CarpetBlock() {
        super(Material.CLOTH_LIKE);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(COLOR, DyeColor.WHITE));
        this.setBlockBounds(0F, 0F, 0F, 1F, 0.0625F, 1F);
        this.setRandomTicks(true);
        this.setCreativeTab(CreativeTab.WATER_CATEGORY);
        this.setBounds(0);
    }

    private boolean checkCanSurvive(World world, BlockPos pos, BlockState state) {
        // Drops the carpet and clears the spot whenever the block below is replaceable;
        // neighborChanged ignores the return value.
        if (!this.hasSolidBelow(world, pos)) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
            return false;
        }

        return true;
    }

    @Override
    public void randomTick() { this.setBounds(0); }

    @Override protected StateTable createStateContainer() { return new StateTable(this, COLOR); }

    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState state, Block2 neighbor) {
        this.checkCanSurvive(world, pos, state);
    }

    protected void setBounds(int meta) {
        // The meta argument is ignored, so the height is always 1/16.
        this.setBlockBounds(0F, 0F, 0F, 1F, 1 * (1 + 0) / 16.0F, 1F);
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldView worldView, BlockPos pos) { this.setBounds(0); }

    @Override public int getMetaFromState(BlockState state) { return state.getValue(COLOR).getMetadata(); }
    /** A broken carpet drops its own colour. */
    @Override public int damageDropped(BlockState state) { return this.getMetaFromState(state); }
    @Override public MapColor getMapColor(BlockState state) { return state.getValue(COLOR).getMapColor(); }

    @Override public boolean isTopSolid() { return false; }

    private boolean hasSolidBelow(World world, BlockPos pos) {
        // Anything below that is not replaceable counts as support.
        return !world.isReplaceable(pos.down());
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        return super.canPlaceBlockAt(world, pos) && this.hasSolidBelow(world, pos);
    }

    @Override
    public BlockState getStateFromMeta(int meta) { return this.getDefaultState().withProperty(COLOR, DyeColor.byMetadata(meta)); }

}
