package unnamed;

import java.util.Random;

/**
 * Snow block: drops four snowballs, melts in strong block light.
 */
public class SnowBlock extends Block2 {
    protected SnowBlock() {
        super(Material.SNOW_LIKE);
        this.setTickRandomly(true);
        this.setCreativeTab(CreativeTab.VOID_CATEGORY);
    }

    @Override
    public Block getItemDropped(BlockState state, Random random, int fortune) {
        return Items.snowball;
    }

    @Override
    public int quantityDropped(Random random) {
        return 4;
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
        if (world.getLightFor(BlockAccess.BLOCK, pos) > 11) {
            this.dropBlockAsItem(world, pos, world.getBlockState(pos), 0);
            world.setBlockToAir(pos);
        }
    }
}
