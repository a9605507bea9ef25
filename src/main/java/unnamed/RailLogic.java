package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * One rail and the rails it links to: works out the shape a rail takes from the rails around it,
 * and turns neighbouring rails to join it.
 */
public class RailLogic {
    private final World world;
    private final BlockPos pos;
    private final RailBase block;
    private BlockState state;
    private final boolean isPowered;
    private final List<BlockPos> connected = Lists.newArrayList();

    public RailLogic(RailBase block, World world, BlockPos pos, BlockState state) {
        this.world = world;
        this.pos = pos;
        this.state = state;
        this.block = block;
        this.isPowered = block.isPowerable;
        this.updateConnected(state.getValue(block.getShapeProperty()));
    }

    private void updateConnected(RailShape shape) {
        this.connected.clear();
        switch (shape) {
            case NORTH_SOUTH:
                this.connected.add(this.pos.north());
                this.connected.add(this.pos.south());
                break;
            case EAST_WEST:
                this.connected.add(this.pos.west());
                this.connected.add(this.pos.east());
                break;
            case ASCENDING_EAST:
                this.connected.add(this.pos.west());
                this.connected.add(this.pos.east().up());
                break;
            case ASCENDING_WEST:
                this.connected.add(this.pos.west().up());
                this.connected.add(this.pos.east());
                break;
            case ASCENDING_NORTH:
                this.connected.add(this.pos.north().up());
                this.connected.add(this.pos.south());
                break;
            case ASCENDING_SOUTH:
                this.connected.add(this.pos.north());
                this.connected.add(this.pos.south().up());
                break;
            case SOUTH_EAST:
                this.connected.add(this.pos.east());
                this.connected.add(this.pos.south());
                break;
            case SOUTH_WEST:
                this.connected.add(this.pos.west());
                this.connected.add(this.pos.south());
                break;
            case NORTH_WEST:
                this.connected.add(this.pos.west());
                this.connected.add(this.pos.north());
                break;
            default:
                this.connected.add(this.pos.east());
                this.connected.add(this.pos.north());
        }
    }

    private void removeSoftConnections() {
        for (int i = 0; i < this.connected.size(); ++i) {
            RailLogic other = this.findRailAt(this.connected.get(i));
            if (other != null && other.isConnectedTo(this)) {
                this.connected.set(i, other.pos);
            } else {
                this.connected.remove(i--);
            }
        }
    }

    private boolean hasRailAt(BlockPos at) {
        return RailBase.isRailAt(this.world, at) || RailBase.isRailAt(this.world, at.up()) || RailBase.isRailAt(this.world, at.down());
    }

    private RailLogic findRailAt(BlockPos at) {
        for (BlockPos candidate : new BlockPos[] {at, at.up(), at.down()}) {
            BlockState found = this.world.getBlockState(candidate);
            if (RailBase.isRailBlock(found)) {
                return new RailLogic((RailBase) found.getBlock(), this.world, candidate, found);
            }
        }
        return null;
    }

    private boolean isConnectedTo(RailLogic rail) {
        return this.isConnectedTo(rail.pos);
    }

    private boolean isConnectedTo(BlockPos at) {
        for (BlockPos linked : this.connected) {
            if (linked.getX() == at.getX() && linked.getZ() == at.getZ()) {
                return true;
            }
        }
        return false;
    }

    /** How many of the four horizontal neighbours hold a rail. */
    public int countNeighbors() {
        int count = 0;
        for (Direction side : FacingUtils.HORIZONTAL) {
            if (this.hasRailAt(this.pos.offset(side))) {
                ++count;
            }
        }
        return count;
    }

    private boolean canConnectTo(RailLogic rail) {
        return this.isConnectedTo(rail) || this.connected.size() != 2;
    }

    private void connectTo(RailLogic rail) {
        this.connected.add(rail.pos);
        BlockPos north = this.pos.north();
        BlockPos south = this.pos.south();
        BlockPos west = this.pos.west();
        BlockPos east = this.pos.east();
        boolean n = this.isConnectedTo(north);
        boolean s = this.isConnectedTo(south);
        boolean w = this.isConnectedTo(west);
        boolean e = this.isConnectedTo(east);
        RailShape shape = null;
        if (n || s) {
            shape = RailShape.NORTH_SOUTH;
        }
        if (w || e) {
            shape = RailShape.EAST_WEST;
        }
        if (!this.isPowered) {
            if (s && e && !n && !w) {
                shape = RailShape.SOUTH_EAST;
            }
            if (s && w && !n && !e) {
                shape = RailShape.SOUTH_WEST;
            }
            if (n && w && !s && !e) {
                shape = RailShape.NORTH_WEST;
            }
            if (n && e && !s && !w) {
                shape = RailShape.NORTH_EAST;
            }
        }
        if (shape == RailShape.NORTH_SOUTH) {
            if (RailBase.isRailAt(this.world, north.up())) {
                shape = RailShape.ASCENDING_NORTH;
            }
            if (RailBase.isRailAt(this.world, south.up())) {
                shape = RailShape.ASCENDING_SOUTH;
            }
        }
        if (shape == RailShape.EAST_WEST) {
            if (RailBase.isRailAt(this.world, east.up())) {
                shape = RailShape.ASCENDING_EAST;
            }
            if (RailBase.isRailAt(this.world, west.up())) {
                shape = RailShape.ASCENDING_WEST;
            }
        }
        if (shape == null) {
            shape = RailShape.NORTH_SOUTH;
        }
        this.state = this.state.withProperty(this.block.getShapeProperty(), shape);
        this.world.setBlockState(this.pos, this.state, 3);
    }

    private boolean hasNeighborRail(BlockPos at) {
        RailLogic other = this.findRailAt(at);
        if (other == null) {
            return false;
        }
        other.removeSoftConnections();
        return other.canConnectTo(this);
    }

    /** Picks this rail's shape from its neighbours and, when asked or when it changes, links them. */
    /** A neighbour signal of any strength powers the rail. */
    public RailLogic update(int signal, boolean initialPlacement) {
        return this.update(signal > 0, initialPlacement);
    }

    public RailLogic update(boolean powered, boolean initialPlacement) {
        BlockPos north = this.pos.north();
        BlockPos south = this.pos.south();
        BlockPos west = this.pos.west();
        BlockPos east = this.pos.east();
        boolean n = this.hasNeighborRail(north);
        boolean s = this.hasNeighborRail(south);
        boolean w = this.hasNeighborRail(west);
        boolean e = this.hasNeighborRail(east);
        RailShape shape = null;
        if ((n || s) && !w && !e) {
            shape = RailShape.NORTH_SOUTH;
        }
        if ((w || e) && !n && !s) {
            shape = RailShape.EAST_WEST;
        }
        if (!this.isPowered) {
            if (s && e && !n && !w) {
                shape = RailShape.SOUTH_EAST;
            }
            if (s && w && !n && !e) {
                shape = RailShape.SOUTH_WEST;
            }
            if (n && w && !s && !e) {
                shape = RailShape.NORTH_WEST;
            }
            if (n && e && !s && !w) {
                shape = RailShape.NORTH_EAST;
            }
        }
        if (shape == null) {
            if (n || s) {
                shape = RailShape.NORTH_SOUTH;
            }
            if (w || e) {
                shape = RailShape.EAST_WEST;
            }
            if (!this.isPowered) {
                if (powered) {
                    if (s && e) {
                        shape = RailShape.SOUTH_EAST;
                    }
                    if (w && s) {
                        shape = RailShape.SOUTH_WEST;
                    }
                    if (e && n) {
                        shape = RailShape.NORTH_EAST;
                    }
                    if (n && w) {
                        shape = RailShape.NORTH_WEST;
                    }
                } else {
                    if (n && w) {
                        shape = RailShape.NORTH_WEST;
                    }
                    if (e && n) {
                        shape = RailShape.NORTH_EAST;
                    }
                    if (w && s) {
                        shape = RailShape.SOUTH_WEST;
                    }
                    if (s && e) {
                        shape = RailShape.SOUTH_EAST;
                    }
                }
            }
        }
        if (shape == RailShape.NORTH_SOUTH) {
            if (RailBase.isRailAt(this.world, north.up())) {
                shape = RailShape.ASCENDING_NORTH;
            }
            if (RailBase.isRailAt(this.world, south.up())) {
                shape = RailShape.ASCENDING_SOUTH;
            }
        }
        if (shape == RailShape.EAST_WEST) {
            if (RailBase.isRailAt(this.world, east.up())) {
                shape = RailShape.ASCENDING_EAST;
            }
            if (RailBase.isRailAt(this.world, west.up())) {
                shape = RailShape.ASCENDING_WEST;
            }
        }
        if (shape == null) {
            shape = RailShape.NORTH_SOUTH;
        }
        this.updateConnected(shape);
        this.state = this.state.withProperty(this.block.getShapeProperty(), shape);
        if (initialPlacement || this.world.getBlockState(this.pos) != this.state) {
            this.world.setBlockState(this.pos, this.state, 3);
            for (BlockPos linked : this.connected) {
                RailLogic other = this.findRailAt(linked);
                if (other != null) {
                    other.removeSoftConnections();
                    if (other.canConnectTo(this)) {
                        other.connectTo(this);
                    }
                }
            }
        }
        return this;
    }

    public BlockState getState() {
        return this.state;
    }
}
