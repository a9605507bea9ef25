/*
 * Block that drops 2 or 3 prismarineCrystals, shows cream on maps and sits in VOID_CATEGORY.
 */
package unnamed;

import java.util.Random;

public class SeaLanternBlock extends Block2
{
	@Override
	public int getExpDropWithFortune(final int fortune, final Random random)
	{
		// Fortune adds 0 to fortune extra items to the base count of 2 or 3, clamped to 1..5, so
		// with fortune 3 a raw 6 becomes 5.
		return MathHelper.clamp(this.quantityDropped(random) + random.nextInt(fortune + 1), 1, 5);
	}

	public SeaLanternBlock(final Material material)
	{
		super(material);
		this.setCreativeTab(CreativeTab.VOID_CATEGORY);
	}

	@Override
	public int quantityDropped(final Random random)
	{
		return 2 + random.nextInt(2);
	}

	@Override
	public MapColor getMapColor(final BlockState state)
	{
		return MapColor.CREAM;
	}

	@Override
	public Block getItemDrop(final BlockState state, final Random random, final int fortune)
	{
		return ItemRegistry.prismarineCrystals;
	}

	@Override
	protected boolean shouldCheckRender()
	{
		return true;
	}
}
