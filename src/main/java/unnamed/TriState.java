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

    /** What the add-server screen shows for this choice about a server's resource pack. */
    public TreeNode getLabel() {
        return new FormattedText(StringTableE.strings[948] + StringTableE.strings[this == TRUE ? 950 : this == FALSE ? 952 : 954]);
    }
}
