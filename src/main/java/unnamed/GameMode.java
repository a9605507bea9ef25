package unnamed;

/**
 * Which chat a player sees: all of it, only system messages, or none.
 */
public enum GameMode {
    FULL(0, StringTable.strings[304]),
    SYSTEM(1, StringTable.strings[306]),
    HIDDEN(2, StringTable.strings[308]);

    public static final GameMode DEFAULT = FULL;
    private final int id;
    private final String labelKey;

    GameMode(int id, String labelKey) {
        this.id = id;
        this.labelKey = labelKey;
    }

    public int getId() {
        return this.id;
    }

    public String getLabelKey() {
        return this.labelKey;
    }

    /** The visibility with this id; full chat for an unknown id. */
    public static GameMode byId(int id) {
        for (GameMode mode : values()) {
            if (mode.id == id) {
                return mode;
            }
        }
        return FULL;
    }

    public static GameMode fromId(int id) {
        return byId(id);
    }
}
