package unnamed;

/** The short plant kinds by metadata: the untinted dead shrub, grass and fern. */
public enum ShrubKind implements Named {
    UNTINTED(0, "dead_bush"),
    GRASS(1, "tall_grass"),
    ALTERNATE(2, "fern");

    public static final ShrubKind FERN = ALTERNATE;

    private final int meta;
    private final String name;

    ShrubKind(int meta, String name) {
        this.meta = meta;
        this.name = name;
    }

    public int getMetadata() {
        return this.meta;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public static ShrubKind byMetadata(int meta) {
        return meta >= 0 && meta < values().length ? values()[meta] : UNTINTED;
    }
}
