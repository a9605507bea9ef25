package unnamed;

/** The two modes of the main menu module; TRACK is the second, which draws the chain whole. */
public enum Mode2 {
    PRIMARY,
    SECONDARY;

    public static final Mode2 TRACK = SECONDARY;
}
