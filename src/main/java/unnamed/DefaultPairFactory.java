/*
 * Resolves every item stack to the same VariantKey, built from one ConstantStrings entry and one
 * Strings3 entry; the stack is not read.
 */
package unnamed;

class DefaultPairFactory implements TextureProvider {

	final ItemModelRenderer context;

	@Override
	public VariantKey resolve(ItemStack stack) {
		return new VariantKey(ConstantStrings.strings[0x3bbb & 0x43ba], Strings3.strings[0x3d7 & ~0x6120]);
	}

	DefaultPairFactory(ItemModelRenderer context) {
		this.context = context;
	}

}
