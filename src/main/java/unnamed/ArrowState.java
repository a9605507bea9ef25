package unnamed;

/**
 * Which move arrow of a list entry is held down.
 */
public enum ArrowState {
    NONE,
    UP,
    DOWN
}
