/*
 * Hard-stone attachable block that creates a MobSpawnerBlockEntity, drops no item and no pick
 * block, draws in the cutout pass and gives experience when broken.
 */
package unnamed;

import java.util.Random;

public class MobSpawnerBlock extends AbstractAttachableBlock
{
	@Override
	public int getRenderLayerCount()
	{
		return 3;
	}
	
	@Override
	public Block getItemDropped(final BlockState vector, final Random random, final int i)
	{
		return null;
	}
	
	@Override
	public int quantityDropped(final Random random)
	{
		return 0;
	}
	
	@Override
	public RenderPass getMaterialMapColor()
	{
		return RenderPass.CUTOUT;
	}
	
	protected MobSpawnerBlock()
	{
		super(Material.STONE_HARD);
	}
	
	@Override
	public BlockEntityBase createChunk(final World world, final int i)
	{
		return new MobSpawnerBlockEntity();
	}
	
	@Override
	public Block getPickBlock(final World world, final BlockPos pos)
	{
		return null;
	}
	
	@Override
	public boolean isFullCube()
	{
		return false;
	}
	
	@Override
	public void dropBlockAsItemWithChance(final World world, final BlockPos pos, final BlockState vector, final float f, final int i)
	{
		super.dropBlockAsItemWithChance(world, pos, vector, f, i);
		// Experience is 15 plus two rolls of 0 to 14, so 15 to 43 points, granted after the base
		// drop handling.
		this.dropExperience(world, pos, 15 + world.rand.nextInt(15) + world.rand.nextInt(15));
	}
}
