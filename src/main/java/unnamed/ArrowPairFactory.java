/*
 * Resolves every item stack to the same VariantKey, built from one ConstantStrings entry and one
 * Strings3 entry; the stack is not read.
 */
package unnamed;

class ArrowPairFactory implements TextureProvider {

	final ItemModelRenderer context;

	ArrowPairFactory(ItemModelRenderer context) {
		this.context = context;
	}

	@Override
	public VariantKey resolve(ItemStack stack) {
		return new VariantKey(ConstantStrings.strings[0xfe5 & 0x3f3], Strings3.strings[0x46f7 & ~0x5d20]);
	}

}
