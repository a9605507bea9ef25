package unnamed;

/**
 * What a flower pot holds.
 */
public enum HeadVariant implements Named {
    NONE(0, StringTable5.strings[0xcc]),
    FLOWER_1(1, StringTable5.strings[0xcd]),
    FLOWER_2(2, "blue_orchid"),
    FLOWER_3(3, "allium"),
    FLOWER_4(4, "houstonia"),
    FLOWER_5(5, "red_tulip"),
    FLOWER_6(6, "orange_tulip"),
    FLOWER_7(7, "white_tulip"),
    FLOWER_8(8, "pink_tulip"),
    FLOWER_9(9, "oxeye_daisy"),
    SKELETON(10, "dandelion"),
    PLAYER_A(11, "oak_sapling"),
    PLAYER_B(12, "spruce_sapling"),
    PLAYER_C(13, "birch_sapling"),
    PLAYER_D(14, "jungle_sapling"),
    PLAYER_E(15, "acacia_sapling"),
    PLAYER_F(16, "dark_oak_sapling"),
    ZOMBIE(17, StringTable5.strings[0xd5]),
    CREEPER(18, StringTable5.strings[0xd7]),
    CUSTOM_A(19, "dead_bush"),
    CUSTOM_B(20, "fern"),
    CUSTOM_C(21, StringTable5.strings[0xdb]);

    private static final HeadVariant[] BY_META = new HeadVariant[22];

    private final int meta;
    private final String name;

    HeadVariant(int meta, String name) {
        this.meta = meta;
        this.name = name;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    static {
        for (HeadVariant value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
