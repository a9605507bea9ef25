/*
 * Models a cow that wheat tempts, that fills a bucket with milk and that drops leather and beef on
 * death. The constructor sets the size, makes ground paths avoid portals and registers the goals.
 * createChild delegates to newChild, which MushroomCow overrides.
 */
package unnamed;

public class Cow extends AbstractFeedable
{
	@Override
	protected float getSoundVolume() {
		return 0.4F;
	}

	@Override
	public Temperable createChild(Temperable mate) {
		return newChild(mate);
	}

	@Override
	protected Block getDropItem() {
		return ItemRegistry.leather;
	}

	public Cow(World world)
	{
		super(world);
		setSize(0.9F, 1.3F);
		((GroundPathNavigator)getNavigator()).setAvoidPortals(true);
		tasks.addTask(0, new SwimGoal(this));
		tasks.addTask(1, new RandomFleeGoal(this, 2.0D));
		tasks.addTask(2, new PanicGoal(this, 1.0D));
		tasks.addTask(3, new TemptGoal(this, 1.25D, ItemRegistry.wheat, false));
		tasks.addTask(4, new FollowParentGoal(this, 1.25D));
		tasks.addTask(5, new RandomWalkGoal(this, 1.0D));
		tasks.addTask(6, new LookAtTargetGoal(this, PlayerEntity.class, 6.0F));
		tasks.addTask(7, new LookIdleGoal(this));
	}

	@Override
	protected String getHurtSound() {
		return StringTable5.strings[~0x6d3d & 0x2ec8];
	}

	public Cow newChild(Temperable mate) {
		return new Cow(world);
	}

	@Override
	protected void applyEntityAttributes()
	{
		super.applyEntityAttributes();
		getEntityAttribute(AttributeNbt.fastSpeedAttr).setBaseValue(10.0D);
		getEntityAttribute(AttributeNbt.movementSpeedAttr).setBaseValue(0.20000000298023224D);
	}

	@Override
	public boolean interact(PlayerEntity player)
	{
		ItemStack itemstack = player.inventory.getCurrentItem();

		if (itemstack != null && itemstack.getItem() == ItemRegistry.bucket && !player.abilities.creativeMode && !isAIEnabled()) {
			// count-- compares the old count: a lone bucket is replaced in its slot by milk;
			// otherwise the stack shrinks by one and the milk goes to the inventory, or is dropped
			// when it does not fit.
			if (itemstack.count-- == 1) player.inventory.setInventorySlotContents(player.inventory.currentItem, new ItemStack(ItemRegistry.milkBucket)); else if (!player.inventory.addItemStackToInventory(new ItemStack(ItemRegistry.milkBucket))) player.dropItemSimple(new ItemStack(ItemRegistry.milkBucket, 1, 0), false);

			return true;
		} else return super.interact(player);
	}

	@Override
	protected void dropFewItems(boolean recentlyHit, int lootingLevel)
	{
		// Leather: 0 to 2 pieces plus 0 to lootingLevel more.
		int i = random.nextInt(3) + random.nextInt(1 + lootingLevel);

		for (int j = 0; j < i; ++j) dropItem(ItemRegistry.leather, 1);

		// Beef: 1 to 3 plus 0 to lootingLevel pieces, each cooked if burning; with looting 2 that
		// gives 1 to 5.
		i = random.nextInt(3) + 1 + random.nextInt(1 + lootingLevel);

		for (int k = 0; k < i; ++k) {
			if (isBurning()) dropItem(ItemRegistry.cookedBeef, 1); else dropItem(ItemRegistry.beef, 1);
		}
	}

	@Override
	public float getEyeHeight() {
		return height;
	}

	@Override
	protected String getDeathSound() {
		return StringTable5.strings[0x46c0 & 0x32d6];
	}

	@Override
	protected String getAmbientSound() {
		return StringTable5.strings[~0x7d40 & 0x23bf];
	}

	@Override
	protected void playStepSound(BlockPos pos, Block2 block) {
		playSound(StringTable5.strings[~0x4d3e & 0x42cb], 0.15F, 1.0F);
	}
}
