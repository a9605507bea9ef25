package unnamed;

/**
 * Blocks a silverfish can hide in, as kinds of the monster egg block.
 */
public enum MonsterEggVariant implements Named {
    STONE(0, "stone", "stone"),
    COBBLESTONE(1, StringTableE.strings[0x20d], "cobble"),
    STONEBRICK(2, "stone_brick", StringTableE.strings[0x2b9]),
    MOSSY_STONEBRICK(3, "mossy_brick", "mossybrick"),
    CRACKED_STONEBRICK(4, "cracked_brick", "crackedbrick"),
    CHISELED_STONEBRICK(5, "chiseled_brick", "chiseledbrick");

    private static final MonsterEggVariant[] BY_META = new MonsterEggVariant[6];

    private final int meta;
    private final String name;
    private final String unlocalizedName;

    MonsterEggVariant(int meta, String name, String unlocalizedName) {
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

    public String getTranslationKey() {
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
    public static MonsterEggVariant byMetadata(int meta) {
        return meta < 0 || meta >= BY_META.length || BY_META[meta] == null ? values()[0] : BY_META[meta];
    }

    public static MonsterEggVariant byDamage(int meta) {
        return byMetadata(meta);
    }

    /** The kind whose block is the given state, or stone for any other state. */
    public static MonsterEggVariant fromState(BlockState state) {
        for (MonsterEggVariant type : values()) {
            if (state == type.toBlockState()) {
                return type;
            }
        }
        return STONE;
    }

    /** The plain block a silverfish turns this kind into. */
    public BlockState toBlockState() {
        switch (this) {
            case COBBLESTONE:
                return Blocks.cobblestone.getDefaultState();
            case STONEBRICK:
                return Blocks.stonebrick.getDefaultState();
            case MOSSY_STONEBRICK:
                return Blocks.stonebrick.getDefaultState().withProperty(StoneBrickBlock.VARIANT, StoneBrickVariant.MOSSY);
            case CRACKED_STONEBRICK:
                return Blocks.stonebrick.getDefaultState().withProperty(StoneBrickBlock.VARIANT, StoneBrickVariant.CRACKED);
            case CHISELED_STONEBRICK:
                return Blocks.stonebrick.getDefaultState().withProperty(StoneBrickBlock.VARIANT, StoneBrickVariant.CHISELED);
            default:
                return Blocks.stone.getDefaultState().withProperty(StoneBlock.VARIANT, StoneType.STONE);
        }
    }

    static {
        for (MonsterEggVariant value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
