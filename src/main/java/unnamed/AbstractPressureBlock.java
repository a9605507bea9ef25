package unnamed;

import java.util.Random;

/**
 * A block that falls when nothing holds it up: a falling entity near players, or an instant drop to
 * the first support while chunks are generated.
 */
public abstract class AbstractPressureBlock extends Block2 {
    /** Set while chunks are populated, so blocks drop at once instead of spawning falling entities. */
    public static boolean disabled;

    protected AbstractPressureBlock() {
        this(Material.SOIL_LIKE);
    }

    protected AbstractPressureBlock(Material material) {
        super(material);
        this.setCreativeTab(CreativeTab.VOID_CATEGORY);
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, BlockState state) {
        world.scheduleUpdate(pos, this, this.tickRate(world));
    }

    @Override
    public void onNeighborChange(World world, BlockPos pos, BlockState state, Block2 neighbor) {
        world.scheduleUpdate(pos, this, this.tickRate(world));
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
        if (!world.isRemote && canSpread(world, pos.down()) && pos.getY() >= 0) {
            int range = 32;
            if (!disabled && world.isAreaLoaded(pos.add(-range, -range, -range), pos.add(range, range, range))) {
                world.spawnEntity(new FallingBlock(world, pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, world.getBlockState(pos)));
            } else {
                world.setBlockToAir(pos);
                BlockPos target = pos.down();
                while (canSpread(world, target) && target.getY() > 0) {
                    target = target.down();
                }
                if (target.getY() > 0) {
                    world.setBlockState(target.up(), this.getDefaultState());
                }
            }
        }
    }

    @Override
    public int tickRate(World world) {
        return 2;
    }

    /** Whether a falling block passes through the block at pos: air, fire or a liquid. */
    public static boolean canSpread(World world, BlockPos pos) {
        Block2 block = world.getBlockState(pos).getBlock();
        Material material = block.material;
        return block == CoreRegistry.fire || material == Material.AIR || material == Material.FIRE_LIKE || material == Material.METAL_LIKE;
    }

    /** Called where the falling block lands. */
    public void onSpread(World world, BlockPos pos) {
    }
}
