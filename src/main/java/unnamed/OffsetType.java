package unnamed;

/**
 * How far a block's model is shifted at random inside its cell: not at all, sideways, or sideways
 * and down.
 */
public enum OffsetType {
    NONE,
    XZ,
    XYZ
}
