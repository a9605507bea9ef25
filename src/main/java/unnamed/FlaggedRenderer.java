/*
 * Marks when a player-controller action is running: each of the four overrides sets the flag,
 * calls the superclass, clears the flag and returns the superclass result. While one of those
 * calls is under way, isRendering() reports true, and at all other times it reports false.
 */
package unnamed;

public class FlaggedRenderer extends PlayerController
{
	private boolean rendering = false;
	
	public boolean isRendering()
	{
		return rendering;
	}
	
	@Override
	public boolean clickBlock(BlockPos pos, Direction dir)
	{
		rendering = true;
		boolean result = super.clickBlock(pos, dir);
		rendering = false;
		return result;
	}
	
	public FlaggedRenderer(Minecraft minecraft, RenderConfig config)
	{
		super(minecraft, config);
	}

	@Override
	public boolean damageBlock(BlockPos pos, Direction dir)
	{
		rendering = true;
		boolean result = super.damageBlock(pos, dir);
		rendering = false;
		return result;
	}

	@Override
	public boolean interactBlock(ClientPlayer player, ClientWorld data, ItemStack stack, BlockPos pos, Direction dir, Vector3d hitVec)
	{
		rendering = true;
		boolean result = super.interactBlock(player, data, stack, pos, dir, hitVec);
		rendering = false;
		return result;
	}

	@Override
	public boolean useItem(PlayerEntity player, World world, ItemStack stack)
	{
		rendering = true;
		boolean result = super.useItem(player, world, stack);
		rendering = false;
		return result;
	}
}
