package unnamed;

/** How warm a biome is; biome edges only join categories that match, or the neutral middle one. */
public enum BiomeCategory {
    STONE,
    COLD,
    MEDIUM,
    WARM;

    public static final BiomeCategory NEUTRAL = MEDIUM;
}
