/*
 * Defines twelve fixed item tabs, each a subclass that supplies its icon block, and every instance
 * registers itself by id in BY_ID. A tab builds its icon stack lazily from getTileType and
 * getExtraData. It fills a creative listing from the blocks whose getMaterial returns the tab,
 * then appends enchanted books for the enchantment types it carries. Fluent setters adjust the
 * label, the enchantment types and the creative and stats flags during static setup. Ids split
 * into a basic group below 6, and a tier given by the id modulo 6.
 */
package unnamed;

import java.util.List;

public abstract class CreativeTab {
    public static final CreativeTab ENTITY_CATEGORY;
    public static final CreativeTab ARMOR_CATEGORY;
    /**
     * Null until the first getItemStack call, then reused for every later call.
     */
    private ItemStack cachedStack;
    private String label;
    /**
     * Enchantment types whose books the tab lists. Null means none, which addToCreative and
     * acceptsEnchant both treat as no match.
     */
    private EnchantmentType[] enchantTypes;
    public static final CreativeTab TOOL_CATEGORY;
    public static final CreativeTab VOID_CATEGORY;
    /**
     * Starts true, and only disableCreative clears it.
     */
    private boolean creative;
    public static final CreativeTab WATER_CATEGORY;
    public static final CreativeTab METAL_CATEGORY;
    public static final CreativeTab PLANT_CATEGORY;
    public static final CreativeTab FIRE_CATEGORY;
    public static final CreativeTab FLORA_CATEGORY;
    private final String unlocalizedName;
    public static final CreativeTab STONE_CATEGORY;
    public static final CreativeTab LAMP_CATEGORY;
    private boolean showStats;
    /**
     * Indexed by tab id and sized 12, so the constructor throws ArrayIndexOutOfBoundsException for
     * any id outside 0–11.
     */
    public static final CreativeTab[] BY_ID;
    public static final CreativeTab ADVANCED_CATEGORY;
    private final int id;
    
    public EnchantmentType[] getEnchantTypes() {
        return this.enchantTypes;
    }

    /**
     * Because the stack is cached, getTileType and getExtraData are read only once, so a subclass
     * whose answers change later keeps the first icon.
     */
    public ItemStack getItemStack() {
        if (this.cachedStack == null) {
            this.cachedStack = new ItemStack(this.getTileType(), 1, this.getExtraData());
        }
        return this.cachedStack;
    }

    public int getId() {
        return this.id;
    }

    public String getUnlocalizedName() {
        return this.unlocalizedName;
    }

    public abstract Block getTileType();

    public CreativeTab disableStats() {
        this.showStats = false;
        return this;
    }

    public CreativeTab setLabel(final String label) {
        this.label = label;
        return this;
    }

    /**
     * Adds drops for every registered block whose getMaterial() is this very tab, compared by
     * identity and skipping null registry slots, then appends books when enchantment types are
     * set.
     */
    public void addToCreative(final List<ItemStack> list) {
        for (final Block block : Block.registry) {
            if (block != null && block.getMaterial() == this) {
                block.collectDrops(block, this, list);
            }
        }
        if (this.getEnchantTypes() != null) {
            this.addEnchantedBooks(list, this.getEnchantTypes());
        }
    }

    /**
     * For each enchantment in Enchantment.ALL with a non-null category, the inner loop stops at
     * the first type in array that matches by identity. Each match adds one book built from the
     * enchantment and its getRarityWeight value. An empty array adds nothing.
     */
    public void addEnchantedBooks(final List<ItemStack> list, final EnchantmentType... array) {
        for (final Enchantment enchantment : Enchantment.ALL) {
            if (enchantment != null && enchantment.category != null) {
                boolean flag = false;
                for (int i = 0; i < array.length && !flag; ++i) {
                    if (enchantment.category == array[i]) {
                        flag = true;
                    }
                }
                if (flag) {
                    list.add(Items.ENCHANTED_BOOK.createStack(new EnchantmentInstance(enchantment, enchantment.getRarityWeight())));
                }
            }
        }
    }

    public String getLabel() {
        return this.label;
    }

    public CreativeTab disableCreative() {
        this.creative = false;
        return this;
    }

    /**
     * The tab is registered before the constructor returns, so BY_ID must already exist; a
     * repeated id silently replaces the earlier tab.
     */
    public CreativeTab(final int id, final String unlocalizedName) {
        this.label = StringTable.STRINGS[~0x7c14 & 0x63bb];
        this.creative = true;
        this.showStats = true;
        this.id = id;
        this.unlocalizedName = unlocalizedName;
        CreativeTab.BY_ID[id] = this;
    }

    /**
     * Prefixes the unlocalized name with a fixed string from StringTable.
     */
    public String getDisplayName() {
        return StringTable.STRINGS[~0x3843 & 0x3ad] + this.getUnlocalizedName();
    }

    public boolean isCreative() {
        return this.creative;
    }

    /**
     * Ids 0–5 count as basic, so WATER_CATEGORY (1) is basic and FLORA_CATEGORY (6) is not.
     */
    public boolean isBasic() {
        return this.id < 6;
    }

    /**
     * Keeps the array it is given, so later writes to that array change what the tab lists.
     */
    public CreativeTab setEnchantTypes(final EnchantmentType... enchantTypes) {
        this.enchantTypes = enchantTypes;
        return this;
    }

    /**
     * Wraps the id into 0–5, so ARMOR_CATEGORY (id 7) has tier 1 and ADVANCED_CATEGORY (id 11) has
     * tier 5.
     */
    public int getTier() {
        return this.id % 6;
    }

    public boolean showsStats() {
        return this.showStats;
    }

    public int getExtraData() {
        return 0;
    }

    public boolean acceptsEnchant(final EnchantmentType enchantmentType) {
        if (this.enchantTypes == null) {
            return false;
        }
        for (final EnchantmentType enchantmentType2 : this.enchantTypes) {
            if (enchantmentType2 == enchantmentType) {
                return true;
            }
        }
        return false;
    }
    
    static {
        // Allocated before the first tab is created, because each constructor writes into it.
        BY_ID = new CreativeTab[12];
        VOID_CATEGORY = new CategoryVoid(0, StringTable.STRINGS[0x3bd & ~0x3852]);
        WATER_CATEGORY = new CategoryWater(1, StringTable.STRINGS[0x3ae & 0x5bae]);
        FIRE_CATEGORY = new CategoryFire(2, StringTable.STRINGS[0x3ef & 0x5baf]);
        STONE_CATEGORY = new CategoryStone(3, StringTable.STRINGS[~0x744b & 0x3b1]);
        // The setters return the same tab, so each field holds the configured instance.
        PLANT_CATEGORY = new CategoryPlant(4, StringTable.STRINGS[0x3bf & 0x33f1]).setEnchantTypes(EnchantmentType.ALL);
        LAMP_CATEGORY = new CategoryLamp(5, StringTable.STRINGS[0x13f6 & ~0x7c4d]).setLabel(StringTable.STRINGS[0x27b3 & ~0x7448]);
        FLORA_CATEGORY = new CategoryFlora(6, StringTable.STRINGS[0x43f6 & 0xbb4]);
        ARMOR_CATEGORY = new CategoryCrafted(7, StringTable.STRINGS[0x43b5 & 0x27b7]).setEnchantTypes(EnchantmentType.DIGGER, EnchantmentType.FISHING_ROD, EnchantmentType.BREAKABLE);
        METAL_CATEGORY = new CategoryMetal(8, StringTable.STRINGS[0xbbe & 0x47f6]).setEnchantTypes(EnchantmentType.ARMOR, EnchantmentType.ARMOR_FEET, EnchantmentType.ARMOR_HEAD, EnchantmentType.ARMOR_LEGS, EnchantmentType.ARMOR_TORSO, EnchantmentType.BOW, EnchantmentType.WEAPON);
        ENTITY_CATEGORY = new CategoryRoot(9, StringTable.STRINGS[~0x7408 & 0x13b7]);
        TOOL_CATEGORY = new CategoryBase(10, StringTable.STRINGS[0x47f9 & ~0x4c45]);
        // The last tab gets a separate label and has both its creative flag and its stats flag
        // turned off.
        ADVANCED_CATEGORY = new CategoryAdvanced(11, StringTable.STRINGS[0x2f7 & 0x2edf]).setLabel(StringTable.STRINGS[~0x844 & 0x3b9]).disableCreative().disableStats();
    }
}
