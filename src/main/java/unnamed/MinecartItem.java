package unnamed;

public class MinecartItem extends Block {
}
