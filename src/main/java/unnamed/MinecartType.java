package unnamed;

/**
 * Kind of minecart, with the id saved by old worlds and the name it is registered under.
 */
public enum MinecartType {
    RIDEABLE(0, StringTable5.strings[0x793 & 0x29b]),
    CHEST(1, KeyConstants.strings[0x0178]),
    FURNACE(2, KeyConstants.strings[0x017a]),
    TNT(3, KeyConstants.strings[0x017c]),
    SPAWNER(4, KeyConstants.strings[0x017e]),
    HOPPER(5, KeyConstants.strings[0x0180]),
    CONTROLLED(6, KeyConstants.strings[0x0182]);

    private final int id;
    private final String name;

    MinecartType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    /** Unknown ids give a rideable cart. */
    public static MinecartType byId(int id) {
        for (MinecartType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return RIDEABLE;
    }
}
