package unnamed;

import java.util.Random;

/**
 * Farmland: tilled soil that stays moist near water, dries out without it, and turns back to dirt
 * when dry and bare or when trampled.
 */
public class FarmlandBlock extends Block2 {
    /** Moisture, 7 when water is within four blocks. */
    public static final Preferences level = Preferences.create(StringTable5.strings[0xb7d & 0x437d], 0, 7);

    protected FarmlandBlock() {
        super(Material.CLAY_LIKE);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(level, 0));
        this.setTickRandomly(true);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.9375F, 1.0F);
        this.setLightOpacity(255);
    }

    @Override
    public BoundingBox getCollisionBox(World world, BlockPos pos, BlockState state) {
        return new BoundingBox(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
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
    public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
        int moisture = state.getValue(level);
        if (!this.hasWater(world, pos) && !world.isRainingAt(pos.up())) {
            if (moisture > 0) {
                world.setBlockState(pos, state.withProperty(level, moisture - 1), 2);
            } else if (!this.hasCrop(world, pos)) {
                world.setBlockState(pos, CoreRegistry.dirt.getDefaultState());
            }
        } else if (moisture < 7) {
            world.setBlockState(pos, state.withProperty(level, 7), 2);
        }
    }

    @Override
    public void onFallenUpon(World world, BlockPos pos, Entity entity, float fallDistance) {
        if (entity instanceof AbstractLivingEntity && !world.isRemote && world.rand.nextFloat() < fallDistance - 0.5F
                && (entity instanceof PlayerEntity || world.getGameRules().getBoolean(StringTable5.strings[0x1b73 & 0x4261]))) {
            world.setBlockState(pos, CoreRegistry.dirt.getDefaultState());
        }
        super.onFallenUpon(world, pos, entity, fallDistance);
    }

    private boolean hasCrop(World world, BlockPos pos) {
        Block2 above = world.getBlockState(pos.up()).getBlock();
        return above instanceof FarmlandCropBlock || above instanceof StemBlock;
    }

    private boolean hasWater(World world, BlockPos pos) {
        for (int x = -4; x <= 4; ++x) {
            for (int y = 0; y <= 1; ++y) {
                for (int z = -4; z <= 4; ++z) {
                    if (world.getBlockState(pos.add(x, y, z)).getBlock().getMaterial() == Material.FIRE_LIKE) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onNeighborChange(World world, BlockPos pos, BlockState state, Block2 neighbor) {
        super.onNeighborChange(world, pos, state, neighbor);
        if (world.getBlockState(pos.up()).getBlock().getMaterial().isPrimary()) {
            world.setBlockState(pos, CoreRegistry.dirt.getDefaultState());
        }
    }

    @Override
    public Block getItemDropped(BlockState state, Random random, int fortune) {
        return CoreRegistry.dirt.getItemDropped(CoreRegistry.dirt.getDefaultState(), random, fortune);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(level, meta & 7);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(level);
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, level);
    }
}
