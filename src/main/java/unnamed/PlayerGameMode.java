package unnamed;

/**
 * A player's game mode: what the player may do to blocks, whether it can fly and be hurt.
 */
public enum PlayerGameMode {
    NONE(-1, ""),
    SURVIVAL(0, "survival"),
    CREATIVE(1, "creative"),
    ADVENTURE(2, "adventure"),
    SPECTATOR(3, "spectator");

    /** No mode chosen, as in a selector without a mode filter. */
    public static final PlayerGameMode UNSET = NONE;
    /** The mode a new world starts in. */
    public static final PlayerGameMode DEFAULT = SURVIVAL;
    /** The mode whose players are left out of lists. */
    public static final PlayerGameMode HIDDEN = SPECTATOR;
    private final int id;
    private final String name;

    PlayerGameMode(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    /** Sets the player's abilities for this mode. */
    public void applyAbilities(GameSettings abilities) {
        if (this == CREATIVE) {
            abilities.soundOn = true;
            abilities.creativeMode = true;
            abilities.autoSave = true;
        } else if (this == SPECTATOR) {
            abilities.soundOn = true;
            abilities.creativeMode = false;
            abilities.autoSave = true;
            abilities.showHud = true;
        } else {
            abilities.soundOn = false;
            abilities.creativeMode = false;
            abilities.autoSave = false;
            abilities.showHud = false;
        }
        abilities.enabled = !this.isAdventureMode();
    }

    /** Adventure and spectator players may not change blocks. */
    public boolean isAdventureMode() {
        return this == ADVENTURE || this == SPECTATOR;
    }

    public boolean isSpectatorMode() {
        return this == SPECTATOR;
    }

    public boolean isCreativeMode() {
        return this == CREATIVE;
    }

    public boolean allowsInstantBreak() {
        return this == CREATIVE;
    }

    public boolean allowsFlight() {
        return this == CREATIVE || this == SPECTATOR;
    }

    /** Modes whose players break only what their held stack can destroy: adventure and spectator. */
    public boolean isSurvival() {
        return this.isAdventureMode();
    }

    /** The mode with this id; survival for an unknown id. */
    public static PlayerGameMode fromId(int id) {
        for (PlayerGameMode mode : values()) {
            if (mode.id == id) {
                return mode;
            }
        }
        return SURVIVAL;
    }

    public static PlayerGameMode byId(int id) {
        return fromId(id);
    }

    /** The mode with this name; survival for an unknown name. */
    public static PlayerGameMode getByName(String name) {
        for (PlayerGameMode mode : values()) {
            if (mode.name.equals(name)) {
                return mode;
            }
        }
        return SURVIVAL;
    }
}
