package unnamed;

public class ColoredRecipes {
}
