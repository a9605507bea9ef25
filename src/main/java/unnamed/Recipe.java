package unnamed;

/** A crafting recipe: whether a grid matches it, what it makes, and what stays in the grid. */
public interface Recipe {

	boolean matches(GridContainer grid, World world);

	ItemStack getResult(GridContainer grid);

	/** The recipe's size, for ordering: more ingredients are tried first. */
	int getPriority();

	ItemStack getRecipeOutput();

	ItemStack[] getRemaining(GridContainer grid);
}
