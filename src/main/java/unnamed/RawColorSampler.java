/*
 * Supplies the biome's waterColor field and ignores the position, so blending with this sampler
 * averages water colour.
 */
package unnamed;

final class RawColorSampler implements ColorSampler {
	@Override
	public int sample(Biome biome, BlockPos pos) {
		return biome.waterColor;
	}
}
