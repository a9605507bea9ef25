package unnamed;

import java.util.Random;

/**
 * Cocoa: a pod on the side of a jungle log that grows through three ages and drops cocoa beans.
 */
public class CocoaBlock extends Block2 implements FeaturePlacer {
    public static final PropertyDirection FACING = PropertyDirection.create("facing", FacingUtils.HORIZONTAL);
    public static final Preferences AGE = Preferences.create("age", 0, 2);

    public CocoaBlock() {
        super(Material.WEB_LIKE);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction.NORTH).withProperty(AGE, 0));
        this.setTickRandomly(true);
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
        if (!this.canBlockStay(world, pos, state)) {
            this.dropBlock(world, pos, state);
        } else if (world.rand.nextInt(5) == 0) {
            int age = state.getValue(AGE);
            if (age < 2) {
                world.setBlockState(pos, state.withProperty(AGE, age + 1), 2);
            }
        }
    }

    public boolean canBlockStay(World world, BlockPos pos, BlockState state) {
        BlockState log = world.getBlockState(pos.offset(state.getValue(FACING)));
        return log.getBlock() == CoreRegistry.log && log.getValue(LogBlock.VARIANT) == BlockVariant.JUNGLE;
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
    public BoundingBox getCollisionBox(World world, BlockPos pos, BlockState state) {
        this.setBlockBoundsBasedOnState(world, pos);
        return super.getCollisionBox(world, pos, state);
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldView world, BlockPos pos) {
        BlockState state = world.getBlockState(pos);
        int age = state.getValue(AGE);
        int width = 4 + age * 2;
        int height = 5 + age * 2;
        float half = width / 2.0F;
        switch (state.getValue(FACING)) {
            case SOUTH:
                this.setBlockBounds((8.0F - half) / 16.0F, (12.0F - height) / 16.0F, (15.0F - width) / 16.0F, (8.0F + half) / 16.0F, 0.75F, 0.9375F);
                break;
            case NORTH:
                this.setBlockBounds((8.0F - half) / 16.0F, (12.0F - height) / 16.0F, 0.0625F, (8.0F + half) / 16.0F, 0.75F, (1.0F + width) / 16.0F);
                break;
            case WEST:
                this.setBlockBounds(0.0625F, (12.0F - height) / 16.0F, (8.0F - half) / 16.0F, (1.0F + width) / 16.0F, 0.75F, (8.0F + half) / 16.0F);
                break;
            default:
                this.setBlockBounds((15.0F - width) / 16.0F, (12.0F - height) / 16.0F, (8.0F - half) / 16.0F, 0.9375F, 0.75F, (8.0F + half) / 16.0F);
        }
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, BlockState state, AbstractLivingEntity placer, ItemStack stack) {
        world.setBlockState(pos, state.withProperty(FACING, Direction.fromAngle(placer.rotationYaw)), 2);
    }

    @Override
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, AbstractLivingEntity placer) {
        if (!side.getAxis().isHorizontal()) {
            side = Direction.NORTH;
        }
        return this.getDefaultState().withProperty(FACING, side.getOpposite()).withProperty(AGE, 0);
    }

    @Override
    public void onNeighborChange(World world, BlockPos pos, BlockState state, Block2 neighbor) {
        if (!this.canBlockStay(world, pos, state)) {
            this.dropBlock(world, pos, state);
        }
    }

    private void dropBlock(World world, BlockPos pos, BlockState state) {
        world.setBlockState(pos, CoreRegistry.air.getDefaultState(), 3);
        this.dropBlockAsItem(world, pos, state, 0);
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState state, float chance, int fortune) {
        int count = state.getValue(AGE) >= 2 ? 3 : 1;
        for (int i = 0; i < count; ++i) {
            spawnAsEntity(world, pos, new ItemStack(Items.dye, 1, DyeColor.BROWN.getDyeDamage()));
        }
    }

    @Override
    public int getDamageValue(World world, BlockPos pos) {
        return DyeColor.BROWN.getDyeDamage();
    }

    @Override
    public boolean canPlace(World world, BlockPos pos, BlockState state, boolean isClient) {
        return state.getValue(AGE) < 2;
    }

    @Override
    public boolean tryPlace(World world, Random random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void place(World world, Random random, BlockPos pos, BlockState state) {
        world.setBlockState(pos, state.withProperty(AGE, state.getValue(AGE) + 1), 2);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(FACING, Direction.getHorizontal(meta)).withProperty(AGE, (meta & 15) >> 2);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(FACING).getHorizontalIndex() | state.getValue(AGE) << 2;
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, FACING, AGE);
    }
}
