/*
 * Models a chicken that flaps and falls slowly, lays eggs on a timer and can carry a rider.
 * updateLivingMotion advances the wing animation fields, slows falls and counts eggTimer down,
 * while the timer and the jockey flag go through NBT. Jockey chickens give 10 experience and are
 * the only chickens allowed to despawn, and then only without a rider.
 */
package unnamed;

public class Chicken extends AbstractFeedable
{
	public float flapAngle;
	public float prevFlapAngle;
	public float wingFlap;
	public float prevWingFlap;

	public float flapSpeed = 1.0F;

	public int eggTimer;
	public boolean jockey;


	@Override
	protected String getHurtSound() {
		return StringPool.strings[0x4fb & 0x22a];
	}

	@Override
	public void handleFallDamage(float distance, float damageMultiplier) { }

	@Override
	protected String getDeathSound() {
		return StringPool.strings[0x2a & 0x48ae];
	}

	@Override
	public void updateLivingMotion()
	{
		super.updateLivingMotion();
		prevFlapAngle = flapAngle;
		prevWingFlap = wingFlap;

		// wingFlap drops by 0.3 on the ground and rises by 1.2 in the air, then is clamped to
		// 0..1, so one airborne call opens it fully.
		wingFlap = (float)(wingFlap + (onGround ? -1 : 4) * 0.3D);

		wingFlap = MathHelper.clamp(wingFlap, 0.0F, 1.0F);

		if (!onGround && flapSpeed < 1.0F) flapSpeed = 1.0F;

		// In the air flapSpeed is raised to 1 and then cut by 10%, holding at 0.9; on the ground
		// it keeps decaying toward zero.
		flapSpeed = (float)(flapSpeed * 0.9D);

		if (!onGround && motionY < 0.0D) motionY *= 0.6D;

		flapAngle += flapSpeed * 2.0F;

		// Because && short-circuits, the timer only counts down when the earlier conditions hold;
		// at zero one egg drops and the timer restarts at 6000 to 11999.
		if ((!world.isRemote && !isAIEnabled()) && !isJockey() && --eggTimer <= 0) {
			playSound(StringPool.strings[0x122a & ~0x5a97], 1.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F);
			dropItem(ItemRegistry.egg, 1);
			eggTimer = random.nextInt(6000) + 6000;
		}
	}

	public void setJockey(boolean jockey)
	{
		this.jockey = jockey;
	}

	@Override
	public Temperable createChild(Temperable mate) {
		return newChild(mate);
	}

	@Override
	protected Block getDropItem() {
		return ItemRegistry.feather;
	}

	@Override
	protected int getExperiencePoints(PlayerEntity player)
	{
		return isJockey() ? 10 : super.getExperiencePoints(player);
	}

	@Override
	public void readEntityFromNBT(CompoundTag tag)
	{
		super.readEntityFromNBT(tag);
		jockey = tag.getBoolean(StringPool.strings[0x403c & ~0x5ad0]);
		// Without a saved timer, the random value set by the constructor is kept.
		if (tag.hasKey(StringPool.strings[~0x3e90 & 0xc3d])) eggTimer = tag.getInteger(StringPool.strings[0x203d & 0x59af]);
	}

	@Override
	protected void dropFewItems(boolean recentlyHit, int lootingLevel)
	{
		// Drops 0 to 2 feathers plus 0 to lootingLevel more, then one chicken item, cooked if
		// burning.
		int i = random.nextInt(3) + random.nextInt(1 + lootingLevel);

		for (int j = 0; j < i; ++j) dropItem(ItemRegistry.feather, 1);

		if (isBurning()) dropItem(ItemRegistry.cookedChicken, 1); else dropItem(ItemRegistry.chicken, 1);
	}

	public Chicken newChild(Temperable mate) {
		return new Chicken(world);
	}

	@Override
	protected void applyEntityAttributes()
	{
		super.applyEntityAttributes();
		getEntityAttribute(AttributeNbt.fastSpeedAttr).setBaseValue(4.0D);
		getEntityAttribute(AttributeNbt.movementSpeedAttr).setBaseValue(0.25D);
	}

	@Override
	public float getEyeHeight() {
		return height;
	}

	@Override
	protected void playStepSound(BlockPos pos, Block2 block) {
		playSound(StringPool.strings[~0x3fd4 & 0x2bf], 0.15F, 1.0F);
	}

	@Override
	public void writeEntityToNBT(CompoundTag tag)
	{
		super.writeEntityToNBT(tag);
		tag.setBoolean(StringPool.strings[~0x3bd3 & 0x20bd], jockey);
		tag.setInteger(StringPool.strings[0x22d & 0x217d], eggTimer);
	}

	@Override
	public void updateRiderPosition()
	{
		super.updateRiderPosition();
		// The rider sits 0.1 along the body's facing, at half height plus its own mounted offset,
		// and its body yaw is copied so both face alike.
		float f = MathHelper.sin(renderYawOffset * 3.1415927F / 180.0F);
		float f1 = MathHelper.cos(renderYawOffset * 3.1415927F / 180.0F);
		float f2 = 0.1F;
		riddenByEntity.setPosition(
				posX + (f2 * f),
				posY + height * 0.5F + riddenByEntity.getMountedYOffset() + 0.0F,
				posZ - (f2 * f1)
		);

		if (riddenByEntity instanceof AbstractLivingEntity) ((AbstractLivingEntity)riddenByEntity).renderYawOffset = renderYawOffset;
	}

	public boolean isJockey() {
		return jockey;
	}

	@Override
	public boolean isFeedItem(ItemStack stack) {
		return stack != null && stack.getItem() == ItemRegistry.wheatSeeds;
	}

	@Override
	protected boolean canDespawn() {
		return isJockey() && riddenByEntity == null;
	}

	public Chicken(World world)
	{
		super(world);
		setSize(0.4F, 0.7F);
		eggTimer = random.nextInt(6000) + 6000;
		tasks.addTask(0, new SwimGoal(this));
		tasks.addTask(1, new RandomFleeGoal(this, 1.4D));
		tasks.addTask(2, new PanicGoal(this, 1.0D));
		tasks.addTask(3, new TemptGoal(this, 1.0D, ItemRegistry.wheatSeeds, false));
		tasks.addTask(4, new FollowParentGoal(this, 1.1D));
		tasks.addTask(5, new RandomWalkGoal(this, 1.0D));
		tasks.addTask(6, new LookAtTargetGoal(this, PlayerEntity.class, 6.0F));
		tasks.addTask(7, new LookIdleGoal(this));
	}

	@Override
	protected String getAmbientSound() {
		return StringPool.strings[0xb3d & 0x1429];
	}
}
