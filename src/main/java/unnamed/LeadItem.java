package unnamed;

public class LeadItem extends Block {
}
