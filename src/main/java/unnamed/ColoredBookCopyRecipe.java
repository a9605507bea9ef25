package unnamed;

/** A written book and empty books and quills: each empty one becomes a copy, one generation further. */
public class ColoredBookCopyRecipe implements Recipe {

	@Override
	public boolean matches(GridContainer grid, World world) {
		return this.getResult(grid) != null;
	}

	@Override
	public ItemStack getResult(GridContainer grid) {
		ItemStack original = null;
		int copies = 0;
		for (int i = 0; i < grid.getContainerSize(); ++i) {
			ItemStack stack = grid.getItem(i);
			if (stack == null) {
				continue;
			}
			if (stack.getItemFunction() == Items.writtenBook) {
				if (original != null) {
					return null;
				}
				original = stack;
			} else if (stack.getItemFunction() == Items.writableBook) {
				++copies;
			} else {
				return null;
			}
		}
		if (original == null || copies < 1 || !original.hasTag() || ItemWrittenBook.getGeneration(original) >= 2) {
			return null;
		}
		ItemStack copy = new ItemStack(Items.writtenBook, copies);
		copy.setTag((CompoundTag) original.getTag().copy());
		copy.getTag().putInt(KeyTableQ.strings[0x53e6 & ~0x5419], ItemWrittenBook.getGeneration(original) + 1);
		if (original.hasCustomName()) {
			copy.setCustomName(original.getName());
		}
		return copy;
	}

	@Override
	public int getPriority() {
		return 9;
	}

	@Override
	public ItemStack getRecipeOutput() {
		return null;
	}

	/** The original stays in the grid. */
	@Override
	public ItemStack[] getRemaining(GridContainer grid) {
		ItemStack[] remaining = ArmorDyeRecipe.leftovers(grid);
		for (int i = 0; i < remaining.length; ++i) {
			ItemStack stack = grid.getItem(i);
			if (stack != null && stack.getItemFunction() == Items.writtenBook) {
				remaining[i] = stack.copy();
				remaining[i].count = 1;
				break;
			}
		}
		return remaining;
	}
}
