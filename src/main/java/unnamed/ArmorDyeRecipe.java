package unnamed;

/** Leather armour and dyes: the armour takes the average of its colour and the dyes' colours. */
public class ArmorDyeRecipe implements Recipe {

	@Override
	public boolean matches(GridContainer grid, World world) {
		return this.getResult(grid) != null;
	}

	@Override
	public ItemStack getResult(GridContainer grid) {
		ItemStack armor = null;
		int[] sum = new int[3];
		int brightest = 0, colors = 0, dyes = 0;
		for (int i = 0; i < grid.getContainerSize(); ++i) {
			ItemStack stack = grid.getItem(i);
			if (stack == null) {
				continue;
			}
			int[] rgb;
			if (stack.getItemFunction() instanceof ItemArmor) {
				if (armor != null || ((ItemArmor) stack.getItemFunction()).getType() != ArmorMaterial.LEATHER) {
					return null;
				}
				armor = stack.copy();
				armor.count = 1;
				if (!((ItemArmor) armor.getItemFunction()).hasTag(armor)) {
					continue;
				}
				int color = ((ItemArmor) armor.getItemFunction()).colorValue(armor);
				rgb = new int[] {color >> 16 & 255, color >> 8 & 255, color & 255};
			} else if (stack.getItemFunction() == Items.dye) {
				float[] components = SheepEntity.getRgbForColor(DyeColor.byDyeDamage(stack.getDamage()));
				rgb = new int[] {(int) (components[0] * 255.0F), (int) (components[1] * 255.0F), (int) (components[2] * 255.0F)};
				++dyes;
			} else {
				return null;
			}
			brightest += Math.max(rgb[0], Math.max(rgb[1], rgb[2]));
			for (int c = 0; c < 3; ++c) {
				sum[c] += rgb[c];
			}
			++colors;
		}
		if (armor == null || dyes == 0) {
			return null;
		}
		int red = sum[0] / colors, green = sum[1] / colors, blue = sum[2] / colors;
		float scale = (float) (brightest / colors) / (float) Math.max(red, Math.max(green, Math.max(blue, 1)));
		int color = ((int) (red * scale) << 8) + (int) (green * scale) << 8;
		color += (int) (blue * scale);
		((ItemArmor) armor.getItemFunction()).setStoredValue(armor, color);
		return armor;
	}

	@Override
	public int getPriority() {
		return 10;
	}

	@Override
	public ItemStack getRecipeOutput() {
		return null;
	}

	@Override
	public ItemStack[] getRemaining(GridContainer grid) {
		return leftovers(grid);
	}

	/** What stays in the grid after crafting: containers given back by the items that had them. */
	static ItemStack[] leftovers(GridContainer grid) {
		ItemStack[] remaining = new ItemStack[grid.getContainerSize()];
		for (int i = 0; i < remaining.length; ++i) {
			ItemStack stack = grid.getItem(i);
			if (stack != null && stack.getItemFunction().hasParent()) {
				remaining[i] = new ItemStack(stack.getItemFunction().getParent());
			}
		}
		return remaining;
	}
}
