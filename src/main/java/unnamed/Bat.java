/*
 * Models a bat that spawns below sea level in dim light, hangs beneath an opaque block while
 * resting, and otherwise flutters toward random nearby targets. Resting is bit 0 of watched byte
 * 16, which entityInit creates, the constructor sets, setResting toggles and the NBT methods save
 * and restore whole. onLivingUpdate decides when to wake, fly or perch, and onUpdate then pins a
 * resting bat in place or damps its vertical speed.
 */
package unnamed;

import java.util.Calendar;

public class Bat extends AbstractNonHostile
{
	/**
	 * Point the bat flies toward; null until first chosen, and cleared when its chunk is unloaded
	 * or it lies below y 1.
	 */
	private BlockPos perchPos;

	public boolean isResting() {
		return (dataWatcher.getWatchableObjectByte(16) & 1) != 0;
	}

	@Override
	public boolean canSpawnHere()
	{
		BlockPos pos = new BlockPos(posX, getBoundingBox().minY, posZ);

		if (pos.getY() >= world.getSeaLevel()) return false;

		int i = world.getLightLevel(pos);
		int j = 4;

		// Outside the calendar window half of all attempts are rejected outright and light is
		// tested against nextInt(4), 0 to 3; inside it the roll widens to nextInt(7), 0 to 6.
		if (isHalloweenSeason(world.getCurrentDate())) j = 7; else if (random.nextBoolean()) return false;

		// Light must not exceed the roll: with j = 4, light 3 passes only on a roll of 3 (one in
		// four), and light 4 or more never passes.
		return i <= random.nextInt(j) && super.canSpawnHere();
	}

	@Override
	public boolean attackEntityFrom(DamageSource source, float amount)
	{
		if (isInvulnerableTo(source)) return false;
		else
		{
			if (!world.isRemote && isResting()) setResting(false);
			return super.attackEntityFrom(source, amount);
		}
	}

	@Override
	protected void updateFallState(double distance, boolean onGround, Block2 block, BlockPos pos) { }

	@Override
	public void writeEntityToNBT(CompoundTag tag)
	{
		super.writeEntityToNBT(tag);
		tag.setByte(StringTable5.strings[0xff & 0x26eb], dataWatcher.getWatchableObjectByte(16));
	}

	@Override
	protected String getHurtSound() {
		return StringTable5.strings[0x12e9 & ~0x7f16];
	}

	@Override
	public boolean canBePushed() {
		return false;
	}

	@Override
	protected void applyEntityCollision(Entity entity) { }

	@Override
	protected void applyEntityAttributes()
	{
		super.applyEntityAttributes();
		getEntityAttribute(AttributeNbt.fastSpeedAttr).setBaseValue(6.0D);
	}

	@Override
	public void readEntityFromNBT(CompoundTag tag)
	{
		super.readEntityFromNBT(tag);
		dataWatcher.updateObject(16, Byte.valueOf(tag.getByte(StringTable5.strings[0x4eb & ~0x5f14])));
	}

	@Override
	protected void collideWithNearbyEntities() { }

	@Override
	protected void entityInit()
	{
		super.entityInit();
		dataWatcher.addObject(16, Byte.valueOf((byte) 0));
	}

	@Override
	public boolean doesEntityNotTriggerPressurePlate() {
		return true;
	}

	public Bat(World world)
	{
		super(world);
		setSize(0.5F, 0.9F);
		setResting(true);
	}

	public void setResting(boolean resting)
	{
		byte b = dataWatcher.getWatchableObjectByte(16);

		// OR with 1 sets bit 0, and AND with -2 (every bit but the lowest) clears it, so other
		// bits in the byte are kept.
		if (resting) dataWatcher.updateObject(16, Byte.valueOf((byte) (b | 1))); else dataWatcher.updateObject(16, Byte.valueOf((byte) (b & -2)));
	}

	@Override
	protected void onLivingUpdate()
	{
		super.onLivingUpdate();
		BlockPos pos = new BlockPos(this);
		BlockPos offPos = pos.up();

		if (isResting()) {
			if (!world.getBlockState(offPos).getBlock().isFullyOpaque()) {
				setResting(false);
				world.playAuxSFX((PlayerEntity)null, 1015, pos, 0);
			} else {
				if (random.nextInt(200) == 0) rotationYawHead = random.nextInt(360);
				if (world.getClosestPlayer(this, 4.0D) != null) {
					setResting(false);
					world.playAuxSFX((PlayerEntity)null, 1015, pos, 0);
				}
			}
		} else {
			if (perchPos != null && (!world.isBlockLoaded(perchPos) || perchPos.getY() < 1)) perchPos = null;

			// A new target is picked when none exists, on one call in 30, or once within squared
			// distance 4 (2 blocks); offsets run -6 to 6 on x and z and -2 to 3 on y.
			if (perchPos == null || random.nextInt(30) == 0 || perchPos.distanceSqTo((int)posX, (int)posY, (int)posZ) < 4.0D) {
				perchPos = new BlockPos((int)posX + random.nextInt(7) - random.nextInt(7),(int)posY + random.nextInt(6) - 2,(int)posZ + random.nextInt(7) - random.nextInt(7));
			}

			double d0 = perchPos.getX() + 0.5D - posX;
			double d1 = perchPos.getY() + 0.1D - posY;
			double d2 = perchPos.getZ() + 0.5D - posZ;
			// Each component moves 10% of the way toward a cruise speed of 0.5 horizontally or 0.7
			// vertically, signed toward the target, so turns are gradual.
			motionX += (Math.signum(d0) * 0.5D - motionX) * 0.10000000149011612D;
			motionY += (Math.signum(d1) * 0.699999988079071D - motionY) * 0.10000000149011612D;
			motionZ += (Math.signum(d2) * 0.5D - motionZ) * 0.10000000149011612D;
			float f = (float)(MathHelper.atan2(motionZ, motionX) * 180.0D / 3.141592653589793D) - 90.0F;
			float f1 = MathHelper.wrapDegrees(f - rotationYaw);
			moveForward = 0.5F;
			rotationYaw += f1;

			if (random.nextInt(100) == 0 && world.getBlockState(offPos).getBlock().isFullyOpaque()) setResting(true);
		}

	}

	@Override
	protected float getSoundVolume() {
		return 0.1F;
	}

	@Override
	protected boolean canTriggerWalking() {
		return false;
	}

	@Override
	public void handleFallDamage(float distance, float damageMultiplier) { }

	@Override
	public void onUpdate()
	{
		super.onUpdate();
		if (isResting()) {
			motionZ = 0.0D;
			motionY = 0.0D;
			motionX = 0.0D;
			// Snaps the top of the bat to the ceiling: posY 10.3 with height 0.9 becomes 10 + 1 -
			// 0.9 = 10.1.
			posY = MathHelper.floor(posY) + 1.0D - height;
		} else
		{
			motionY *= 0.6000000238418579D;
		}

	}

	@Override
	protected float getSoundPitch() {
		return super.getSoundPitch() * 0.95F;
	}

	private boolean isHalloweenSeason(Calendar calendar) {
		return calendar.get(2) + 1 == 10 && calendar.get(5) >= 20 || calendar.get(2) + 1 == 11 && calendar.get(5) <= 3;
	}

	@Override
	protected String getLivingSound() {
		// A resting bat stays silent on 3 of 4 cries.
		return isResting() && random.nextInt(4) != 0 ? null : StringTable5.strings[0x4e8 & 0x4aec];
	}

	@Override
	protected String getDeathSound() {
		return StringTable5.strings[0x66ea & 0xea];
	}

	@Override
	public float getEyeHeight() {
		return height / 2.0F;
	}
}
