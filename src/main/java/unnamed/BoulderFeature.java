package unnamed;

import java.util.Random;

/**
 * A liquid source set into netherrack. An enclosed one needs netherrack on all sides, an open one
 * exactly one open side.
 */
public class BoulderFeature extends Feature {
    private final Block2 liquid;
    private final boolean enclosed;

    public BoulderFeature(Block2 liquid, boolean enclosed) {
        this.liquid = liquid;
        this.enclosed = enclosed;
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        if (world.getBlockState(pos.up()).getBlock() != CoreRegistry.NETHERRACK) {
            return false;
        }
        Block2 here = world.getBlockState(pos).getBlock();
        if (!world.isAirBlock(pos) && here != CoreRegistry.NETHERRACK) {
            return false;
        }
        int rock = world.getBlockState(pos.down()).getBlock() == CoreRegistry.NETHERRACK ? 1 : 0;
        int open = world.isAirBlock(pos.down()) ? 1 : 0;
        for (Direction side : SpawnHolder.SIDES) {
            rock += world.getBlockState(pos.offset(side)).getBlock() == CoreRegistry.NETHERRACK ? 1 : 0;
            open += world.isAirBlock(pos.offset(side)) ? 1 : 0;
        }
        if (!this.enclosed && rock == 4 && open == 1 || rock == 5) {
            world.setBlockState(pos, this.liquid.getDefaultState(), 2);
            world.scheduleUpdate(pos, this.liquid, 0);
        }
        return true;
    }
}
