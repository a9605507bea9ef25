/*
 * Supplies each biome's grass colour at the position for BiomeColors to blend.
 */
package unnamed;

final class GrassColorSampler implements ColorSampler {
	@Override
	public int sample(Biome biome, BlockPos pos) {
		return biome.getGrassColorAt(pos);
	}
}
