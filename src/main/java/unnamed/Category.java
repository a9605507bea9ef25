package unnamed;

/**
 * Whom a team's name tags and death messages are shown to.
 */
public enum Category {
    ALWAYS("always"),
    NEVER("never"),
    HIDE_FOR_OTHER_TEAMS("hideForOtherTeams"),
    HIDE_FOR_OWN_TEAM("hideForOwnTeam");

    public static final Category DEFAULT = ALWAYS;
    public final String key;

    Category(String key) {
        this.key = key;
    }

    public static String[] getNames() {
        String[] names = new String[values().length];
        for (Category visibility : values()) {
            names[visibility.ordinal()] = visibility.key;
        }
        return names;
    }

    /** The visibility with this key, or null. */
    public static Category fromName(String key) {
        for (Category visibility : values()) {
            if (visibility.key.equals(key)) {
                return visibility;
            }
        }
        return null;
    }
}
