package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * Every particle kind, by network id and command name. /particle splits "name_arg1_arg2" at '_',
 * and the names of kinds that take arguments end in '_' so that such a word starts with them.
 */
public enum ParticleType {
    EXPLOSION_NORMAL(StringTable5.strings[0x43cd & 0x3ed], true, 0),
    EXPLOSION_LARGE(StringTable5.strings[0x13cf & 0x4bdf], true, 0),
    EXPLOSION_HUGE(StringTable5.strings[0x13d9 & ~0x5c2c], true, 0),
    FIREWORKS_SPARK(StringTable5.strings[0x3db & 0x3d3], false, 0),
    WATER_BUBBLE(StringTable5.strings[~0x7c2a & 0x57dd], false, 0),
    WATER_SPLASH(StringTable5.strings[~0x7408 & 0x73d7], false, 0),
    WATER_WAKE(StringTable5.strings[~0x7826 & 0x13db], false, 0),
    SUSPENDED(StringTable5.strings[0x4fdb & 0x13df], false, 0),
    SUSPENDED_DEPTH(StringTable5.strings[~0x7c22 & 0x13dd], false, 0),
    CRIT(StringTable5.strings[~0x7820 & 0x43df], false, 0),
    CRIT_MAGIC(StringTable5.strings[0xff1 & ~0x6c1a], false, 0),
    SMOKE_NORMAL(StringTable5.strings[0x3ef & 0x13f3], false, 0),
    SMOKE_LARGE(StringTable5.strings[~0x3c18 & 0x2bed], false, 0),
    SPELL(StringTable5.strings[0x63ff & 0x1fe7], false, 0),
    SPELL_INSTANT(StringTable5.strings[~0x3816 & 0x3e9], false, 0),
    SPELL_MOB(StringTable5.strings[0x3eb & ~0x4414], false, 0),
    SPELL_MOB_AMBIENT(StringTable5.strings[~0x7c02 & 0x17ef], false, 0),
    SPELL_WITCH(StringTable5.strings[~0x7c10 & 0x3ef], false, 0),
    DRIP_WATER(StringTable5.strings[0x13f9 & 0x63f5], false, 0),
    DRIP_LAVA(StringTable5.strings[0x43f3 & 0x13f3], false, 0),
    VILLAGER_ANGRY(StringTable5.strings[~0x580a & 0xbfd], false, 0),
    VILLAGER_HAPPY(StringTable5.strings[~0x5400 & 0x13f7], false, 0),
    TOWN_AURA(StringTable5.strings[0x23fd & ~0x7c06], false, 0),
    // The tables hold NOTE's and PORTAL's constant names with no command name after them: NOTE
    // takes the table's one slot of its name, PORTAL its constant name in lower case.
    NOTE(StringTable5.strings[0x19e6 & 0x21a7], false, 0),
    PORTAL(StringTable5.strings[0x23fb & ~0x7c04].toLowerCase(), false, 0),
    ENCHANTMENT_TABLE(StringTable5.strings[~0x3400 & 0x23fd], false, 0),
    FLAME(StringTable5.strings[0x43ff & ~0x6c00], false, 0),
    LAVA(StringTableE.strings[0x2a21 & 0x1005], false, 0),
    FOOTSTEP(StringTableE.strings[0x3817 & 0x4123], false, 0),
    CLOUD(StringTableE.strings[0x2c7 & ~0x7ef2], false, 0),
    REDSTONE(StringTableE.strings[0x6077 & 0x587], false, 0),
    SNOWBALL(StringTableE.strings[0x509 & 0x4a1b], false, 0),
    SNOW_SHOVEL(StringTableE.strings[~0x4bb4 & 0x18f], false, 0),
    SLIME(StringTableE.strings[~0x3792 & 0x200f], false, 0),
    HEART(StringTableE.strings[0x98f & 0x44f], false, 0),
    BARRIER(StringTableE.strings[0x3415 & 0x8fb], false, 0),
    ITEM_CRACK(StringTableE.strings[0x13 & 0x2617], false, 2),
    BLOCK_CRACK(StringTableE.strings[0x4195 & 0x817], false, 1),
    BLOCK_DUST(StringTableE.strings[0x2857 & ~0x69e8], false, 1),
    WATER_DROP(StringTableE.strings[0x2119 & 0x501d], false, 0),
    MOB_APPEARANCE(StringTableE.strings[0x461d & ~0x4fe2], true, 0);

    public static final ParticleType SMOKE = SMOKE_NORMAL;
    public static final ParticleType LARGE_SMOKE = SMOKE_LARGE;
    public static final ParticleType HUGE_EXPLOSION = EXPLOSION_HUGE;
    public static final ParticleType LARGE_EXPLOSION = EXPLOSION_LARGE;
    public static final ParticleType POOF = EXPLOSION_NORMAL;
    public static final ParticleType LAVA_DRIP = DRIP_LAVA;
    public static final ParticleType LAVA_DROP = DRIP_LAVA;
    public static final ParticleType DRIP = WATER_DROP;
    public static final ParticleType SPLASH = WATER_SPLASH;
    public static final ParticleType WITCH_MAGIC = SPELL_WITCH;
    public static final ParticleType ENCHANTED_HIT = CRIT_MAGIC;
    public static final ParticleType SNOWBALL_POOF = SNOWBALL;
    public static final ParticleType TELEPORT = PORTAL;
    public static final ParticleType SPARK = FIREWORKS_SPARK;
    public static final ParticleType BONE_MEAL = VILLAGER_HAPPY;
    public static final ParticleType MYCELIUM = TOWN_AURA;
    public static final ParticleType FLAME_VARIANT = SMOKE_NORMAL;
    public static final ParticleType PARTICLE_A = HEART;
    public static final ParticleType DEFAULT = BARRIER;
    public static final ParticleType portalParticle = PORTAL;
    public static final ParticleType STRUCTURE_AIR = WATER_BUBBLE;
    public static final ParticleType STRUCTURE_LIQUID = WATER_SPLASH;
    public static final ParticleType particle = SMOKE_NORMAL;
    public static final ParticleType heartParticle = HEART;
    public static final ParticleType angryParticle = VILLAGER_ANGRY;
    public static final ParticleType harvestParticle = VILLAGER_HAPPY;
    public static final ParticleType waterSplash = WATER_SPLASH;
    public static final ParticleType stepParticle = BLOCK_CRACK;
    public static final ParticleType smoke = SMOKE_NORMAL;

    private static final Map<Integer, ParticleType> BY_ID = Maps.newHashMap();
    private static final String[] NAMES;
    private final String name;
    private final boolean ignoreRange;
    private final int argumentCount;

    ParticleType(String name, boolean ignoreRange, int argumentCount) {
        this.name = name;
        this.ignoreRange = ignoreRange;
        this.argumentCount = argumentCount;
    }

    public int getId() {
        return this.ordinal();
    }

    public int getParticleID() {
        return this.ordinal();
    }

    public String getName() {
        return this.name;
    }

    public boolean getShouldIgnoreRange() {
        return this.ignoreRange;
    }

    public int getArgumentCount() {
        return this.argumentCount;
    }

    public int getArgCount() {
        return this.argumentCount;
    }

    public boolean hasArguments() {
        return this.argumentCount > 0;
    }

    public static ParticleType getById(int id) {
        return BY_ID.get(id);
    }

    public static String[] getNames() {
        return NAMES;
    }

    static {
        ParticleType[] all = values();
        NAMES = new String[all.length];
        for (int i = 0; i < all.length; ++i) {
            BY_ID.put(all[i].getId(), all[i]);
            NAMES[i] = all[i].getName();
        }
    }
}
