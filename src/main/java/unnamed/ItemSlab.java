/*
 * Hidden block item that passes its damage through as placement metadata, and whose name adds a
 * colour suffix from DyeColor.byMetadataSafe applied to that damage.
 */
package unnamed;

public class ItemSlab extends ItemBlock {

	@Override
	public String getUnlocalizedName(ItemStack stack) {
		return super.getTranslationKey() + Strings3.strings[0x2040 & ~0x66ae]
				+ DyeColor.byMetadataSafe(stack.getDamage()).getUnlocalizedName();
	}

	@Override
	public int getSpreadChance(int meta) {
		return meta;
	}

	public ItemSlab(Block2 block) {
		super(block);
		setMaxDamage(0);
		setHidden(true);
	}

}
