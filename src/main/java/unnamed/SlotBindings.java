package unnamed;

public class SlotBindings {
}
