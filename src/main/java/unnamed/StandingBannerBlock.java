package unnamed;

import java.util.Random;

/**
 * Standing banner: a banner on a post, turned to one of sixteen directions; the banner's colours
 * and patterns live in its block entity and go into the dropped item.
 */
public class StandingBannerBlock extends AbstractAttachableBlock {
    public static final Preferences ROTATION = Preferences.create(ConstantStrings.strings[~0x7412 & 0x22ed], 0, 15);

    public StandingBannerBlock() {
        this(true);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(ROTATION, 0));
    }

    protected StandingBannerBlock(boolean standing) {
        super(Material.LEAF);
        this.setBlockBounds(0.25F, 0.0F, 0.25F, 0.75F, 1.0F, 0.75F);
    }

    @Override
    public BoundingBox getCollisionBox(World world, BlockPos pos, BlockState state) {
        return null;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isTopSolid() {
        return false;
    }

    @Override
    public boolean isPassable(WorldView world, BlockPos pos) {
        return true;
    }

    @Override
    public BlockEntityBase createChunk(World world, int meta) {
        return new BannerBlockEntity();
    }

    @Override
    public Block getItemDropped(BlockState state, Random random, int fortune) {
        return ItemRegistry.banner;
    }

    @Override
    public void onNeighborChange(World world, BlockPos pos, BlockState state, Block2 neighbor) {
        if (!world.getBlockState(pos.down()).getBlock().getMaterial().isPrimary()) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
        super.onNeighborChange(world, pos, state, neighbor);
    }

    /** Drops the banner with its colours and patterns, then lets the block go. */
    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState state, float chance, int fortune) {
        BlockEntityBase blockEntity = world.getTileEntity(pos);
        if (blockEntity instanceof BannerBlockEntity) {
            BannerBlockEntity banner = (BannerBlockEntity) blockEntity;
            ItemStack stack = new ItemStack(ItemRegistry.banner, 1, banner.getBaseColor());
            CompoundTag data = new CompoundTag();
            BannerBlockEntity.writeBannerData(data, banner.getBaseColor(), banner.getPatterns());
            stack.setTagValue(StringTable5.strings[0x47ae & 0x23be], data);
            spawnAsEntity(world, pos, stack);
        } else {
            super.dropBlockAsItemWithChance(world, pos, state, chance, fortune);
        }
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(ROTATION, meta);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(ROTATION);
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, ROTATION);
    }
}
