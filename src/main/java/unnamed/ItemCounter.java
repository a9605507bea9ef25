package unnamed;

/** Label showing how many of the held item the player carries in all; nothing while the hand is empty. */
public class ItemCounter extends ShadowedLabel {

	public ItemCounter() {
		super("Item Counter");
	}

	@Override
	public Object getText() {
		PlayerEntity player = Minecraft.getInstance().player;
		ItemStack held = player == null ? null : player.inventory.getCurrentItem();
		if (held == null) {
			return null;
		}
		int count = 0;
		for (ItemStack stack : player.inventory.slots) {
			if (stack != null && stack.getItemFunction() == held.getItemFunction() && stack.getDamage() == held.getDamage()) {
				count += stack.count;
			}
		}
		return count;
	}
}
