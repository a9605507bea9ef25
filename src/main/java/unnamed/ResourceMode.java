package unnamed;

public enum ResourceMode {
    CHANGE, REMOVE;
}
