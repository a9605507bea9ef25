/*
 * Supplies a block color from the biome at a position: swampland uses the swamp color map when it
 * is loaded, and every other case uses the biome's foliage color; isEnabled is always false.
 */
package unnamed;

final class BiomeColorSourceB implements Switchable {

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int evaluate(WorldView extra, BlockPos vector3d) {
        Biome biomegenbase = CustomColorLoader.getWeatherState(extra, vector3d);
        return CustomColorLoader.swampColormap != null && biomegenbase == Biome.biomeSwampland ? CustomColorLoader.swampColormap.colorAt(biomegenbase, vector3d) : biomegenbase.getFoliageColorAt(vector3d);
    }
}
