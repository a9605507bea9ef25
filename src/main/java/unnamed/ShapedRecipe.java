/*
 * Shaped crafting recipe on a 3x3 grid. A width-by-height ingredient array, stored row by row,
 * must appear at some offset in the grid, either as is or mirrored left to right, and every other
 * cell must be empty. The result is the stored output, optionally given an ingredient's tag. The
 * items left over are each input's parent item, where it has one.
 */
package unnamed;

public class ShapedRecipe implements Recipe {
    private final ItemStack output;
    /**
     * When set, getResult copies an ingredient's tag onto the result.
     */
    private boolean copyNbt;
    private final int height;
    private final int width;
    /**
     * An entry's index is x + y * width; a null entry requires an empty cell.
     */
    private final ItemStack[] ingredients;

    @Override
    public boolean matches(GridContainer gridContainer, World world) {
        // Tries every offset at which the pattern fits; a recipe 2 wide and 1 high gives i in 0..1
        // and j in 0..2, six offsets, each checked plain and mirrored.
        for (int i = 0; i <= 3 - this.width; ++i) {
            for (int j = 0; j <= 3 - this.height; ++j) {
                if (this.matchesAt(gridContainer, i, j, true)) {
                    return true;
                }

                if (this.matchesAt(gridContainer, i, j, false)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public ItemStack getRecipeOutput() {
        return this.output;
    }

    /**
     * Checks all nine grid cells against the pattern shifted by the offset; cells outside the
     * pattern's bounds expect null, so they must be empty.
     */
    private boolean matchesAt(GridContainer gridContainer, int offsetX, int offsetY, boolean mirrored) {
        for (int j = 0; j < 3; ++j) {
            for (int k = 0; k < 3; ++k) {
                int patternX = j - offsetX;
                int patternY = k - offsetY;
                ItemStack expected = null;
                if (patternX >= 0 && patternY >= 0 && patternX < this.width && patternY < this.height) {
                    if (mirrored) {
                        // Mirroring reads the columns from the right: with width 3, patternX 0
                        // reads column 2 of the same row.
                        expected = this.ingredients[this.width - patternX - 1 + patternY * this.width];
                    } else {
                        expected = this.ingredients[patternX + patternY * this.width];
                    }
                }
                ItemStack actual = gridContainer.getItemAt(j, k);
                if (actual == null && expected == null) continue;
                // A mismatch when only one side is null; past this check, both stacks are
                // non-null.
                if (actual == null && expected != null || actual != null && expected == null) {
                    return false;
                }
                if (expected.getItemFunction() != actual.getItemFunction()) {
                    return false;
                }
                // a damage of 32767 accepts any damage value
                if (expected.getDamage() == 32767 || expected.getDamage() == actual.getDamage()) continue;
                return false;
            }
        }
        return true;
    }

    public ShapedRecipe(int width, int height, ItemStack[] itemStacks, ItemStack itemStack) {
        this.width = width;
        this.height = height;
        this.ingredients = itemStacks;
        this.output = itemStack;
    }

    @Override
    public int getPriority() {
        // Priority is the pattern's area, for example 9 for a 3x3 recipe.
        return this.width * this.height;
    }

    @Override
    public ItemStack[] getRemaining(GridContainer gridContainer) {
        // One slot per grid cell, left null where nothing remains.
        ItemStack[] itemStacks = new ItemStack[gridContainer.getContainerSize()];
        for (int i = 0; i < itemStacks.length; ++i) {
            ItemStack itemStack = gridContainer.getItem(i);
            if (itemStack == null || !itemStack.getItemFunction().hasParent()) continue;
            itemStacks[i] = new ItemStack(itemStack.getItemFunction().getParent());
        }
        return itemStacks;
    }

    @Override
    public ItemStack getResult(GridContainer gridContainer) {
        ItemStack itemStack = this.getRecipeOutput().copy();
        if (this.copyNbt) {
            for (int i = 0; i < gridContainer.getContainerSize(); ++i) {
                ItemStack ingredient = gridContainer.getItem(i);
                // With several tagged ingredients, each one overwrites the tag in turn, so the
                // last one in slot order wins.
                if (ingredient == null || !ingredient.hasTag()) continue;
                itemStack.setTag((CompoundTag) ingredient.getTag().copy());
            }
        }
        return itemStack;
    }
}
