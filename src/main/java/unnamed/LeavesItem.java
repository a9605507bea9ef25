package unnamed;

public class LeavesItem extends Block {
}
