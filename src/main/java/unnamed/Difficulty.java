package unnamed;

/**
 * How hard a world is, from peaceful (no monsters) to hard.
 */
public enum Difficulty {
    PEACEFUL(0, "options.difficulty.peaceful"),
    EASY(1, "options.difficulty.easy"),
    NORMAL(2, "options.difficulty.normal"),
    HARD(3, "options.difficulty.hard");

    /** The difficulty a new world and the options start with. */
    public static final Difficulty DEFAULT = NORMAL;
    public static final Difficulty SURVIVAL = NORMAL;
    private static final Difficulty[] BY_ID = new Difficulty[values().length];
    private final int id;
    private final String displayName;

    static {
        for (Difficulty difficulty : values()) {
            BY_ID[difficulty.id] = difficulty;
        }
    }

    Difficulty(int id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public int getId() {
        return this.id;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    /** Scales the local difficulty: nothing on peaceful, up to three times on hard. */
    public float getDifficultyMultiplier() {
        return (float) this.id;
    }

    /** The difficulty with this id, wrapping around past hard. */
    public static Difficulty byId(int id) {
        return BY_ID[Math.floorMod(id, BY_ID.length)];
    }

    public static Difficulty fromId(int id) {
        return byId(id);
    }
    public int getDifficultyId() {
        return this.id;
    }

    public int getDifficultyFactor() {
        return this.id;
    }
}
