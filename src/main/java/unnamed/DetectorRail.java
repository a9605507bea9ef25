package unnamed;

import com.google.common.base.Predicate;

import java.util.List;
import java.util.Random;

/**
 * Detector rail: gives redstone power while a minecart stands on it, and a comparator reads the
 * fill of a minecart with a container.
 */
public class DetectorRail extends RailBase {
    public static final PropertyEnum<RailShape> SHAPE = PoweredRailBlock.SHAPE;
    public static final PropertyBool POWERED = PoweredRailBlock.POWERED;

    protected DetectorRail() {
        super(true);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(POWERED, Boolean.FALSE).withProperty(SHAPE, RailShape.NORTH_SOUTH));
        this.setTickRandomly(true);
    }

    @Override
    public int tickRate(World world) {
        return 20;
    }

    @Override
    public boolean canProvidePower() {
        return true;
    }

    @Override
    public void onEntityCollidedWithBlock(World world, BlockPos pos, BlockState state, Entity entity) {
        if (!world.isRemote && !state.getValue(POWERED)) {
            this.updatePoweredState(world, pos, state);
        }
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
        if (!world.isRemote && state.getValue(POWERED)) {
            this.updatePoweredState(world, pos, state);
        }
    }

    @Override
    public int getWeakPowerTo(WorldView world, BlockPos pos, BlockState state, Direction side) {
        return state.getValue(POWERED) ? 15 : 0;
    }

    @Override
    public int getStrongPowerTo(WorldView world, BlockPos pos, BlockState state, Direction side) {
        return !state.getValue(POWERED) ? 0 : side == Direction.UP ? 15 : 0;
    }

    private void updatePoweredState(World world, BlockPos pos, BlockState state) {
        boolean wasPowered = state.getValue(POWERED);
        boolean powered = !this.findMinecarts(world, pos, AbstractMinecart.class, null).isEmpty();
        if (powered != wasPowered) {
            world.setBlockState(pos, state.withProperty(POWERED, powered), 3);
            world.notifyNeighbors(pos, this);
            world.notifyNeighbors(pos.down(), this);
            world.markBlockRangeForRenderUpdate(pos, pos);
        }
        if (powered) {
            world.scheduleUpdate(pos, this, this.tickRate(world));
        }
        world.updateComparatorOutputLevel(pos, this);
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, BlockState state) {
        super.onBlockAdded(world, pos, state);
        this.updatePoweredState(world, pos, state);
    }

    @Override
    public NamedItem<RailShape> getShapeProperty() {
        return SHAPE;
    }

    @Override
    public boolean hasComparatorInputOverride() {
        return true;
    }

    @Override
    public int getComparatorInputOverride(World world, BlockPos pos) {
        if (world.getBlockState(pos).getValue(POWERED)) {
            for (AbstractMinecart cart : this.findMinecarts(world, pos, AbstractMinecart.class, null)) {
                if (cart instanceof Container) {
                    return AbstractContainerMenu.calcRedstone((Container) cart);
                }
            }
        }
        return 0;
    }

    protected <T extends AbstractMinecart> List<T> findMinecarts(World world, BlockPos pos, Class<T> type, Predicate<Entity> filter) {
        double inset = 0.2D;
        return world.getEntitiesWithinAABB(type, new BoundingBox(pos.getX() + inset, pos.getY(), pos.getZ() + inset,
                pos.getX() + 1 - inset, pos.getY() + 1 - inset, pos.getZ() + 1 - inset));
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(SHAPE, RailShape.byMetadata(meta & 7)).withProperty(POWERED, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(SHAPE).getMeta() | (state.getValue(POWERED) ? 8 : 0);
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, SHAPE, POWERED);
    }
}
