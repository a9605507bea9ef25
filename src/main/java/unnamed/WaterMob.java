/*
 * Base for mobs that live in water. They breathe only while in water, lose air and drown outside
 * it, may despawn, can be pushed but are not moved by water, and give 1 to 3 experience points.
 */
package unnamed;

public abstract class WaterMob extends Creature implements NonHostile {
    @Override
    public boolean canBreatheUnderwater() {
        return true;
    }

    @Override
    public boolean isNotColliding() {
        return world.isValidSpawn(getPosition(), this);
    }

    @Override
    public int getTalkInterval() {
        return 40 * 3;
    }

    @Override
    public void updateLiving() {
        // Air is read before super.updateLiving, so the countdown below continues from this value
        // and overrides whatever the superclass set.
        int air = getAir();

        super.updateLiving();

        if (!isEntityAlive() || canBreathe()) {
            setAir(60 * 5);
            return;
        }

        air--;
        setAir(air);

        // Out of water, air falls from 300 to -20 over 320 ticks. It is then reset to 0 with 2
        // drowning damage, so damage repeats every 20 ticks.
        if (getAir() != -20)
            return;

        setAir(0);
        attackEntityFrom(DamageSource.DROWN_SOURCE, 2.0f);
    }

    @Override
    protected boolean canDespawn() {
        return true;
    }

    @Override
    public boolean isPushable() {
        return true;
    }

    @Override
    protected int getExperiencePoints(PlayerEntity player) {
        return 1 + world.random.nextInt(3);
    }

    @Override
    public boolean isPushedByWater() {
        return false;
    }

    public WaterMob(World world) {
        super(world);
    }

    /** A water mob breathes while in water. */
    protected boolean canBreathe() {
        return this.isInWater();
    }
}
