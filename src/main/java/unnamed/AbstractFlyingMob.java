/*
 * Base for non-hostile followers that never despawn, make an ambient sound every 120 ticks, and
 * take their hurt, death and ambient sounds from a string table.
 */
package unnamed;

public abstract class AbstractFlyingMob extends FollowingCreature implements NonHostile {

	public AbstractFlyingMob(World worldIn) {
		super(worldIn);
	}
	
	@Override
    protected boolean canDespawn()
    {
        return false;
    }

    @Override
    public int getAmbientSoundInterval()
    {
        return 120;
    }

    @Override
	protected String getHurtSound()
    {
        return KeyTableQ.strings[0x1f4 & ~0x5be3];
    }

    @Override
	protected String getDeathSound()
    {
        return KeyTableQ.strings[0x1037 & 0x225c];
    }

    /**
     * This override has no body, so setSize calls on these mobs leave their size unchanged.
     */
    @Override
    public void setSize(float width, float height)
    {
    }

    @Override
	protected String getAmbientSound() {
		return KeyTableQ.strings[0x1455 & 0x6014];
	}
}
