package unnamed;

/** The hopper: a row of five slots above the player's inventory. */
public class HopperMenu extends AbstractContainerMenu {
	private final Container hopper;

	public HopperMenu(Container inventory, Container hopper, PlayerEntity player) {
		this.hopper = hopper;
		hopper.startOpen(player);
		for (int i = 0; i < hopper.getContainerSize(); ++i) {
			this.addSlot(new Slot(hopper, i, 44 + i * 18, 20));
		}
		this.addInventorySlots(inventory, 51);
	}

	@Override
	public boolean stillValid(PlayerEntity player) {
		return this.hopper.stillValid(player);
	}

	@Override
	public ItemStack quickMoveStack(PlayerEntity player, int index) {
		return ChestMenu.moveBetween(this, player, index, this.hopper.getContainerSize());
	}

	@Override
	public void removed(PlayerEntity player) {
		super.removed(player);
		this.hopper.stopOpen(player);
	}
}
