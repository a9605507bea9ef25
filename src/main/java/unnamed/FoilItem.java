/*
 * Block subtype whose isReplaceableBy returns true for any stack.
 */
package unnamed;

public class FoilItem extends Block {
	@Override
	public boolean isReplaceableBy(ItemStack stack) {
		return true;
	}
}
