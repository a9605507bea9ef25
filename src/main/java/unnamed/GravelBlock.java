package unnamed;

import java.util.Random;

/**
 * Gravel: falls, and sometimes drops flint instead of itself, more often with fortune.
 */
public class GravelBlock extends AbstractPressureBlock {
    @Override
    public Block getItemDropped(BlockState state, Random random, int fortune) {
        if (fortune > 3) {
            fortune = 3;
        }
        return random.nextInt(10 - fortune * 3) == 0 ? Items.flint : Block.getByKey(this);
    }

    @Override
    public MapColor getMapColor(BlockState state) {
        return MapColor.DARK_GRAY;
    }
}
