package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Piston (plain or sticky): when powered it pushes the line of up to twelve blocks in front of it
 * one step and extends its head; unpowered it retracts, a sticky piston pulling the block at the
 * head's tip back with it.
 */
public class PistonBlock extends Block2 {
    public static final PropertyDirection FACING = PropertyDirection.create("facing");
    public static final PropertyBool EXTENDED = PropertyBool.create(StringTableE.strings[0x46f1 & 0x17b]);
    private static final int PUSH_LIMIT = 12;
    private final boolean isSticky;

    public PistonBlock(boolean isSticky) {
        super(Material.ROCK_DARK);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction.NORTH).withProperty(EXTENDED, Boolean.FALSE));
        this.isSticky = isSticky;
        this.setHardness(0.5F);
        this.setCreativeTab(CreativeTab.FIRE_CATEGORY);
    }

    @Override
    public boolean isTopSolid() {
        return false;
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, BlockState state, AbstractLivingEntity placer, ItemStack stack) {
        world.setBlockState(pos, state.withProperty(FACING, getFacingFromEntity(world, pos, placer)), 2);
        if (!world.isRemote) {
            this.checkForMove(world, pos, state);
        }
    }

    @Override
    public void onNeighborChange(World world, BlockPos pos, BlockState state, Block2 neighbor) {
        if (!world.isRemote) {
            this.checkForMove(world, pos, state);
        }
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, BlockState state) {
        if (!world.isRemote && world.getTileEntity(pos) == null) {
            this.checkForMove(world, pos, state);
        }
    }

    @Override
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, AbstractLivingEntity placer) {
        return this.getDefaultState().withProperty(FACING, getFacingFromEntity(world, pos, placer)).withProperty(EXTENDED, Boolean.FALSE);
    }

    private void checkForMove(World world, BlockPos pos, BlockState state) {
        Direction facing = state.getValue(FACING);
        boolean powered = this.shouldBeExtended(world, pos, facing);
        if (powered && !state.getValue(EXTENDED)) {
            if (this.collectPushed(world, pos, facing, true) != null) {
                world.addBlockEvent(pos, this, 0, facing.getIndex());
            }
        } else if (!powered && state.getValue(EXTENDED)) {
            world.setBlockState(pos, state.withProperty(EXTENDED, Boolean.FALSE), 2);
            world.addBlockEvent(pos, this, 1, facing.getIndex());
        }
    }

    private boolean shouldBeExtended(World world, BlockPos pos, Direction facing) {
        for (Direction side : Direction.values()) {
            if (side != facing && world.isSidePowered(pos.offset(side), side)) {
                return true;
            }
        }
        if (world.isSidePowered(pos, Direction.DOWN)) {
            return true;
        }
        BlockPos above = pos.up();
        for (Direction side : Direction.values()) {
            if (side != Direction.DOWN && world.isSidePowered(above.offset(side), side)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onBlockEvent(World world, BlockPos pos, BlockState state, int id, int param) {
        Direction facing = state.getValue(FACING);
        if (!world.isRemote) {
            boolean powered = this.shouldBeExtended(world, pos, facing);
            if (powered && id == 1) {
                world.setBlockState(pos, state.withProperty(EXTENDED, Boolean.TRUE), 2);
                return false;
            }
            if (!powered && id == 0) {
                return false;
            }
        }
        if (id == 0) {
            if (!this.doMove(world, pos, facing, true)) {
                return false;
            }
            world.setBlockState(pos, state.withProperty(EXTENDED, Boolean.TRUE), 2);
            world.playSoundEffect(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, StringTableE.strings[0x356f & ~0x3d10], 0.5F, world.rand.nextFloat() * 0.25F + 0.6F);
        } else if (id == 1) {
            BlockEntityBase head = world.getTileEntity(pos.offset(facing));
            if (head instanceof MovingBlockEntity) {
                ((MovingBlockEntity) head).finishMoving();
            }
            world.setBlockState(pos, CoreRegistry.movingBlock.getDefaultState().withProperty(SpecialBlockA.FACING, facing)
                    .withProperty(SpecialBlockA.TYPE, this.isSticky ? PistonType.STICKY : PistonType.NORMAL), 3);
            world.setTileEntity(pos, SpecialBlockA.newTileEntity(this.getStateFromMeta(param), facing, false, true));
            if (this.isSticky) {
                BlockPos tip = pos.add(facing.getOffsetX() * 2, facing.getOffsetY() * 2, facing.getOffsetZ() * 2);
                Block2 pulled = world.getBlockState(tip).getBlock();
                boolean finished = false;
                if (pulled == CoreRegistry.movingBlock) {
                    BlockEntityBase moving = world.getTileEntity(tip);
                    if (moving instanceof MovingBlockEntity && ((MovingBlockEntity) moving).getBlockData() == facing && ((MovingBlockEntity) moving).isExtending()) {
                        ((MovingBlockEntity) moving).finishMoving();
                        finished = true;
                    }
                }
                if (!finished && pulled.getMaterial() != Material.AIR && canPush(pulled, world, tip, facing.getOpposite(), false)
                        && (pulled.getMapColorIndex() == 0 || pulled == CoreRegistry.piston || pulled == CoreRegistry.stickyPiston)) {
                    this.doMove(world, pos, facing, false);
                }
            } else {
                world.setBlockToAir(pos.offset(facing));
            }
            world.playSoundEffect(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, StringTableE.strings[0x8f0 & 0x71], 0.5F, world.rand.nextFloat() * 0.15F + 0.6F);
        }
        return true;
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldView world, BlockPos pos) {
        BlockState state = world.getBlockState(pos);
        if (state.getBlock() == this && state.getValue(EXTENDED)) {
            switch (state.getValue(FACING)) {
                case DOWN:
                    this.setBlockBounds(0.0F, 0.25F, 0.0F, 1.0F, 1.0F, 1.0F);
                    break;
                case UP:
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.75F, 1.0F);
                    break;
                case NORTH:
                    this.setBlockBounds(0.0F, 0.0F, 0.25F, 1.0F, 1.0F, 1.0F);
                    break;
                case SOUTH:
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.75F);
                    break;
                case WEST:
                    this.setBlockBounds(0.25F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
                    break;
                default:
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, 0.75F, 1.0F, 1.0F);
            }
        } else {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    @Override
    public BoundingBox getCollisionBox(World world, BlockPos pos, BlockState state) {
        this.setBlockBoundsBasedOnState(world, pos);
        return super.getCollisionBox(world, pos, state);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    /** Facing toward the placer, up or down when the placer is close above or below. */
    public static Direction getFacingFromEntity(World world, BlockPos pos, AbstractLivingEntity placer) {
        if (Math.abs(placer.posX - (pos.getX() + 0.5F)) < 2.0F && Math.abs(placer.posZ - (pos.getZ() + 0.5F)) < 2.0F) {
            double eyes = placer.posY + placer.getEyeHeight();
            if (eyes - pos.getY() > 2.0D) {
                return Direction.UP;
            }
            if (pos.getY() - eyes > 0.0D) {
                return Direction.DOWN;
            }
        }
        return placer.getHorizontalFacing().getOpposite();
    }

    /** Whether a piston may move this block: not bedrock, obsidian or a working block entity. */
    public static boolean canPush(Block2 block, World world, BlockPos pos, Direction direction, boolean destroyable) {
        if (block == CoreRegistry.obsidian || !world.getWorldBorder().containsBlock(pos)) {
            return false;
        }
        if (pos.getY() < 0 || (direction == Direction.DOWN && pos.getY() == 0)) {
            return false;
        }
        if (pos.getY() > world.getHeight() - 1 || (direction == Direction.UP && pos.getY() == world.getHeight() - 1)) {
            return false;
        }
        if (block != CoreRegistry.piston && block != CoreRegistry.stickyPiston) {
            if (block.getHardness(world, pos) == -1.0F) {
                return false;
            }
            if (block.getMapColorIndex() == 2) {
                return false;
            }
            if (block.getMapColorIndex() == 1) {
                return destroyable;
            }
        } else if (world.getBlockState(pos).getValue(EXTENDED)) {
            return false;
        }
        return !(block instanceof ChunkFactory);
    }

    /**
     * The blocks to move when pushing from pos toward facing (extending) or pulling the one at the
     * tip (retracting), in order from the piston outward; null when the line is too long or blocked.
     */
    private List<BlockPos> collectPushed(World world, BlockPos pos, Direction facing, boolean extending) {
        List<BlockPos> moved = Lists.newArrayList();
        if (!extending) {
            moved.add(pos.offset(facing).offset(facing));
            return moved;
        }
        BlockPos at = pos.offset(facing);
        for (int count = 0; ; ++count) {
            Block2 block = world.getBlockState(at).getBlock();
            if (block.getMaterial() == Material.AIR) {
                return moved;
            }
            if (!canPush(block, world, at, facing, true)) {
                return null;
            }
            if (block.getMapColorIndex() == 1) {
                return moved;
            }
            if (count == PUSH_LIMIT) {
                return null;
            }
            moved.add(at);
            at = at.offset(facing);
        }
    }

    private boolean doMove(World world, BlockPos pos, Direction facing, boolean extending) {
        if (!extending) {
            world.setBlockToAir(pos.offset(facing));
        }
        List<BlockPos> moved = this.collectPushed(world, pos, facing, extending);
        if (moved == null) {
            return false;
        }
        Direction step = extending ? facing : facing.getOpposite();
        if (extending) {
            BlockPos end = moved.isEmpty() ? pos.offset(facing) : moved.get(moved.size() - 1).offset(facing);
            Block2 crushed = world.getBlockState(end).getBlock();
            if (crushed.getMaterial() != Material.AIR) {
                crushed.dropBlockAsItem(world, end, world.getBlockState(end), 0);
                world.setBlockToAir(end);
            }
        }
        List<BlockState> states = Lists.newArrayList();
        for (BlockPos at : moved) {
            states.add(world.getBlockState(at));
        }
        for (int i = moved.size() - 1; i >= 0; --i) {
            BlockPos at = moved.get(i);
            world.setBlockToAir(at);
        }
        for (int i = moved.size() - 1; i >= 0; --i) {
            BlockPos to = moved.get(i).offset(step);
            world.setBlockState(to, CoreRegistry.movingBlock.getDefaultState().withProperty(SpecialBlockA.FACING, facing), 4);
            world.setTileEntity(to, SpecialBlockA.newTileEntity(states.get(i), facing, extending, false));
        }
        if (extending) {
            BlockPos headPos = pos.offset(facing);
            BlockState head = CoreRegistry.MOVING_PISTON.getDefaultState()
                    .withProperty(PistonHeadBlock.FACING, facing).withProperty(PistonHeadBlock.TYPE, this.isSticky ? PistonType.STICKY : PistonType.NORMAL);
            world.setBlockState(headPos, CoreRegistry.movingBlock.getDefaultState().withProperty(SpecialBlockA.FACING, facing)
                    .withProperty(SpecialBlockA.TYPE, this.isSticky ? PistonType.STICKY : PistonType.NORMAL), 4);
            world.setTileEntity(headPos, SpecialBlockA.newTileEntity(head, facing, true, false));
        }
        for (BlockPos at : moved) {
            world.notifyNeighbors(at, world.getBlockState(at).getBlock());
        }
        if (extending) {
            world.notifyNeighbors(pos.offset(facing), CoreRegistry.MOVING_PISTON);
        }
        return true;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        Direction facing = Direction.byIndex(meta & 7);
        return this.getDefaultState().withProperty(FACING, facing).withProperty(EXTENDED, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(FACING).getIndex() | (state.getValue(EXTENDED) ? 8 : 0);
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, FACING, EXTENDED);
    }
}
