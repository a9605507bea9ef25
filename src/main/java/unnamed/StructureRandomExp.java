package unnamed;

import java.util.Random;

/** Sea lantern: a glowing block that breaks into two or three crystals, more with fortune up to five. */
public class StructureRandomExp extends Block2 {
    public StructureRandomExp(Material material) {
        super(material);
        this.setCreativeTab(Category3.WATER_CATEGORY);
    }

    @Override
    public int quantityDropped(Random random) {
        return 2 + random.nextInt(2);
    }

    @Override
    public int quantityDropped(int fortune, Random random) {
        return MathHelper.clamp(this.quantityDropped(random) + random.nextInt(fortune + 1), 1, 5);
    }

    @Override
    public Block getItemDropped(BlockState state, Random random, int fortune) {
        return Items.prismarineCrystals;
    }
}
