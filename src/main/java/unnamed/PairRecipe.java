/*
 * A recipe that matches a grid of exactly two banners with the same base colour, one with patterns
 * and one without, and yields one copy of the patterned banner. matches checks the grid, getResult
 * copies the patterned banner, and getRemaining leaves a one-count copy of it in its slot, so the
 * pattern ends up on both banners.
 */
package unnamed;

class PairRecipe implements Recipe {

    @Override
    public ItemStack[] getRemaining(GridContainer item_list) {
        ItemStack[] remaining_list = new ItemStack[item_list.getContainerSize()];

        for (int i = 0; i < remaining_list.length; ++i) {
            ItemStack item_stack = item_list.getItem(i);

            if (item_stack != null) {
                // An item whose function has a parent leaves that parent behind; otherwise a
                // patterned banner with a tag is kept with count 1, and every other slot is left
                // null.
                if (item_stack.getItemFunction().hasParent()) {
                    remaining_list[i] = new ItemStack(item_stack.getItemFunction().getParent());
                } else if (item_stack.hasTag() && BannerBlockEntity.getPatternCountFromStack(item_stack) > 0) {
                    remaining_list[i] = item_stack.copy();
                    remaining_list[i].count = 1;
                }
            }
        }
        return remaining_list;
    }

    @Override
    public ItemStack getResult(GridContainer item_list) {
        for (int i = 0; i < item_list.getContainerSize(); ++i) {
            ItemStack item_stack = item_list.getItem(i);
            // Scans in slot order and returns the first stack that has patterns, or null when no
            // stack has any.
            if (item_stack != null && BannerBlockEntity.getPatternCountFromStack(item_stack) > 0) {
                ItemStack item_stack2 = item_stack.copy();
                item_stack2.count = 1;
                return item_stack2;
            }
        }

        return null;
    }


    @Override
    public boolean matches(GridContainer item_list, World world) {
        // item_stack ends up holding the patterned banner and item_stack2 the plain one. For slots
        // [plain red, patterned red], the first slot fills item_stack2, and the second, which has
        // patterns and the same colour, fills item_stack.
        ItemStack item_stack = null;
        ItemStack item_stack2 = null;

        for (int i = 0; i < item_list.getContainerSize(); ++i) {
            ItemStack item_stack3 = item_list.getItem(i);

            if (item_stack3 != null) {
                if (item_stack3.getItemFunction() != ItemRegistry.banner) {
                    return false;
                }

                // A third banner fails here, because both holders are already filled.
                if (item_stack != null && item_stack2 != null) {
                    return false;
                }

                int color_base = BannerBlockEntity.getBaseColorFromStack(item_stack3);
                boolean pattern_exist = BannerBlockEntity.getPatternCountFromStack(item_stack3) > 0;

                if (item_stack != null) {
                    if (pattern_exist) {
                        return false;
                    }

                    if (color_base != BannerBlockEntity.getBaseColorFromStack(item_stack)) {
                        return false;
                    }

                    item_stack2 = item_stack3;
                } else if (item_stack2 != null) {
                    if (!pattern_exist) {
                        return false;
                    }

                    if (color_base != BannerBlockEntity.getBaseColorFromStack(item_stack2)) {
                        return false;
                    }

                    item_stack = item_stack3;
                } else {
                    if (pattern_exist) {
                        item_stack = item_stack3;
                    } else {
                        item_stack2 = item_stack3;
                    }
                }
            }
        }

        return item_stack != null && item_stack2 != null;
    }

    /*
    Overrides
     */
    @Override
    public ItemStack getRecipeOutput() {
        return null;
    }

    @Override
    public int getPriority() {
        return 2;
    }
}
