/*
 * Carves caves into one chunk's block storage. For each nearby chunk, generateChunkPart rolls a
 * number of cave starts. Each start can get a round room through addTunnel, plus one or more
 * winding tunnels through digTunnel. digTunnel steps along a curving path and may split into two
 * branches. At each step it clears an ellipsoid of carvable blocks inside the target chunk, unless
 * water is found in the step's box.
 */
package unnamed;

import com.google.common.base.Objects;

import java.util.Random;

public class MapGenCaves extends MapGenBase
{

	@Override
	protected void generateChunkPart(World world, int x, int z, int at, int atZ, ChunkBlockStorage blockStorage)
	{
		// The nested nextInt calls skew the count toward small values, and six chunks in seven get
		// no starts at all.
		int i = this.random.nextInt(this.random.nextInt(this.random.nextInt(15) + 1) + 1);

		if (this.random.nextInt(7) != 0)
		{
			i = 0;
		}

		for (int j = 0; j < i; ++j)
		{
			double d0 = x * 16 + this.random.nextInt(16);
			// The start is a random block column in neighbour chunk x,z. The nested nextInt puts
			// its height between 0 and 126, leaning low.
			double d1 = this.random.nextInt(this.random.nextInt(120) + 8);
			double d2 = z * 16 + this.random.nextInt(16);
			int k = 1;

			// One start in four also gets a room, and then 1 to 4 tunnels in all instead of one.
			if (this.random.nextInt(4) == 0)
			{
				addTunnel(this.random.nextLong(), at, atZ, blockStorage, d0, d1, d2);
				k += this.random.nextInt(4);
			}

			for (int l = 0; l < k; ++l)
			{
				// f is the horizontal angle, f1 the pitch within plus or minus 0.125 radian, and
				// f2 the width. One tunnel in ten is widened by a factor between 1 and 4.
				float f = this.random.nextFloat() * 3.1415927F * 2.0F;
				float f1 = (this.random.nextFloat() - 0.5F) * 2.0F / 8.0F;
				float f2 = this.random.nextFloat() * 2.0F + this.random.nextFloat();

				if (this.random.nextInt(10) == 0)
				{
					f2 *= this.random.nextFloat() * this.random.nextFloat() * 3.0F + 1.0F;
				}

				digTunnel(this.random.nextLong(), at, atZ, blockStorage, d0, d1, d2, f2, f, f1, 0, 0, 1.0D);
			}
		}
	}

	/**
	 * d3 and d4 are the centre of the target chunk. The seed passed in makes each tunnel and each
	 * branch reproducible.
	 */
	protected void digTunnel(long seed, int at, int atZ, ChunkBlockStorage blockStorage, double d0, double d1, double d2, float f2, float f, float f1, int step, int maxSteps, double heightScale)
	{
		double d3 = at * 16 + 8;
		double d4 = atZ * 16 + 8;
		float f3 = 0.0F;
		float f4 = 0.0F;
		Random random = new Random(seed);

		// A maxSteps of 0 or less means the length comes from the range: with range 8 that is 112
		// minus 0 to 27, so 85 to 112 steps.
		if (maxSteps <= 0)
		{
			int range = this.range * 16 - 16;
			maxSteps = range - random.nextInt(range / 4);
		}

		boolean flag1 = false;

		// A start step of -1 marks a single round room
		if (step == -1)
		{
			step = maxSteps / 2;
			flag1 = true;
		}

		// j is the branch step, from a quarter of maxSteps up to just under three quarters.
		int j = random.nextInt(maxSteps / 2) + maxSteps / 4;

		// One tunnel in six damps its pitch by 0.92 instead of 0.7, so its slope lasts longer.
		for (boolean flag = random.nextInt(6) == 0; step < maxSteps; ++step)
		{
			// The radius d5 follows a sine along the path: 1.5 at the ends and 1.5 + f2 in the
			// middle. d6 scales it vertically.
			double d5 = 1.5D + MathHelper.sin(step * 3.1415927F / maxSteps) * f2 * 1.0F;
			double d6 = d5 * heightScale;
			float f5 = MathHelper.cos(f1);
			float f6 = MathHelper.sin(f1);
			d0 += MathHelper.cos(f) * f5;
			d1 += f6;
			d2 += MathHelper.sin(f) * f5;

			if (flag)
			{
				f1 *= 0.92F;
			}
			else
			{
				f1 *= 0.7F;
			}

			// f3 and f4 are turn rates that decay each step and receive random kicks, so the
			// angles drift smoothly.
			f1 += f4 * 0.1F;
			f += f3 * 0.1F;
			f4 = f4 * 0.9F;
			f3 = f3 * 0.75F;
			f4 += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 2.0F;
			f3 += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 4.0F;

			// Split into two side branches at the chosen step
			if ((!flag1) && (step == j) && (f2 > 1.0F) && (maxSteps > 0))
			{
				// Both branches leave at right angles with a third of the pitch and a width of 0.5
				// to 1, and this tunnel ends here.
				digTunnel(random.nextLong(), at, atZ, blockStorage, d0, d1, d2, random.nextFloat() * 0.5F + 0.5F, f - 1.5707964F, f1 / 3.0F, step, maxSteps, 1.0D);
				digTunnel(random.nextLong(), at, atZ, blockStorage, d0, d1, d2, random.nextFloat() * 0.5F + 0.5F, f + 1.5707964F, f1 / 3.0F, step, maxSteps, 1.0D);
				return;
			}

			// Rooms carve at every step, while tunnels skip about one step in four.
			if ((flag1) || (random.nextInt(4) != 0))
			{
				double d7 = d0 - d3;
				double d8 = d2 - d4;
				double d9 = maxSteps - step;
				double d10 = f2 + 2.0F + 16.0F;

				// Stops once the remaining steps can no longer bring the tunnel within reach of
				// the target chunk.
				if (d7 * d7 + d8 * d8 - d9 * d9 > d10 * d10)
				{
					return;
				}

				// Only steps whose footprint overlaps the target chunk plus a margin carve
				// anything.
				if ((d0 >= d3 - 16.0D - d5 * 2.0D) && (d2 >= d4 - 16.0D - d5 * 2.0D) && (d0 <= d3 + 16.0D + d5 * 2.0D) && (d2 <= d4 + 16.0D + d5 * 2.0D))
				{
					// The bounds are chunk-local and are clamped to 0..16 in x and z and to 1..248
					// in y.
					int k2 = MathHelper.floor(d0 - d5) - at * 16 - 1;
					int l2 = MathHelper.floor(d0 + d5) - at * 16 + 1;
					int i3 = MathHelper.floor(d1 - d6) - 1;
					int j3 = MathHelper.floor(d1 + d6) + 1;
					int k3 = MathHelper.floor(d2 - d5) - atZ * 16 - 1;
					int l1 = MathHelper.floor(d2 + d5) - atZ * 16 + 1;

					if (k2 < 0)
					{
						k2 = 0;
					}

					if (l2 > 16)
					{
						l2 = 16;
					}

					if (i3 < 1)
					{
						i3 = 1;
					}

					if (j3 > 248)
					{
						j3 = 248;
					}

					if (k3 < 0)
					{
						k3 = 0;
					}

					if (l1 > 16)
					{
						l1 = 16;
					}

					boolean flag2 = false;

					// Look for water in the carved box; only its shell is checked
					for (int i2 = k2; (!flag2) && (i2 < l2); ++i2)
					{
						for (int j2 = k3; (!flag2) && (j2 < l1); ++j2)
						{
							// Setting k to i3 for an interior cell makes the next decrement land
							// on the bottom row i3 - 1, skipping the inside. k outside 0..255 is
							// skipped.
							for (int k = j3 + 1; (!flag2) && (k >= i3 - 1); --k)
							{
								if ((k < 0) || (k >= 256))
								{
									continue;
								}

								BlockState iblockstate = blockStorage.getState(i2, k, j2);

								if ((iblockstate.getBlock() == CoreRegistry.flowingWater) || (iblockstate.getBlock() == CoreRegistry.water))
								{
									flag2 = true;
								}

								if ((k != i3 - 1) && (i2 != k2) && (i2 != l2 - 1) && (j2 != k3) && (j2 != l1 - 1))
								{
									k = i3;
								}
							}
						}
					}

					if (!flag2)
					{
						PosNode blockpos = new PosNode();

						for (int j2 = k2; j2 < l2; ++j2)
						{
							// d11 and d12 are distances from the centre normalised by the radius.
							// Only cells inside the unit circle go on to the vertical test.
							double d11 = (j2 + at * 16 + 0.5D - d0) / d5;

							for (int blockZ = k3; blockZ < l1; ++blockZ)
							{
								double d12 = (blockZ + atZ * 16 + 0.5D - d2) / d5;
								boolean flag3 = false;

								if (d11 * d11 + d12 * d12 < 1.0D)
								{
									for (int blockY = j3; blockY > i3; --blockY)
									{
										// Requiring d13 above -0.7 flattens the floor of the
										// ellipsoid.
										double d13 = (blockY - 1 + 0.5D - d1) / d6;

										if ((d13 > -0.7D) && (d11 * d11 + d13 * d13 + d12 * d12 < 1.0D))
										{
											BlockState iblockstate = blockStorage.getState(j2, blockY, blockZ);
											BlockState iblockstate1 = Objects.firstNonNull(blockStorage.getState(j2, blockY + 1, blockZ), CoreRegistry.air.getDefaultState());

											// flag3 resets for each column, and the scan runs from
											// the top down, so a grass or mycelium cell marks the
											// dirt below it for resurfacing.
											if ((iblockstate.getBlock() == CoreRegistry.grass) || (iblockstate.getBlock() == CoreRegistry.mycelium))
											{
												flag3 = true;
											}

											if (canCarve(iblockstate, iblockstate1))
											{
												// Deep cave cells are filled instead of emptied
												if (blockY - 1 < 10)
												{
													// For example, blockY 10 gives 9 < 10, so lava;
													// blockY 11 gives air.
													blockStorage.setState(j2, blockY, blockZ, CoreRegistry.flowingLava.getDefaultState());
												}
												else
												{
													blockStorage.setState(j2, blockY, blockZ, CoreRegistry.air.getDefaultState());

													// Sand left hanging over the new air becomes
													// sandstone, or red sandstone for the TYPE_B
													// variant.
													if (iblockstate1.getBlock() == CoreRegistry.sand)
													{
														blockStorage.setState(j2, blockY + 1, blockZ, iblockstate1.getValue(SandBlock.variantProperty) == VariantType.TYPE_B ? CoreRegistry.redSandstone.getDefaultState() : CoreRegistry.sandstone.getDefaultState());
													}

													// Dirt exposed under a removed grass or mycelium
													// cell takes the surface block of the biome at that
													// column.
													if ((flag3) && (blockStorage.getState(j2, blockY - 1, blockZ).getBlock() == CoreRegistry.dirt))
													{
														blockpos.set(j2 + at * 16, 0, blockZ + atZ * 16);
														blockStorage.setState(j2, blockY - 1, blockZ, world.getBiome(blockpos).surfaceBlock.getBlock().getDefaultState());
													}
												}
											}
										}
									}
								}
							}
						}

						// A room carves only once, at its middle step.
						if (flag1)
						{
							break;
						}
					}
				}
			}
		}
	}

	protected void addTunnel(long seed, int at, int atZ, ChunkBlockStorage blockStorage, double d0, double d1, double d2)
	{
		// Rooms pass -1 for both step and maxSteps, a width from 1 to 7, and half height.
		digTunnel(seed, at, atZ, blockStorage, d0, d1, d2, 1.0F + this.random.nextFloat() * 6.0F, 0.0F, 0.0F, -1, -1, 0.5D);
	}

	protected boolean canCarve(BlockState state, BlockState topState)
	{
		// Sand and gravel are carved only when the block above is not of the FIRE_LIKE material.
		return (state.getBlock() == CoreRegistry.stone) || (state.getBlock() == CoreRegistry.dirt) || (state.getBlock() == CoreRegistry.grass) || (state.getBlock() == CoreRegistry.hardenedClay) || (state.getBlock() == CoreRegistry.stainedHardenedClay) || (state.getBlock() == CoreRegistry.sandstone) || (state.getBlock() == CoreRegistry.redSandstone) || (state.getBlock() == CoreRegistry.mycelium) || (state.getBlock() == CoreRegistry.snowLayer) || ((((state.getBlock() == CoreRegistry.sand) || (state.getBlock() == CoreRegistry.gravel)) && (topState.getBlock().getMaterial() != Material.FIRE_LIKE)));
	}
}
