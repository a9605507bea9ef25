/*
 * Gives the GRASS and FERN double-plant variants the grass colour sampled at 0.5 and 1.0. Every
 * other variant uses the colour from ColoredItemBlock.
 */
package unnamed;

import com.google.common.base.Function;

public class ItemTintedBlock extends ColoredItemBlock {

	@Override
	public int getColor(ItemStack stack, int renderPass) {
		DoublePlantType type = DoublePlantType.byMetadata(stack.getDamage());
		if ((type == DoublePlantType.GRASS) || (type == DoublePlantType.FERN)) {
			return GrassColorMap.getGrassColor(0.5D, 1.0D);
		}
		return super.getColor(stack, renderPass);
	}

	public ItemTintedBlock(Block2 block, Block2 otherBlock, Function<ItemStack, String> nameFunction) {
		super(block, otherBlock, nameFunction);
	}

}
