/*
 * Block built on AbstractPressureBlock with a SandVariant property. The variant's meta serves as
 * item damage, drop value and metadata, and the map colour comes from the variant. The creative
 * list gets one stack per variant.
 */
package unnamed;

import java.util.List;

public class SandBlock extends AbstractPressureBlock
{
	public static final PropertyEnum<SandVariant> variantProperty = PropertyEnum.create(StringTable5.strings[0x4398 & 0x7D8], SandVariant.class);

	@Override
	public int getDamageValue(final BlockState state)
	{
		return state.getValue(variantProperty).getMeta();
	}

	@Override
	public void getSubItems(final Block block, final CreativeTab tab, final List<ItemStack> list)
	{
		final SandVariant[] variants = SandVariant.values();
		final int count = variants.length;

		for (int index = 0; index < count; ++index)
		{
			final SandVariant type = variants[index];
			list.add(new ItemStack(block, 1, type.getMeta()));
		}
	}

	@Override
	public int getExpDrop(final BlockState state)
	{
		return state.getValue(variantProperty).getMeta();
	}

	@Override
	public MapColor getMapColor(final BlockState state)
	{
		return state.getValue(variantProperty).getMapColor();
	}

	@Override
	protected StateTable createStateContainer()
	{
		return new StateTable(this, variantProperty);
	}

	public SandBlock()
	{
		// No material is passed here, so the parent's no-argument constructor decides it.
		this.setDefaultState(this.stateContainer.getDefaultState().withProperty(variantProperty, SandVariant.DEFAULT));
	}

	@Override
	public BlockState getStateFromMeta(final int meta)
	{
		// Turning meta into a variant is left to SandVariant.fromMeta.
		return this.getDefaultState().withProperty(variantProperty, SandVariant.fromMeta(meta));
	}
}
