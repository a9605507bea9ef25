package unnamed;

import java.util.List;

/**
 * Anvil: falls like sand, opens the repair screen, and wears through three damage stages.
 */
public class AnvilBlock extends AbstractPressureBlock {
    public static final PropertyDirection FACING = PropertyDirection.create("facing", FacingUtils.HORIZONTAL);
    public static final Preferences stage = Preferences.create(KeyConstants.strings[0x0206], 0, 2);

    protected AnvilBlock() {
        super(Material.WATER_LIKE);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction.NORTH).withProperty(stage, 0));
        this.setLightOpacity(0);
        this.setCreativeTab(CreativeTab.WATER_CATEGORY);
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
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, AbstractLivingEntity placer) {
        return super.getStateForPlacement(world, pos, side, hitX, hitY, hitZ, meta, placer).withProperty(FACING, placer.getHorizontalFacing().rotateY())
                .withProperty(stage, meta >> 2);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction side, float hitX, float hitY, float hitZ) {
        if (!world.isRemote) {
            player.onWorldEvent(new Anvil(world, pos));
        }
        return true;
    }

    @Override
    public int getDamageValue(BlockState state) {
        return state.getValue(stage);
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldView world, BlockPos pos) {
        if (world.getBlockState(pos).getValue(FACING).getAxis() == Axis.X) {
            this.setBlockBounds(0.0F, 0.0F, 0.125F, 1.0F, 1.0F, 0.875F);
        } else {
            this.setBlockBounds(0.125F, 0.0F, 0.0F, 0.875F, 1.0F, 1.0F);
        }
    }

    @Override
    public void getSubBlocks(Block item, CreativeTab tab, List<ItemStack> list) {
        for (int damage = 0; damage < 3; ++damage) {
            list.add(new ItemStack(item, 1, damage));
        }
    }

    @Override
    public void onSpread(World world, BlockPos pos) {
        world.playEvent(1022, pos, 0);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(FACING, Direction.getHorizontal(meta & 3)).withProperty(stage, (meta & 15) >> 2);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(FACING).getHorizontalIndex() | state.getValue(stage) << 2;
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, FACING, stage);
    }

    /** What the player opens: the repair screen bound to this anvil's position. */
    public static class Anvil implements NamedSpawner {
        private final World world;
        private final BlockPos pos;

        public Anvil(World world, BlockPos pos) {
            this.world = world;
            this.pos = pos;
        }

        @Override
        public String getSpawnName() {
            return KeyConstants.strings[0x2276 & 0x36e];
        }

        @Override
        public AbstractContainerMenu createSpawn(PlayerInventory inventory, PlayerEntity player) {
            return new AnvilMenu(inventory, this.world, this.pos, player);
        }

        @Override
        public TreeNode getDataSource() {
            return new FormattedText(CoreRegistry.anvil.getUnlocalizedName() + StringTable5.strings[0xde]);
        }

        @Override
        public String getName() {
            return null;
        }

        @Override
        public boolean isEnabled() {
            return false;
        }
    }
}
