package unnamed;

/**
 * Kind of creature, for damage bonuses of enchantments and for effects that treat the undead the
 * other way round.
 */
public enum CreatureAttribute {
    UNDEFINED,
    UNDEAD,
    ARTHROPOD,
    ILLAGER;
}
