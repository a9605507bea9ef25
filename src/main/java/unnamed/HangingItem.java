package unnamed;

public class HangingItem extends Block {
}
