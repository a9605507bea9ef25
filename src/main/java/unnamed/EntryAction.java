package unnamed;

/**
 * What a combat packet reports: a fight begins, a fight ends, or the player died.
 */
public enum EntryAction {
    ENTER_COMBAT,
    END_COMBAT,
    ENTITY_DIED;

    /** A player is added to combat, and removed when it ends. */
    public static final EntryAction ADD = ENTER_COMBAT;
    public static final EntryAction REMOVE = END_COMBAT;
}
