package unnamed;

public class ThrownItem extends Block {
}
