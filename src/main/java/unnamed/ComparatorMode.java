package unnamed;

public enum ComparatorMode {
}
