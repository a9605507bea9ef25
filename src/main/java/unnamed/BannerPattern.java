package unnamed;

/**
 * The designs a banner layer can carry: each has a texture name, a short code saved with the
 * banner, and either a dye layout on the crafting grid or an item that stamps it.
 */
public enum BannerPattern {
    BASE(ConstantStrings.strings[539], StringTable5.strings[945]),
    SQUARE_BOTTOM_LEFT(ConstantStrings.strings[541], ConstantStrings.strings[542], Row.EMPTY, Row.EMPTY, Row.LEFT),
    SQUARE_BOTTOM_RIGHT(ConstantStrings.strings[546], ConstantStrings.strings[547], Row.EMPTY, Row.EMPTY, Row.RIGHT),
    SQUARE_TOP_LEFT(ConstantStrings.strings[550], ConstantStrings.strings[551], Row.LEFT, Row.EMPTY, Row.EMPTY),
    SQUARE_TOP_RIGHT(ConstantStrings.strings[553], ConstantStrings.strings[554], Row.RIGHT, Row.EMPTY, Row.EMPTY),
    STRIPE_BOTTOM(ConstantStrings.strings[556], ConstantStrings.strings[557], Row.EMPTY, Row.EMPTY, Row.FULL),
    STRIPE_TOP(ConstantStrings.strings[559], ConstantStrings.strings[560], Row.FULL, Row.EMPTY, Row.EMPTY),
    STRIPE_LEFT(ConstantStrings.strings[562], ConstantStrings.strings[563], Row.LEFT, Row.LEFT, Row.LEFT),
    STRIPE_RIGHT(ConstantStrings.strings[565], ConstantStrings.strings[566], Row.RIGHT, Row.RIGHT, Row.RIGHT),
    STRIPE_CENTER(ConstantStrings.strings[568], ConstantStrings.strings[569], Row.MIDDLE, Row.MIDDLE, Row.MIDDLE),
    STRIPE_MIDDLE(ConstantStrings.strings[572], ConstantStrings.strings[573], Row.EMPTY, Row.FULL, Row.EMPTY),
    STRIPE_DOWNRIGHT(ConstantStrings.strings[575], ConstantStrings.strings[576], Row.LEFT, Row.MIDDLE, Row.RIGHT),
    STRIPE_DOWNLEFT(ConstantStrings.strings[578], ConstantStrings.strings[579], Row.RIGHT, Row.MIDDLE, Row.LEFT),
    STRIPE_SMALL(ConstantStrings.strings[581], ConstantStrings.strings[582], Row.SIDES, Row.SIDES, Row.EMPTY),
    CROSS(ConstantStrings.strings[585], ConstantStrings.strings[586], Row.SIDES, Row.MIDDLE, Row.SIDES),
    STRAIGHT_CROSS(ConstantStrings.strings[588], "sc", Row.MIDDLE, Row.FULL, Row.MIDDLE),
    TRIANGLE_BOTTOM(ConstantStrings.strings[590], ConstantStrings.strings[591], Row.EMPTY, Row.MIDDLE, Row.SIDES),
    TRIANGLE_TOP(ConstantStrings.strings[593], ConstantStrings.strings[594], Row.SIDES, Row.MIDDLE, Row.EMPTY),
    TRIANGLES_BOTTOM(ConstantStrings.strings[596], ConstantStrings.strings[597], Row.EMPTY, Row.SIDES, Row.MIDDLE),
    TRIANGLES_TOP(ConstantStrings.strings[599], ConstantStrings.strings[600], Row.MIDDLE, Row.SIDES, Row.EMPTY),
    DIAGONAL_LEFT(ConstantStrings.strings[602], ConstantStrings.strings[603], Row.LEFT_TWO, Row.LEFT, Row.EMPTY),
    DIAGONAL_RIGHT(ConstantStrings.strings[606], ConstantStrings.strings[607], Row.EMPTY, Row.RIGHT, Row.RIGHT_TWO),
    DIAGONAL_LEFT_MIRROR(ConstantStrings.strings[610], ConstantStrings.strings[611], Row.EMPTY, Row.LEFT, Row.LEFT_TWO),
    DIAGONAL_RIGHT_MIRROR(ConstantStrings.strings[613], ConstantStrings.strings[614], Row.RIGHT_TWO, Row.RIGHT, Row.EMPTY),
    CIRCLE_MIDDLE(ConstantStrings.strings[616], ConstantStrings.strings[617], Row.EMPTY, Row.MIDDLE, Row.EMPTY),
    RHOMBUS_MIDDLE(ConstantStrings.strings[619], ConstantStrings.strings[620], Row.MIDDLE, Row.SIDES, Row.MIDDLE),
    HALF_VERTICAL(ConstantStrings.strings[622], ConstantStrings.strings[623], Row.LEFT_TWO, Row.LEFT_TWO, Row.LEFT_TWO),
    HALF_HORIZONTAL(ConstantStrings.strings[625], ConstantStrings.strings[626], Row.FULL, Row.FULL, Row.EMPTY),
    HALF_VERTICAL_MIRROR(ConstantStrings.strings[628], ConstantStrings.strings[629], Row.RIGHT_TWO, Row.RIGHT_TWO, Row.RIGHT_TWO),
    HALF_HORIZONTAL_MIRROR(ConstantStrings.strings[631], ConstantStrings.strings[632], Row.EMPTY, Row.FULL, Row.FULL),
    BORDER(ConstantStrings.strings[634], ConstantStrings.strings[635], Row.FULL, Row.SIDES, Row.FULL),
    CURLY_BORDER(ConstantStrings.strings[637], ConstantStrings.strings[638], new ItemStack(CoreRegistry.vine)),
    CREEPER(ConstantStrings.strings[640], ConstantStrings.strings[641], new ItemStack(ItemRegistry.skull, 1, 4)),
    GRADIENT(ConstantStrings.strings[643], ConstantStrings.strings[644], Row.SIDES, Row.MIDDLE, Row.MIDDLE),
    GRADIENT_UP(ConstantStrings.strings[646], ConstantStrings.strings[647], Row.MIDDLE, Row.MIDDLE, Row.SIDES),
    BRICKS(ConstantStrings.strings[244], ConstantStrings.strings[648], new ItemStack(CoreRegistry.brickBlock)),
    SKULL(ConstantStrings.strings[650], ConstantStrings.strings[651], new ItemStack(ItemRegistry.skull, 1, 1)),
    FLOWER(ConstantStrings.strings[653], ConstantStrings.strings[654], new ItemStack(CoreRegistry.redFlower, 1, FlowerType.OXEYE_DAISY.getMeta())),
    LOGO(ConstantStrings.strings[656], ConstantStrings.strings[657], new ItemStack(ItemRegistry.goldenApple, 1, 1));

    /** Rows of the 3x3 grid: '#' is a dye, ' ' is empty. Set apart, as constants are made first. */
    private static class Row {
        static final String EMPTY = ConstantStrings.strings[543], LEFT = ConstantStrings.strings[544], RIGHT = ConstantStrings.strings[548], MIDDLE = ConstantStrings.strings[570], SIDES = ConstantStrings.strings[583], LEFT_TWO = ConstantStrings.strings[604], RIGHT_TWO = ConstantStrings.strings[608], FULL = Strings3.strings[314];
    }

    private final String textureName;
    private final String code;
    private final String[] craftingLayers;
    private final ItemStack craftingStack;

    BannerPattern(String textureName, String code) {
        this(textureName, code, null, (String[]) null);
    }

    BannerPattern(String textureName, String code, ItemStack craftingStack) {
        this(textureName, code, craftingStack, (String[]) null);
    }

    BannerPattern(String textureName, String code, String top, String middle, String bottom) {
        this(textureName, code, null, top, middle, bottom);
    }

    BannerPattern(String textureName, String code, ItemStack craftingStack, String... craftingLayers) {
        this.textureName = textureName;
        this.code = code;
        this.craftingStack = craftingStack;
        this.craftingLayers = craftingLayers;
    }

    public String getTextureName() {
        return this.textureName;
    }

    public String getCode() {
        return this.code;
    }

    /** The code, as saved in a banner's pattern list. */
    public String getId() {
        return this.code;
    }

    public String[] getCraftingLayers() {
        return this.craftingLayers;
    }

    public boolean hasCraftingRecipe() {
        return this.craftingStack != null || this.craftingLayers != null;
    }

    public boolean hasCraftingStack() {
        return this.craftingStack != null;
    }

    public ItemStack getCraftingStack() {
        return this.craftingStack;
    }

    /** The pattern with this code, or null. */
    public static BannerPattern byCode(String code) {
        for (BannerPattern pattern : values()) {
            if (pattern.code.equals(code)) {
                return pattern;
            }
        }
        return null;
    }
}
