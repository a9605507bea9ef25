/*
 * Implements a leaf-style block that survives only while a log is close enough through a chain of
 * its own material. Breaking one block sets checkDecay on nearby blocks of its material.
 * updateTick then measures how far each affected block is from a log in a shared scratch array,
 * and drops and removes any block that is more than four steps away. A fancy flag switches the
 * block between transparent and opaque rendering, and the drop methods roll for saplings at rates
 * that fortune lowers.
 */
package unnamed;

import java.util.Random;

public abstract class AbstractLeavesBlock extends BlockDecayableBase {
	/**
	 * A block does decay work in updateTick only while this flag is true, and it is cleared again
	 * once a log is found within reach.
	 */
	public static final PropertyBool checkDecay = PropertyBool.create(KeyTableR.strings[0x197]);
	public static final PropertyBool CHECK_DECAY = checkDecay;
	/**
	 * When false, updateTick skips the block entirely, so it never decays.
	 */
	public static final PropertyBool decayable = PropertyBool.create(KeyTableR.strings[0x196]);
	public static final PropertyBool LEAF_DECAYABLE = decayable;
	/**
	 * tracks whether or not it is correct to use fancy graphics
	 */
	protected boolean fancy;

	@Override
	public boolean isFullCube()
	{
		// Inverse of the transparent flag, which setFancy keeps equal to fancy, so fancy mode
		// reports a non-full cube.
		return !transparent;
	}

	@Override
	public int getColorMultiplier(WorldView worldIn, BlockPos pos, int renderPass)
	{
		return BiomeColors.averageFoliageColor(worldIn, pos);
	}

	@Override
	public void breakBlock(World worldIn, BlockPos pos, BlockState state)
	{
		// i is the scan radius, giving a 3x3x3 cube around the broken block. j is one wider and is
		// used only for the loaded-area test.
		int i = 1;
		int j = i + 1;
		int k = pos.getX();
		int l = pos.getY();
		int i1 = pos.getZ();

		if (worldIn.isAreaLoaded(new BlockPos(k - j, l - j, i1 - j), new BlockPos(k + j, l + j, i1 + j)))
		{
			for (int j1 = -i; j1 <= i; ++j1)
			{
				for (int k1 = -i; k1 <= i; ++k1)
				{
					for (int l1 = -i; l1 <= i; ++l1)
					{
						BlockPos blockpos1 = pos.offset(j1, k1, l1);
						BlockState iblockstate1 = worldIn.getBlockState(blockpos1);

						// Any block with this block's material qualifies, not only this exact
						// block type.
						if (iblockstate1.getBlock().getMaterial() == Material.ROCK_DARK)
						{
							// Writing only unflagged blocks skips redundant state writes for
							// neighbours that are already waiting for a check.
							if (!iblockstate1.getValue(checkDecay).booleanValue())
							{
								worldIn.setBlockState(blockpos1, iblockstate1.withProperty(checkDecay, Boolean.valueOf(true)), 4);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Decays leaves that are not connected to a log within four blocks.
	 */
	@Override
	public void updateTick(World worldIn, BlockPos pos, BlockState state, Random rand)
	{
		if (!worldIn.isRemote && state.getValue(checkDecay).booleanValue() && state.getValue(decayable).booleanValue())
		{
			// i is the search radius of 4. j = 5 covers the extra ring that the spreading pass
			// reads one step outside the scanned cube.
			int i = 4;
			int j = i + 1;
			int k = pos.getX();
			int l = pos.getY();
			int i1 = pos.getZ();
			// j1 = 32 is the side of a cubic grid, k1 = 1024 is the stride of one x-plane, and l1
			// = 16 shifts offsets so that offset 0 lands in the middle. For example, offset
			// (1,0,-1) maps to index 17*1024 + 16*32 + 15 = 17935.
			int j1 = 32;
			int k1 = j1 * j1;
			int l1 = j1 / 2;
			// Allocated once with 32768 cells and reused on every later tick of this instance.
			if (this.distances == null)
			{
				this.distances = new int[j1 * j1 * j1];
			}
			if (worldIn.isAreaLoaded(new BlockPos(k - j, l - j, i1 - j), new BlockPos(k + j, l + j, i1 + j)))
			{
				// 0 = log, -2 = leaves, -1 = anything else
				PosNode blockpos$mutableblockpos = new PosNode();
				for (int i2 = -i; i2 <= i; ++i2)
				{
					for (int j2 = -i; j2 <= i; ++j2)
					{
						for (int k2 = -i; k2 <= i; ++k2)
						{
							Block2 block = worldIn.getBlockState(blockpos$mutableblockpos.set(k + i2, l + j2, i1 + k2)).getBlock();
							// Seed pass: logs start at distance 0, blocks of the leaf material at
							// -2 (not yet reached), and everything else at -1, which never
							// changes.
							if (block != Blocks.LOG && block != Blocks.LOG2)
							{
								if (block.getMaterial() == Material.ROCK_DARK)
								{
									this.distances[(i2 + l1) * k1 + (j2 + l1) * j1 + k2 + l1] = -2;
								}
								else
								{
									this.distances[(i2 + l1) * k1 + (j2 + l1) * j1 + k2 + l1] = -1;
								}
							}
							else
							{
								this.distances[(i2 + l1) * k1 + (j2 + l1) * j1 + k2 + l1] = 0;
							}
						}
					}
				}
				// spread the distance to the nearest log through connected leaves, up to 4 steps
				for (int i3 = 1; i3 <= 4; ++i3)
				{
					for (int j3 = -i; j3 <= i; ++j3)
					{
						for (int k3 = -i; k3 <= i; ++k3)
						{
							for (int l2 = -i; l2 <= i; ++l2)
							{
								// Pass i3 gives the value i3 to every unreached face neighbour of
								// a cell at distance i3-1. For example, with a log at (2,0,0) and
								// leaves at (1,0,0) and (0,0,0), pass 1 sets (1,0,0) to 1 and pass
								// 2 sets the centre to 2.
								if (this.distances[(j3 + l1) * k1 + (k3 + l1) * j1 + l2 + l1] == i3 - 1)
								{
									if (this.distances[(j3 + l1 - 1) * k1 + (k3 + l1) * j1 + l2 + l1] == -2)
									{
										this.distances[(j3 + l1 - 1) * k1 + (k3 + l1) * j1 + l2 + l1] = i3;
									}
									if (this.distances[(j3 + l1 + 1) * k1 + (k3 + l1) * j1 + l2 + l1] == -2)
									{
										this.distances[(j3 + l1 + 1) * k1 + (k3 + l1) * j1 + l2 + l1] = i3;
									}
									if (this.distances[(j3 + l1) * k1 + (k3 + l1 - 1) * j1 + l2 + l1] == -2)
									{
										this.distances[(j3 + l1) * k1 + (k3 + l1 - 1) * j1 + l2 + l1] = i3;
									}
									if (this.distances[(j3 + l1) * k1 + (k3 + l1 + 1) * j1 + l2 + l1] == -2)
									{
										this.distances[(j3 + l1) * k1 + (k3 + l1 + 1) * j1 + l2 + l1] = i3;
									}
									if (this.distances[(j3 + l1) * k1 + (k3 + l1) * j1 + (l2 + l1 - 1)] == -2)
									{
										this.distances[(j3 + l1) * k1 + (k3 + l1) * j1 + (l2 + l1 - 1)] = i3;
									}
									if (this.distances[(j3 + l1) * k1 + (k3 + l1) * j1 + l2 + l1 + 1] == -2)
									{
										this.distances[(j3 + l1) * k1 + (k3 + l1) * j1 + l2 + l1 + 1] = i3;
									}
								}
							}
						}
					}
				}
			}
			// The centre cell holds this block's result. Zero or more means a log was reached
			// within four steps; -2 means it was not.
			int j4 = this.distances[l1 * k1 + l1 * j1 + l1];
			if (j4 >= 0)
			{
				// Clearing checkDecay stops further searches until a later breakBlock sets the
				// flag again.
				worldIn.setBlockState(pos, state.withProperty(checkDecay, Boolean.valueOf(false)), 4);
			}
			else
			{
				this.dropAndRemove(worldIn, pos);
			}
		}
	}

	/**
	 * Empty hook. dropBlockWithChance passes it the second computed chance value in the fortune
	 * parameter.
	 */
	protected void onDecayTick(World par1World, BlockPos pos, BlockState state, int fortune)
	{
	}

	@Override
	public RenderPass getMaterialMapColor()
	{
		// Picks the transparent pass in fancy mode and the opaque pass otherwise.
		return this.fancy ? RenderPass.TRANSPARENT : RenderPass.OPAQUE;
	}

	public AbstractLeavesBlock()
	{
		super(Material.ROCK_DARK, false);
		this.setRandomTicks(true);
		this.setCreativeTab(CreativeTab.WATER_CATEGORY);
		this.setHardness(0.2F);
		this.setLightOpacity(1);
		this.setSoundType(STEP_SOUND_GRASS);
	}

	/**
	 * Base one-in-N chance used by dropBlockWithChance for the sapling drop.
	 */
	protected int getDecayRate(BlockState state)
	{
		return 20;
	}

	@Override
	public int getRenderColor(BlockState state)
	{
		return FoliageColorMap.getBirchFoliageColor();
	}

	private void dropAndRemove(World worldIn, BlockPos pos)
	{
		this.dropBlock(worldIn, pos, worldIn.getBlockState(pos), 0);
		worldIn.setAir(pos);
	}

	/**
	 * Keeps fancy, transparent and lightOpacity2 consistent: fancy gives opacity 0, otherwise 1.
	 */
	public void setFancy(boolean fancy)
	{
		this.fancy = fancy;
		this.transparent = fancy;
		this.lightOpacity2 = fancy ? 0 : 1;
	}

	public void setGraphicsLevel(boolean fancy)
	{
		this.setFancy(fancy);
	}

	public abstract BlockVariant getDropItem(int meta);

	/**
	 * Drops one item one time in twenty.
	 */
	@Override
	public int quantityDropped(Random random)
	{
		return random.nextInt(20) == 0 ? 1 : 0;
	}

	/**
	 * Spawns this Block's drops into the World as EntityItems.
	 */
	@Override
	public void dropBlockWithChance(World worldIn, BlockPos pos, BlockState state, float chance, int fortune)
	{
		if (!worldIn.isRemote)
		{
			// Each fortune level lowers N by 2 << fortune, with a floor of 10. From the default
			// 20: fortune 1 gives 16, fortune 2 gives 12, fortune 3 gives 4, which is raised to
			// 10.
			int j = this.getDecayRate(state);
			if (fortune > 0)
			{
				j -= 2 << fortune;
				if (j < 10)
				{
					j = 10;
				}
			}
			if (worldIn.rand.nextInt(j) == 0)
			{
				Block block = this.getItemDropped(state, worldIn.rand, fortune);
				this.dropStack(worldIn, pos, new ItemStack(block, 1, this.damageDropped(state)));
			}
			// Second rate, passed to onDecayTick. It starts at 200, drops by 10 << fortune and has
			// a floor of 40: fortune 2 gives 160, fortune 4 gives 40.
			j = 200;
			if (fortune > 0)
			{
				j -= 10 << fortune;
				if (j < 40)
				{
					j = 40;
				}
			}
			this.onDecayTick(worldIn, pos, state, j);
		}
	}

	@Override
	public boolean isNormalCube()
	{
		return false;
	}

	/**
	 * Get the Item that this Block should drop when harvested.
	 */
	@Override
	public Block getItemDropped(BlockState state, Random rand, int fortune)
	{
		return Block.getByKey(Blocks.SAPLING);
	}

	@Override
	public int getMapColorValue()
	{
		return FoliageColorMap.getFoliageColor(0.5D, 1.0D);
	}

	@Override
	public void randomDisplayTick(World worldIn, BlockPos pos, BlockState state, Random rand)
	{
		// A drip is only possible when the block above is air and the hasSolidBelow check on the
		// block underneath fails. Even then only one in fifteen calls spawns one, at a random x/z
		// just below the bottom face.
		if (worldIn.isAirBlock(pos.up()) && !World.hasSolidBelow(worldIn, pos.down()))
		{
			if (rand.nextInt(15) == 1)
			{
				double d0 = pos.getX() + rand.nextFloat();
				double d1 = pos.getY() - 0.05D;
				double d2 = pos.getZ() + rand.nextFloat();
				worldIn.spawnParticle(ParticleType.DRIP_WATER, d0, d1, d2, 0.0D, 0.0D, 0.0D, new int[0]);
			}
		}
	}

	/**
	 * Scratch grid for updateTick, indexed as described there. Cells outside the scanned cube keep
	 * whatever earlier ticks left in them.
	 */
	int[] distances;

	protected int lightOpacity2;
}
