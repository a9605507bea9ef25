package unnamed;

/**
 * Where a mob may be placed when it spawns: on solid ground or in water.
 */
public enum MonsterType {
    ON_GROUND,
    IN_WATER;

    /** The names the spawn tables use for the same two placements. */
    public static final MonsterType COMMON = ON_GROUND, ZOMBIE = ON_GROUND, AQUATIC = IN_WATER;
}
