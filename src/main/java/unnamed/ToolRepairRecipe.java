package unnamed;

/** Two worn items of the same kind: one item with their durability added, plus a twentieth. */
public class ToolRepairRecipe implements Recipe {

	@Override
	public boolean matches(GridContainer grid, World world) {
		return this.getResult(grid) != null;
	}

	@Override
	public ItemStack getResult(GridContainer grid) {
		ItemStack first = null, second = null;
		for (int i = 0; i < grid.getContainerSize(); ++i) {
			ItemStack stack = grid.getItem(i);
			if (stack == null) {
				continue;
			}
			if (first == null) {
				first = stack;
			} else if (second == null) {
				second = stack;
			} else {
				return null;
			}
		}
		if (second == null || first.getItemFunction() != second.getItemFunction() || first.count != 1 || second.count != 1 || !first.getItemFunction().isDamageable()) {
			return null;
		}
		Block item = first.getItemFunction();
		int max = item.getMaxDamage();
		int durability = max - first.getDamage() + max - second.getDamage() + max * 5 / 100;
		return new ItemStack(item, 1, Math.max(0, max - durability));
	}

	@Override
	public int getPriority() {
		return 4;
	}

	@Override
	public ItemStack getRecipeOutput() {
		return null;
	}

	@Override
	public ItemStack[] getRemaining(GridContainer grid) {
		return ArmorDyeRecipe.leftovers(grid);
	}
}
