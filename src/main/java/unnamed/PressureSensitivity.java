package unnamed;

/**
 * What presses a pressure plate down: any entity, or only living ones.
 */
public enum PressureSensitivity {
    EVERYTHING,
    MOBS;

    /** The stone plate takes mobs only, the wooden one everything. */
    public static final PressureSensitivity SENSITIVITY_A = MOBS, SENSITIVITY_B = EVERYTHING;
}
