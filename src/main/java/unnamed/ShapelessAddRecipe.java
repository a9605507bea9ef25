/*
 * Shapeless recipe that copies a filled map. The grid must hold exactly one filled map, at least
 * one empty map and nothing else. The output is a stack of filled maps with the source's damage
 * value, one more than the number of empty maps, and it keeps any custom name. matches and
 * getResult run the same scan, with getResult returning null where matches returns false.
 */
package unnamed;

public class ShapelessAddRecipe implements Recipe {
    public ShapelessAddRecipe() {
    }

    @Override
    public boolean matches(GridContainer grid, World world) {
        int emptyMapCount = 0;
        ItemStack sourceMap = null;

        for (int slot = 0; slot < grid.getContainerSize(); ++slot) {
            ItemStack stack = grid.getItem(slot);
            if (stack != null) {
                if (stack.getItemFunction() == Items.FILLED_MAP) {
                    // A second filled map rejects the grid.
                    if (sourceMap != null) {
                        return false;
                    }

                    sourceMap = stack;
                } else {
                    // Any item other than the two map kinds rejects the grid.
                    if (stack.getItemFunction() != Items.MAP) {
                        return false;
                    }

                    ++emptyMapCount;
                }
            }
        }

        return sourceMap != null && emptyMapCount > 0;
    }

    @Override
    public int getPriority() {
        // A fixed priority of 9, equal to a full 3x3 shaped recipe.
        return 9;
    }

    @Override
    public ItemStack getResult(GridContainer grid) {
        int emptyMapCount = 0;
        ItemStack sourceMap = null;

        for (int slot = 0; slot < grid.getContainerSize(); ++slot) {
            ItemStack stack = grid.getItem(slot);
            if (stack != null) {
                if (stack.getItemFunction() == Items.FILLED_MAP) {
                    if (sourceMap != null) {
                        return null;
                    }

                    sourceMap = stack;
                } else {
                    if (stack.getItemFunction() != Items.MAP) {
                        return null;
                    }

                    ++emptyMapCount;
                }
            }
        }

        if (sourceMap != null && emptyMapCount >= 1) {
            // one copy per empty map plus the original
            ItemStack result = new ItemStack(Items.FILLED_MAP, emptyMapCount + 1, sourceMap.getDamage());
            if (sourceMap.hasCustomName()) {
                result.setCustomName(sourceMap.getName());
            }

            return result;
        } else {
            return null;
        }
    }

    @Override
    public ItemStack getRecipeOutput() {
        // The output depends on the grid contents, so there is no fixed output here; getResult
        // builds it.
        return null;
    }

    @Override
    public ItemStack[] getRemaining(GridContainer grid) {
        // Same rule as the other recipes: a slot is left holding its item's parent when one
        // exists.
        ItemStack[] remaining = new ItemStack[grid.getContainerSize()];

        for (int slot = 0; slot < remaining.length; ++slot) {
            ItemStack stack = grid.getItem(slot);
            if (stack != null && stack.getItemFunction().hasParent()) {
                remaining[slot] = new ItemStack(stack.getItemFunction().getParent());
            }
        }

        return remaining;
    }
}
