package unnamed;

/** The two-block plants by metadata; the short names are the same plants seen from textures. */
public enum DoublePlantType implements Named {
    SUNFLOWER(0, "sunflower"),
    LILAC(1, "syringa"),
    GRASS(2, "double_grass"),
    FERN(3, "double_fern"),
    ROSE_BUSH(4, "double_rose"),
    PEONY(5, "paeonia");

    public static final DoublePlantType oz = SUNFLOWER, oA = LILAC, oB = GRASS, oC = FERN, oD = ROSE_BUSH, oE = PEONY;

    private final int meta;
    private final String name;

    DoublePlantType(int meta, String name) {
        this.meta = meta;
        this.name = name;
    }

    public int getMeta() {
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

    public static DoublePlantType byMetadata(int meta) {
        return meta >= 0 && meta < values().length ? values()[meta] : SUNFLOWER;
    }
}
