package unnamed;

/** An anvil: the item's damage value is how worn the placed anvil is. */
public class AnvilItem extends ItemBlock {

	public AnvilItem(Block2 block) {
		super(block);
		this.setMaxDamage(0);
		this.setHidden(true);
	}

	@Override
	public int getSpreadChance(int meta) {
		return meta << 2;
	}
}
