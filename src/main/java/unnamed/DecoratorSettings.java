package unnamed;

import java.util.Random;

/** Swamp oak: grows from ground just under water too, with a wide crown hung with vines. */
public class DecoratorSettings extends SpawnHolder {
    public DecoratorSettings() {
        super(false);
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        while (pos.getY() > 0 && world.getBlockState(pos.down()).getBlock() == CoreRegistry.WATER) {
            pos = pos.down();
        }
        int height = random.nextInt(4) + 5;
        if (!isSoil(world.getBlockState(pos.down()).getBlock()) || pos.getY() + height + 1 > 256) {
            return false;
        }
        this.setDirtAt(world, pos.down());
        for (int dy = height - 3; dy <= height; ++dy) {
            this.leafDisc(world, pos.up(dy), dy >= height - 1 ? 2 : 3, TreeFeature.OAK_LEAVES, false);
        }
        for (int dy = 0; dy < height; ++dy) {
            Block2 block = world.getBlockState(pos.up(dy)).getBlock();
            if (this.canGrowInto(block) || block == CoreRegistry.WATER) {
                this.setBlockAndNotifyAdequately(world, pos.up(dy), TreeFeature.OAK_LOG);
            }
        }
        for (Direction side : SIDES) {
            BlockPos hang = pos.up(height - 3).offset(side, 4);
            for (int i = 0; i < 4 && random.nextInt(3) != 0 && world.isAirBlock(hang); ++i) {
                this.setBlockAndNotifyAdequately(world, hang, CoreRegistry.VINE.getDefaultState().withProperty(VineBlock.getFaceProperty(side.getOpposite()), true));
                hang = hang.down();
            }
        }
        return true;
    }
}
