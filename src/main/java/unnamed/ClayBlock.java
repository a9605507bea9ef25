package unnamed;

import java.util.Random;

/**
 * Clay block: drops four clay balls.
 */
public class ClayBlock extends Block2 {
    protected ClayBlock() {
        super(Material.PLANT_DENSE);
        this.setCreativeTab(CreativeTab.VOID_CATEGORY);
    }

    @Override
    public Block getItemDropped(BlockState state, Random random, int fortune) {
        return Items.clayBall;
    }

    @Override
    public int quantityDropped(Random random) {
        return 4;
    }
}
