package unnamed;

public class FoodItem extends Block {
}
