package unnamed;

import java.util.Random;

/**
 * Chest (type 0) and trapped chest (type 1): two chests of the same type next to each other open as
 * one; a trapped chest powers redstone while players look inside.
 */
public class ChestBlock extends AbstractAttachableBlock {
    public static final PropertyDirection FACING = PropertyDirection.create("facing", FacingUtils.HORIZONTAL);
    public final int chestType;

    protected ChestBlock(int chestType) {
        super(Material.LEAF);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction.NORTH));
        this.chestType = chestType;
        this.setCreativeTab(CreativeTab.WATER_CATEGORY);
        this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
    }

    @Override
    public boolean isTopSolid() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public int getRenderLayerCount() {
        return 2;
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldView world, BlockPos pos) {
        if (world.getBlockState(pos.north()).getBlock() == this) {
            this.setBlockBounds(0.0625F, 0.0F, 0.0F, 0.9375F, 0.875F, 0.9375F);
        } else if (world.getBlockState(pos.south()).getBlock() == this) {
            this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 1.0F);
        } else if (world.getBlockState(pos.west()).getBlock() == this) {
            this.setBlockBounds(0.0F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
        } else if (world.getBlockState(pos.east()).getBlock() == this) {
            this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 1.0F, 0.875F, 0.9375F);
        } else {
            this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
        }
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, BlockState state) {
        this.refreshState(world, pos, state);
        for (Direction side : FacingUtils.HORIZONTAL) {
            BlockPos next = pos.offset(side);
            BlockState nextState = world.getBlockState(next);
            if (nextState.getBlock() == this) {
                this.refreshState(world, next, nextState);
            }
        }
    }

    @Override
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, AbstractLivingEntity placer) {
        return this.getDefaultState().withProperty(FACING, placer.getHorizontalFacing());
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, BlockState state, AbstractLivingEntity placer, ItemStack stack) {
        Direction facing = Direction.getHorizontal(MathHelper.floor(placer.rotationYaw * 4.0F / 360.0F + 0.5D) & 3).getOpposite();
        state = state.withProperty(FACING, facing);
        BlockPos north = pos.north();
        BlockPos south = pos.south();
        BlockPos west = pos.west();
        BlockPos east = pos.east();
        boolean alongX = this == world.getBlockState(north).getBlock() || this == world.getBlockState(south).getBlock();
        boolean alongZ = this == world.getBlockState(west).getBlock() || this == world.getBlockState(east).getBlock();
        if (!alongX && !alongZ) {
            world.setBlockState(pos, state, 3);
        } else if (alongX && (facing == Direction.WEST || facing == Direction.EAST)) {
            BlockPos other = this == world.getBlockState(north).getBlock() ? north : south;
            world.setBlockState(other, state, 3);
            world.setBlockState(pos, state, 3);
        } else if (alongZ && (facing == Direction.NORTH || facing == Direction.SOUTH)) {
            BlockPos other = this == world.getBlockState(west).getBlock() ? west : east;
            world.setBlockState(other, state, 3);
            world.setBlockState(pos, state, 3);
        }
        if (stack.hasDisplayName()) {
            BlockEntityBase blockEntity = world.getTileEntity(pos);
            if (blockEntity instanceof ChestBlockEntity) {
                ((ChestBlockEntity) blockEntity).setCustomName(stack.getDisplayName());
            }
        }
    }

    /** A chest placed by world generation turns away from the one full block beside it, or else from a full block in front. */
    public BlockState getPlacementState(World world, BlockPos pos, BlockState state) {
        Direction wall = null;
        for (Direction side : FacingUtils.HORIZONTAL) {
            BlockState near = world.getBlockState(pos.offset(side));
            if (near.getBlock() == this) {
                return state;
            }
            if (near.getBlock().isFullBlock()) {
                if (wall != null) {
                    wall = null;
                    break;
                }
                wall = side;
            }
        }
        if (wall != null) {
            return state.withProperty(FACING, wall.getOpposite());
        }
        Direction facing = state.getValue(FACING);
        if (world.getBlockState(pos.offset(facing)).getBlock().isFullBlock()) {
            facing = facing.getOpposite();
        }
        return state.withProperty(FACING, facing);
    }

    /** Turns a lone chest away from solid blocks and a chest pair to face the same way. */
    public BlockState refreshState(World world, BlockPos pos, BlockState state) {
        if (world.isRemote) {
            return state;
        }
        Direction facing = state.getValue(FACING);
        Direction pairSide = null;
        for (Direction side : FacingUtils.HORIZONTAL) {
            if (world.getBlockState(pos.offset(side)).getBlock() == this) {
                pairSide = side;
                break;
            }
        }
        if (pairSide != null) {
            BlockState other = world.getBlockState(pos.offset(pairSide));
            Direction otherFacing = other.getValue(FACING);
            facing = otherFacing.getAxis() != pairSide.getAxis() ? otherFacing : pairSide.rotateY();
            world.setBlockState(pos.offset(pairSide), other.withProperty(FACING, facing), 3);
        } else {
            if (world.getBlockState(pos.offset(facing)).getBlock().isTopSolid() && !world.getBlockState(pos.offset(facing.getOpposite())).getBlock().isTopSolid()) {
                facing = facing.getOpposite();
            }
        }
        state = state.withProperty(FACING, facing);
        world.setBlockState(pos, state, 3);
        return state;
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        int neighbours = 0;
        for (Direction side : FacingUtils.HORIZONTAL) {
            if (world.getBlockState(pos.offset(side)).getBlock() == this) {
                if (this.isDoubleChest(world, pos.offset(side))) {
                    return false;
                }
                ++neighbours;
            }
        }
        return neighbours <= 1;
    }

    private boolean isDoubleChest(World world, BlockPos pos) {
        for (Direction side : FacingUtils.HORIZONTAL) {
            if (world.getBlockState(pos.offset(side)).getBlock() == this) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onNeighborChange(World world, BlockPos pos, BlockState state, Block2 neighbor) {
        super.onNeighborChange(world, pos, state, neighbor);
        BlockEntityBase blockEntity = world.getTileEntity(pos);
        if (blockEntity instanceof ChestBlockEntity) {
            ((ChestBlockEntity) blockEntity).clearCache();
        }
    }

    @Override
    public void breakBlock(World world, BlockPos pos, BlockState state) {
        BlockEntityBase blockEntity = world.getTileEntity(pos);
        if (blockEntity instanceof Container) {
            ContainerDropper.dropContentsAt(world, pos, (Container) blockEntity);
            world.updateComparatorOutputLevel(pos, this);
        }
        super.breakBlock(world, pos, state);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction side, float hitX, float hitY, float hitZ) {
        if (world.isRemote) {
            return true;
        }
        FeatureHolder container = this.getLockableContainer(world, pos);
        if (container != null) {
            player.onInteractEvent(container);
        }
        return true;
    }

    /** The chest's inventory, joined with a neighbouring chest's; null when the chest is blocked. */
    public FeatureHolder getLockableContainer(World world, BlockPos pos) {
        BlockEntityBase blockEntity = world.getTileEntity(pos);
        if (!(blockEntity instanceof ChestBlockEntity)) {
            return null;
        }
        FeatureHolder container = (ChestBlockEntity) blockEntity;
        if (this.isBlocked(world, pos)) {
            return null;
        }
        for (Direction side : FacingUtils.HORIZONTAL) {
            BlockPos next = pos.offset(side);
            if (world.getBlockState(next).getBlock() == this) {
                if (this.isBlocked(world, next)) {
                    return null;
                }
                BlockEntityBase other = world.getTileEntity(next);
                if (other instanceof ChestBlockEntity) {
                    String name = ConstantStrings.strings[0x6189 & 0xb9];
                    if (side != Direction.WEST && side != Direction.NORTH) {
                        container = new DoubleChestContainer(name, container, (ChestBlockEntity) other);
                    } else {
                        container = new DoubleChestContainer(name, (ChestBlockEntity) other, container);
                    }
                }
            }
        }
        return container;
    }

    /** Same as getLockableContainer, under the name the item mover uses. */
    public FeatureHolder getContainer(World world, BlockPos pos) {
        return this.getLockableContainer(world, pos);
    }

    private boolean isBlocked(World world, BlockPos pos) {
        return world.getBlockState(pos.up()).getBlock().isNormalCube() || this.isOcelotSittingOn(world, pos);
    }

    private boolean isOcelotSittingOn(World world, BlockPos pos) {
        for (Entity entity : world.getEntitiesWithinAABB(Ocelot.class, new BoundingBox(pos.getX(), pos.getY() + 1, pos.getZ(), pos.getX() + 1, pos.getY() + 2, pos.getZ() + 1))) {
            if (((Ocelot) entity).isInLove()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public BlockEntityBase createChunk(World world, int meta) {
        return new ChestBlockEntity();
    }

    @Override
    public boolean canProvidePower() {
        return this.chestType == 1;
    }

    @Override
    public int getWeakPowerTo(WorldView world, BlockPos pos, BlockState state, Direction side) {
        if (!this.canProvidePower()) {
            return 0;
        }
        BlockEntityBase blockEntity = world.getTileEntity(pos);
        return blockEntity instanceof ChestBlockEntity ? MathHelper.clamp(((ChestBlockEntity) blockEntity).viewerCount, 0, 15) : 0;
    }

    @Override
    public int getStrongPowerTo(WorldView world, BlockPos pos, BlockState state, Direction side) {
        return side == Direction.UP ? this.getWeakPowerTo(world, pos, state, side) : 0;
    }

    @Override
    public boolean hasComparatorInputOverride() {
        return true;
    }

    @Override
    public int getComparatorInputOverride(World world, BlockPos pos) {
        return AbstractContainerMenu.calcRedstone(this.getLockableContainer(world, pos));
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        Direction facing = Direction.byIndex(meta);
        return this.getDefaultState().withProperty(FACING, facing.getAxis() == Axis.Y ? Direction.NORTH : facing);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(FACING).getIndex();
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, FACING);
    }
}
