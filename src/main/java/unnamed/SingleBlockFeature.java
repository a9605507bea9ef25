package unnamed;

import java.util.Random;

/** Boulders: up to three rough balls of one block dropped onto the ground. */
public class SingleBlockFeature extends Feature {
    private final Block2 block;
    private final int radius;

    public SingleBlockFeature(Block2 block, int radius) {
        super(false);
        this.block = block;
        this.radius = radius;
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        while (pos.getY() > 3 && (world.isAirBlock(pos.down()) || !SpawnHolder.isSoil(world.getBlockState(pos.down()).getBlock()) && world.getBlockState(pos.down()).getBlock() != CoreRegistry.STONE)) {
            pos = pos.down();
        }
        if (pos.getY() <= 3) {
            return false;
        }
        for (int ball = 0; this.radius >= 0 && ball < 3; ++ball) {
            int rx = this.radius + random.nextInt(2), ry = this.radius + random.nextInt(2), rz = this.radius + random.nextInt(2);
            float limit = (rx + ry + rz) * 0.333F + 0.5F;
            for (int x = -rx; x <= rx; ++x) {
                for (int y = -ry; y <= ry; ++y) {
                    for (int z = -rz; z <= rz; ++z) {
                        if (x * x + y * y + z * z <= limit * limit) {
                            world.setBlockState(pos.offset(x, y, z), this.block.getDefaultState(), 4);
                        }
                    }
                }
            }
            pos = pos.offset(-(this.radius + 1) + random.nextInt(2 + this.radius * 2), -random.nextInt(2), -(this.radius + 1) + random.nextInt(2 + this.radius * 2));
        }
        return true;
    }
}
