package unnamed;

import java.util.Random;

/** A huge mushroom: a stem of mushroom blocks under a flat or domed cap. */
public class BigMushroomFeature extends Feature {
    public BigMushroomFeature() {
        super(false);
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        boolean flat = random.nextBoolean();
        int height = random.nextInt(3) + 4;
        Block2 ground = world.getBlockState(pos.down()).getBlock();
        if (pos.getY() < 1 || pos.getY() + height + 1 >= 256 || ground != CoreRegistry.MYCELIUM && !SpawnHolder.isSoil(ground)) {
            return false;
        }
        for (int dy = 0; dy <= height + 1; ++dy) {
            int radius = dy < height - 1 ? 0 : (flat ? 3 : 2);
            for (int x = -radius; x <= radius; ++x) {
                for (int z = -radius; z <= radius; ++z) {
                    if (!world.isAirBlock(pos.offset(x, dy, z)) && world.getBlockState(pos.offset(x, dy, z)).getBlock() != CoreRegistry.LEAVES) {
                        return false;
                    }
                }
            }
        }
        // brown (99) for the flat cap, red (100) for the dome; the names are the ones MushroomBlock grows them by
        BlockState state = (flat ? CoreRegistry.OAK_LOG : CoreRegistry.BIRCH_LOG).getDefaultState();
        for (int dy = 0; dy < height; ++dy) {
            world.setBlockState(pos.up(dy), state.withProperty(GiantMushroomBlock.VARIANT, GiantMushroomFace.STEM), 2);
        }
        int capY = flat ? height : height - 2;
        for (int y = capY; y <= height; ++y) {
            int radius = flat || y < height ? 3 : 2;
            for (int x = -radius; x <= radius; ++x) {
                for (int z = -radius; z <= radius; ++z) {
                    boolean corner = Math.abs(x) == radius && Math.abs(z) == radius;
                    boolean inner = !flat && y < height && Math.abs(x) < radius && Math.abs(z) < radius;
                    if (!corner && !inner) {
                        world.setBlockState(pos.offset(x, y, z), state, 2);
                    }
                }
            }
        }
        return true;
    }
}
