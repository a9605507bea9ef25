/*
 * Chooses between two VariantKeys built from Strings3 entries, using the first when
 * PotionItem.isSplash reports the stack's damage value as splash and the second otherwise.
 */
package unnamed;

class ConditionalPairFactory implements TextureProvider {

	final ItemModelRenderer context;

	@Override
	public VariantKey resolve(ItemStack stack) {
		return PotionItem.isSplash(stack.getDamage())
			? new VariantKey(Strings3.strings[0x43eb & ~0x7930], Strings3.strings[0x12f7 & ~0x5120])
			: new VariantKey(Strings3.strings[0xaca & ~0x7d01], Strings3.strings[0x6f7 & 0x43df]);
	}

	ConditionalPairFactory(ItemModelRenderer context) {
		this.context = context;
	}

}
