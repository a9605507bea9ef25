package unnamed;

public class ItemCounter {
}
