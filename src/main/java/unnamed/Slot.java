package unnamed;

/**
 * One slot of a menu: a view of one index of a container at a position on screen. Callers reach
 * the same operations under several names; each name below hands on to the one that does the work,
 * so a subclass may override whichever name it uses.
 */
public class Slot {
	public final Container inventory, slotInventory, container;
	private final int index;
	public int slotNumber;
	public int xPos, yPos;

	public Slot(Container inventory, int index, int x, int y) {
		this.inventory = this.slotInventory = this.container = inventory;
		this.index = index;
		this.xPos = x;
		this.yPos = y;
	}

	/** Called with the stack before and after a shift-click; reports the moved amount as crafted. */
	public void onQuickCraft(ItemStack moved, ItemStack original) {
		if (moved != null && original != null && moved.getItemFunction() == original.getItemFunction()) {
			int amount = original.count - moved.count;
			if (amount > 0) {
				this.onCrafting(original, amount);
			}
		}
	}

	public void onCrafting(ItemStack moved, ItemStack original) {
		this.onQuickCraft(moved, original);
	}

	protected void onCrafting(ItemStack stack, int amount) {
	}

	protected void onCrafting(ItemStack stack) {
	}

	public void onTake(PlayerEntity player, ItemStack stack) {
		this.onSlotChanged();
	}

	public boolean accepts(ItemStack stack) {
		return true;
	}

	public boolean mayPlace(ItemStack stack) {
		return this.accepts(stack);
	}

	public boolean isItemValid(ItemStack stack) {
		return this.mayPlace(stack);
	}

	public ItemStack getStack() {
		return this.inventory.getItem(this.index);
	}

	public ItemStack getItem() {
		return this.getStack();
	}

	public boolean hasStack() {
		return this.getStack() != null;
	}

	public boolean hasItem() {
		return this.hasStack();
	}

	public void putStack(ItemStack stack) {
		this.inventory.setItem(this.index, stack);
		this.onSlotChanged();
	}

	public void set(ItemStack stack) {
		this.putStack(stack);
	}

	public void onSlotChanged() {
		this.inventory.onLoad();
	}

	public void markDirty() {
		this.onSlotChanged();
	}

	public void setChanged() {
		this.onSlotChanged();
	}

	public int getItemLimit() {
		return this.inventory.getMaxStackSize();
	}

	public int getSlotStackLimit() {
		return this.getItemLimit();
	}

	public int getItemStackLimit(ItemStack stack) {
		return this.getSlotStackLimit();
	}

	/** The sprite drawn in the empty slot, or null for none. */
	public String getSlotTooltip() {
		return null;
	}

	public String getBackgroundSprite() {
		return this.getSlotTooltip();
	}

	public String getSlotTexture() {
		return this.getBackgroundSprite();
	}

	public ItemStack decrStackSize(int amount) {
		return this.inventory.removeItem(this.index, amount);
	}

	public ItemStack shrink(int amount) {
		return this.decrStackSize(amount);
	}

	public boolean matchesSlot(Container inventory, int index) {
		return inventory == this.inventory && index == this.index;
	}

	public boolean mayPickup(PlayerEntity player) {
		return true;
	}

	public boolean canTakeItem(PlayerEntity player) {
		return this.mayPickup(player);
	}

	public boolean isActive() {
		return true;
	}

	public boolean isEnabled() {
		return this.isActive();
	}
}
