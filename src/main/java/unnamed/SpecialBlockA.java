package unnamed;

import java.util.Random;

/**
 * Moving piston: the placeholder a block occupies while a piston moves it; its block entity holds
 * the moving block and puts it in place when the move ends.
 */
public class SpecialBlockA extends AbstractAttachableBlock {
    public static final PropertyDirection FACING = PistonHeadBlock.FACING;
    public static final PropertyEnum<PistonType> TYPE = PistonHeadBlock.TYPE;

    public SpecialBlockA() {
        super(Material.ROCK_DARK);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction.NORTH).withProperty(TYPE, PistonType.NORMAL));
        this.setHardness(-1.0F);
    }

    @Override
    public BlockEntityBase createChunk(World world, int meta) {
        return null;
    }

    /** The block entity that moves state one step toward facing. */
    public static BlockEntityBase newTileEntity(BlockState state, Direction facing, boolean extending, boolean source) {
        return new MovingBlockEntity(state, facing, extending, source);
    }

    @Override
    public void breakBlock(World world, BlockPos pos, BlockState state) {
        BlockEntityBase blockEntity = world.getTileEntity(pos);
        if (blockEntity instanceof MovingBlockEntity) {
            ((MovingBlockEntity) blockEntity).finishMoving();
        } else {
            super.breakBlock(world, pos, state);
        }
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        return false;
    }

    @Override
    public boolean canPlaceBlockOnSide(World world, BlockPos pos, Direction side) {
        return false;
    }

    @Override
    public void onBlockDestroyedBy(World world, BlockPos pos, BlockState state, PlayerEntity player) {
        BlockPos base = pos.offset(state.getValue(FACING).getOpposite());
        BlockState baseState = world.getBlockState(base);
        if (baseState.getBlock() instanceof PistonBlock && baseState.getValue(PistonBlock.EXTENDED)) {
            world.setBlockToAir(base);
        }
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
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction side, float hitX, float hitY, float hitZ) {
        if (!world.isRemote && world.getTileEntity(pos) == null) {
            world.setBlockToAir(pos);
            return true;
        }
        return false;
    }

    @Override
    public Block getItemDropped(BlockState state, Random random, int fortune) {
        return null;
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState state, float chance, int fortune) {
        if (!world.isRemote) {
            BlockEntityBase blockEntity = world.getTileEntity(pos);
            if (blockEntity instanceof MovingBlockEntity) {
                BlockState moving = ((MovingBlockEntity) blockEntity).getMovingBlock();
                moving.getBlock().dropBlockAsItem(world, pos, moving, 0);
            }
        }
    }

    @Override
    public void onNeighborChange(World world, BlockPos pos, BlockState state, Block2 neighbor) {
        if (!world.isRemote) {
            world.getTileEntity(pos);
        }
    }

    @Override
    public BoundingBox getCollisionBox(World world, BlockPos pos, BlockState state) {
        BlockEntityBase blockEntity = world.getTileEntity(pos);
        if (!(blockEntity instanceof MovingBlockEntity)) {
            return null;
        }
        MovingBlockEntity moving = (MovingBlockEntity) blockEntity;
        float progress = moving.getProgress(0.0F);
        if (moving.isExtending()) {
            progress = 1.0F - progress;
        }
        return this.getBoundingBoxAt(world, pos, moving.getMovingBlock(), progress, moving.getBlockData());
    }

    /** The moving block's box, shifted back along direction by progress. */
    public BoundingBox getBoundingBoxAt(World world, BlockPos pos, BlockState state, float progress, Direction direction) {
        if (state == null || state.getBlock() == this || state.getBlock().getMaterial() == Material.AIR) {
            return null;
        }
        BoundingBox box = state.getBlock().getCollisionBox(world, pos, state);
        if (box == null) {
            return null;
        }
        double dx = direction.getOffsetX() * progress;
        double dy = direction.getOffsetY() * progress;
        double dz = direction.getOffsetZ() * progress;
        return new BoundingBox(box.minX - dx, box.minY - dy, box.minZ - dz, box.maxX - dx, box.maxY - dy, box.maxZ - dz);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(FACING, Direction.byIndex(meta & 7)).withProperty(TYPE, (meta & 8) > 0 ? PistonType.STICKY : PistonType.NORMAL);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(FACING).getIndex() | (state.getValue(TYPE) == PistonType.STICKY ? 8 : 0);
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, FACING, TYPE);
    }
}
