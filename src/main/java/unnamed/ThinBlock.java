/*
 * Hard-stone block in the VOID_CATEGORY tab whose map colour is always DARK_RED.
 */
package unnamed;

public class ThinBlock extends Block2
{
	@Override
	public MapColor getMapColor(final BlockState vector)
	{
		return MapColor.DARK_RED;
	}
	
	public ThinBlock()
	{
		super(Material.STONE_HARD);
		
		this.setCreativeTab(CreativeTab.VOID_CATEGORY);
	}
}
