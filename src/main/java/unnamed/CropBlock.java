/*
 * Edible block whose age counts bites. A click or activation by a player who can eat feeds them
 * and advances the age, and the bite at age 6 removes the block. The box shrinks from the low-x
 * side as the age grows. It drops no items and needs primary material directly below.
 */
package unnamed;

import java.util.Random;

public class CropBlock extends Block2 {

    /**
     * Age runs 0 to 6 and is stored directly as metadata.
     */
    public static final Preferences CROP_AGE = Preferences.create(StringPool.strings[0x17e2 & 0x632a], 0, 6);

    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState state, Block2 neighbor) {
        // Losing support removes the block outright, with nothing dropped.
        if (!this.isSupported(world, pos)) world.setBlockToAir(pos);
    }

    private boolean isSupported(World world, BlockPos pos) {
        return world.getBlockState(pos.down()).getBlock().getMaterial().isPrimary();
    }

    /**
     * With no drops, eating is the only way to use the block up.
     */
    @Override public int quantityDropped(Random random) { return 0; }
    @Override public Block getItemDropped(BlockState state, Random random, int fortune) { return null; }

    @Override
    public void setBlockBoundsBasedOnState(WorldView worldView, BlockPos pos) {
        // minX is (1 + 2 * age) / 16, so age 0 starts at 1/16 and age 6 at 13/16; the top stays at
        // 0.5.
        float xzWidth = 0.0625F; float minX = (1 + worldView.getBlockState(pos).getValue(CROP_AGE) * 2) / 16.0F;
        this.setBlockBounds(minX, 0.0F, xzWidth, 1.0F - xzWidth, 0.5F, 1.0F - xzWidth);
    }

    @Override
    public int getComparatorInputOverride(World world, BlockPos pos) { return (7 - world.getBlockState(pos).getValue(CROP_AGE)) * 2; }

    @Override public boolean isTopSolid() { return false; }

    @Override
    public void onBlockClicked(World world, BlockPos pos, PlayerEntity player) {
        this.applyGrowth(world, pos, world.getBlockState(pos), player);
    }

    private void applyGrowth(World world, BlockPos pos, BlockState state, PlayerEntity player) {
        // When the player cannot eat, nothing happens: no stat, no food and no age change.
        if (player.canEat(false)) {
            player.addStat(AchievementRegistry.HARVEST_CROP);
            // Each bite gives 2 food and 0.1 saturation.
            player.getFoodStats().addStats(2, 0.1F);
            int age = state.getValue(CROP_AGE);
            // Ages 0 to 5 each advance by one; the bite at 6 removes the block, so it lasts seven
            // bites.
            if (age < 6) {
                world.setBlockState(pos, state.withProperty(CROP_AGE, age + 1), 3);
            } else { world.setBlockToAir(pos); }
        }
    }

    @Override
    public void randomTick() {
        float xzWidth = 0.0625F; float height = 1.0F / 16.0F;
        // Full-width box inset 1/16, half a block tall.
        this.setBlockBounds(xzWidth, 0.0F, xzWidth, 1.0F - xzWidth, height * 8.0F, 1.0F - xzWidth);
    }

    @Override
    public Block getItem(World world, BlockPos pos) { return ItemRegistry.WHEAT_SEEDS; }

    @Override public boolean isFullCube() { return false; }
    @Override public boolean hasDynamicTexture() { return true; }
    @Override public boolean canPlaceBlockAt(World world, BlockPos pos) { return super.canPlaceBlockAt(world, pos) && this.isSupported(world, pos); }
    @Override public RenderPass getMaterialMapColor() { return RenderPass.CUTOUT; }

    @Override public BoundingBox getSelectedBoundingBox(World world, BlockPos pos) { return this.getCollisionBoundingBox(world, pos, world.getBlockState(pos)); }
    @Override public int getExpDrop(BlockState state) { return state.getValue(CROP_AGE); }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction side, float hitX, float hitY, float hitZ) {
        this.applyGrowth(world, pos, state, player);
        return true;
    }

    @Override
    public BlockState getStateFromMeta(int meta) { return this.getDefaultState().withProperty(CROP_AGE, meta); }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, BlockPos pos, BlockState state) {
        float xzWidth = 0.0625F; float height = (1 + state.getValue(CROP_AGE) * 2) / 16.0F;
        // The age-based offset is used as minX, the same formula as setBlockBoundsBasedOnState, so
        // the collision shrinks along with the displayed bounds.
        return new BoundingBox(pos.getX() + height, pos.getY(), pos.getZ() + xzWidth, pos.getX() + 1 - xzWidth, pos.getY() + 0.5F, pos.getZ() + 1 - xzWidth);
    }

    protected CropBlock() {
        super(Material.SOLID_DIRT);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(CROP_AGE, 0));
        this.setRandomTicks(true);
    }

    @Override protected StateTable createStateContainer() { return new StateTable(this, CROP_AGE); }
}
