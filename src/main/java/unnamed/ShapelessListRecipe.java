/*
 * Shapeless recipe in which the grid must hold exactly the listed ingredients, in any cells. Each
 * non-empty cell uses up one matching ingredient from a working copy of the list. The grid matches
 * when every cell found an ingredient and none are left over. The result is a copy of the fixed
 * output.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class ShapelessListRecipe implements Recipe {
    private final ItemStack output;
    private final List<ItemStack> ingredients;

    public ShapelessListRecipe(ItemStack itemStack, List<ItemStack> itemStacks) {
        this.output = itemStack;
        this.ingredients = itemStacks;
    }

    @Override
    public ItemStack[] getRemaining(GridContainer gridContainer) {
        ItemStack[] itemStacks = new ItemStack[gridContainer.getContainerSize()];
        for (int i = 0; i < itemStacks.length; ++i) {
            ItemStack itemStack = gridContainer.getItem(i);
            if (itemStack == null || !itemStack.getItemFunction().hasParent()) continue;
            itemStacks[i] = new ItemStack(itemStack.getItemFunction().getParent());
        }
        return itemStacks;
    }

    @Override
    public int getPriority() {
        // Priority is the number of ingredients, for example 3 for a three-item list.
        return this.ingredients.size();
    }

    @Override
    public ItemStack getResult(GridContainer gridContainer) {
        return this.output.copy();
    }

    @Override
    public boolean matches(GridContainer gridContainer, World world) {
        // Matched entries are removed from this working copy, so the recipe's own list stays
        // intact across calls.
        List<ItemStack> ingredientsCopy = Lists.newArrayList(this.ingredients);
        for (int i = 0; i < gridContainer.getHeight(); ++i) {
            for (int j = 0; j < gridContainer.getWidth(); ++j) {
                ItemStack itemStack = gridContainer.getItemAt(j, i);
                if (itemStack == null) continue;
                boolean found = false;
                Iterator<ItemStack> iterator = ingredientsCopy.iterator();
                while (iterator.hasNext()) {
                    ItemStack ingredient = iterator.next();
                    // An entry fits when the item is the same and either its damage is 32767 (any)
                    // or both damage values are equal.
                    if (itemStack.getItemFunction() != ingredient.getItemFunction() || ingredient.getDamage() != 32767 && itemStack.getDamage() != ingredient.getDamage()) continue;
                    found = true;
                    // Removing the matched entry stops it serving a second cell; a list of two
                    // sticks against three sticks fails at the third stick.
                    ingredientsCopy.remove(ingredient);
                    break;
                }
                if (found) continue;
                // A cell with no remaining ingredient to match rejects the grid.
                return false;
            }
        }
        // Leftover entries mean the grid held too few items.
        return ingredientsCopy.isEmpty();
    }

    @Override
    public ItemStack getRecipeOutput() {
        return this.output;
    }
}
