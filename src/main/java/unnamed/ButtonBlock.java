/*
 * Button that hangs on a neighbouring block and emits redstone power while POWERED. Placement
 * takes FACING from the clicked side when that side can support it. Activation powers the button,
 * notifies neighbours and schedules updateTick, which either releases it or re-checks for arrows.
 * updateShape derives the bounds from FACING and POWERED; the bounds are used for display and as
 * the area checkPressed searches for arrows. getStateFromMeta and getExpDrop convert between state
 * and metadata, and neighbour changes remove the button once its support is gone.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * An attached button with FACING and POWERED. isWooden selects a 30-tick variant that senses
 * arrows, or a 20-tick variant that releases on a timer.
 */
public abstract class ButtonBlock extends Block2 {

    /**
     * Fixed at construction; it picks the tick rate, whether collisions matter and which branch
     * updateTick takes.
     */
    private final boolean isWooden;

    public static final PropertyDirection FACING = PropertyDirection.create(Strings3.strings[~0x2f3f & 0xc95]);
    public static final PropertyBool POWERED = PropertyBool.create(StringTable5.strings[~0x7414 & 0x50e3]);

    @Override
    public void breakBlock(World world, BlockPos pos, BlockState state) {
        // Only a powered button was feeding its neighbours, so only then do they need telling that
        // the power is gone.
        if (state.getValue(POWERED)) {
            this.updateNeighbors(world, pos, state.getValue(FACING));
        }

        super.breakBlock(world, pos, state);
    }

    @Override
    protected StateTable createStateContainer() { return new StateTable(this, FACING, POWERED); }

    @Override public boolean isFullCube() { return false; }

    @Override
    public void randomTick() {
        // Centred box of 6/16 by 4/16 by 4/16 (x 0.3125 to 0.6875, y and z 0.375 to 0.625).
        float halfWidth = 0.1875F; float halfHeight = 0.125F; float halfDepth = 0.125F;

        this.setBlockBounds(0.5F - halfWidth, 0.5F - halfHeight, 0.5F - halfDepth, 0.5F + halfWidth, 0.5F + halfHeight, 0.5F + halfDepth);
    }

    private void updateNeighbors(World world, BlockPos pos, Direction side) {
        // Notifies the button's own neighbours, then the neighbours of the block it hangs on,
        // which sits opposite FACING, so that block's power change spreads too.
        world.notifyNeighborsOfStateChange(pos, this);
        world.notifyNeighborsOfStateChange(pos.offset(side.getOpposite()), this);
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState state, Block2 neighbor) {
        // checkCanSurvive already removes the button when no side at all can hold it and returns
        // false, so this branch only runs while some side still can.
        if (this.checkCanSurvive(world, pos, state)) {
            Direction side = state.getValue(FACING);
            boolean destroy = false;

            // A button whose own support is gone is removed here even if another side could hold
            // it.
            if (!canAttachTo(world, pos, side.getOpposite())) {
                destroy = true;
            }

            if (destroy) {
                this.dropBlockAsItem(world, pos, state, 0);
                world.setBlockToAir(pos);
            }

        }
    }

    @Override
    public int getStrongPower(WorldView worldView, BlockPos pos, BlockState state, Direction side) {
        // Strong power is 15 only into the block it is attached to, and only while powered.
        return !state.getValue(POWERED) ? 0 : state.getValue(FACING) == side ? 15 : 0;
    }

    @Override
    public boolean isFlammable() { return true; }

    /**
     * Recomputes the bounds from the state stored at pos, so the pressed depth shows up.
     */
    @Override
    public void setBlockBoundsBasedOnState(WorldView worldView, BlockPos pos) { this.updateShape(worldView.getBlockState(pos)); }

    @Override
    public int tickRate(World world) { return this.isWooden ? 30 : 20; }

    @Override
    public void onEntityCollidedWith(World world, BlockPos pos, BlockState state, Entity entity) {
        // Only the isWooden variant reacts to collisions, only on the server, and only while
        // unpressed.
        if (!world.isRemote && this.isWooden && !state.getValue(POWERED)) {
            this.checkPressed(world, pos, state);
        }
    }

    @Override public boolean isTopSolid() { return false; }

    /**
     * Bounds are refreshed first so minX..maxX match the current state before they are offset by
     * pos to form the arrow search box.
     */
    private void checkPressed(World world, BlockPos pos, BlockState state) {
        this.updateShape(state);

        List<EntityArrow> arrows = world.getEntitiesWithinAABB(EntityArrow.class, new BoundingBox(pos.getX() + minX, pos.getY() + minY, pos.getZ() + minZ, pos.getX() + maxX, pos.getY() + maxY, pos.getZ() + maxZ));
        boolean hasArrow = !arrows.isEmpty(); boolean wasPowered = state.getValue(POWERED);

        // Press and release use pitches 0.6 and 0.5; when the arrow state matches POWERED, neither
        // branch runs.
        if (hasArrow && !wasPowered) {
            world.setBlockState(pos, state.withProperty(POWERED, Boolean.TRUE));
            this.updateNeighbors(world, pos, state.getValue(FACING));
            world.markBlockForUpdate(pos, pos);
            world.playSoundEffect(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, ConstantStrings.strings[0x404d & ~0x7796], 0.3F, 0.6F);
        }

        if (!hasArrow && wasPowered) {
            world.setBlockState(pos, state.withProperty(POWERED, Boolean.FALSE));
            this.updateNeighbors(world, pos, state.getValue(FACING));
            world.markBlockForUpdate(pos, pos);
            world.playSoundEffect(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, ConstantStrings.strings[~0x3db6 & 0x2049], 0.3F, 0.5F);
        }

        // While any arrow touches, the check is rescheduled every tickRate; once none remain it
        // stops polling, and the next collision restarts it.
        if (hasArrow) {
            world.scheduleUpdate(pos, this, this.tickRate(world));
        }
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        Direction direction;

        // The low three bits give the side it hangs on: 0 UP, 1 WEST, 2 EAST, 3 NORTH, 4 SOUTH, 5 to
        // 7 DOWN; it faces the other way. Bit 8 is POWERED. This must match getExpDrop.
        switch (meta & 7) {
            case 0: direction = Direction.UP; break;
            case 1: direction = Direction.WEST; break;
            case 2: direction = Direction.EAST; break;
            case 3: direction = Direction.NORTH; break;
            case 4: direction = Direction.SOUTH; break;
            default: direction = Direction.DOWN;
        }

        boolean powered = (meta & 8) > 0;
        // The decoded side is where the button hangs, and FACING stores the opposite; for example
        // meta 9 gives 9 & 7 = 1, WEST, so FACING is EAST and POWERED is true.
        return this.getDefaultState().withProperty(FACING, direction.getOpposite()).withProperty(POWERED, powered);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction side, float hitX, float hitY, float hitZ) {
        // An already pressed button is left alone, so a second click neither restarts nor extends
        // the timer.
        if (state.getValue(POWERED)) return true;

        world.setBlockState(pos, state.withProperty(POWERED, Boolean.TRUE), 3);
        world.markBlockForUpdate(pos, pos);
        world.playSoundEffect(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, ConstantStrings.strings[0x6349 & ~0x7fb2], 0.3F, 0.6F);
        this.updateNeighbors(world, pos, state.getValue(FACING));
        // Release is scheduled tickRate later: 20 ticks for stone, 30 for wood.
        world.scheduleUpdate(pos, this, this.tickRate(world));
        return true;
    }

    /**
     * side points from the button towards the block that would hold it.
     */
    protected static boolean canAttachTo(World world, BlockPos pos, Direction side) {
        BlockPos neighbor = pos.offset(side);
        // The neighbour below needs a solid top surface. Any other neighbour must be fully opaque.
        return side == Direction.DOWN ? World.doesBlockHaveSolidTopSurface(world, neighbor) : world.getBlockState(neighbor).getBlock().isFullyOpaque();
    }

    @Override
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, AbstractLivingEntity placer) {
        // When the clicked side cannot hold it, the button is given FACING UP, which hangs it on
        // the block below, without checking that block.
        return (canAttachTo(world, pos, side.getOpposite())) ? this.getDefaultState().withProperty(FACING, side).withProperty(POWERED, Boolean.FALSE) : this.getDefaultState().withProperty(FACING, Direction.UP).withProperty(POWERED, Boolean.FALSE);
    }

    @Override
    public int getWeakPower(WorldView worldView, BlockPos pos, BlockState state, Direction side) {
        // Weak power ignores side and is 15 on every face while powered.
        return state.getValue(POWERED) ? 15 : 0;
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, BlockPos pos, BlockState state) { return null; }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
        // On a timed tick the stone variant unpowers at once, while the wood variant re-checks for
        // arrows.
        if (!world.isRemote && state.getValue(POWERED)) {
            // The wooden branch re-runs the arrow check, which releases the button or schedules
            // another tick.
            if(this.isWooden) { this.checkPressed(world, pos, state); }
            else {
                world.setBlockState(pos, state.withProperty(POWERED, Boolean.FALSE));
                this.updateNeighbors(world, pos, state.getValue(FACING));
                world.playSoundEffect(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, ConstantStrings.strings[0x349 & 0x1049], 0.3F, 0.5F);
                world.markBlockForUpdate(pos, pos);
            }
        }
    }

    @Override
    public boolean canPlaceBlockOnSide(World world, BlockPos pos, Direction side) { return canAttachTo(world, pos, side.getOpposite()); }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        Direction[] sides = Direction.values();
        // Any one of the six sides is enough for placement.
        for (Direction side : sides) {
            if (canAttachTo(world, pos, side)) return true;
        }
        return false;
    }

    /**
     * Left empty, so the random ticks enabled in the constructor do nothing here.
     */
    @Override public void onRandomTick(World world, BlockPos pos, BlockState state, Random random) { }

    protected ButtonBlock(boolean isWooden) {
        super(Material.ROCK_PASSABLE);
        // Default is FACING SOUTH, unpowered, which getExpDrop writes as meta 3.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction.SOUTH).withProperty(POWERED, Boolean.FALSE));
        this.setRandomTicks(true);
        this.setCreativeTab(CreativeTab.FIRE_CATEGORY);
        this.isWooden = isWooden;
    }

    private void updateShape(BlockState state) {
        Direction direction = state.getValue(FACING).getOpposite();
        boolean isPowered = state.getValue(POWERED);
        // A pressed button is 1/16 deep and an unpressed one 2/16, on a 6/16 by 4/16 face; for
        // example, unpowered with support to the SOUTH gives z from 0.875 to 1.0.
        float halfHeight = 2.0F / 16.0F; float halfWidth = 3.0F / 16.0F; float height = (isPowered ? 1.0F : 2.0F) / 16.0F;

        // direction is the support side, so each case pushes the box against that face of the
        // block.
        switch (direction) {
            case WEST: this.setBlockBounds(0.0F, 0.5F - halfHeight, 0.5F - halfWidth, height, 0.5F + halfHeight, 0.5F + halfWidth); break;
            case EAST: this.setBlockBounds(1.0F - height, 0.5F - halfHeight, 0.5F - halfWidth, 1.0F, 0.5F + halfHeight, 0.5F + halfWidth); break;
            case NORTH: this.setBlockBounds(0.5F - halfWidth, 0.5F - halfHeight, 0.0F, 0.5F + halfWidth, 0.5F + halfHeight, height); break;
            case SOUTH: this.setBlockBounds(0.5F - halfWidth, 0.5F - halfHeight, 1.0F - height, 0.5F + halfWidth, 0.5F + halfHeight, 1.0F); break;
            case DOWN: this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfHeight, 0.5F + halfWidth, 0.0F + height, 0.5F + halfHeight); break;
            case UP: this.setBlockBounds(0.5F - halfWidth, 1.0F - height, 0.5F - halfHeight, 0.5F + halfWidth, 1.0F, 0.5F + halfHeight); break;
        }
    }

    /**
     * Returns false only after the button has already been dropped and replaced with air, so
     * callers must not touch it again.
     */
    private boolean checkCanSurvive(World world, BlockPos pos, BlockState state) {
        if (!this.canPlaceBlockAt(world, pos)) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
            return false;
        } else { return true; }
    }

    @Override
    public int getExpDrop(BlockState state) {
        // This is the inverse of getStateFromMeta, by the side it hangs on. DOWN is written as 5, and
        // powered SOUTH gives 4 | 8 = 12.
        int meta;
        switch (state.getValue(FACING).getOpposite()) {
            case UP: meta = 0; break;
            case WEST: meta = 1; break;
            case EAST: meta = 2; break;
            case NORTH: meta = 3; break;
            case SOUTH: meta = 4; break;
            default: meta = 5; break;
        }
        if (state.getValue(POWERED)) meta |= 8; return meta;
    }

}
