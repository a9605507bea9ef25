package unnamed;

/** What a player does to an entity it uses: interact with it, attack it, or interact at a point on it. */
public enum SpawnMode {
    INTERACT,
    ATTACK,
    INTERACT_AT;

    /** The action that also sends the point on the entity. */
    public static final SpawnMode WITH_POSITION = INTERACT_AT;
}
