package unnamed;

public class ColoredBookCopyRecipe {
}
