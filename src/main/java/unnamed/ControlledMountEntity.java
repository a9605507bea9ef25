/*
 * A minecart that carries a controller and mirrors the controller's source name and pending
 * message in data watcher slots 23 and 24. entityInit registers both slots. readEntityFromNBT
 * loads the controller and copies its values into the slots, and onSyncData copies slot changes
 * back into the controller, with the message kept as JSON. A powered activator rail triggers the
 * controller.
 */
package unnamed;

public class ControlledMountEntity extends AbstractMinecart {
	private int lastSoundTick;
	private final AbstractMessage controller;

	@Override
	public BlockState getDefaultDisplayedBlock() {
		return Blocks.controlBlock.getDefaultState();
	}

	@Override
	public void onSyncData(int id) {
		super.onSyncData(id);

		if (id == 24) {
			try {
				this.controller.setPendingMessage(NodeAdapter.fromJson(this.getDataWatcher().getWatchableString(24)));
			} catch (Throwable ignored) {
				// a malformed stored message is ignored
			}
		} else if (id == 23) {
			this.controller.setSourceName(this.getDataWatcher().getWatchableString(23));
		}
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		this.getDataWatcher().addObject(23, q.q[~0x5afa & 0x4000]);
		this.getDataWatcher().addObject(24, q.q[0x820 & 0x6182]);
	}

	@Override
	public void onActivatorRail(int x, int y, int z, boolean powered) {
		// lastSoundTick starts at 0, so the cart cannot trigger during its first 4 ticks. After a
		// trigger at tick 10, the next one can come at tick 14 at the earliest.
		if (powered && this.ticksExisted - this.lastSoundTick >= 4) {
			this.getController().trigger(this.world);
			this.lastSoundTick = this.ticksExisted;
		}
	}

	@Override
	public boolean processInteract(PlayerEntity player) {
		// Returns false whatever the controller does with the player.
		this.controller.interact(player);
		return false;
	}

	public ControlledMountEntity(World world, double x, double y, double z) {
		super(world, x, y, z);
		this.lastSoundTick = 0;
		this.controller = new MountControllerImpl(this);
	}

	public ControlledMountEntity(World world) {
		super(world);
		this.lastSoundTick = 0;
		this.controller = new MountControllerImpl(this);
	}

	public AbstractMessage getController() {
		return this.controller;
	}

	@Override
	protected void writeEntityToNBT(CompoundTag tag) {
		super.writeEntityToNBT(tag);
		this.controller.writeToNBT(tag);
	}

	@Override
	public MinecartType getMinecartType() {
		return MinecartType.CONTROLLED;
	}

	@Override
	protected void readEntityFromNBT(CompoundTag tag) {
		super.readEntityFromNBT(tag);
		this.controller.readFromNBT(tag);
		// Must run after readFromNBT, so the slots carry the loaded values rather than the
		// defaults set in entityInit.
		this.getDataWatcher().updateObject(23, this.getController().getSourceName());
		this.getDataWatcher().updateObject(24, NodeAdapter.toJson(this.getController().getPendingMessage()));
	}
}
