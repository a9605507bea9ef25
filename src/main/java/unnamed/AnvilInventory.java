/*
 * Two-slot input store for AnvilMenu that recomputes the anvil result through owner.slotsChanged
 * whenever its contents change.
 */
package unnamed;

class AnvilInventory extends SimpleContainer {

	final AnvilMenu owner;

	@Override
	public void onLoad() {
		super.onLoad();
		owner.slotsChanged(this);
	}

	AnvilInventory(AnvilMenu owner, String name, boolean customName, int size) {
		super(name, customName, size);
		this.owner = owner;
	}
}
