package unnamed;

/** The result of a crafting grid: taking it uses up one of each ingredient and leaves what recipes give back. */
public class CraftingResultSlot extends Slot {
	private final GridContainer grid;
	private final PlayerEntity player;
	private int taken;

	public CraftingResultSlot(PlayerEntity player, GridContainer grid, Container result, int index, int x, int y) {
		super(result, index, x, y);
		this.player = player;
		this.grid = grid;
	}

	@Override
	public boolean accepts(ItemStack stack) {
		return false;
	}

	@Override
	public ItemStack decrStackSize(int amount) {
		if (this.hasStack()) {
			this.taken += Math.min(amount, this.getStack().count);
		}
		return super.decrStackSize(amount);
	}

	@Override
	protected void onCrafting(ItemStack stack, int amount) {
		this.taken += amount;
		this.onCrafting(stack);
	}

	@Override
	protected void onCrafting(ItemStack stack) {
		if (this.taken > 0) {
			stack.onUsingTick(this.player.world, this.player, this.taken);
		}
		this.taken = 0;
	}

	@Override
	public void onTake(PlayerEntity player, ItemStack stack) {
		this.onCrafting(stack);
		ItemStack[] remaining = RecipeRegistry.getInstance().getRemainingItems(this.grid, player.world);
		for (int i = 0; i < remaining.length; ++i) {
			ItemStack current = this.grid.getItem(i);
			if (current != null) {
				this.grid.removeItem(i, 1);
			}
			if (remaining[i] != null) {
				if (this.grid.getItem(i) == null) {
					this.grid.setItem(i, remaining[i]);
				} else if (!player.inventory.insertItem(remaining[i])) {
					player.dropItemSimple(remaining[i], false);
				}
			}
		}
	}
}
