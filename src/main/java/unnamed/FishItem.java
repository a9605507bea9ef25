package unnamed;

public class FishItem extends Block {
}
