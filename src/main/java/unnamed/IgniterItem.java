package unnamed;

public class IgniterItem extends Block {
}
