package unnamed;

import java.util.Random;

/**
 * Snow layer: one to eight layers of snow; melts in strong block light, drops snowballs.
 */
public class LayeredSnowBlock extends Block2 {
    public static final Preferences LAYERS = Preferences.create(StringTable3.strings[0x99], 1, 8);

    protected LayeredSnowBlock() {
        super(Material.ORGANIC);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(LAYERS, 1));
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
        this.setTickRandomly(true);
        this.setCreativeTab(CreativeTab.WATER_CATEGORY);
        this.setBlockBoundsForItemRender();
    }

    @Override
    public boolean isPassable(WorldView world, BlockPos pos) {
        return world.getBlockState(pos).getValue(LAYERS) < 5;
    }

    @Override
    public BoundingBox getCollisionBox(World world, BlockPos pos, BlockState state) {
        int layers = state.getValue(LAYERS) - 1;
        float height = 0.125F;
        return new BoundingBox(pos.getX() + this.minX, pos.getY() + this.minY, pos.getZ() + this.minZ, pos.getX() + this.maxX, pos.getY() + layers * height, pos.getZ() + this.maxZ);
    }

    @Override
    public boolean isTopSolid() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public void setBlockBoundsForItemRender() {
        this.setHeight(0);
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldView world, BlockPos pos) {
        this.setHeight(world.getBlockState(pos).getValue(LAYERS));
    }

    protected void setHeight(int layers) {
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, layers / 8.0F, 1.0F);
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        BlockState below = world.getBlockState(pos.down());
        Block2 block = below.getBlock();
        return block != CoreRegistry.ICE && block != CoreRegistry.PACKED_ICE && (block.getMaterial() == Material.ROCK_DARK
                || (block == this && below.getValue(LAYERS) >= 7) || (block.isTopSolid() && block.material.blocksMovement()));
    }

    @Override
    public void onNeighborChange(World world, BlockPos pos, BlockState state, Block2 neighbor) {
        if (!this.canPlaceBlockAt(world, pos)) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
    }

    @Override
    public void harvestBlock(World world, PlayerEntity player, BlockPos pos, BlockState state, BlockEntityBase blockEntity) {
        spawnAsEntity(world, pos, new ItemStack(Items.snowball, state.getValue(LAYERS) + 1, 0));
        world.setBlockToAir(pos);
    }

    @Override
    public Block getItemDropped(BlockState state, Random random, int fortune) {
        return Items.snowball;
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
        if (world.getLightFor(BlockAccess.BLOCK, pos) > 11) {
            this.dropBlockAsItem(world, pos, world.getBlockState(pos), 0);
            world.setBlockToAir(pos);
        }
    }

    @Override
    public boolean isReplaceable(World world, BlockPos pos) {
        return world.getBlockState(pos).getValue(LAYERS) == 1;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(LAYERS, (meta & 7) + 1);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(LAYERS) - 1;
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, LAYERS);
    }
}
