/*
 * Registers two-way storage recipes from a fixed table. For each pair, a three-row pattern turns
 * nine units of a material into its block, and a one-row pattern turns the block back into nine
 * units. Two extra recipes at the end give gold nuggets and gold ingots the same treatment.
 */
package unnamed;

public class ColorRecipeRegistry {
    /**
     * Each row pairs a block with the stack of nine it splits into; the lapis and coal stacks also
     * carry a damage value that selects the item variant.
     */
    private final Object[][] recipeTable = new Object[][]{{Blocks.GOLD_BLOCK, new ItemStack(Items.GOLD_INGOT, 9)}, {Blocks.IRON_BLOCK, new ItemStack(Items.IRON_INGOT, 9)}, {Blocks.DIAMOND_BLOCK, new ItemStack(Items.DIAMOND, 9)}, {Blocks.EMERALD_BLOCK, new ItemStack(Items.EMERALD, 9)}, {Blocks.LAPIS_BLOCK, new ItemStack(Items.DYE, 9, DyeColor.BLUE.getMeta())}, {Blocks.REDSTONE_BLOCK, new ItemStack(Items.REDSTONE, 9)}, {Blocks.COAL_BLOCK, new ItemStack(Items.COAL, 9, 0)}, {Blocks.HAY_BLOCK, new ItemStack(Items.WHEAT, 9)}, {Blocks.SLIME_BLOCK, new ItemStack(Items.SLIME_BALL, 9)}};

    public ColorRecipeRegistry() {
    }

    public void registerRecipes(RecipeRegistry recipeRegistry) {
        for (int index = 0; index < this.recipeTable.length; ++index) {
            Block2 block = (Block2) this.recipeTable[index][0];
            ItemStack itemStack = (ItemStack) this.recipeTable[index][1];
            // The three pattern rows map '#' to the whole material stack, and the output is one
            // block.
            recipeRegistry.addShaped(new ItemStack(block), KeyTableQ.strings[10238 & ~16068], KeyTableQ.strings[16698 & 5627], KeyTableQ.strings[9019 & 446], '#', itemStack);
            // Reverse recipe: the stack of nine itself is the output, so its count of 9 sets the
            // yield.
            recipeRegistry.addShaped(itemStack, KeyTableQ.strings[443 & ~28356], '#', block);
        }

        // The nugget-to-ingot pair is added once, outside the table loop.
        recipeRegistry.addShaped(new ItemStack(Items.GOLD_INGOT), KeyTableQ.strings[6527 & 16698], KeyTableQ.strings[3454 & 314], KeyTableQ.strings[2367 & ~15493], '#', Items.GOLD_NUGGET);
        recipeRegistry.addShaped(new ItemStack(Items.GOLD_NUGGET, 9), KeyTableQ.strings[20799 & ~32260], '#', Items.GOLD_INGOT);
    }
}
