package unnamed;

/**
 * Whether a score update sets a value or removes it.
 */
public enum ResourceMode {
    CHANGE, REMOVE;
}
