/*
 * Models a climbing plant covering up to four side faces of its cell. Each face is kept only while
 * the block beside it is solid or the vine above carries the same face. removeUnsupportedSides
 * prunes faces on neighbour changes, and neighborChanged removes the block when countFaces finds
 * none left. updateTick randomly grows the vine upward, sideways or downward, and blocks the first
 * two once five vines lie in the box around it. Side faces are stored in metadata, UP is derived
 * from the block above, and setBlockBoundsBasedOnState builds thin slabs per set face.
 */
package unnamed;

import java.util.Iterator;
import java.util.Random;

public class VineBlock extends Block2
{
	public static final PropertyBool UP = PropertyBool.create(KeyTableQ.strings[0x1218 & ~24399]);
	public static final PropertyBool NORTH = PropertyBool.create(KeyTableQ.strings[~0x6cb7 & 11056]);
	public static final PropertyBool EAST = PropertyBool.create(KeyTableQ.strings[0x1706 & 25502]);
	public static final PropertyBool SOUTH = PropertyBool.create(KeyTableQ.strings[0x4306 & ~0x70cc]);
	public static final PropertyBool WEST = PropertyBool.create(KeyTableQ.strings[0x6324 & ~25659]);
	/**
	 * countFaces iterates this array, so UP counts toward a vine's faces as well as the four
	 * sides.
	 */
	public static final PropertyBool[] FACES = new PropertyBool[] {UP, NORTH, SOUTH, WEST, EAST};

	public VineBlock()
	{
		super(Material.SPONGE);
		setDefaultState(stateContainer.getDefaultState().withProperty(UP, false).withProperty(NORTH, false).withProperty(EAST, false).withProperty(SOUTH, false).withProperty(WEST, false));
		setRandomTicks(true);
		setCreativeTab(CreativeTab.WATER_CATEGORY);
	}

	@Override
	public BoundingBox getCollisionBoundingBox(World world, BlockPos blockPos, BlockState state)
	{
		return null;
	}

	@Override
	public boolean isFullCube()
	{
		return false;
	}

	@Override
	public boolean isTopSolid()
	{
		return false;
	}

	@Override
	public boolean isReplaceable(World world, BlockPos blockPos)
	{
		// Placing another block into a vine's cell replaces the vine.
		return true;
	}

	@Override
	public RenderPass getRenderPass()
	{
		return RenderPass.CUTOUT;
	}

	@Override
	public int quantityDropped(Random random)
	{
		// Ordinary breaking drops nothing; harvestBlock gives the item only when shears are held.
		return 0;
	}

	@Override
	public Block getItemDropped(BlockState state, Random rand, int fortune)
	{
		return null;
	}

	@Override
	public void setBlockBoundsForItemRender()
	{
		setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
	}

	@Override
	public void neighborChanged(World world, BlockPos blockPos, BlockState state, Block2 block)
	{
		// Server side only; when no face survives pruning, the block is dropped and set to air.
		if (!world.isRemote && !removeUnsupportedSides(world, blockPos, state))
		{
			dropBlockAsItem(world, blockPos, state, 0);
			world.setBlockToAir(blockPos);
		}
	}

	@Override
	public BlockState getActualState(BlockState state, WorldView worldView, BlockPos pos)
	{
		// UP is recomputed on each lookup from whether the block above is full-cube-like, and is
		// never stored in metadata.
		return state.withProperty(UP, worldView.getBlockState(pos.up()).getBlock().isFullCubeLike());
	}

	@Override
	protected StateTable createStateContainer()
	{
		return new StateTable(this, UP, NORTH, EAST, SOUTH, WEST);
	}

	@Override
	public BlockState getStateFromMeta(int meta)
	{
		// Bit 1 is SOUTH, 2 WEST, 4 NORTH and 8 EAST, so meta 5 means SOUTH and NORTH are set.
		return getDefaultState().withProperty(SOUTH, (meta & 1) > 0).withProperty(WEST, (meta & 2) > 0).withProperty(NORTH, (meta & 4) > 0).withProperty(EAST, (meta & 8) > 0);
	}

	@Override
	public int getMetaFromState(BlockState state)
	{
		int meta = 0;

		if (state.getValue(SOUTH).booleanValue())
		{
			meta |= 1;
		}

		if (state.getValue(WEST).booleanValue())
		{
			meta |= 2;
		}

		if (state.getValue(NORTH).booleanValue())
		{
			meta |= 4;
		}

		if (state.getValue(EAST).booleanValue())
		{
			meta |= 8;
		}

		return meta;
	}

	@Override
	public BlockState getStateForPlacement(World world, BlockPos blockPos, Direction side, float hitX, float hitY, float hitZ, int meta, AbstractLivingEntity ent)
	{
		BlockState state = getDefaultState().withProperty(UP, false).withProperty(NORTH, false).withProperty(EAST, false).withProperty(SOUTH, false).withProperty(WEST, false);
		// The face set is the one against the clicked block: clicking a wall's EAST face sets WEST
		// on the new vine. Top or bottom clicks set no face.
		return side.getAxis().isHorizontal() ? state.withProperty(getFaceProperty(side.getOpposite()), true) : state;
	}

	public static PropertyBool getFaceProperty(Direction side)
	{
		switch (side)
		{
			case UP:
				return UP;

			case NORTH:
				return NORTH;

			case SOUTH:
				return SOUTH;

			case EAST:
				return EAST;

			case WEST:
				return WEST;

			default:
				// DOWN has no face and reaches this branch.
				throw new IllegalArgumentException(side + ErrorStrings.strings[0x750b & ~32188]);
		}
	}

	public static int countFaces(BlockState state)
	{
		int count = 0;

		for (PropertyBool face : FACES)
		{
			if (state.getValue(face).booleanValue())
			{
				count++;
			}
		}

		return count;
	}

	// Clears side faces that lost their support, unless the vine above still hangs on that side
	private boolean removeUnsupportedSides(World world, BlockPos blockPos, BlockState state)
	{
		// withProperty is only applied to faces being cleared, so state keeps this reference when
		// nothing changed and no write is needed.
		BlockState original = state;
		Iterator iterator = FacingUtils.HORIZONTALS.iterator();

		while (iterator.hasNext())
		{
			Direction side = (Direction)iterator.next();
			PropertyBool face = getFaceProperty(side);

			if (state.getValue(face).booleanValue() && !isSolidNeighbor(world.getBlockState(blockPos.offset(side)).getBlock()))
			{
				BlockState aboveState = world.getBlockState(blockPos.up());

				if (aboveState.getBlock() == this && aboveState.getValue(face).booleanValue())
				{
					continue;
				}

				state = state.withProperty(face, false);
			}
		}

		// Returning false leaves removal of the block to neighborChanged.
		if (countFaces(state) == 0)
		{
			return false;
		}

		if (original != state)
		{
			world.setBlockState(blockPos, state, 2);
		}

		return true;
	}

	private boolean isSolidNeighbor(Block2 block)
	{
		// Support needs both a solid top and a material that blocks movement.
		return block.isTopSolid() && block.material.blocksMovement();
	}

	@Override
	public boolean canPlaceBlockOnSide(World world, BlockPos blockPos, Direction side)
	{
		// UP needs a solid block above; a horizontal side checks the block behind the clicked
		// face; DOWN is refused.
		switch (side)
		{
			case UP:
				return isSolidNeighbor(world.getBlockState(blockPos.up()).getBlock());

			case NORTH:
			case SOUTH:
			case EAST:
			case WEST:
				return isSolidNeighbor(world.getBlockState(blockPos.offset(side.getOpposite())).getBlock());

			default:
				return false;
		}
	}

	@Override
	public void updateTick(World world, BlockPos blockPos, BlockState state, Random random)
	{
		if (!world.isRemote)
		{
			// Growth is attempted on one tick in four.
			if (world.rand.nextInt(4) == 0)
			{
				// The scan covers dx and dz from -4 to 4 and dy from -1 to 1, a 9×9×3 box of 243
				// cells that includes this vine, so four other vines are enough to set crowded.
				int radius = 4;
				int remaining = 5;
				boolean crowded = false;

				// Stop spreading once enough vines are nearby
				search:
				for (int dx = -radius; dx <= radius; ++dx)
				{
					for (int dz = -radius; dz <= radius; ++dz)
					{
						for (int dy = -1; dy <= 1; ++dy)
						{
							if (world.getBlockState(blockPos.offset(dx, dy, dz)).getBlock() == this)
							{
								--remaining;

								if (remaining <= 0)
								{
									crowded = true;
									break search;
								}
							}
						}
					}
				}

				// The random direction picks the mode. An UP that passes its checks grows above,
				// and a horizontal direction this vine lacks spreads sideways. Anything else,
				// including DOWN, an already-set face or a failed UP, falls through to downward
				// growth, which ignores crowding.
				Direction direction = Direction.random(random);
				BlockPos above = blockPos.up();
				Iterator iterator;
				Direction side;
				BlockState grown;
				BlockPos target;
				boolean ccwFace;
				boolean cwFace;

				if (direction == Direction.UP && blockPos.getY() < 255 && world.isReplaceable(above))
				{
					if (!crowded)
					{
						grown = state;
						iterator = FacingUtils.HORIZONTALS.iterator();

						// A face is kept on the copy only when the coin flip returns false and the
						// block beside the new cell is solid; every other face is cleared.
						while (iterator.hasNext())
						{
							side = (Direction)iterator.next();

							if (!random.nextBoolean() && isSolidNeighbor(world.getBlockState(above.offset(side)).getBlock()))
							{
								continue;
							}

							grown = grown.withProperty(getFaceProperty(side), false);
						}

						// A copy with no side face would hang on nothing, so nothing is grown.
						if (!grown.getValue(NORTH).booleanValue() && !grown.getValue(EAST).booleanValue() && !grown.getValue(SOUTH).booleanValue() && !grown.getValue(WEST).booleanValue())
						{
							return;
						}

						world.setBlockState(above, grown, 2);
					}
				}
				else if (direction.getAxis().isHorizontal() && !state.getValue(getFaceProperty(direction)).booleanValue())
				{
					if (!crowded)
					{
						target = blockPos.offset(direction);
						Block2 targetBlock = world.getBlockState(target).getBlock();

						// Into empty space, the order is as follows. First, hang on a solid block
						// around the clockwise, then counter-clockwise corner, each requiring this
						// vine to have that face. Next, place a vine in the diagonal cell against
						// this vine's own solid side neighbour. Last, place a faceless vine if the
						// target's ceiling is solid.
						if (targetBlock.material == Material.EMPTY)
						{
							side = direction.rotateCW();
							Direction ccw = direction.rotateCCW();
							cwFace = state.getValue(getFaceProperty(side)).booleanValue();
							ccwFace = state.getValue(getFaceProperty(ccw)).booleanValue();
							BlockPos cwPos = target.offset(side);
							BlockPos ccwPos = target.offset(ccw);

							if (cwFace && isSolidNeighbor(world.getBlockState(cwPos).getBlock()))
							{
								world.setBlockState(target, getDefaultState().withProperty(getFaceProperty(side), true), 2);
							}
							else if (ccwFace && isSolidNeighbor(world.getBlockState(ccwPos).getBlock()))
							{
								world.setBlockState(target, getDefaultState().withProperty(getFaceProperty(ccw), true), 2);
							}
							else if (cwFace && world.isReplaceable(cwPos) && isSolidNeighbor(world.getBlockState(blockPos.offset(side)).getBlock()))
							{
								world.setBlockState(cwPos, getDefaultState().withProperty(getFaceProperty(direction.getOpposite()), true), 2);
							}
							else if (ccwFace && world.isReplaceable(ccwPos) && isSolidNeighbor(world.getBlockState(blockPos.offset(ccw)).getBlock()))
							{
								world.setBlockState(ccwPos, getDefaultState().withProperty(getFaceProperty(direction.getOpposite()), true), 2);
							}
							else if (isSolidNeighbor(world.getBlockState(target.up()).getBlock()))
							{
								world.setBlockState(target, getDefaultState(), 2);
							}
						}
						else if (targetBlock.material.canPlaceSolid() && targetBlock.isTopSolid())
						{
							world.setBlockState(blockPos, state.withProperty(getFaceProperty(direction), true), 2);
						}
					}
				}
				else if (blockPos.getY() > 1)
				{
					target = blockPos.down();
					BlockState belowState = world.getBlockState(target);
					Block2 belowBlock = belowState.getBlock();

					// Into empty space below, each side face survives a coin flip. Below an
					// existing vine, each face this vine has is added with probability one half.
					if (belowBlock.material == Material.EMPTY)
					{
						grown = state;
						iterator = FacingUtils.HORIZONTALS.iterator();

						while (iterator.hasNext())
						{
							side = (Direction)iterator.next();

							if (random.nextBoolean())
							{
								grown = grown.withProperty(getFaceProperty(side), false);
							}
						}

						if (!grown.getValue(NORTH).booleanValue() && !grown.getValue(EAST).booleanValue() && !grown.getValue(SOUTH).booleanValue() && !grown.getValue(WEST).booleanValue())
						{
							return;
						}

						world.setBlockState(target, grown, 2);
					}
					else if (belowBlock == this)
					{
						grown = belowState;
						iterator = FacingUtils.HORIZONTALS.iterator();

						while (iterator.hasNext())
						{
							side = (Direction)iterator.next();
							PropertyBool face = getFaceProperty(side);

							if (random.nextBoolean() && state.getValue(face).booleanValue())
							{
								grown = grown.withProperty(face, true);
							}
						}

						if (!grown.getValue(NORTH).booleanValue() && !grown.getValue(EAST).booleanValue() && !grown.getValue(SOUTH).booleanValue() && !grown.getValue(WEST).booleanValue())
						{
							return;
						}

						world.setBlockState(target, grown, 2);
					}
				}
			}
		}
	}

	@Override
	public int getMapColorFromState(BlockState state)
	{
		return FoliageColorMap.getBirchFoliageColor();
	}

	@Override
	public int getMapColorValue()
	{
		return FoliageColorMap.getBirchFoliageColor();
	}

	@Override
	public void setBlockBoundsBasedOnState(WorldView worldView, BlockPos pos)
	{
		// Bounds start inverted and each set face stretches them to a 1/16-thick slab on its side
		// spanning the cell. WEST alone gives x from 0 to 0.0625, while WEST and EAST together
		// give the full cell. Without side faces but with solid support above, the slab sits in
		// the top 1/16.
		float minX = 1.0F;
		float minY = 1.0F;
		float minZ = 1.0F;
		float maxX = 0.0F;
		float maxY = 0.0F;
		float maxZ = 0.0F;
		boolean hasSide = false;
		Boolean faceSet = worldView.getBlockState(pos).getValue(WEST);

		if (faceSet.booleanValue())
		{
			maxX = Math.max(maxX, 0.0625F);
			minX = 0.0F;
			minY = 0.0F;
			maxY = 1.0F;
			minZ = 0.0F;
			maxZ = 1.0F;
			hasSide = true;
		}

		faceSet = worldView.getBlockState(pos).getValue(EAST);

		if (faceSet.booleanValue())
		{
			minX = Math.min(minX, 0.9375F);
			maxX = 1.0F;
			minY = 0.0F;
			maxY = 1.0F;
			minZ = 0.0F;
			maxZ = 1.0F;
			hasSide = true;
		}

		faceSet = worldView.getBlockState(pos).getValue(NORTH);

		if (faceSet.booleanValue())
		{
			maxZ = Math.max(maxZ, 0.0625F);
			minZ = 0.0F;
			minX = 0.0F;
			maxX = 1.0F;
			minY = 0.0F;
			maxY = 1.0F;
			hasSide = true;
		}

		faceSet = worldView.getBlockState(pos).getValue(SOUTH);

		if (faceSet.booleanValue())
		{
			minZ = Math.min(minZ, 0.9375F);
			maxZ = 1.0F;
			minX = 0.0F;
			maxX = 1.0F;
			minY = 0.0F;
			maxY = 1.0F;
			hasSide = true;
		}

		if (!hasSide && isSolidNeighbor(worldView.getBlockState(pos.up()).getBlock()))
		{
			minY = Math.min(minY, 0.9375F);
			maxY = 1.0F;
			minX = 0.0F;
			maxX = 1.0F;
			minZ = 0.0F;
			maxZ = 1.0F;
		}

		setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
	}

	@Override
	public int getLightValue(WorldView worldView, BlockPos pos, int default_)
	{
		// default_ is ignored; the level comes from the object returned by getWorldBorder for this
		// position.
		return worldView.getWorldBorder(pos).getLightFor(pos);
	}

	@Override
	public void harvestBlock(World world, PlayerEntity player, BlockPos blockPos, BlockState state, BlockEntityBase blockEntity)
	{
		// Shears give a one-vine item and record the block stat; anything else uses the inherited
		// harvesting.
		if (!world.isRemote && player.getHeldItemStack() != null && player.getHeldItemStack().getItemFunction() == ItemRegistry.SHEARS)
		{
			player.addStat(AchievementRegistry.BLOCK_STATS[Block2.getIdFromBlock(this)]);
			dropStack(world, blockPos, new ItemStack(CoreRegistry.VINE, 1, 0));
		}
		else
		{
			super.harvestBlock(world, player, blockPos, state, blockEntity);
		}
	}
}
