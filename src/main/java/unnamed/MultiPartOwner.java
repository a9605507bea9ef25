package unnamed;

/**
 * An entity made of several hitbox parts; each part passes the damage it takes on to its owner.
 */
public interface MultiPartOwner {

    World getWorld();

    boolean damageFromPart(DragonPart part, DamageSource source, float amount);
}
