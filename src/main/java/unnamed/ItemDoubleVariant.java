/*
 * Hidden item with two metadata variants, 0 and 1. collectDrops lists both. getUnlocalizedName
 * gives one name for damage 1 and the other name for every other value.
 */
package unnamed;

import java.util.List;

public class ItemDoubleVariant extends Block {

	public ItemDoubleVariant() {
		setHidden(true);
		setMaxDamage(0);
		setMaterial(CreativeTab.TOOL_CATEGORY);
	}

	@Override
	public void collectDrops(Block item, CreativeTab category, List<ItemStack> stacks) {
		stacks.add(new ItemStack(item, 1, 0));
		stacks.add(new ItemStack(item, 1, 1));
	}

	@Override
	public String getUnlocalizedName(ItemStack stack) {
		return stack.getDamage() == 1 ? NameStrings.strings[0x632c & 0x32d] : NameStrings.strings[~0x74d2 & 0x337d];
	}

}
