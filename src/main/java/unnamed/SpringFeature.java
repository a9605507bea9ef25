package unnamed;

import java.util.Random;

/** A single liquid source set into a stone wall or ceiling with exactly one open side. */
public class SpringFeature extends Feature {
    private final Block2 liquid;

    public SpringFeature(Block2 liquid) {
        this.liquid = liquid;
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        if (world.getBlockState(pos.up()).getBlock() != CoreRegistry.STONE || world.getBlockState(pos.down()).getBlock() != CoreRegistry.STONE) {
            return false;
        }
        Block2 here = world.getBlockState(pos).getBlock();
        if (here.getMaterial() != Material.EMPTY && here != CoreRegistry.STONE) {
            return false;
        }
        int stone = 0, open = 0;
        for (Direction side : SpawnHolder.SIDES) {
            Block2 block = world.getBlockState(pos.offset(side)).getBlock();
            stone += block == CoreRegistry.STONE ? 1 : 0;
            open += world.isAirBlock(pos.offset(side)) ? 1 : 0;
        }
        if (stone == 3 && open == 1) {
            world.setBlockState(pos, this.liquid.getDefaultState(), 2);
            world.scheduleUpdate(pos, this.liquid, 0);
        }
        return true;
    }
}
