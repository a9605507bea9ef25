package unnamed;

import java.util.Comparator;

/** Orders recipes shaped before shapeless, then larger before smaller. */
public class RecipeComparator implements Comparator<Recipe> {

	public RecipeComparator(RecipeRegistry registry) {
	}

	@Override
	public int compare(Recipe first, Recipe second) {
		boolean firstShapeless = first instanceof ShapelessListRecipe, secondShapeless = second instanceof ShapelessListRecipe;
		if (firstShapeless && second instanceof ShapedRecipe) {
			return 1;
		}
		if (secondShapeless && first instanceof ShapedRecipe) {
			return -1;
		}
		return Integer.compare(second.getPriority(), first.getPriority());
	}
}
