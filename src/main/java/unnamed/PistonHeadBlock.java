package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Piston head: the arm an extended piston pushes out; breaking either part breaks the other.
 */
public class PistonHeadBlock extends Block2 {
    public static final PropertyDirection FACING = PistonBlock.FACING;
    public static final PropertyEnum<PistonType> TYPE = PropertyEnum.create("type", PistonType.class);
    public static final PropertyBool SHORT = PropertyBool.create("short");

    public PistonHeadBlock() {
        super(Material.ROCK_DARK);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction.NORTH).withProperty(TYPE, PistonType.NORMAL)
                .withProperty(SHORT, Boolean.FALSE));
        this.setHardness(0.5F);
    }

    @Override
    public void onBlockHarvested(World world, BlockPos pos, BlockState state, PlayerEntity player) {
        if (player.abilities.creativeMode) {
            BlockPos base = pos.offset(state.getValue(FACING).getOpposite());
            Block2 block = world.getBlockState(base).getBlock();
            if (block == CoreRegistry.piston || block == CoreRegistry.stickyPiston) {
                world.setBlockToAir(base);
            }
        }
        super.onBlockHarvested(world, pos, state, player);
    }

    @Override
    public void breakBlock(World world, BlockPos pos, BlockState state) {
        super.breakBlock(world, pos, state);
        BlockPos base = pos.offset(state.getValue(FACING).getOpposite());
        BlockState baseState = world.getBlockState(base);
        if ((baseState.getBlock() == CoreRegistry.piston || baseState.getBlock() == CoreRegistry.stickyPiston) && baseState.getValue(PistonBlock.EXTENDED)) {
            baseState.getBlock().dropBlockAsItem(world, base, baseState, 0);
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
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        return false;
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }

    @Override
    public void addCollisionBoxesToList(World world, BlockPos pos, BlockState state, BoundingBox mask, List<BoundingBox> list, Entity entity) {
        this.setHeadBounds(state);
        super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
        this.setArmBounds(state);
        super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    private void setArmBounds(BlockState state) {
        float a = 0.25F;
        float b = 0.375F;
        float c = 0.625F;
        float d = 0.75F;
        switch (state.getValue(FACING)) {
            case DOWN:
                this.setBlockBounds(b, a, b, c, 1.0F, c);
                break;
            case UP:
                this.setBlockBounds(b, 0.0F, b, c, d, c);
                break;
            case NORTH:
                this.setBlockBounds(a, b, a, d, c, 1.0F);
                break;
            case SOUTH:
                this.setBlockBounds(a, b, 0.0F, d, c, d);
                break;
            case WEST:
                this.setBlockBounds(a, b, a, 1.0F, c, d);
                break;
            default:
                this.setBlockBounds(0.0F, b, a, d, c, d);
        }
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldView world, BlockPos pos) {
        this.setHeadBounds(world.getBlockState(pos));
    }

    public void setHeadBounds(BlockState state) {
        float depth = 0.25F;
        switch (state.getValue(FACING)) {
            case DOWN:
                this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, depth, 1.0F);
                break;
            case UP:
                this.setBlockBounds(0.0F, 1.0F - depth, 0.0F, 1.0F, 1.0F, 1.0F);
                break;
            case NORTH:
                this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, depth);
                break;
            case SOUTH:
                this.setBlockBounds(0.0F, 0.0F, 1.0F - depth, 1.0F, 1.0F, 1.0F);
                break;
            case WEST:
                this.setBlockBounds(0.0F, 0.0F, 0.0F, depth, 1.0F, 1.0F);
                break;
            default:
                this.setBlockBounds(1.0F - depth, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    @Override
    public void onNeighborChange(World world, BlockPos pos, BlockState state, Block2 neighbor) {
        BlockPos base = pos.offset(state.getValue(FACING).getOpposite());
        BlockState baseState = world.getBlockState(base);
        if (baseState.getBlock() != CoreRegistry.piston && baseState.getBlock() != CoreRegistry.stickyPiston) {
            world.setBlockToAir(pos);
        } else {
            baseState.getBlock().onNeighborChange(world, base, baseState, neighbor);
        }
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
        return new StateTable(this, FACING, TYPE, SHORT);
    }
}
