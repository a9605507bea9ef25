/*
 * Builds the layered clay surface of a badlands biome, one column at a time. decorateSurface
 * lazily rebuilds a 64-entry band colour table and the terrace noise whenever the world seed
 * differs from cachedSeed. It may then raise stone pillars up to a terrace height drawn from
 * noise. Finally it scans the column top down, swapping stone for bedrock, sand, coarse dirt,
 * grass, red sand or coloured clay. getBandColor maps a height, shifted by low-frequency noise,
 * onto that table, so generateBandColors must run first, and decorateSurface ensures it does.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

public class BadlandsBiome extends Biome {

	/**
	 * Single-octave noise seeded from the world seed; its absolute value scales the cap on terrace
	 * height.
	 */
	private NoiseGenerator bandWidthNoise;
	/**
	 * Created inside generateBandColors from the band Random, so it exists only after that method
	 * has run; it shifts band lookups by twice its rounded value.
	 */
	private NoiseGenerator bandOffsetNoise;
	/**
	 * Sixty-four clay states indexed by height modulo 64; null until the first decorateSurface
	 * call.
	 */
	private BlockState[] bandColors;
	private final boolean isPlateau;
	private final boolean hasTerraces;
	/**
	 * World seed that the band table and noise were last built for; it is compared on each column,
	 * so a different seed rebuilds them.
	 */
	private long cachedSeed;

	/**
	 * Four-octave noise sampled at quarter scale; together with the surface noise it decides where
	 * terraces rise.
	 */
	private NoiseGenerator terraceNoise;

	public BadlandsBiome(int id, boolean hasTerraces, boolean isPlateau) {
		super(id);
		this.hasTerraces = hasTerraces;
		this.isPlateau = isPlateau;
		disableRainfall();
		setClimate(2.0F, 0.0F);
		creatureSpawns.clear();
		surfaceBlock = CoreRegistry.RED_SAND.getDefaultState().withProperty(SandBlock.variantProperty, SandType.RED);
		fillerBlock = CoreRegistry.STAINED_HARDENED_CLAY.getDefaultState();
		// Plateau variants overwrite this count with 5 below.
		decorator.treesPerChunk = -999;
		decorator.deadBushPerChunk = 20;
		decorator.mushroomsPerChunk = 3;
		decorator.sandPerChunk = 5;
		decorator.flowersPerChunk = 0;
		creatureSpawns.clear();
		if (isPlateau) {
			decorator.treesPerChunk = 5;
		}
	}

	/**
	 * Example: with noise 0.6 the offset is round(1.2) = 1, so y 70 reads entry (70 + 1 + 64) % 64
	 * = 7. Adding 64 keeps the index non-negative as long as y + offset is not below -64.
	 */
	private BlockState getBandColor(int x, int y, int z) {
		int offset = (int) Math.round(bandOffsetNoise.noise(x * 1.0D / 512.0D, z * 1.0D / 512.0D) * 2.0D);
		return bandColors[(y + offset + 64) % 64];
	}

	@Override
	public int getGrassColorAt(BlockPos pos) {
		return 0x90814d;
	}

	@Override
	public SpawnHolder pickSpawnHolder(Random random) {
		return randomSpawnHolder;
	}

	@Override
	public int getFoliageColorAt(BlockPos pos) {
		return 0x9e814d;
	}

	@Override
	public void decorate(World world, Random random, BlockPos pos) {
		super.decorate(world, random, pos);
	}

	/**
	 * Fills bandColors from the seed, so the same world always gets the same stripes. Plain
	 * hardened clay is the base, then orange, white, brown, yellow and red are painted in that
	 * order, and later colours overwrite earlier ones. The Random is consumed in a fixed order, so
	 * reordering the steps changes every band.
	 */
	private void generateBandColors(long seed) {
		bandColors = new BlockState[64];
		Arrays.fill(bandColors, CoreRegistry.HARDENED_CLAY.getDefaultState());
		Random random = new Random(seed);
		// Constructed before any colours are drawn, so it takes the first Random state and depends
		// only on the seed.
		bandOffsetNoise = new NoiseGenerator(random, 1);
		for (int layer = 0; layer < 64; ++layer) {
			// The loop variable is advanced both here and by the loop, so consecutive orange
			// entries are 2 to 6 apart; for example, from 0 a draw of 2 makes entry 3 orange and
			// the next pass starts at 4.
			if ((layer += random.nextInt(5) + 1) < 64) {
				bandColors[layer] = CoreRegistry.STAINED_HARDENED_CLAY.getDefaultState().withProperty(ColoredBlock.COLOR, DyeColor.ORANGE);
			}
		}
		// Two to five white bands, each 1 to 3 entries wide at a random start; the inner loop
		// bound stops a band at entry 63 instead of wrapping.
		int whiteBands = random.nextInt(4) + 2;
		for (int band = 0; band < whiteBands; ++band) {
			int width = random.nextInt(3) + 1;
			int start = random.nextInt(64);
			for (int offset = 0; start + offset < 64 && offset < width; ++offset) {
				bandColors[start + offset] = CoreRegistry.STAINED_HARDENED_CLAY.getDefaultState().withProperty(ColoredBlock.COLOR, DyeColor.WHITE);
			}
		}
		// Brown bands are 2 to 4 wide and are otherwise placed like the white ones.
		int brownBands = random.nextInt(4) + 2;
		for (int band = 0; band < brownBands; ++band) {
			int width = random.nextInt(3) + 2;
			int start = random.nextInt(64);
			for (int offset = 0; start + offset < 64 && offset < width; ++offset) {
				bandColors[start + offset] = CoreRegistry.STAINED_HARDENED_CLAY.getDefaultState().withProperty(ColoredBlock.COLOR, DyeColor.BROWN);
			}
		}
		int yellowBands = random.nextInt(4) + 2;
		for (int band = 0; band < yellowBands; ++band) {
			int width = random.nextInt(3) + 1;
			int start = random.nextInt(64);
			for (int offset = 0; start + offset < 64 && offset < width; ++offset) {
				bandColors[start + offset] = CoreRegistry.STAINED_HARDENED_CLAY.getDefaultState().withProperty(ColoredBlock.COLOR, DyeColor.YELLOW);
			}
		}
		// Three to five single red entries at cumulative positions, each step adding 4 to 19; for
		// example, draws of 6, 1 and 15 give starts 10, 15 and 34, and any start of 64 or more is
		// skipped by the loop bound.
		int redBands = random.nextInt(3) + 3;
		int start = 0;
		for (int band = 0; band < redBands; ++band) {
			int width = 1;
			start += random.nextInt(16) + 4;
			for (int offset = 0; start + offset < 64 && offset < width; ++offset) {
				bandColors[start + offset] = CoreRegistry.STAINED_HARDENED_CLAY.getDefaultState().withProperty(ColoredBlock.COLOR, DyeColor.RED);
				// red bands may get light gray neighbours on either side
				if (start + offset > 1 && random.nextBoolean()) {
					bandColors[start + offset - 1] = CoreRegistry.STAINED_HARDENED_CLAY.getDefaultState().withProperty(ColoredBlock.COLOR, DyeColor.LIGHT_GRAY);
				}
				// The > 1 check keeps the lower neighbour index at 1 or more, and the < 63 check
				// keeps the upper neighbour inside the array.
				if (start + offset < 63 && random.nextBoolean()) {
					bandColors[start + offset + 1] = CoreRegistry.STAINED_HARDENED_CLAY.getDefaultState().withProperty(ColoredBlock.COLOR, DyeColor.LIGHT_GRAY);
				}
			}
		}
	}

	/**
	 * x and z are world coordinates: only their low four bits address chunk storage, while band
	 * lookups and terrace noise use the full values. noise drives layer depth, the plain-clay
	 * choice and terrace strength.
	 */
	@Override
	public void decorateSurface(World world, Random random, ChunkBlockStorage chunk, int x, int z, double noise) {
		// This check runs before cachedSeed is updated below, otherwise the seed change would go
		// unseen.
		if (bandColors == null || cachedSeed != world.getSeed()) {
			generateBandColors(world.getSeed());
		}
		if (terraceNoise == null || bandWidthNoise == null || cachedSeed != world.getSeed()) {
			// A separate Random from the same seed, so the terrace noise does not depend on how
			// many draws the band table used.
			Random rand = new Random(world.getSeed());
			terraceNoise = new NoiseGenerator(rand, 4);
			bandWidthNoise = new NoiseGenerator(rand, 1);
		}
		cachedSeed = world.getSeed();
		// height up to which air is filled to form terrace pillars
		double terraceHeight = 0.0D;
		if (hasTerraces) {
			// Swaps the low four bits of x and z within the chunk, so terrace noise is sampled at
			// the mirrored column.
			int terraceX = (x & -16) + (z & 15);
			int terraceZ = (z & -16) + (x & 15);
			// Terraces appear only where both the absolute surface noise and the terrace noise are
			// positive.
			double strength = Math.min(Math.abs(noise), terraceNoise.noise(terraceX * 0.25D, terraceZ * 0.25D));
			if (strength > 0.0D) {
				double scale = 0.001953125D;
				double widthNoise = Math.abs(bandWidthNoise.noise(terraceX * scale, terraceZ * scale));
				terraceHeight = strength * strength * 2.5D;
				// Example: strength 3 gives 3 * 3 * 2.5 = 22.5; with width noise 0.1 the cap is
				// ceil(5) + 14 = 19, so the terrace height becomes 19 + 64 = 83.
				double maxHeight = Math.ceil(widthNoise * 50.0D) + 14.0D;
				if (terraceHeight > maxHeight) {
					terraceHeight = maxHeight;
				}
				terraceHeight += 64.0D;
			}
		}
		int x1 = x & 15;
		int z1 = z & 15;
		int seaLev = world.getSeaLevel();
		BlockState current = CoreRegistry.STAINED_HARDENED_CLAY.getDefaultState();
		BlockState surface = fillerBlock;
		// Depth of the cover under each surface; for example, noise 1.5 gives 0.5 + 3 plus up to
		// 0.25, truncated to 3. Zero or below switches the surface to sand.
		int layHeight = (int) (noise / 3.0D + 3.0D + random.nextDouble() * 0.25D);
		// Where the cosine is positive, the column uses plain hardened clay in the band range and
		// coarse dirt on plateau tops.
		boolean plainClay = Math.cos(noise / 3.0D * Math.PI) > 0.0D;
		int depth = -1;
		boolean surfacePlaced = false;
		// Scans top down. Depth -1 means the next stone cell found starts a new surface. Storage is
		// always addressed as (z1, y, x1).
		for (int y = 255; y >= 0; --y) {
			// Air below the terrace height becomes stone, so the pass below recolours it like the
			// rest of the ground.
			if (chunk.getState(z1, y, x1).getBlock().getMaterial() == Material.EMPTY && y < (int) terraceHeight) {
				chunk.setState(z1, y, x1, CoreRegistry.STONE.getDefaultState());
			}
			// A fresh draw for each height makes the bedrock floor ragged: y 0 always becomes
			// bedrock, while y 1 to 4 become bedrock only on some draws.
			if (y <= random.nextInt(5)) {
				chunk.setState(z1, y, x1, CoreRegistry.BEDROCK.getDefaultState());
			} else {
				BlockState state = chunk.getState(z1, y, x1);
				if (state.getBlock().getMaterial() == Material.EMPTY) {
					// Air resets depth, so stone under an overhang starts a new surface.
					depth = -1;
				} else if (state.getBlock() == CoreRegistry.STONE) {
					if (depth == -1) {
						surfacePlaced = false;
						if (layHeight <= 0) {
							current = null;
							surface = CoreRegistry.SAND.getDefaultState();
						} else if (y >= seaLev - 4 && y <= seaLev + 1) {
							current = CoreRegistry.STAINED_HARDENED_CLAY.getDefaultState();
							surface = fillerBlock;
						}
						if (y < seaLev && (current == null || current.getBlock().getMaterial() == Material.EMPTY)) {
							current = CoreRegistry.ICE.getDefaultState();
						}
						// Above sea level the cover grows by one block per block of height; for
						// example, layHeight 3 at y 70 with sea level 63 gives 3 + 7 = 10.
						depth = layHeight + Math.max(0, y - seaLev);
						if (y < seaLev - 1) {
							chunk.setState(z1, y, x1, surface);
							if (surface.getBlock() == CoreRegistry.STAINED_HARDENED_CLAY) {
								chunk.setState(z1, y, x1, surface.getBlock().getDefaultState().withProperty(ColoredBlock.COLOR, DyeColor.ORANGE));
							}
						} else if (isPlateau && y > 86 + layHeight * 2) {
							if (plainClay) {
								chunk.setState(z1, y, x1, CoreRegistry.DIRT.getDefaultState().withProperty(TypedBlock.type, DirtType.COARSE));
							} else {
								chunk.setState(z1, y, x1, CoreRegistry.GRASS.getDefaultState());
							}
						} else if (y <= seaLev + 3 + layHeight) {
							chunk.setState(z1, y, x1, surfaceBlock);
							surfacePlaced = true;
						} else {
							BlockState bandState;
							// ScreenAnchor bands are used only for y 64..127, and orange is used
							// outside that range.
							if (y >= 64 && y <= 127) {
								if (plainClay) {
									bandState = CoreRegistry.HARDENED_CLAY.getDefaultState();
								} else {
									bandState = getBandColor(x, y, z);
								}
							} else {
								bandState = CoreRegistry.STAINED_HARDENED_CLAY.getDefaultState().withProperty(ColoredBlock.COLOR, DyeColor.ORANGE);
							}
							chunk.setState(z1, y, x1, bandState);
						}
					} else if (depth > 0) {
						--depth;
						if (surfacePlaced) {
							chunk.setState(z1, y, x1, CoreRegistry.STAINED_HARDENED_CLAY.getDefaultState().withProperty(ColoredBlock.COLOR, DyeColor.ORANGE));
						} else {
							// Without a red sand top, the cover continues the height bands below
							// the surface block.
							chunk.setState(z1, y, x1, getBandColor(x, y, z));
						}
					}
				}
			}
		}
	}

	@Override
	protected Biome createMutation(int id) {
		// Only the mutation of the biome whose id matches biomeMesa gets terraces; every other
		// mutation gets hill height instead.
		boolean flag = biomeId == Biome.biomeMesa.biomeId;
		BadlandsBiome biome = new BadlandsBiome(id, flag, this.isPlateau);
		if (!flag) {
			biome.setHeight(heightHills);
			biome.setName(name + TextPool.strings[~0x7522 & 0x54fd]);
		} else {
			biome.setName(name + Strings3.strings[0x264 & 0x4054]);
		}
		biome.setColorIndex(color, true);
		return biome;
	}

}
