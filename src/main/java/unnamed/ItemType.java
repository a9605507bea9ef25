package unnamed;

public class ItemType {
}
