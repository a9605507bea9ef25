/*
 * Drops melon items, three to seven by default.
 */
package unnamed;

import java.util.Random;

public class MelonBlock extends Block2
{
	@Override
	public int quantityDropped(final Random random)
	{
		return 3 + random.nextInt(5);
	}
	
	@Override
	public Block getItemDropped(final BlockState vector, final Random random, final int i)
	{
		return ItemRegistry.melon;
	}
	
	protected MelonBlock()
	{
		super(Material.SAND_LIKE, MapColor.LIGHT_CYAN);
		
		this.setCreativeTab(CreativeTab.VOID_CATEGORY);
	}
	
	@Override
	public int quantityDroppedWithBonus(final int i, final Random random)
	{
		// The bonus adds up to i more, capped at 9; with i=2 a base roll of 7 plus 2 reaches the
		// cap.
		return Math.min(9, this.quantityDropped(random) + random.nextInt(1 + i));
	}
}
