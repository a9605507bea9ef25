package unnamed;

/** Leaves as an item: each kind keeps its own metadata, and placed leaves never decay. */
public class LeavesItem extends ItemBlock {

	public LeavesItem(Block2 block) {
		super(block);
		this.setMaxDamage(0);
		this.setHidden(true);
	}

	@Override
	public int getSpreadChance(int meta) {
		return meta | 4;
	}
}
