/*
 * Implements a thin floating pad built on the pressure-plate base. It is full width and 1/64 of a
 * block tall, with a collision box that boats skip. It survives only at heights 0 to 255 above a
 * block of material FIRE_LIKE whose AGE is 0, and its colours are fixed constants instead of biome
 * lookups.
 */
package unnamed;

import java.util.List;

public class LilyPadBlock extends PressurePlateBlock {
	@Override
	public BoundingBox getCollisionBox(World worldIn, BlockPos pos, BlockState state)
	{
		// Shifts the block-relative bounds set in the constructor to world coordinates.
		return new BoundingBox(pos.getX() + this.minX, pos.getY() + this.minY, pos.getZ() + this.minZ, pos.getX() + this.maxX, pos.getY() + this.maxY, pos.getZ() + this.maxZ);
	}

	@Override
	public int getRenderColor(BlockState state)
	{
		return 7455580;
	}

	@Override
	public int getMapColorValue()
	{
		return 7455580;
	}

	@Override
	public int getColorMultiplier(WorldView worldIn, BlockPos pos, int renderPass)
	{
		return 2129968;
	}



	@Override
	public int getExpDrop(BlockState state)
	{
		return 0;
	}


	@Override
	protected boolean isSupportingBlock(Block2 block)
	{
		return block == Blocks.water;
	}

	protected LilyPadBlock()
	{
		float f = 0.5F;
		float f1 = 0.015625F;
		// Spans the full block in x and z, and f1 = 0.015625 (1/64) in height.
		this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, f1, 0.5F + f);
		this.setCreativeTab(CreativeTab.WATER_CATEGORY);
	}


	@Override
	public void addCollisionBoxesToList(World worldIn, BlockPos pos, BlockState state, BoundingBox mask, List<BoundingBox> list, Entity collidingEntity)
	{
		// Boats get no box from this block, so they pass through it, while other entities and a
		// null entity collide as usual.
		if (collidingEntity == null || !(collidingEntity instanceof Boat))
		{
			super.addCollisionBoxesToList(worldIn, pos, state, mask, list, collidingEntity);
		}
	}

	@Override
	public boolean canSurvive(World worldIn, BlockPos pos, BlockState state)
	{
		// Heights outside 0 to 255 always fail, before the block below is read.
		if (pos.getY() >= 0 && pos.getY() < 256)
		{
			BlockState state2 = worldIn.getBlockState(pos.down());
			return state2.getBlock().getMaterial() == Material.FIRE_LIKE && state2.getValue(FluidBlock.AGE) == 0;
		}
		else
		{
			return false;
		}
	}
}
