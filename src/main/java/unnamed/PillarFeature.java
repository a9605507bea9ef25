package unnamed;

import java.util.Random;

/** A round pillar of one block rising from bare end stone, capped with bedrock, with a crystal standing on the cap. */
public class PillarFeature extends Feature {
    private final Block2 block;

    public PillarFeature(Block2 block) {
        this.block = block;
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        if (!world.isAirBlock(pos) || world.getBlockState(pos.down()).getBlock() != CoreRegistry.END_STONE) {
            return false;
        }
        int height = random.nextInt(32) + 6;
        int radius = random.nextInt(4) + 1;
        for (int x = -radius; x <= radius; ++x) {
            for (int z = -radius; z <= radius; ++z) {
                if (x * x + z * z <= radius * radius + 1 && world.getBlockState(pos.offset(x, -1, z)).getBlock() != CoreRegistry.END_STONE) {
                    return false;
                }
            }
        }
        for (int y = 0; y < height && pos.getY() + y < 256; ++y) {
            for (int x = -radius; x <= radius; ++x) {
                for (int z = -radius; z <= radius; ++z) {
                    if (x * x + z * z <= radius * radius + 1) {
                        world.setBlockState(pos.offset(x, y, z), this.block.getDefaultState(), 2);
                    }
                }
            }
        }
        world.setBlockState(pos.up(height), CoreRegistry.BEDROCK.getDefaultState(), 2);
        world.spawnEntity(new PrimedTnt(world, pos.getX() + 0.5D, pos.getY() + height + 1, pos.getZ() + 0.5D));
        return true;
    }
}
