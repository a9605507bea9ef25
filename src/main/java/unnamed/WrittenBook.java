package unnamed;

public class WrittenBook extends Block {
}
