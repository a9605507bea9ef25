/*
 * Block item whose stack damage is both the placement metadata and a variant index. The name gains
 * a suffix from variantNames when that index is in range. The colour is the block's map colour for
 * the state matching that metadata.
 */
package unnamed;

public class ItemMultiTexture extends ItemBlock {

	private String[] variantNames;
	private final Block2 block2;

	public ItemMultiTexture setVariantNames(String[] names) {
		this.variantNames = names;
		return this;
	}

	public ItemMultiTexture(Block2 block, boolean hidden) {
		super(block);
		this.block2 = block;
		if (hidden) {
			setMaxDamage(0);
			setHidden(true);
		}
	}

	@Override
	public int getSpreadChance(int meta) {
		return meta;
	}

	@Override
	public String getUnlocalizedName(ItemStack stack) {
		// Without names set, or for damage below 0 or beyond the array, the plain block name is
		// returned.
		if (this.variantNames == null)
			return super.getUnlocalizedName(stack);
		int i = stack.getDamage();

		return (i >= 0) && (i < this.variantNames.length)
				? super.getUnlocalizedName(stack) + Strings3.strings[~0x7f96 & 0x2354] + this.variantNames[i]
				: super.getUnlocalizedName(stack);
	}

	@Override
	public int getColor(ItemStack stack, int renderPass) {
		return this.block2.getMapColorFromState(this.block2.getStateFromMeta(stack.getDamage()));
	}

}
