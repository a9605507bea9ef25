package unnamed;

public class BedItem extends Block {
}
