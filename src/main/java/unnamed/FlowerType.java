package unnamed;

import java.util.List;

import com.google.common.collect.Lists;

/**
 * Every single flower: which of the two flower blocks holds it and its metadata there. The
 * constants under other names are the same flowers seen from biomes, dyes and textures.
 */
public enum FlowerType implements Named {
    VARIANT_0(PlantType.PLANT, 0, "dandelion"),
    VARIANT_1(PlantType.TYPE_1, 0, "poppy"),
    VARIANT_2(PlantType.TYPE_1, 1, "blue_orchid"),
    VARIANT_3(PlantType.TYPE_1, 2, "allium"),
    VARIANT_4(PlantType.TYPE_1, 3, "houstonia"),
    VARIANT_5(PlantType.TYPE_1, 4, "red_tulip"),
    VARIANT_6(PlantType.TYPE_1, 5, "orange_tulip"),
    VARIANT_7(PlantType.TYPE_1, 6, "white_tulip"),
    VARIANT_8(PlantType.TYPE_1, 7, "pink_tulip"),
    VARIANT_9(PlantType.TYPE_1, 8, "oxeye_daisy");

    public static final FlowerType DANDELION = VARIANT_0, POPPY = VARIANT_1, BLUE_ORCHID = VARIANT_2, ALLIUM = VARIANT_3,
            AZURE_BLUET = VARIANT_4, HOUSTONIA = VARIANT_4, RED_TULIP = VARIANT_5, ORANGE_TULIP = VARIANT_6, WHITE_TULIP = VARIANT_7,
            PINK_TULIP = VARIANT_8, OXEYE_DAISY = VARIANT_9, DEFAULT = DANDELION, WARM = DANDELION, COLD = POPPY, ICY = BLUE_ORCHID,
            NONE = BLUE_ORCHID, ps = DANDELION, pt = POPPY, pu = BLUE_ORCHID, pv = ALLIUM, pw = AZURE_BLUET, px = RED_TULIP,
            py = ORANGE_TULIP, pz = WHITE_TULIP, pA = PINK_TULIP, pB = OXEYE_DAISY;

    private final PlantType type;
    private final int meta;
    private final String name;

    FlowerType(PlantType type, int meta, String name) {
        this.type = type;
        this.meta = meta;
        this.name = name;
    }

    public PlantType getType() {
        return this.type;
    }

    public PlantType getGroup() {
        return this.type;
    }

    public int getMeta() {
        return this.meta;
    }

    public int getMetadata() {
        return this.meta;
    }

    @Override
    public String getName() {
        return this.name;
    }

    /** The name the item's translation key is built from. */
    public String getTranslationKey() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    /** The flower with this metadata on the given block; an unknown value gives its first flower. */
    public static FlowerType byMeta(PlantType type, int meta) {
        List<FlowerType> flowers = forType(type);
        return meta >= 0 && meta < flowers.size() ? flowers.get(meta) : flowers.get(0);
    }

    public static List<FlowerType> forType(PlantType type) {
        List<FlowerType> flowers = Lists.newArrayList();
        for (FlowerType flower : values()) {
            if (flower.type == type) {
                flowers.add(flower);
            }
        }
        return flowers;
    }
}
