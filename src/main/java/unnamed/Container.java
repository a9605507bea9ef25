/*
 * Contract for index-addressed item storage used by menus, slots and ContainerDropper. The
 * implementations shown keep null for an empty slot. onLoad is the change hook SimpleContainer
 * uses to notify its listeners.
 */
package unnamed;

public interface Container extends NamedEntity {

	ItemStack getItem(int index);
	
	void setItem(int index, ItemStack stack);
	
	int getSlotLimit(int id);
	
	ItemStack removeItem(int index, int count);
	
	boolean stillValid(PlayerEntity player);
	
	void setData(int id, int value);
	
	void clear();
	
	void onLoad();
	
	void startOpen(PlayerEntity player);
	
	boolean canPlaceItem(int index, ItemStack stack);
	
	void stopOpen(PlayerEntity player);
	
	int getContainerSize();
	
	int getFlags();
	
	int getMaxStackSize();
	
	ItemStack removeItemNoUpdate(int index);
	
	/** The name shown on the container's screen. */
	default TreeNode getTitle() {
		return this.getDataSource();
	}

}
