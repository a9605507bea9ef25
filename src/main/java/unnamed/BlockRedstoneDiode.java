/*
 * Base for flat, direction-facing signal components whose on and off variants are separate blocks,
 * swapped through the subclass hooks getPoweredState and getUnpoweredState. The facing stored
 * under MATERIAL fixes the geometry: input is read from the neighbour at the facing, output goes
 * to the neighbour opposite it, and side inputs come from the two perpendicular neighbours.
 * Neighbour changes call scheduleStateChange, which queues a tick after getDelay when the variant
 * disagrees with the input. The tick then replaces the block. While isProvidingPower reports a
 * lock from side inputs, both scheduling and ticking do nothing.
 */
package unnamed;

import java.util.Random;

public abstract class BlockRedstoneDiode extends AbstractMaterialBlock {

    /**
     * Fixed for each block instance, so changing state means replacing the block with its sibling
     * variant, never flipping a property.
     */
    protected final boolean powered;


    @Override
    public boolean canPlaceAt(World world, BlockPos pos) {
        return World.hasSolidSide(world, pos.down()) && super.canPlaceAt(world, pos);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    public boolean isDiodeState(Block2 block){
        // Builds both variants from the default state and compares their blocks, so the powered
        // and unpowered siblings both count as this diode kind.
        return block==this.getUnpoweredState(this.getDefaultState()).getBlock() || block==this.getPoweredState(this.getDefaultState()).getBlock();
    }

    public static boolean isDiode(Block2 block) {
        // Covers only the repeater pair and the comparator pair held in CoreRegistry.
        return CoreRegistry.poweredRepeater.isDiodeState(block) || CoreRegistry.comparator.isDiodeState(block);
    }

    protected boolean isPowerConductor(Block2 block) {
        // Default acceptance rule for side inputs is isFlammable. The base class returns true from
        // its own isFlammable, so diodes qualify as side sources here.
        return block.isFlammable();
    }

    protected boolean isPowered(BlockState state) {
        // Ignores the state and answers only from which variant this block is.
        return powered;
    }

    protected BlockRedstoneDiode(boolean powered) {
        super(Material.ROCK_PASSABLE);
        this.powered = powered;
        // Full width and depth but only 0.125 tall.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
        // A locked diode returns here without changing, so it keeps its current variant until the
        // side inputs drop.
        if (!this.isProvidingPower(world, pos, state)) {
            boolean shouldPower = this.shouldBePowered(world, pos, state);
            if (this.powered && !shouldPower) {
                world.setBlockState(pos, this.getPoweredState(state), 2);
            } else if (!this.powered) {
                world.setBlockState(pos, this.getUnpoweredState(state), 2);
                if (!shouldPower) {
                    world.scheduleBlockUpdate(pos, this.getUnpoweredState(state).getBlock(), this.getDelayFor(state), -1);
                }
            }
        }
    }

    public boolean hasSolidBelow(World world, BlockPos pos) {
        return World.hasSolidSide(world, pos.down());
    }

    @Override
    public RenderPass getMaterialMapColor() {
        return RenderPass.NORMAL;
    }

    protected abstract BlockState getPoweredState(BlockState state);

    public boolean isDiodeAhead(World world, BlockPos pos, BlockState state) {
        // Checks the output-side neighbour. With own facing NORTH, the block to the south is
        // examined, and it is rejected if it faces SOUTH, because its output would point back into
        // this block.
        Direction facing = (state.getValue(MATERIAL)).getOpposite();
        BlockPos pos1 = pos.offset(facing);
        return isDiode(world.getBlockState(pos1).getBlock()) && world.getBlockState(pos1).getValue(MATERIAL) != facing;
    }

    /**
     * Base diodes never lock; the repeater overrides this with a side-input test.
     */
    public boolean isProvidingPower(WorldView view, BlockPos pos, BlockState state) {
        return false;
    }

    @Override
    public boolean isEqualTo(Block2 block) {
        return this.isDiodeState(block);
    }


    protected int getInputPower(WorldView worldIn, BlockPos pos, BlockState state) {
        Direction facing = state.getValue(MATERIAL);
        Direction leftFace = facing.rotateCCW();
        Direction rightFace = facing.rotateCW();
        // Takes the stronger of the two side signals, each read through getSignalFrom toward that
        // side.
        return Math.max(this.getSignalFrom(worldIn, pos.offset(leftFace), leftFace), this.getSignalFrom(worldIn, pos.offset(rightFace), rightFace));
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, BlockState state, AbstractLivingEntity placer, ItemStack stack) {
        if (this.shouldBePowered(world, pos, state)) {
            // Placing a diode that already has input queues a one-tick update, so it catches up
            // without waiting for a neighbour change.
            world.scheduleUpdate(pos, this, 1);
        }
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, BlockState state) {
        this.notifyNeighbors(world, pos, state);
    }

    protected void notifyNeighbors(World world, BlockPos pos, BlockState state) {
        Direction facing = state.getValue(MATERIAL);

        BlockPos neighborPos = pos.offset(facing.getOpposite());
        // Alerts the block on the output side first, then that block's own neighbours, so
        // components fed through it re-evaluate.
        world.notifyBlock(neighborPos, this);
        world.notifyNeighborSide(neighborPos, this, facing);
    }

    @Override
    public int getStrongPowerTo(WorldView worldIn, BlockPos pos, BlockState state, Direction side) {
        // Strong and weak output are equal, so a diode powers through the block it faces into.
        return this.getWeakPowerTo(worldIn, pos, state, side);
    }

    @Override
    public int getWeakPowerTo(WorldView view, BlockPos pos, BlockState state, Direction side) {
        // Emits getMaxPower only when powered and only for the side equal to the stored facing;
        // every other case yields 0.
        return !this.isPowered(state) ? 0 : state.getValue(MATERIAL) == side ? this.getMaxPower(view, pos, state) : 0;
    }

    protected void scheduleStateChange(World world, BlockPos pos, BlockState state) {
        if (!this.isProvidingPower(world, pos, state)) {
            boolean shouldPower = this.shouldBePowered(world, pos, state);
            // Schedules only on a real mismatch and only when no tick for this block is pending,
            // so repeated neighbour changes within the delay do not stack ticks.
            if ((this.powered && !shouldPower || !this.powered && shouldPower) && !world.isUpdateScheduled(pos, this)) {
                int priority = -1;
                // Priority is -3 when feeding another diode, -2 when currently powered, and -1
                // otherwise.
                if (this.isDiodeAhead(world, pos, state)) {
                    priority = -3;
                } else if (this.powered) {
                    priority = -2;
                }
                world.scheduleBlockUpdate(pos, this, this.getDelay(state), priority);
            }
        }
    }

    protected int getMaxPower(WorldView view, BlockPos pos, BlockState state) {
        return 15;
    }

    protected boolean shouldBePowered(World world, BlockPos pos, BlockState state) {
        return this.getInputStrength(world, pos, state) > 0;
    }

    @Override
    public void breakBlock(World world, BlockPos pos, BlockState state) {
        // Only the powered variant alerts all six neighbours on break, since the unpowered one
        // emitted nothing.
        if (this.powered) {
            Direction[] val = Direction.values();
            int i = 0;
            for (int len = val.length; i < len; ++i) {
                Direction direction = val[i];
                world.notifyNeighborBlock(pos.offset(direction), this);
            }

        }
        super.breakBlock(world, pos, state);
    }

    @Override
    public BlockState onBlockPlaced(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, AbstractLivingEntity placer) {
        // Faces the opposite of the placer's horizontal facing.
        return this.getDefaultState().withProperty(MATERIAL, placer.getHorizontalFacing().getOpposite());
    }

    @Override
    public boolean isSideSolid(WorldView view, BlockPos pos, Direction side) {
        // Solid on the four horizontal sides only, never on top or bottom.
        return side.getAxis() != Axis.Y;
    }

    protected int getSignalFrom(WorldView view, BlockPos pos, Direction side) {
        BlockState state = view.getBlockState(pos);
        Block2 block = state.getBlock();
        // Unaccepted blocks give 0. Wire gives its stored power level, and anything else gives the
        // strength the world reports toward that side.
        return this.isPowerConductor(block) ? (block == CoreRegistry.redstoneWire ? state.getValue(PowerDustBlock.power) : view.getStrength(pos, side)) : 0;
    }

    protected abstract int getDelay(BlockState state);

    @Override
    public boolean isFlammable() {
        return true;
    }

    protected int getDelayFor(BlockState state) {
        // Hook used by updateTick for its reschedule; it defaults to the plain delay.
        return this.getDelay(state);
    }

    @Override
    public void randomTick(World world, BlockPos pos, BlockState state, Random random) {
    }

    protected int getInputStrength(World world, BlockPos pos, BlockState state) {
        Direction facing = state.getValue(MATERIAL);
        BlockPos neighborPos = pos.offset(facing);
        int power = world.getRedstonePower(neighborPos, facing);
        // A full-strength reading of 15 skips the block-state lookup.
        if (power >= 15) {
            return power;
        } else {
            BlockState neighborState = world.getBlockState(neighborPos);
            // Also reads a wire's stored level, so wire at level 9 still yields 9 even if the
            // world reading is 0.
            return Math.max(power, neighborState.getBlock() == CoreRegistry.redstoneWire ? neighborState.getValue(PowerDustBlock.power) : 0);
        }
    }

    protected abstract BlockState getUnpoweredState(BlockState state);

    @Override
    public boolean isTopSolid() {
        return false;
    }

    @Override
    public void onNeighborChange(World world, BlockPos pos, BlockState state, Block2 block) {
        if (this.hasSolidBelow(world, pos)) {
            // Stays only while the block below is solid.
            this.scheduleStateChange(world, pos, state);
        } else {
            // Without support, runs block event 0, removes the tile entity, then alerts all six
            // neighbours.
            this.onBlockEvent(world, pos, state, 0);
            world.removeTileEntity(pos);
            Direction[] val = Direction.values();
            int i = 0;
            for (int len = val.length; i < len; ++i) {
                Direction direction = val[i];
                world.notifyNeighborBlock(pos.offset(direction), this);
            }

        }
    }
}
