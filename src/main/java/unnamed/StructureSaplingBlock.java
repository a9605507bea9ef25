/*
 * Sapling-like block with a BlockVariant type and a two-value stage. On the server, with light of
 * at least 9 above, each random tick calls updateGrowth with a one-in-seven chance: stage 0 moves
 * to 1, and stage 1 runs growStructure. growStructure picks a Feature by type and clears the
 * sapling, or a 2×2 group of same-type saplings. It puts them back if generation fails. Through
 * the FeaturePlacer methods, outside code triggers the same growth.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class StructureSaplingBlock extends PressurePlateBlock implements FeaturePlacer
{
	public static final PropertyEnum<BlockVariant> typeProperty = PropertyEnum.create(Strings3.strings[~0x7C27 & 0x239D], BlockVariant.class);
	public static final Preferences stageProperty = Preferences.create(ConstantStrings.strings[0x13B2 & ~0x7CCC], 0, 1);

	public void growStructure(final World world, final BlockPos pos, final BlockState state, final Random random)
	{
		// Default feature: SmallTreeFeature one time in ten, otherwise TreeFeature. Any type the
		// switch doesn't handle keeps it.
		Feature feature = random.nextInt(10) == 0 ? new SmallTreeFeature(true) : new TreeFeature(true);
		int dx = 0;
		int dz = 0;
		boolean found = false;

		switch (state.getValue(typeProperty))
		{
		// Tries each 2×2 square that contains pos, with dx and then dz going from 0 to -1, so pos
		// may be any corner. The first square made only of SPRUCE saplings gets an OakTreeFeature.
		case SPRUCE:
			dx = 0;

		searchOak:
			while (true)
			{
				if (dx >= -1)
				{
					dz = 0;

					while (dz >= -1)
					{
						if (this.canFitStructure(world, pos, dx, dz, BlockVariant.SPRUCE))
						{
							feature = new OakTreeFeature(false, random.nextBoolean());
							found = true;
							break searchOak;
						}

						--dz;
					}

					--dx;
					continue;
				}

				break;
			}

			// A failed search leaves dx and dz at -2, so both are reset to grow a single
			// BasicTreeFeature at pos.
			if (!found)
			{
				dz = dx = 0;
				feature = new BasicTreeFeature(true);
			}

			break;
		case BIRCH:
			feature = new SpruceTreeFeature(true, false);
			break;
		case JUNGLE:
			final BlockState logState = CoreRegistry.LOG.getDefaultState().withProperty(LogBlock.VARIANT, BlockVariant.JUNGLE);
			final BlockState leavesState = CoreRegistry.LEAVES.getDefaultState().withProperty(RedstoneDiode.VARIANT, BlockVariant.JUNGLE).withProperty(AbstractLeavesBlock.checkDecay, Boolean.valueOf(false));
			dx = 0;

		searchDarkOak:
			while (true)
			{
				if (dx >= -1)
				{
					dz = 0;

					while (dz >= -1)
					{
						// A full 2×2 of JUNGLE saplings grows a DarkOakTreeFeature with arguments
						// 10 and 20 and these log and leaves states. Otherwise a single
						// TreeFeature gets 4 + nextInt(7), that is 4 to 10.
						if (this.canFitStructure(world, pos, dx, dz, BlockVariant.JUNGLE))
						{
							feature = new DarkOakTreeFeature(true, 10, 20, logState, leavesState);
							found = true;
							break searchDarkOak;
						}

						--dz;
					}

					--dx;
					continue;
				}

				break;
			}

			if (!found)
			{
				dz = dx = 0;
				feature = new TreeFeature(true, 4 + random.nextInt(7), logState, leavesState, false);
			}
			break;
		case ACACIA:
			feature = new JungleTreeFeature(true);
			break;
		case DARK_OAK:
			dx = 0;

		searchAcacia:
			while (true)
			{
				if (dx >= -1)
				{
					dz = 0;

					// DARK_OAK needs a full 2×2 of DARK_OAK saplings, which then grows an
					// AcaciaTreeFeature; without one the method returns and the world is
					// unchanged.
					while (true)
					{
						if (dz >= -1)
						{
							if (this.canFitStructure(world, pos, dx, dz, BlockVariant.DARK_OAK))
							{
								feature = new AcaciaTreeFeature(true);
								found = true;
								break searchAcacia;
							}

							--dz;
							continue;
						}

						--dx;
						break;
					}

					continue;
				}

				break;
			}

			if (!found)
			{
				return;
			}
		}

		final BlockState airState = CoreRegistry.AIR.getDefaultState();

		// The sapling cells are set to air before generate runs, and the original state is written
		// back to the same cells when generate returns false.
		if (found)
		{
			world.setBlockState(pos.offset(dx, 0, dz), airState, 4);
			world.setBlockState(pos.offset(dx + 1, 0, dz), airState, 4);
			world.setBlockState(pos.offset(dx, 0, dz + 1), airState, 4);
			world.setBlockState(pos.offset(dx + 1, 0, dz + 1), airState, 4);
		} else
		{
			world.setBlockState(pos, airState, 4);
		}

		// The feature's origin is the square's minimum corner, or pos when no square was found.
		if (!feature.generate(world, random, pos.offset(dx, 0, dz)))
		{
			if (found)
			{
				world.setBlockState(pos.offset(dx, 0, dz), state, 4);
				world.setBlockState(pos.offset(dx + 1, 0, dz), state, 4);
				world.setBlockState(pos.offset(dx, 0, dz + 1), state, 4);
				world.setBlockState(pos.offset(dx + 1, 0, dz + 1), state, 4);
			} else
			{
				world.setBlockState(pos, state, 4);
			}
		}
	}

	@Override
	protected StateTable createStateContainer()
	{
		return new StateTable(this, typeProperty, stageProperty);
	}

	@Override
	public void getSubItems(final Block block, final CreativeTab tab, final List<ItemStack> list)
	{
		final BlockVariant[] variants = BlockVariant.values();
		final int count = variants.length;

		for (int index = 0; index < count; ++index)
		{
			final BlockVariant type = variants[index];
			list.add(new ItemStack(block, 1, type.getMeta()));
		}
	}

	/**
	 * True only when all four cells of the square whose minimum corner is pos plus (dx, 0, dz)
	 * hold this block with the given type; the stage is ignored.
	 */
	private boolean canFitStructure(final World world, final BlockPos pos, final int dx, final int dz, final BlockVariant type)
	{
		return isMatchingTypeAt(world, pos.offset(dx, 0, dz), type)
				&& isMatchingTypeAt(world, pos.offset(dx + 1, 0, dz), type)
				&& isMatchingTypeAt(world, pos.offset(dx, 0, dz + 1), type)
				&& isMatchingTypeAt(world, pos.offset(dx + 1, 0, dz + 1), type);
	}

	@Override
	public boolean tryPlace(final World world, final Random random, final BlockPos pos, final BlockState state)
	{
		// Draws from the world's random rather than the given one, so it succeeds 45% of the time.
		return world.rand.nextFloat() < 0.45D;
	}

	protected StructureSaplingBlock()
	{
		this.setDefaultState(this.stateContainer.getDefaultState().withProperty(typeProperty, BlockVariant.BIRCH).withProperty(stageProperty, Integer.valueOf(0)));
		final float halfWidth = 0.4F;
		this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, halfWidth * 2.0F, 0.5F + halfWidth);
		this.setCreativeTab(CreativeTab.WATER_CATEGORY);
	}

	@Override
	public void updateTick(final World world, final BlockPos pos, final BlockState state, final Random random)
	{
		if (!world.isRemote)
		{
			super.updateTick(world, pos, state, random);

			if (world.getLightLevel(pos.up()) >= 9 && random.nextInt(7) == 0)
			{
				this.updateGrowth(world, pos, state, random);
			}
		}
	}

	@Override
	public boolean canPlace(final World world, final BlockPos pos, final BlockState state, final boolean logic)
	{
		return true;
	}

	@Override
	public String getLocalizedName()
	{
		// The name key always uses BIRCH's name, so every type shares one localized name.
		return Localization.translateLocale(this.getUnlocalizedName() + Strings3.strings[0xC50 & 0x5040] + BlockVariant.BIRCH.getName() + StringTable5.strings[0x8DE & 0x1DE]);
	}

	@Override
	public BlockState getStateFromMeta(final int meta)
	{
		// The low three bits pick the type and bit 3 the stage: meta 12 gives the type fromMeta(4)
		// at stage 1.
		return this.getDefaultState().withProperty(typeProperty, BlockVariant.fromMeta(meta & 7)).withProperty(stageProperty, Integer.valueOf((meta & 8) >> 3));
	}

	@Override
	public int getDamageValue(final BlockState state)
	{
		return state.getValue(typeProperty).getMeta();
	}

	public void updateGrowth(final World world, final BlockPos pos, final BlockState state, final Random random)
	{
		if (state.getValue(stageProperty).intValue() == 0)
		{
			// cycleProperty moves the stage from 0 to 1, so the next growth call grows the
			// structure.
			world.setBlockState(pos, state.cycleProperty(stageProperty), 4);
		} else
		{
			this.growStructure(world, pos, state, random);
		}
	}

	@Override
	public void place(final World world, final Random random, final BlockPos pos, final BlockState state)
	{
		this.updateGrowth(world, pos, state, random);
	}

	public boolean isMatchingTypeAt(final World world, final BlockPos pos, final BlockVariant type)
	{
		final BlockState state = world.getBlockState(pos);
		return state.getBlock() == this && state.getValue(typeProperty) == type;
	}

	@Override
	public int getExpDrop(final BlockState state)
	{
		// Uses the same layout as getStateFromMeta, with the type meta in the low bits and the
		// stage at bit 3: type meta 2 at stage 1 gives 10.
		byte value = 0;
		value = (byte) (value | state.getValue(typeProperty).getMeta());
		value = (byte) (value | state.getValue(stageProperty).intValue() << 3);
		return value;
	}
}
