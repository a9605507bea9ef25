package unnamed;

public class AxeItem extends Block {
}
