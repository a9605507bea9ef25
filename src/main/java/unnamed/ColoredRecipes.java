package unnamed;

/** Banners: one of each colour from six wool and a stick, then patterns and copies as recipes of their own. */
public class ColoredRecipes {

	public void addRecipes(RecipeRegistry registry) {
		for (DyeColor color : DyeColor.values()) {
			registry.addShaped(new ItemStack(Items.banner, 1, color.getDyeDamage()), "###", "###", " | ", '#', new ItemStack(CoreRegistry.wool, 1, color.getMetadata()), '|', Items.stick);
		}
		registry.register(new PairRecipe());
		registry.register(new PatternRecipe());
	}
}
