/*
 * Reports single use only when the stack holds exactly one item, and returns a light value of 1.
 */
package unnamed;

public class ItemSingle extends Block {

	@Override
	public boolean isSingleUse(ItemStack itemstack) {
		return itemstack.count == 1;
	}

	@Override
	public int getLightValue() {
		return 1;
	}

}
