package unnamed;

/**
 * What a chunk does when asked for a tile entity it does not hold yet: make it now, queue it for
 * later, or only look.
 */
public enum BlockInfo {
    CREATE,
    QUEUE,
    CHECK;

    /** What a plain lookup through a chunk cache does. */
    public static final BlockInfo DEFAULT = CREATE;
}
