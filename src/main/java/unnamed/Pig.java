/*
 * Models a pig that can be saddled, ridden and bred with carrots, and that lightning turns into a
 * zombie holding a golden sword. The saddle flag is watched byte 16; it is saved as a boolean in
 * NBT and drops as an item on death. interact first gives the inherited handling a chance, then
 * mounts the player on a saddled pig, and canBeSteered reports whether the rider holds a carrot on
 * a stick.
 */
package unnamed;

public class Pig extends AbstractFeedable
{
	private final SteerWithBoostGoal followGoal;

	@Override
	public void onStruckByLightning(LightningBolt bolt)
	{
		// Client worlds and pigs already dead are skipped; the zombie copies position, angles, the
		// no-AI state and the custom name display.
		if (world.isRemote || dead) return;

		ZombieVillager zombie = new ZombieVillager(world);
		zombie.setEquipment(0, new ItemStack(ItemRegistry.goldenSword));
		zombie.setLocationAndAngles(posX, posY, posZ, rotationYaw, rotationPitch);
		zombie.setNoAI(isNoAI());
		if (hasCustomName()) {
			zombie.setCustomNameTag(getCustomName());
			zombie.setAlwaysRenderNameTag(isAlwaysRenderNameTag());
		}
		world.spawnEntityInWorld(zombie);
		setDead();
	}

	@Override
	public void writeEntityToNBT(CompoundTag tag)
	{
		super.writeEntityToNBT(tag);
		tag.setBoolean(ConstantStrings.strings[~0x1b14 & 0x33d], isSaddled());
	}

	@Override
	public boolean isFeedItem(ItemStack stack) {
		return stack != null && stack.getItem() == ItemRegistry.carrot;
	}

	@Override
	protected void dropFewItems(boolean recentlyHit, int lootingLevel)
	{
		// Drops 1 to 3 plus 0 to lootingLevel pork, cooked when burning.
		int i = random.nextInt(3) + 1 + random.nextInt(1 + lootingLevel);

		for (int j = 0; j < i; ++j) {
			if (isBurning()) dropItem(ItemRegistry.cookedPorkchop, 1); else dropItem(ItemRegistry.porkchop, 1);
		}

		if (isSaddled()) dropItem(ItemRegistry.saddle, 1);
	}

	public Pig(World world)
	{
		super(world);
		setSize(0.9F, 0.9F);
		((GroundPathNavigator)getNavigator()).setAvoidPortals(true);
		tasks.addTask(0, new SwimGoal(this));
		tasks.addTask(1, new RandomFleeGoal(this, 1.25D));
		tasks.addTask(2, followGoal = new SteerWithBoostGoal(this, 0.3F));
		tasks.addTask(3, new PanicGoal(this, 1.0D));
		// Both tempt goals share priority 4, one for carrot on a stick and one for carrots.
		tasks.addTask(4, new TemptGoal(this, 1.2D, ItemRegistry.carrotOnAStick, false));
		tasks.addTask(4, new TemptGoal(this, 1.2D, ItemRegistry.carrot, false));
		tasks.addTask(5, new FollowParentGoal(this, 1.1D));
		tasks.addTask(6, new RandomWalkGoal(this, 1.0D));
		tasks.addTask(7, new LookAtTargetGoal(this, PlayerEntity.class, 6.0F));
		tasks.addTask(8, new LookIdleGoal(this));
	}

	public boolean isSaddled() {
		return (dataWatcher.getWatchableObjectByte(16) & 1) != 0;
	}

	@Override
	public boolean interact(PlayerEntity player)
	{
		// Mounting happens only on the server, and only when nobody rides or this same player
		// does.
		if (super.interact(player)) return true; else if (isSaddled() && !world.isRemote && (riddenByEntity == null || riddenByEntity == player)) {
			player.mountEntity(this);
			return true;
		} else return false;
	}

	@Override
	protected void entityInit()
	{
		super.entityInit();
		dataWatcher.addObject(16, Byte.valueOf((byte) 0));
	}

	@Override
	public void readEntityFromNBT(CompoundTag tag)
	{
		super.readEntityFromNBT(tag);
		setSaddled(tag.getBoolean(ConstantStrings.strings[0x403d & ~0x5616]));
	}

	public SteerWithBoostGoal getFollowGoal() {
		return followGoal;
	}

	@Override
	protected String getHurtSound() {
		return StringPool.strings[~0x3cdc & 0x23e3];
	}

	@Override
	public Temperable createChild(Temperable mate) {
		return newPig(mate);
	}

	@Override
	protected Block getDropItem() {
		return isBurning() ? ItemRegistry.cookedPorkchop : ItemRegistry.porkchop;
	}

	@Override
	protected void applyEntityAttributes()
	{
		super.applyEntityAttributes();
		getEntityAttribute(AttributeNbt.fastSpeedAttr).setBaseValue(10.0D);
		getEntityAttribute(AttributeNbt.movementSpeedAttr).setBaseValue(0.25D);
	}

	@Override
	protected String getAmbientSound() {
		return StringPool.strings[0x2723 & ~0x6444];
	}

	public void setSaddled(boolean saddled)
	{
		// The whole byte is written as 1 or 0, so the bit test in isSaddled reads it directly.
		if (saddled) dataWatcher.updateObject(16, Byte.valueOf((byte) 1)); else dataWatcher.updateObject(16, Byte.valueOf((byte) 0));
	}

	@Override
	public boolean canBeSteered()
	{
		ItemStack stack = ((PlayerEntity)riddenByEntity).getHeldItem();
		return stack != null && stack.getItem() == ItemRegistry.carrotOnAStick;
	}

	@Override
	public void handleFallDamage(float distance, float damageMultiplier)
	{
		super.handleFallDamage(distance, damageMultiplier);
		// After normal fall handling, a fall of more than 5 with a player aboard awards that
		// player an achievement.
		if (distance > 5.0F && riddenByEntity instanceof PlayerEntity) ((PlayerEntity)riddenByEntity).addStat(Achievements.achievementCol9RowNeg3);
	}

	public Pig newPig(Temperable mate) {
		return new Pig(world);
	}

	@Override
	protected void playStepSound(BlockPos pos, Block2 block) {
		playSound(StringPool.strings[~0x7cd0 & 0x7e5], 0.15F, 1.0F);
	}

	@Override
	protected String getDeathSound() {
		return StringPool.strings[0x3b4 & ~0x38d3];
	}
}
