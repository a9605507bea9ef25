package unnamed;

/**
 * A yes or no answer that may not have been given yet.
 */
public enum TriState {
    TRUE,
    FALSE,
    UNSET;

    /** Servers whose resource pack the player has not yet accepted or refused. */
    public static final TriState PROMPT = UNSET;
}
