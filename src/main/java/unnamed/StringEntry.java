/*
 * A thin wrapper over SimpleContainer: both constructors forward to the superclass, and both
 * methods just rename getItem and setCustomName.
 */
package unnamed;

public class StringEntry extends SimpleContainer {

	public StringEntry(TreeNode parent, int maxsize) {
		super(parent, maxsize);
	}
	
	public StringEntry(String name, int maxsize) {
		super(name, false, maxsize);
	}

	public ItemStack getEntryAt(int index) {
		return this.getItem(index);
	}

	public void setInventoryName(String name) {
		this.setCustomName(name);
	}
}
