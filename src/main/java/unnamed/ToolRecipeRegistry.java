/*
 * Registers weapon recipes. Each of five materials, combined with sticks in the single pattern,
 * makes the sword in its column. Two fixed recipes add a bow from string and sticks and four
 * arrows from feather, flint and stick.
 */
package unnamed;

public class ToolRecipeRegistry {
    /**
     * Row 0 holds the materials and row 1 the swords in matching columns; pattern[row] belongs to
     * materials[row + 1].
     */
    private final Object[][] materials;
    private final String[][] pattern = new String[][]{{KeyTableQ.strings[~28589 & 82], KeyTableQ.strings[4467 & ~24353], KeyTableQ.strings[8507 & 443]}};

    public ToolRecipeRegistry() {
        this.materials = new Object[][]{{Blocks.PLANKS, Blocks.COBBLESTONE, Items.IRON_INGOT, Items.DIAMOND, Items.GOLD_INGOT}, {Items.WOODEN_SWORD, Items.STONE_SWORD, Items.IRON_SWORD, Items.DIAMOND_SWORD, Items.GOLDEN_SWORD}};
    }

    public void registerRecipes(RecipeRegistry recipeRegistry) {
        for (int column = 0; column < this.materials[0].length; ++column) {
            Object material = this.materials[0][column];

            // With two rows, the inner loop runs once per material.
            for (int row = 0; row < this.materials.length - 1; ++row) {
                Block weapon = (Block) this.materials[row + 1][column];
                recipeRegistry.addShaped(new ItemStack(weapon), this.pattern[row], '#', Items.STICK, 'X', material);
            }
        }

        recipeRegistry.addShaped(new ItemStack(Items.BOW, 1), StringTableO.strings[200 & ~29239], StringTableO.strings[2255 & ~27158], StringTableO.strings[11466 & 201], 'X', Items.STRING, '#', Items.STICK);
        // The count of 4 in the output stack sets the yield, and the three pattern rows use 'Y',
        // 'X' and '#'.
        recipeRegistry.addShaped(new ItemStack(Items.ARROW, 4), KeyTableQ.strings[5202 & 8534], KeyTableQ.strings[24891 & ~32448], KeyTableQ.strings[4820 & ~23464], 'Y', Items.FEATHER, 'X', Items.FLINT, '#', Items.STICK);
    }
}
