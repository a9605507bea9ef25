package unnamed;

public class LilyPadItem extends Block {
}
