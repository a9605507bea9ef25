package unnamed;

/**
 * A yes or no answer that may not have been given yet.
 */
public enum TriState {
    TRUE,
    FALSE,
    UNSET
}
