/*
 * Base of all enchantments. Each constructor registers the instance in a 256-slot id table and a
 * key-to-enchantment map. The static block creates the fixed set, then gathers every filled id
 * slot, in id order, into ALL. Subclasses override the enchantability window, level cap, rarity
 * weight, and the damage and protection hooks; the defaults here give one level, no bonus and no
 * protection. byId looks up by id and byName by name, and CreativeTab reads ALL and category to
 * list books.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class Enchantment {
    private static final Map<ResourceLocation, Enchantment> BY_KEY;
    public static final Enchantment PROTECTION;
    /**
     * Indexed by id and sized 256, so an id outside 0–255 makes the constructor throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final Enchantment[] BY_ID;
    public static final Enchantment MENDING;
    public static final Enchantment FIRE_PROTECTION;
    protected String name;
    public static final Enchantment FEATHER_FALLING;
    /**
     * Public and mutable; canApply and CreativeTab's book listing read it each time they run.
     */
    public EnchantmentType category;
    public final int id;
    public static final Enchantment BLAST_PROTECTION;
    public static final Enchantment PROJECTILE_PROTECTION;
    public static final Enchantment RESPIRATION;
    public static final Enchantment AQUA_AFFINITY;
    public static final Enchantment THORNS;
    public static final Enchantment DEPTH_STRIDER;
    public static final Enchantment SHARPNESS;
    public static final Enchantment SMITE;
    public static final Enchantment BANE_OF_ARTHROPODS;
    /**
     * Stored from the constructor and returned by getMinLevelSpan; nothing else in this class
     * reads it.
     */
    private final int minLevelSpan;
    public static final Enchantment KNOCKBACK;
    public static final Enchantment[] ALL;
    public static final Enchantment FIRE_ASPECT;
    public static final Enchantment EFFICIENCY;
    public static final Enchantment SILK_TOUCH;
    public static final Enchantment UNBREAKING;
    public static final Enchantment FORTUNE_PLACEHOLDER;
    public static final Enchantment LOOTING;
    public static final Enchantment POWER;
    public static final Enchantment PUNCH;
    public static final Enchantment FLAME;
    public static final Enchantment INFINITY;
    public static final Enchantment LUCK;
    
    public int getMinLevelSpan() {
        return this.minLevelSpan;
    }
    
    public float getDamageBonus(final int level, final CreatureAttribute attribute) {
        return 0.0f;
    }
    
    public void onHit(final AbstractLivingEntity user, final Entity target, final int level) {
    }
    
    /**
     * Prefixes name with a fixed string. name stays null until setName, so an unnamed enchantment
     * yields the prefix followed by "null".
     */
    public String getDescription() {
        return MessageConstants.strings[~0x1e0a & 0x5f7] + this.name;
    }
    
    public Enchantment setName(final String name) {
        this.name = name;
        return this;
    }
    
    /**
     * Delegates to the category with the stack's item function, so a null category throws
     * NullPointerException.
     */
    public boolean canApply(final ItemStack itemStack) {
        return this.category.canEnchantItem(itemStack.getItemFunction());
    }
    
    public void onUserHit(final AbstractLivingEntity user, final Entity target, final int level) {
    }
    
    public int getMaxLevel() {
        return 1;
    }
    
    /**
     * Default window: level 1 starts at 11 and, through getMaxEnchantability, ends at 16; level 2
     * spans 21–26.
     */
    public int getMinEnchantability(final int level) {
        return 1 + level * 10;
    }
    
    /**
     * By default any other enchantment combines with this one; only the same instance is rejected.
     */
    public boolean isCompatible(final Enchantment value) {
        return this != value;
    }
    
    public int getMaxEnchantability(final int level) {
        return this.getMinEnchantability(level) + 5;
    }
    
    /**
     * Rejects an id already taken, then registers by id and by key; a repeated key replaces the
     * earlier map entry without error. Because the constructor writes both tables, they must exist
     * before any instance is made.
     */
    protected Enchantment(final int id, final ResourceLocation key, final int minLevelSpan, final EnchantmentType category) {
        this.id = id;
        this.minLevelSpan = minLevelSpan;
        this.category = category;
        if (Enchantment.BY_ID[id] != null) {
            throw new IllegalArgumentException(MessageConstants.strings[0x2df4 & 0x13fd]);
        }
        Enchantment.BY_ID[id] = this;
        Enchantment.BY_KEY.put(key, this);
    }
    
    /**
     * Builds a ResourceLocation from the namespace and path and delegates, so both constructors
     * register in the same way.
     */
    protected Enchantment(final int id, final NamespacedId key, final int minLevelSpan, final EnchantmentType category) {
        this(id, new ResourceLocation(key.getNamespace(), key.getPath()), minLevelSpan, category);
    }
    
    public int getProtectionFactor(final int level, final DamageSource damageSource) {
        return 0;
    }
    
    /**
     * Out-of-range ids and empty slots both give null.
     */
    public static Enchantment byId(final int id) {
        return (id >= 0 && id < Enchantment.BY_ID.length) ? Enchantment.BY_ID[id] : null;
    }
    
    /**
     * Builds a ResourceLocation from the raw name and looks it up in the map; an unknown name
     * gives null.
     */
    public static Enchantment byName(final String name) {
        return Enchantment.BY_KEY.get(new ResourceLocation(name));
    }
    
    /**
     * Returns the map's live key-set view, not a copy.
     */
    public static Set<ResourceLocation> keys() {
        return Enchantment.BY_KEY.keySet();
    }
    
    public int getRarityWeight() {
        return 1;
    }
    
    /**
     * Joins the translated description, a separator string and the translated level key; level 3,
     * for example, is looked up as a fixed prefix followed by 3.
     */
    public String getFullName(final int level) {
        String s = Localization.translateLocale(this.getDescription());
        s = s + Strings3.strings[0x13ff & 0x299f] + Localization.translateLocale(MessageConstants.strings[0x11fe & 0x41f6] + level);
        return s;
    }
    
    static {
        // Both tables are created before the first constructor call, because each constructor
        // writes into them.
        BY_KEY = Maps.newHashMap();
        BY_ID = new Enchantment[256];
        FORTUNE_PLACEHOLDER = new ArmorProtectionEnchantment(0, new ResourceLocation(MessageConstants.strings[0x3f7 & 0x25f7]), 10, 0);
        LOOTING = new ArmorProtectionEnchantment(1, new ResourceLocation(MessageConstants.strings[~0x7c07 & 0x75f9]), 5, 1);
        PROTECTION = new ArmorProtectionEnchantment(2, new ResourceLocation(MessageConstants.strings[~0x3e06 & 0x5fb]), 5, 2);
        FEATHER_FALLING = new ArmorProtectionEnchantment(3, new ResourceLocation(MessageConstants.strings[0x53fe & ~0x5e05]), 2, 3);
        LUCK = new ArmorProtectionEnchantment(4, new ResourceLocation(MessageConstants.strings[0x5fb & 0x51ff]), 5, 4);
        FLAME = new RespirationEnchantment(5, new ResourceLocation(MessageConstants.strings[0x3fc & 0x41ff]), 2);
        POWER = new UnderwaterMiningEnchantment(6, new ResourceLocation(MessageConstants.strings[0x3fd & 0x29fd]), 2);
        SMITE = new ArmorThornsEnchantment(7, new ResourceLocation(StringTableE.STRINGS[0x351e & 0x90f]), 1);
        KNOCKBACK = new DepthStriderEnchantment(8, new ResourceLocation(MessageConstants.strings[0x1fe & ~0x4c00]), 2);
        // The ids jump between groups, so BY_ID has gaps that byId reports as null.
        SHARPNESS = new DamageBonusEnchantment(16, new ResourceLocation(MessageConstants.strings[0x21ff & ~0x6e00]), 10, 0);
        SILK_TOUCH = new DamageBonusEnchantment(17, new ResourceLocation(MessageConstants.strings[0x210 & 0x2369]), 5, 1);
        BANE_OF_ARTHROPODS = new DamageBonusEnchantment(18, new ResourceLocation(MessageConstants.strings[0x4241 & 0x2b25]), 5, 2);
        FIRE_ASPECT = new KnockbackEnchantment(19, new ResourceLocation(MessageConstants.strings[~0x5db8 & 0xa0a]), 5);
        BLAST_PROTECTION = new FireAspectEnchantment(20, new ResourceLocation(MessageConstants.strings[0x47c3 & 0x320b]), 2);
        RESPIRATION = new LootBonusEnchantment(21, new ResourceLocation(MessageConstants.strings[0x1686 & ~0x5dfb]), 2, EnchantmentType.WEAPON);
        EFFICIENCY = new DigSpeedEnchantment(32, new ResourceLocation(MessageConstants.strings[0x4a35 & 0x134d]), 10);
        UNBREAKING = new SilkTouchEnchantment(33, new ResourceLocation(MessageConstants.strings[0x323f & 0x2c6]), 1);
        FIRE_PROTECTION = new UnbreakingEnchantment(34, new ResourceLocation(MessageConstants.strings[0x66a7 & ~0x7cf8]), 5);
        PROJECTILE_PROTECTION = new LootBonusEnchantment(35, new ResourceLocation(MessageConstants.strings[~0x7597 & 0x5608]), 2, EnchantmentType.DIGGER);
        PUNCH = new ArrowDamageEnchantment(48, new ResourceLocation(Strings3.strings[0x452d & 0x232d]), 10);
        THORNS = new ArrowKnockbackEnchantment(49, new ResourceLocation(StringPool.STRINGS[0x3fc & ~0x7d02]), 2);
        AQUA_AFFINITY = new ArrowFireEnchantment(50, new ResourceLocation(StringTable2.STRINGS[0x17ff & 0x43ff]), 2);
        INFINITY = new InfiniteArrowsEnchantment(51, new ResourceLocation(MessageConstants.strings[0x329 & 0x4e49]), 1);
        DEPTH_STRIDER = new LootBonusEnchantment(61, new ResourceLocation(MessageConstants.strings[0x134a & 0x2a2e]), 2, EnchantmentType.FISHING_ROD);
        MENDING = new FishingSpeedEnchantment(62, new ResourceLocation(MessageConstants.strings[0x64f & 0x229b]), 2, EnchantmentType.FISHING_ROD);
        final List<Enchantment> list;
        list = Lists.newArrayList();
        final Enchantment[] registry;
        // Scans all 256 slots and keeps the filled ones, so ALL is ordered by id rather than by
        // declaration. It is built once, and later registrations do not appear in it.
        for (int length = (registry = Enchantment.BY_ID).length, i = 0; i < length; ++i) {
            final Enchantment enchantment;
            if ((enchantment = registry[i]) != null) {
                list.add(enchantment);
            }
        }
        ALL = list.toArray(new Enchantment[list.size()]);
    }
}
