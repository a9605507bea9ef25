package unnamed;

public class GlassBottleItem extends Block {
}
