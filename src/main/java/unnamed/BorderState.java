package unnamed;

/**
 * Whether the world border is growing, shrinking or holding still.
 */
public enum BorderState {
    GROWING,
    SHRINKING,
    STATIONARY
}
