/*
 * Supplies each biome's foliage colour at the position for BiomeColors to blend.
 */
package unnamed;

final class FoliageColorSampler implements ColorSampler {
	@Override
	public int sample(Biome biome, BlockPos pos) {
		return biome.getFoliageColorAt(pos);
	}
}
