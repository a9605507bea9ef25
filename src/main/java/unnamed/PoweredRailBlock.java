package unnamed;

import com.google.common.base.Predicate;

/**
 * Powered and activator rail: straight only, switched on by redstone, and passing power on along up
 * to eight connected rails of the same kind.
 */
public class PoweredRailBlock extends RailBase {
    public static final PropertyEnum<RailShape> SHAPE = PropertyEnum.create(StringTableE.strings[0x2783 & 0x3a7], RailShape.class, new Predicate<RailShape>() {
        @Override
        public boolean apply(RailShape shape) {
            return shape != RailShape.NORTH_EAST && shape != RailShape.NORTH_WEST && shape != RailShape.SOUTH_EAST && shape != RailShape.SOUTH_WEST;
        }
    });
    public static final PropertyBool POWERED = PropertyBool.create(StringTable5.strings[0x12e3 & 0x20ef]);

    protected PoweredRailBlock() {
        super(true);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(SHAPE, RailShape.NORTH_SOUTH).withProperty(POWERED, Boolean.FALSE));
    }

    /** Whether power reaches pos along connected rails from the given direction, at most eight away. */
    protected boolean findPoweredRailSignal(World world, BlockPos pos, BlockState state, boolean forward, int distance) {
        if (distance >= 8) {
            return false;
        }
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();
        boolean goUp = true;
        RailShape shape = state.getValue(SHAPE);
        switch (shape) {
            case NORTH_SOUTH:
                z += forward ? 1 : -1;
                break;
            case EAST_WEST:
                x += forward ? -1 : 1;
                break;
            case ASCENDING_EAST:
                if (forward) {
                    --x;
                } else {
                    ++x;
                    ++y;
                    goUp = false;
                }
                shape = RailShape.EAST_WEST;
                break;
            case ASCENDING_WEST:
                if (forward) {
                    --x;
                    ++y;
                    goUp = false;
                } else {
                    ++x;
                }
                shape = RailShape.EAST_WEST;
                break;
            case ASCENDING_NORTH:
                if (forward) {
                    ++z;
                } else {
                    --z;
                    ++y;
                    goUp = false;
                }
                shape = RailShape.NORTH_SOUTH;
                break;
            case ASCENDING_SOUTH:
                if (forward) {
                    ++z;
                    ++y;
                    goUp = false;
                } else {
                    --z;
                }
                shape = RailShape.NORTH_SOUTH;
                break;
            default:
                break;
        }
        return this.isSameRailWithPower(world, new BlockPos(x, y, z), forward, distance, shape)
                || (goUp && this.isSameRailWithPower(world, new BlockPos(x, y - 1, z), forward, distance, shape));
    }

    protected boolean isSameRailWithPower(World world, BlockPos pos, boolean forward, int distance, RailShape shape) {
        BlockState state = world.getBlockState(pos);
        if (state.getBlock() != this) {
            return false;
        }
        RailShape other = state.getValue(SHAPE);
        if (shape == RailShape.EAST_WEST && (other == RailShape.NORTH_SOUTH || other == RailShape.ASCENDING_NORTH || other == RailShape.ASCENDING_SOUTH)) {
            return false;
        }
        if (shape == RailShape.NORTH_SOUTH && (other == RailShape.EAST_WEST || other == RailShape.ASCENDING_EAST || other == RailShape.ASCENDING_WEST)) {
            return false;
        }
        if (!state.getValue(POWERED)) {
            return false;
        }
        return world.isBlockPowered(pos) || this.findPoweredRailSignal(world, pos, state, forward, distance + 1);
    }

    @Override
    protected void onRailPowered(World world, BlockPos pos, BlockState state, Block2 neighbor) {
        boolean wasPowered = state.getValue(POWERED);
        boolean powered = world.isBlockPowered(pos) || this.findPoweredRailSignal(world, pos, state, true, 0)
                || this.findPoweredRailSignal(world, pos, state, false, 0);
        if (powered != wasPowered) {
            world.setBlockState(pos, state.withProperty(POWERED, powered), 3);
            world.notifyNeighbors(pos.down(), this);
            if (state.getValue(SHAPE).isAscending()) {
                world.notifyNeighbors(pos.up(), this);
            }
        }
    }

    @Override
    public NamedItem<RailShape> getShapeProperty() {
        return SHAPE;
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
