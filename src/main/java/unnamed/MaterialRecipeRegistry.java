/*
 * Registers tool recipes from a material-by-tool grid. Row 0 of materials lists five materials,
 * and each later row lists one tool kind, with each tool in the column of its material. Every tool
 * is registered with the pattern for its row, '#' as stick and 'X' as that column's material. A
 * final fixed recipe makes shears from iron ingots.
 */
package unnamed;

public class MaterialRecipeRegistry {
    /**
     * patterns[row] belongs to materials[row + 1], so the four patterns follow the pickaxe,
     * shovel, axe and hoe rows in that order.
     */
    private final String[][] patterns = new String[][]{{KeyTableR.strings[8889 & ~25938], KeyTableR.strings[11066 & 575], KeyTableR.strings[5818 & 2619]}, {KeyTableQ.strings[370 & ~32040], KeyTableQ.strings[379 & 443], KeyTableQ.strings[6971 & ~7684]}, {KeyTableR.strings[18094 & ~32085], KeyTableR.strings[10943 & 5035], KeyTableR.strings[9132 & 750]}, {KeyTableR.strings[1706 & ~23637], KeyTableR.strings[1980 & 17069], KeyTableR.strings[9964 & 17068]}};
    private final Object[][] materials = new Object[][]{{Blocks.PLANKS, Blocks.COBBLESTONE, Items.IRON_INGOT, Items.DIAMOND, Items.GOLD_INGOT}, {Items.WOODEN_PICKAXE, Items.STONE_PICKAXE, Items.IRON_PICKAXE, Items.DIAMOND_PICKAXE, Items.GOLDEN_PICKAXE}, {Items.WOODEN_SHOVEL, Items.STONE_SHOVEL, Items.IRON_SHOVEL, Items.DIAMOND_SHOVEL, Items.GOLDEN_SHOVEL}, {Items.WOODEN_AXE, Items.STONE_AXE, Items.IRON_AXE, Items.DIAMOND_AXE, Items.GOLDEN_AXE}, {Items.WOODEN_HOE, Items.STONE_HOE, Items.IRON_HOE, Items.DIAMOND_HOE, Items.GOLDEN_HOE}};

    public MaterialRecipeRegistry() {
    }

    public void registerRecipes(RecipeRegistry recipeRegistry) {
        // first row holds the materials, each further row the tools made from them
        for (int column = 0; column < this.materials[0].length; ++column) {
            Object material = this.materials[0][column];

            // row runs from 0 to 3 because materials row 0 holds the materials; for example,
            // column 2 with row 0 gives IRON_PICKAXE from patterns[0] and IRON_INGOT.
            for (int row = 0; row < this.materials.length - 1; ++row) {
                Block tool = (Block) this.materials[row + 1][column];
                recipeRegistry.addShaped(new ItemStack(tool), this.patterns[row], '#', Items.STICK, 'X', material);
            }
        }

        recipeRegistry.addShaped(new ItemStack(Items.SHEARS), KeyTableR.strings[18348 & 2735], KeyTableR.strings[749 & 3757], '#', Items.IRON_INGOT);
    }
}
