/*
 * Resolves every item stack to the same VariantKey, built from one ConstantStrings entry and one
 * Strings3 entry; the stack is not read.
 */
package unnamed;

class BowPairFactory implements TextureProvider {

	final ItemModelRenderer context;

	@Override
	public VariantKey resolve(ItemStack stack) {
		return new VariantKey(ConstantStrings.strings[~0x7822 & 0x23bd], Strings3.strings[0x2df & ~0x1928]);
	}

	BowPairFactory(ItemModelRenderer context) {
		this.context = context;
	}

}
