package unnamed;

/**
 * The direction a Layout lines its items up in.
 */
public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
