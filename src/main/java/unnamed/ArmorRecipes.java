package unnamed;

public class ArmorRecipes {
}
