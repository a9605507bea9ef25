package unnamed;

/** The dispenser's nine slots in a three-by-three grid above the player's inventory. */
public class DispenserMenu extends AbstractContainerMenu {
	private final Container dispenser;

	public DispenserMenu(Container inventory, Container dispenser) {
		this.dispenser = dispenser;
		for (int row = 0; row < 3; ++row) {
			for (int column = 0; column < 3; ++column) {
				this.addSlot(new Slot(dispenser, column + row * 3, 62 + column * 18, 17 + row * 18));
			}
		}
		this.addInventorySlots(inventory, 84);
	}

	@Override
	public boolean stillValid(PlayerEntity player) {
		return this.dispenser.stillValid(player);
	}

	@Override
	public ItemStack quickMoveStack(PlayerEntity player, int index) {
		return ChestMenu.moveBetween(this, player, index, 9);
	}
}
