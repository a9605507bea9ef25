package unnamed;

/**
 * Paintings: title, size in pixels and place on the painting texture.
 */
public enum Variant {
    KEBAB(StringTable3.strings[0x1b7], 16, 16, 0, 0),
    AZTEC(StringTable3.strings[0x1b9], 16, 16, 16, 0),
    ALBAN(StringTable3.strings[0x1bb], 16, 16, 32, 0),
    AZTEC_2(StringTable3.strings[0x1bd], 16, 16, 48, 0),
    BOMB(StringTable3.strings[0x1bf], 16, 16, 64, 0),
    PLANT(StringTable3.strings[0x1c1], 16, 16, 80, 0),
    WASTELAND(StringTable3.strings[0x1c3], 16, 16, 96, 0),
    POOL(StringTable3.strings[0x1c5], 32, 16, 0, 32),
    COURBET(StringTable3.strings[0x1c7], 32, 16, 32, 32),
    SEA(StringTable3.strings[0x1c9], 32, 16, 64, 32),
    SUNSET(StringTable3.strings[0x1cb], 32, 16, 96, 32),
    CREEBET(StringTable3.strings[0x1cd], 32, 16, 128, 32),
    WANDERER(StringTable3.strings[0x1cf], 16, 32, 0, 64),
    GRAHAM(StringTable3.strings[0x1d1], 16, 32, 16, 64),
    MATCH(StringTable3.strings[0x1d3], 32, 32, 0, 128),
    BUST(StringTable3.strings[0x1d5], 32, 32, 32, 128),
    STAGE(StringTable3.strings[0x1d7], 32, 32, 64, 128),
    VOID(StringTable3.strings[0x1d9], 32, 32, 96, 128),
    SKULL_AND_ROSES(StringTable3.strings[0x1db], 32, 32, 128, 128),
    WITHER(StringTable3.strings[0x1dd], 32, 32, 160, 128),
    FIGHTERS(StringTable3.strings[0x1df], 64, 32, 0, 96),
    POINTER(StringTable3.strings[0x1e1], 64, 64, 0, 192),
    PIGSCENE(StringTable3.strings[0x1e3], 64, 64, 64, 192),
    BURNING_SKULL(StringTable3.strings[0x1e5], 64, 64, 128, 192),
    SKELETON(KeyConstants.strings[0x255], 64, 48, 192, 64),
    DONKEY_KONG(StringTable3.strings[0x1e8], 64, 48, 192, 112);

    /** Read in place of an unknown title. */
    public static final Variant DEFAULT = KEBAB;
    /** The longest title, the bound for reading one off the network. */
    public static final int MAX_NAME_LENGTH = StringTable3.strings[0x1db].length();

    public final String title;
    public final int width;
    public final int height;
    public final int textureU;
    public final int textureV;

    Variant(String title, int width, int height, int textureU, int textureV) {
        this.title = title;
        this.width = width;
        this.height = height;
        this.textureU = textureU;
        this.textureV = textureV;
    }
}
