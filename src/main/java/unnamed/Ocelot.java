/*
 * Models an ocelot that raw fish can tame, that sits on command, hunts chickens and avoids players
 * while untamed. Its variant lives in watched byte 18, is saved as an int in NBT and passes to
 * kittens of tamed parents. onTamedChanged adds or removes the player-avoidance goal, and
 * onLivingUpdate reads the current move speed to choose sneaking or sprinting. Taming, sitting and
 * love come from the Tameable base through sitGoal, isTamed and hasFeedTimer.
 */
package unnamed;

public class Ocelot extends Tameable
{
	private AvoidEntityGoal<PlayerEntity> followGoal;
	private final TemptGoal temptGoal;

	@Override
	public void onLivingUpdate()
	{
		if (getMoveHelper().isUpdating()) {
			double d0 = getMoveHelper().getSpeed();

			// These speeds match goals set here: 0.6 is the fish tempt goal, which gives a sneak,
			// and 1.33 is the fast speed of the player-avoid goal, which gives a sprint; exact
			// double equality is what links them.
			if (d0 == 0.6D) {
				setSneaking(true);
				setSprinting(false);
			} else if (d0 == 1.33D) {
				setSneaking(false);
				setSprinting(true);
			} else {
				setSneaking(false);
				setSprinting(false);
			}
		} else {
			setSneaking(false);
			setSprinting(false);
		}
	}

	@Override
	protected Block getDropItem() {
		return ItemRegistry.leather;
	}

	@Override
	public boolean interact(PlayerEntity player)
	{
		ItemStack stack = player.inventory.getCurrentItem();

		if (isTamed()) {
			// An owner clicking with anything but fish flips setSitting.
			if (isOwner(player) && !world.isRemote && !isFeedItem(stack)) sitGoal.setSitting(!isSitting());
		} else if (temptGoal.isRunning() && stack != null && stack.getItem() == ItemRegistry.rawFish && player.getDistanceSqToEntity(this) < 9.0D) {
			// Fish is taken only while the tempt goal runs and the player is within squared
			// distance 9 (3 blocks); a stack emptied by the feed is cleared from its slot.
			if (!player.abilities.creativeMode) --stack.count;

			if (stack.count <= 0) player.inventory.setInventorySlotContents(player.inventory.currentItem, null);

			if (!world.isRemote) {
				// Taming succeeds one time in three, on the server: the ocelot gets variant 1 to 3
				// and the player's UUID as owner and is made to sit; entity states 7 and 6 signal
				// success and failure.
				if (random.nextInt(3) == 0) {
					setTamed(true);
					setVariant(1 + world.rand.nextInt(3));
					setOwnerUUID(player.getUniqueID().toString());
					spawnTameParticles(true);
					sitGoal.setSitting(true);
					world.setEntityState(this, (byte)7);
				} else {
					spawnTameParticles(false);
					world.setEntityState(this, (byte)6);
				}
			}

			return true;
		}

		return super.interact(player);
	}

	@Override
	protected boolean canDespawn() {
		// Only untamed ocelots older than 2400 may despawn.
		return !isTamed() && entityAge > 2400;
	}

	@Override
	protected String getLivingSound()
	{
		return isTamed() ? (isInLove() ? StringTableE.strings[~0x7e16 & 0x45e1] : (random.nextInt(4) == 0 ? StringTableE.strings[0x9e2 & 0x17ea] : StringTableE.strings[0x41e3 & 0x39e3])) : Strings3.strings[0x220 & ~0x3aeb];
	}

	@Override
	public boolean attackEntityAsMob(Entity entity) {
		return entity.attackEntityFrom(DamageSource.causeMobDamage(this), 3.0F);
	}

	@Override
	protected String getHurtSound() {
		return StringTableE.strings[0x1e5 & 0x1dee];
	}

	@Override
	public boolean canSpawnHere() {
		// Rejects one spawn attempt in three, whatever the location.
		return world.rand.nextInt(3) != 0;
	}

	@Override
	public boolean isValidSpawnLocation()
	{
		if (world.checkSpawn(getBoundingBox(), this) && world.getCollidingBoundingBoxes(this, getBoundingBox()).isEmpty() && !world.isAnyLiquid(getBoundingBox())) {
			BlockPos pos = new BlockPos(posX, getBoundingBox().minY, posZ);
			// Needs a free, dry, non-colliding box at or above sea level, standing on grass or on
			// a block of ROCK_DARK material.
			if (pos.getY() < world.getSeaLevel()) return false;
			Block2 block = world.getBlockState(pos.down()).getBlock();
			return block == CoreRegistry.grass || block.getMaterial() == Material.ROCK_DARK;
		} else return false;
	}

	@Override
	protected void entityInit()
	{
		super.entityInit();
		dataWatcher.addObject(18, Byte.valueOf((byte) 0));
	}

	@Override
	public boolean canMateWith(AbstractFeedable other)
	{
		if (other == this) return false;
		else if (!isTamed()) return false; else if (!(other instanceof Ocelot)) return false;
		else {
			Ocelot ocelot = (Ocelot)other;
			// Both ocelots must be tamed and both must be in love.
			return ocelot.isTamed() && isInLove() && ocelot.isInLove();
		}
	}

	@Override
	protected void dropFewItems(boolean recentlyHit, int lootingLevel) { }

	@Override
	public boolean isFeedItem(ItemStack stack) {
		return stack != null && stack.getItem() == ItemRegistry.rawFish;
	}

	public void setVariant(int variant) {
		// The int is narrowed to a byte, so only values that fit a byte survive unchanged.
		dataWatcher.updateObject(18, (byte) variant);
	}

	@Override
	protected float getSoundVolume() {
		return 0.4F;
	}

	@Override
	public void setTamed(boolean tamed)
	{
		super.setTamed(tamed);
	}

	public Ocelot newChild(Temperable mate)
	{
		Ocelot Ocelot = new Ocelot(world);

		// Kittens of an untamed parent stay untamed, with the default variant 0 from entityInit.
		if (isTamed()) {
			Ocelot.setOwnerUUID(getOwnerUUID());
			Ocelot.setTamed(true);
			Ocelot.setVariant(getVariant());
		}

		return Ocelot;
	}

	@Override
	public Temperable createChild(Temperable mate) {
		return newChild(mate);
	}

	@Override
	public String getName()
	{
		return hasCustomName() ? getCustomName() : (isTamed() ? Localization.translateLocale(StringTableE.strings[~0x5e1a & 0x17f5]) : super.getName());
	}



	@Override
	protected void applyEntityAttributes()
	{
		super.applyEntityAttributes();
		getEntityAttribute(AttributeNbt.fastSpeedAttr).setBaseValue(10.0D);
		getEntityAttribute(AttributeNbt.movementSpeedAttr).setBaseValue(0.30000001192092896D);
	}

	@Override
	protected String getDeathSound() {
		return StringTableE.strings[0x5e4 & ~0x340b];
	}

	@Override
	public SpawnData onInitialSpawn(SkyBrightness diff, SpawnData data)
	{
		data = super.onInitialSpawn(diff, data);

		// One initial spawn in seven also brings two kittens at the same spot, with growing age
		// -24000.
		if (world.rand.nextInt(7) == 0) {
			for (int i = 0; i < 2; ++i) {
				Ocelot Ocelot = new Ocelot(world);
				Ocelot.setLocationAndAngles(posX, posY, posZ, rotationYaw, 0.0F);
				Ocelot.setGrowingAge(-24000);
				world.spawnEntityInWorld(Ocelot);
			}
		}

		return data;
	}

	@Override
	public boolean attackEntityFrom(DamageSource source, float amount) {
		if (isInvulnerableTo(source)) return false; else {
			// Any damage past invulnerability clears setSitting before the inherited handling
			// runs.
			sitGoal.setSitting(false);
			return super.attackEntityFrom(source, amount);
		}
	}

	@Override
	public void handleFallDamage(float distance, float damageMultiplier) { }

	@Override
	public void writeEntityToNBT(CompoundTag tag)
	{
		super.writeEntityToNBT(tag);
		tag.setInteger(StringTableE.strings[0x19e6 & 0x41e1], getVariant());
	}

	public int getVariant() {
		return dataWatcher.getWatchableObjectByte(18);
	}

	@Override
	public void readEntityFromNBT(CompoundTag tag)
	{
		super.readEntityFromNBT(tag);
		setVariant(tag.getInteger(StringTableE.strings[0x21fc & 0xde1]));
	}

	public Ocelot(World world)
	{
		super(world);
		setSize(0.6F, 0.7F);
		((GroundPathNavigator)getNavigator()).setAvoidPortals(true);
		tasks.addTask(1, new SwimGoal(this));
		tasks.addTask(2, sitGoal);
		tasks.addTask(3, temptGoal = new TemptGoal(this, 0.6D, ItemRegistry.rawFish, true));
		tasks.addTask(5, new FleeToShelterGoal(this, 1.0D, 10.0F, 5.0F));
		tasks.addTask(6, new SitOnBlockGoal(this, 0.8D));
		tasks.addTask(7, new FollowOwnerGoal(this, 0.3F));
		tasks.addTask(8, new MeleeAttackGoal(this));
		tasks.addTask(9, new PanicGoal(this, 0.8D));
		tasks.addTask(10, new RandomWalkGoal(this, 0.8D));
		tasks.addTask(11, new LookAtTargetGoal(this, PlayerEntity.class, 10.0F));
		// Chickens are picked as targets, and attackEntityAsMob deals a flat 3 damage to them.
		targetTasks.addTask(1, new NearestTargetGoal(this, Chicken.class, false, null));
	}

	@Override
	protected void onTamedChanged()
	{
		// The avoid goal is built once and always removed before the optional re-add, so tamed
		// ocelots lose it and an untamed one never holds it twice.
		if (followGoal == null) followGoal = new AvoidEntityGoal<>(this, PlayerEntity.class, 16.0F, 0.8D, 1.33D);

		tasks.removeTask(followGoal);

		if (!isTamed()) tasks.addTask(4, followGoal);
	}

	/** An ocelot in love purrs and may mate. */
	public boolean isInLove() {
		return this.hasFeedTimer();
	}
}
