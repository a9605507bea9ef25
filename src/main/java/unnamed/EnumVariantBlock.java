/*
 * Hard stone block with one RedSandstoneType property. The variant's meta value is used as the
 * item damage, as the getExpDrop value and as the metadata that getStateFromMeta reads back, and
 * the creative list holds one stack per variant.
 */
package unnamed;

import java.util.List;

public class EnumVariantBlock extends Block2
{
	public static final PropertyEnum<RedSandstoneType> variantProperty = PropertyEnum.create(Strings3.strings[0x27B9 & ~0x3C63], RedSandstoneType.class);

	@Override
	public void getSubItems(final Block block, final CreativeTab tab, final List<ItemStack> list)
	{
		// Adds one stack per enum constant in declaration order, each with a count of 1 and that
		// variant's meta as damage.
		final RedSandstoneType[] variants = RedSandstoneType.values();
		final int count = variants.length;

		for (int index = 0; index < count; ++index)
		{
			final RedSandstoneType type = variants[index];
			list.add(new ItemStack(block, 1, type.getMeta()));
		}
	}

	@Override
	public int getExpDrop(final BlockState state)
	{
		return state.getValue(variantProperty).getMeta();
	}

	@Override
	public BlockState getStateFromMeta(final int meta)
	{
		// Turning meta into a variant is left to RedSandstoneType.fromMeta; this method adds no
		// range check of its own.
		return this.getDefaultState().withProperty(variantProperty, RedSandstoneType.fromMeta(meta));
	}

	public EnumVariantBlock()
	{
		super(Material.STONE_HARD);
		this.setDefaultState(this.stateContainer.getDefaultState().withProperty(variantProperty, RedSandstoneType.DEFAULT));
		this.setCreativeTab(CreativeTab.VOID_CATEGORY);
	}

	@Override
	public int getDamageValue(final BlockState state)
	{
		return state.getValue(variantProperty).getMeta();
	}

	@Override
	public MapColor getMapColor(final BlockState state)
	{
		return MapColor.ORANGE;
	}

	@Override
	protected StateTable createStateContainer()
	{
		return new StateTable(this, variantProperty);
	}
}
