package unnamed;

public class AnvilItem extends Block {
}
