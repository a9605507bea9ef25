/*
 * Defines ore blocks whose drops and experience depend on which registry instance this is: coal,
 * diamond, lapis, emerald and quartz ore drop an item, and any other instance drops itself.
 * quantityDropped sets the base count, quantityDroppedWithBonus scales it by fortune only when the
 * drop differs from the block's own item, and onPlantGrow grants experience under the same
 * condition.
 */
package unnamed;

import java.util.Random;

public class StoneOreBlock extends Block2
{
    @Override
    public Block getItemDropped(BlockState state, Random rand, int fortune)
    {
        // Lapis ore drops the generic dye item; its colour comes from getVariantMeta.
        return this == CoreRegistry.COAL_ORE ? ItemRegistry.COAL : (this == CoreRegistry.DIAMOND_ORE ? ItemRegistry.DIAMOND : (this == CoreRegistry.LAPIS_ORE ? ItemRegistry.DYE : (this == CoreRegistry.EMERALD_ORE ? ItemRegistry.EMERALD : (this == CoreRegistry.QUARTZ_ORE ? ItemRegistry.QUARTZ : Block.getByKey(this)))));
    }

    @Override
    public int getMetaAt(World world, BlockPos pos)
    {
        return 0;
    }

    public StoneOreBlock(MapColor mapColor)
    {
        super(Material.STONE_HARD, mapColor);
        this.setCreativeTab(CreativeTab.VOID_CATEGORY);
    }

    @Override
    public int quantityDropped(Random random)
    {
        // Lapis yields 4 + nextInt(5), i.e. 4 to 8; every other ore yields 1.
        return this == CoreRegistry.LAPIS_ORE ? 4 + random.nextInt(5) : 1;
    }

    @Override
    public int quantityDroppedWithBonus(int fortune, Random random)
    {
        // The first state from the container stands in for the block's state when checking the
        // drop; ores that drop themselves ignore fortune.
        if (fortune > 0 && Block.getByKey(this) != this.getItemDropped(this.getStateContainer().getStates().iterator().next(), random, fortune))
        {
            // The value lies in −1..fortune and is clamped at 0, so the multiplier ranges from 1
            // to fortune+1; e.g. fortune 2 gives ×1 to ×3, and lapis then yields 4 to 24.
            int j = random.nextInt(fortune + 2) - 1;

            if (j < 0)
            {
                j = 0;
            }

            return this.quantityDropped(random) * (j + 1);
        }
        else
        {
            return this.quantityDropped(random);
        }
    }

    public StoneOreBlock()
    {
        // Uses the material's own colour for the map colour.
        this(Material.STONE_HARD.getColor());
    }

    @Override
    public int getVariantMeta(BlockState state)
    {
        if (this == CoreRegistry.LAPIS_ORE)
        {
            // Lapis reports blue's dye damage as its variant meta; all other ores report 0.
            return DyeColor.BLUE.getDyeDamage();
        }
        else
        {
            return 0;
        }
    }

    @Override
    public void onPlantGrow(World world, BlockPos pos, BlockState state, float growthRate, int fortune)
    {
        super.onPlantGrow(world, pos, state, growthRate, fortune);

        // Experience is given only for ores whose drop isn't their own item, with ranges 0–2 for
        // coal, 3–7 for diamond and emerald, and 2–5 for lapis and quartz.
        if (this.getItemDropped(state, world.rand, fortune) != Block.getByKey(this))
        {
            int i1 = 0;

            if (this == CoreRegistry.COAL_ORE)
            {
                i1 = MathHelper.getRandomIntInRange(world.rand, 0, 2);
            }
            else if (this == CoreRegistry.DIAMOND_ORE)
            {
                i1 = MathHelper.getRandomIntInRange(world.rand, 3, 7);
            }
            else if (this == CoreRegistry.EMERALD_ORE)
            {
                i1 = MathHelper.getRandomIntInRange(world.rand, 3, 7);
            }
            else if (this == CoreRegistry.LAPIS_ORE)
            {
                i1 = MathHelper.getRandomIntInRange(world.rand, 2, 5);
            }
            else if (this == CoreRegistry.QUARTZ_ORE)
            {
                i1 = MathHelper.getRandomIntInRange(world.rand, 2, 5);
            }

            this.dropExperience(world, pos, i1);
        }
    }
}
