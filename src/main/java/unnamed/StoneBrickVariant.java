package unnamed;

/**
 * Kinds of the stone brick block.
 */
public enum StoneBrickVariant implements Named {
    DEFAULT(0, "stonebrick", "default"),
    MOSSY(1, "mossy_stonebrick", StringTable5.strings[0x235]),
    CRACKED(2, "cracked_stonebrick", StringTable5.strings[0x237]),
    CHISELED(3, "chiseled_stonebrick", "chiseled");

    public static final StoneBrickVariant FIRST = CRACKED, SECOND = MOSSY, THIRD = CHISELED;
    private static final StoneBrickVariant[] BY_META = new StoneBrickVariant[4];

    private final int meta;
    private final String name;
    private final String unlocalizedName;

    StoneBrickVariant(int meta, String name, String unlocalizedName) {
        this.meta = meta;
        this.name = name;
        this.unlocalizedName = unlocalizedName;
    }

    public int getMeta() {
        return this.meta;
    }

    public int getMetadata() {
        return this.meta;
    }

    public String getUnlocalizedName() {
        return this.unlocalizedName;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    /** Unknown metadata gives the first value. */
    public static StoneBrickVariant fromMeta(int meta) {
        return meta < 0 || meta >= BY_META.length || BY_META[meta] == null ? values()[0] : BY_META[meta];
    }

    static {
        for (StoneBrickVariant value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
