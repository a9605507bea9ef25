package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * Every particle kind, by network id and command name. A name is the kind's words run together,
 * as /particle splits "name_arg1_arg2" at '_'; names of kinds that take arguments end in '_' so
 * that such a word starts with them.
 */
public enum ParticleType {
    EXPLOSION_NORMAL(true, 0), EXPLOSION_LARGE(true, 0), EXPLOSION_HUGE(true, 0), FIREWORKS_SPARK(false, 0), WATER_BUBBLE(false, 0),
    WATER_SPLASH(false, 0), WATER_WAKE(false, 0), SUSPENDED(false, 0), SUSPENDED_DEPTH(false, 0), CRIT(false, 0), CRIT_MAGIC(false, 0),
    SMOKE_NORMAL(false, 0), SMOKE_LARGE(false, 0), SPELL(false, 0), SPELL_INSTANT(false, 0), SPELL_MOB(false, 0),
    SPELL_MOB_AMBIENT(false, 0), SPELL_WITCH(false, 0), DRIP_WATER(false, 0), DRIP_LAVA(false, 0), VILLAGER_ANGRY(false, 0),
    VILLAGER_HAPPY(false, 0), TOWN_AURA(false, 0), NOTE(false, 0), PORTAL(false, 0), ENCHANTMENT_TABLE(false, 0), FLAME(false, 0),
    LAVA(false, 0), FOOTSTEP(false, 0), CLOUD(false, 0), REDSTONE(false, 0), SNOWBALL(false, 0), SNOW_SHOVEL(false, 0),
    SLIME(false, 0), HEART(false, 0), BARRIER(false, 0), ITEM_CRACK(false, 2), BLOCK_CRACK(false, 1), BLOCK_DUST(false, 1),
    WATER_DROP(false, 0), MOB_APPEARANCE(true, 0);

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
    private final boolean ignoreRange;
    private final int argumentCount;

    ParticleType(boolean ignoreRange, int argumentCount) {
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
        String name = this.name().toLowerCase().replace("_", "");
        return this.argumentCount > 0 ? name + "_" : name;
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
