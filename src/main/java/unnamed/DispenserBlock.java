/*
 * Container block that fires one item each time redstone power rises. neighborChanged watches
 * power at the block and the block above, sets triggered on the rising edge and schedules a tick
 * after tickRate. updateTick then calls dispense, which picks a random filled slot of the
 * DispenserInventoryBlockEntity and runs the ActionHandler found in BEHAVIORS for that item.
 * Facing is taken from the placer and, when the block is added, turned away from a full block
 * toward an open side. Meta packs facing in the low three bits and triggered in bit 8.
 */
package unnamed;

import java.util.Random;

public class DispenserBlock extends AbstractAttachableBlock {
    public static final PropertyDirection facing = PropertyDirection.create(Strings3.strings[0x4b0 & ~0x3e74]);
    public static final PropertyBool triggered = PropertyBool.create(Strings3.strings[0x43f7 & ~0x6a19]);
    /**
     * Behavior registry keyed by a stack's item function; getDispenseBehavior looks up null for an
     * empty slot.
     */
    public static final DefaultedMap<Block, ActionHandler> BEHAVIORS =
            new DefaultedMap<>(new ShootHandler());
    protected Random random = new Random();

    protected DispenserBlock() {
        super(Material.STONE_HARD);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(facing, Direction.NORTH).withProperty(triggered, false));
        this.setCreativeTab(CreativeTab.FIRE_CATEGORY);
    }

    @Override
    public int tickRate(World world) {
        return 4;
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, BlockState state) {
        super.onBlockAdded(world, pos, state);
        this.updateDirection(world, pos, state);
    }

    private void updateDirection(World world, BlockPos pos, BlockState state) {
        if (!world.isRemote) {
            Direction direction = state.getValue(facing);
            // A facing flips only when the block in front is full and the one behind is not. Up,
            // down and every other mix keep the current facing.
            boolean bl = world.getBlockState(pos.north()).getBlock().isFullBlockFlag();
            boolean bl2 = world.getBlockState(pos.south()).getBlock().isFullBlockFlag();
            if (direction == Direction.NORTH && bl && !bl2)
                direction = Direction.SOUTH;
            else if (direction == Direction.SOUTH && bl2 && !bl)
                direction = Direction.NORTH;
            else {
                boolean bl3 = world.getBlockState(pos.west()).getBlock().isFullBlockFlag();
                boolean bl4 = world.getBlockState(pos.east()).getBlock().isFullBlockFlag();
                if (direction == Direction.WEST && bl3 && !bl4)
                    direction = Direction.EAST;
                else if (direction == Direction.EAST && bl4 && !bl3)
                    direction = Direction.WEST;
            }

            // Triggered is cleared on every call, even when the facing stays the same.
            world.setBlockState(pos, state.withProperty(facing, direction).withProperty(triggered, false), 2);
        }
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction side, float hitX, float hitY, float hitZ) {
        if (world.isRemote)
            return true;
        else {
            BlockEntityBase be = world.getTileEntity(pos);
            if (be instanceof DispenserInventoryBlockEntity) {
                player.onInteractEvent((Container) (DispenserInventoryBlockEntity) be);
                // A DropperBlockEntity gets the dropper stat and any other gets the dispenser
                // stat; activation returns true whether or not a menu opened.
                if (be instanceof DropperBlockEntity)
                    player.addStat(AchievementRegistry.INSPECT_DROPPER);
                else
                    player.addStat(AchievementRegistry.INSPECT_DISPENSER);
            }
            return true;
        }
    }

    protected ActionHandler getDispenseBehavior(ItemStack stack) {
        return BEHAVIORS.get(stack == null ? null : stack.getItemFunction());
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState state, Block2 block) {
        // Power at the block or directly above it counts. Only the change from unpowered to
        // powered schedules a tick and sets triggered, which stays true while power holds, so
        // steady power fires once; losing power just clears the flag.
        boolean bl = world.isBlockPowered(pos) || world.isBlockPowered(pos.up());
        boolean bl2 = state.getValue(triggered);
        if (bl && !bl2) {
            world.scheduleUpdate(pos, this, this.tickRate(world));
            world.setBlockState(pos, state.withProperty(triggered, true), 4);
        } else if (!bl && bl2)
            world.setBlockState(pos, state.withProperty(triggered, false), 4);
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
        if (!world.isRemote)
            this.dispense(world, pos);
    }

    protected void dispense(World world, BlockPos pos) {
        BlockSourceImpl source = new BlockSourceImpl(world, pos);
        DispenserInventoryBlockEntity be = (DispenserInventoryBlockEntity) source.getBlockEntity();
        if (be != null) {
            int slot = be.pickRandomFilledSlot();
            // A negative slot means there is nothing to fire, and world event 1001 is played at
            // the position instead.
            if (slot < 0)
                world.playEvent(1001, pos, 0);
            else {
                ItemStack stack = be.getItem(slot);
                ActionHandler handler = this.getDispenseBehavior(stack);
                if (handler != ActionHandler.NO_OP) {
                    // The handler returns the stack left for the slot, and a count of zero or less
                    // empties it; a NO_OP handler leaves the inventory untouched.
                    ItemStack currentStack = handler.apply(source, stack);
                    be.setItem(slot, currentStack.count <= 0 ? null : currentStack);
                }
            }
        }
    }

    @Override
    public BlockEntityBase createChunk(World world, int meta) {
        return new DispenserInventoryBlockEntity();
    }

    @Override
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, AbstractLivingEntity placer) {
        return this.getDefaultState().withProperty(facing, PlacementHelper.getFacingFromEntity(world, pos, placer)).withProperty(triggered, false);
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, BlockState state, AbstractLivingEntity placer, ItemStack stack) {
        // Facing is recomputed from the placer and stored with flag 2, and a custom stack name is
        // copied to the block entity.
        world.setBlockState(pos, state.withProperty(facing, PlacementHelper.getFacingFromEntity(world, pos, placer)), 2);
        if (stack.hasCustomName()) {
            BlockEntityBase be = world.getTileEntity(pos);
            if (be instanceof DispenserInventoryBlockEntity)
                ((DispenserInventoryBlockEntity) be).setCustomName(stack.getName());
        }
    }

    @Override
    public void breakBlock(World world, BlockPos pos, BlockState state) {
        BlockEntityBase be = world.getTileEntity(pos);
        if (be instanceof DispenserInventoryBlockEntity) {
            // Contents are dropped and neighbors notified before super.breakBlock, which removes
            // the block entity; in the reverse order the entity could no longer be found.
            ContainerDropper.dropContentsAt(world, pos, (DispenserInventoryBlockEntity) be);
            world.notifyNeighborsOfBlock(pos, this);
        }
        super.breakBlock(world, pos, state);
    }

    public static PositionSource getSpawnPosition(UseContext context) {
        Direction offset = getFacing(context.getDimension());
        double x = context.getY() + 0.7 * offset.getOffsetX();
        double y = context.getZ() + 0.7 * offset.getOffsetY();
        double z = context.getX() + 0.7 * offset.getOffsetZ();
        return new SimplePositionSource(x, y, z);
    }

    public static Direction getFacing(int pos) {
        // The low three bits select the direction id, leaving bit 8 free for triggered.
        return Direction.byId(pos & 7);
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, facing, triggered);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Bit 8 set means triggered; for example, meta 9 is direction id 1, triggered.
        return this.getDefaultState().withProperty(facing, getFacing(meta)).withProperty(triggered, (meta & 8) > 0);
    }

    @Override
    public BlockState getStateForEntityRender(BlockState state) {
        // Returns the untriggered south-facing default, whatever state is passed.
        return this.getDefaultState().withProperty(facing, Direction.SOUTH);
    }

    @Override
    public int getExpDrop(BlockState state) {
        int i = 0;
        // Puts the facing index in the low bits and sets 8 when triggered, the layout that
        // getStateFromMeta reads.
        i |= state.getValue(facing).getIndex();
        if (state.getValue(triggered).booleanValue())
            i |= 8;
        return i;
    }

    @Override
    public boolean hasTileEntity() {
        return true;
    }

    @Override
    public boolean hasComparatorInputOverride() {
        return true;
    }

    @Override
    public int getComparatorInputOverride(World world, BlockPos pos) {
        // Comparator output comes from the block entity's contents through
        // AbstractContainerMenu.getComparatorLevel.
        return AbstractContainerMenu.getComparatorLevel(world.getTileEntity(pos));
    }

    @Override
    public int getRenderLayerCount() {
        return 3;
    }
}
