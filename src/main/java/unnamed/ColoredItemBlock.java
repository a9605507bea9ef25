package unnamed;

public class ColoredItemBlock extends Block {
}
