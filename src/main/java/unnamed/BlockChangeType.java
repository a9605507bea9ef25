package unnamed;

/**
 * Actions of the title packet: show a title or subtitle, set fade timings, clear or reset.
 */
public enum BlockChangeType {
    MESSAGE("title"),
    SUB_MESSAGE("subtitle"),
    TIMING("times"),
    CLEAR(StringTable5.strings[0x36e]),
    RESET("reset");

    /** The command word for the timing action. */
    public static final BlockChangeType TIMES = TIMING;

    private final String word;

    BlockChangeType(String word) {
        this.word = word;
    }

    /** The action named by a command word; unknown words give the title action. */
    public static BlockChangeType byName(String name) {
        for (BlockChangeType type : values()) {
            if (type.word.equalsIgnoreCase(name)) {
                return type;
            }
        }
        return MESSAGE;
    }

    public static String[] getNames() {
        String[] names = new String[values().length];
        for (BlockChangeType type : values()) {
            names[type.ordinal()] = type.word;
        }
        return names;
    }
}
