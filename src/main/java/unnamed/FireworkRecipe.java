package unnamed;

public class FireworkRecipe {
}
