package unnamed;

/**
 * The kinds of result a command reports to its sender, each saved under its own name.
 */
public enum CommandEvent {
    SUCCESS_COUNT(MessageConstants.strings[469]),
    AFFECTED_BLOCKS(MessageConstants.strings[595]),
    AFFECTED_ENTITIES(MessageConstants.strings[597]),
    AFFECTED_ITEMS(MessageConstants.strings[599]),
    QUERY_RESULT(MessageConstants.strings[601]);

    /** Block data changes and block tests count the blocks they touch. */
    public static final CommandEvent MODIFY_STATE = AFFECTED_BLOCKS;
    public static final CommandEvent COMMAND_COUNT = AFFECTED_BLOCKS;
    private final String name;

    CommandEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public static String[] getNames() {
        String[] names = new String[values().length];
        for (CommandEvent event : values()) {
            names[event.ordinal()] = event.getName();
        }
        return names;
    }

    /** The event saved under this name, or null. */
    public static CommandEvent byName(String name) {
        for (CommandEvent event : values()) {
            if (event.getName().equals(name)) {
                return event;
            }
        }
        return null;
    }
}
