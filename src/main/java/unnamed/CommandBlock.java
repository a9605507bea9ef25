package unnamed;

import java.util.Random;

/**
 * Command block: runs its stored command once each time it becomes powered.
 */
public class CommandBlock extends AbstractAttachableBlock {
    public static final PropertyBool TRIGGERED = PropertyBool.create("triggered");

    public CommandBlock() {
        super(Material.WATER_LIKE, MapColor.BROWN);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(TRIGGERED, Boolean.FALSE));
    }

    @Override
    public BlockEntityBase createChunk(World world, int meta) {
        return new CommandBlockEntity();
    }

    @Override
    public void onNeighborChange(World world, BlockPos pos, BlockState state, Block2 neighbor) {
        if (!world.isRemote) {
            boolean powered = world.isBlockPowered(pos);
            boolean triggered = state.getValue(TRIGGERED);
            if (powered && !triggered) {
                world.setBlockState(pos, state.withProperty(TRIGGERED, Boolean.TRUE), 4);
                world.scheduleUpdate(pos, this, this.tickRate(world));
            } else if (!powered && triggered) {
                world.setBlockState(pos, state.withProperty(TRIGGERED, Boolean.FALSE), 4);
            }
        }
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
        BlockEntityBase blockEntity = world.getTileEntity(pos);
        if (blockEntity instanceof CommandBlockEntity) {
            ((CommandBlockEntity) blockEntity).getInventoryHandler().runCommand(world);
            world.updateComparatorOutputLevel(pos, this);
        }
    }

    @Override
    public int tickRate(World world) {
        return 1;
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction side, float hitX, float hitY, float hitZ) {
        BlockEntityBase blockEntity = world.getTileEntity(pos);
        return blockEntity instanceof CommandBlockEntity && ((CommandBlockEntity) blockEntity).getInventoryHandler().tryUpdate(player);
    }

    @Override
    public boolean hasComparatorInputOverride() {
        return true;
    }

    @Override
    public int getComparatorInputOverride(World world, BlockPos pos) {
        BlockEntityBase blockEntity = world.getTileEntity(pos);
        return blockEntity instanceof CommandBlockEntity ? ((CommandBlockEntity) blockEntity).getInventoryHandler().getResultCode() : 0;
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, BlockState state, AbstractLivingEntity placer, ItemStack stack) {
        BlockEntityBase blockEntity = world.getTileEntity(pos);
        if (blockEntity instanceof CommandBlockEntity) {
            AbstractMessage logic = ((CommandBlockEntity) blockEntity).getInventoryHandler();
            if (stack.hasDisplayName()) {
                logic.setSourceName(stack.getDisplayName());
            }
            if (!world.isRemote) {
                logic.setEnabled(world.getGameRules().getBoolean("sendCommandFeedback"));
            }
        }
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }

    @Override
    public int getRenderLayerCount() {
        return 3;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(TRIGGERED, (meta & 1) > 0);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(TRIGGERED) ? 1 : 0;
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, TRIGGERED);
    }
}
