/*
 * Computes grass, foliage and water colours for a position by blending samples from the nine
 * columns in a 3x3 square around it. Each public method passes one of three shared, stateless
 * samplers to blendColor.
 */
package unnamed;

public class BiomeColors {
	private static final RawColorSampler rawSampler = new RawColorSampler();
	private static final GrassColorSampler grassSampler = new GrassColorSampler();
	private static final FoliageColorSampler foliageSampler = new FoliageColorSampler();

	// Averages each colour channel over the 3x3 area around the position
	private static int blendColor(WorldView world, BlockPos pos, ColorSampler sampler) {
		int red = 0;
		int green = 0;
		int blue = 0;
		for(PosNode mutablePos : BlockPos.getAllInBoxMutable(
			pos.offset(-1, 0, -1),
			pos.offset(1, 0, 1))) {
			int color = sampler.sample(world.getBiome(mutablePos), mutablePos);
			red += (color & 16711680) >> 16;
			green += (color & '\uff00') >> 8;
			blue += color & 255;
		}

		// Integer division truncates each average. Nine samples of 255 sum to 2295, which divides
		// back to 255, so each in-range average stays within 0 to 255 before it is shifted into
		// place.
		return (red / 9 & 255) << 16 | (green / 9 & 255) << 8 | blue / 9 & 255;
	}

	public static int averageGrassColor(WorldView world, BlockPos pos) {
		return blendColor(world, pos, grassSampler);
	}

	public static int averageRawColor(WorldView world, BlockPos pos) {
		return blendColor(world, pos, rawSampler);
	}

	public static int averageFoliageColor(WorldView world, BlockPos pos) {
		return blendColor(world, pos, foliageSampler);
	}
}
