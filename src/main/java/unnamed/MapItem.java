package unnamed;

public class MapItem extends Block {
}
