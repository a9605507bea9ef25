package unnamed;

import com.google.common.base.Function;

/** A block with kinds told apart by damage value, each kind named by a function of the stack. */
public class ColoredItemBlock extends ItemBlock {
	protected final Function<ItemStack, String> nameFunction;

	public ColoredItemBlock(Block2 block, Block2 other, Function<ItemStack, String> nameFunction) {
		super(block);
		this.nameFunction = nameFunction;
		this.setMaxDamage(0);
		this.setHidden(true);
	}

	public ColoredItemBlock(Block2 block, Block2 other, final String[] names) {
		this(block, other, new Function<ItemStack, String>() {
			@Override
			public String apply(ItemStack stack) {
				int damage = stack.getDamage();
				return names[damage >= 0 && damage < names.length ? damage : 0];
			}
		});
	}

	@Override
	public int getSpreadChance(int meta) {
		return this.getSpawnOffset(meta);
	}

	/** The metadata placed for a damage value: the same number unless a kind says otherwise. */
	public int getSpawnOffset(int damage) {
		return damage;
	}

	@Override
	public String getUnlocalizedName(ItemStack stack) {
		return super.getUnlocalizedName(stack) + Strings3.strings[~0x7f96 & 0x2354] + this.nameFunction.apply(stack);
	}
}
