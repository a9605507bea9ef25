/*
 * A colour source that, given a biome and position, returns a packed RGB int for BiomeColors to
 * average.
 */
package unnamed;

interface ColorSampler {
	int sample(Biome biome, BlockPos pos);	
}
