package unnamed;

import java.util.Random;

/** Vines: climbs down from the position, hanging a vine wherever a solid block is beside the air. */
public class SpringGenerator extends Feature {
    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        for (BlockPos at = pos; at.getY() > 64; at = at.down()) {
            if (world.isAirBlock(at)) {
                for (Direction side : SpawnHolder.SIDES) {
                    if (world.getBlockState(at.offset(side)).getBlock().getMaterial().blocksMovement()) {
                        world.setBlockState(at, CoreRegistry.VINE.getDefaultState().withProperty(VineBlock.getFaceProperty(side), true), 2);
                        break;
                    }
                }
            } else {
                at = at.offset(random.nextInt(4) - random.nextInt(4), 0, random.nextInt(4) - random.nextInt(4));
            }
        }
        return true;
    }
}
