package unnamed;

public class ArmorDyeRecipe {
}
