/*
 * A five-slot hopper minecart that, on the server while alive and enabled, pulls items through the
 * Hopper helpers and waits 4 ticks after each successful transfer. A powered activator rail
 * disables it, and an unpowered one re-enables it. Its Locatable methods give a point half a block
 * above the entity's position. createSpawn builds a HopperMenu for it, and interacting on the
 * server opens it.
 */
package unnamed;

import java.util.List;

public class TimedToggleEntity extends InventoryEntity implements Locatable {

	private boolean enabled = true;
	private int timer = -1;
	private BlockPos lastPosition = BlockPos.ORIGIN;
	
	@Override
	public int getContainerSize() {
		return 5;
	}
	
	public void setTimer(final int timer) {
		this.timer = timer;
	}
	
	@Override
	public int getDisplayOffset() {
		return 1;
	}
	
	public TimedToggleEntity(final World worldIn, final double x, final double y, final double z) {
		super(worldIn, x, y, z);
	}
	
	public TimedToggleEntity(final World worldIn) {
		super(worldIn);
	}
	
	public boolean isEnabled2() {
		return this.enabled;
	}
	
	public void setEnabled(final boolean v) {
		this.enabled = v;
	}
	
	@Override
	protected void writeEntityToNBT(final CompoundTag par1NBTTagCompound) {
		super.writeEntityToNBT(par1NBTTagCompound);
		par1NBTTagCompound.putInt(Strings3.strings[0x43dd & 0x3d4], this.timer);
	}
	
	@Override
	public void onDestroyed(final DamageSource par1DamageSource) {
		super.onDestroyed(par1DamageSource);
		if (world.getGameRules().getBoolean(Strings3.strings[~0x7c0c & 0xfd7])) {
			dropItemWithOffset(Block.getByKey(CoreRegistry.HOPPER), 1, 0.0F);
		}
	}
	
	public boolean hasTimer() {
		return this.timer > 0;
	}
	
	@Override
	public void onActivatorRail(final int x, final int y, final int z, final boolean powered) {
		// Power maps to the opposite enabled state, so the cart works only off powered activator
		// rails.
		final boolean enable = !powered;
		if (enable != this.isEnabled2()) {
			this.setEnabled(enable);
		}
	}
	
	@Override
	public void onUpdate() {
		super.onUpdate();

		if (!world.isRemote && this.isEntityAlive() && this.isEnabled2()) {

			final BlockPos currentPosition = new BlockPos(this);
			// Entering a new block resets the wait to 0 and records that block, so a moving cart
			// tries a transfer in each new block. While the cart stays put after a success, timer
			// 4 counts down 3, 2, 1, 0, and the next try comes 4 ticks later. After a failure it
			// retries every tick, because -1 is reset to 0.
			if (currentPosition.equals(this.lastPosition)) {
				--this.timer;
			} else {
				this.setTimer(0);
				this.lastPosition = currentPosition;
			}
			
			if (!this.hasTimer()) {
				this.setTimer(0);
				if (this.findNearbyItem()) {
					this.setTimer(4);

					this.onLoad();
				}
			}
		}
	}
	
	@Override
	protected void readEntityFromNBT(final CompoundTag par1NBTTagCompound) {
		super.readEntityFromNBT(par1NBTTagCompound);
		this.timer = par1NBTTagCompound.getInt(Strings3.strings[0x33f4 & ~0x742a]);
	}
	
	public boolean findNearbyItem() {
		// Only a successful tryMoveItems returns true. Picking up a loose item returns false, so
		// pickups don't start the 4-tick wait. Per call, only the first alive item in the box
		// (widened by 0.25 horizontally) is taken.
		if (Hopper.tryMoveItems(this)) {
			return true;
		}
		final List<ItemEntity> list = world.findEntitiesInBox(ItemEntity.class,
				this.getBoundingBox().expand(0.25D, 0.0D, 0.25D), EntitySelectors.ALIVE);
		if (!list.isEmpty()) {
			Hopper.pickUpItem(this, list.get(0));
		}
		return false;
	}
	
	@Override
	public double getX() {
		return this.posX;
	}
	
	@Override
	public double getY() {
		return this.posY + 0.5;
	}
	
	@Override
	public double getZ() {
		return this.posZ;
	}
	
	@Override
	public World getWorld() {
		return this.world;
	}
	
	@Override
	public String getSpawnName() {
		return Strings3.strings[0x73d5 & ~0x7020];
	}
	
	@Override
	public AbstractContainerMenu createSpawn(final PlayerInventory playerInventory, final PlayerEntity player) {
		return new HopperMenu(playerInventory, this, player);
	}

	@Override
	public BlockState getDefaultDisplayedBlock() {
		return CoreRegistry.HOPPER.getDefaultState();
	}

	@Override
	public MinecartType getMinecartType() {
		return MinecartType.HOPPER;
	}
	
	@Override
	public boolean interact(final PlayerEntity par1EntityPlayer) {
		if (!this.world.isRemote) {
			// The cart is cast to Container to open its inventory, only on the server; true is
			// returned on both sides.
			par1EntityPlayer.onInteractEvent((Container) this);
		}
		
		return true;
	}
}
