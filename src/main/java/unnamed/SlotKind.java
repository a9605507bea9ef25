package unnamed;

public enum SlotKind {
}
