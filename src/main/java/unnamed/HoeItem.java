package unnamed;

public class HoeItem extends Block {
}
