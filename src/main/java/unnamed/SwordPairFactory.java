/*
 * Resolves every item stack to the same VariantKey, built from one ConstantStrings entry and one
 * Strings3 entry; the stack is not read.
 */
package unnamed;

class SwordPairFactory implements TextureProvider {

	final ItemModelRenderer context;
	
	@Override
	public VariantKey resolve(ItemStack stack) {
		return new VariantKey(ConstantStrings.strings[~0x7434 & 0x7eb], Strings3.strings[0x42d7 & 0xedf]);
	}

	SwordPairFactory(ItemModelRenderer context) {
		this.context = context;
	}

}
