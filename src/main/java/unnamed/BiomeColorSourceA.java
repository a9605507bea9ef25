/*
 * Supplies a block color from the biome found at a position: in swampland it uses the loaded sky
 * color map when one exists, and otherwise the biome's own grass color.
 */
package unnamed;

// 就是基于当前color map（可能是部分biome区域），起始色盘是grass
final class BiomeColorSourceA implements Switchable {

    /**
     * 自定义，获取当前biome下的grass color
     */
    @Override
    public int evaluate(WorldView extra, BlockPos vector3d) {
        Biome biomegenbase = CustomColorLoader.getWeatherState(extra, vector3d);
        return CustomColorLoader.skyColormap != null && biomegenbase == Biome.biomeSwampland ? CustomColorLoader.skyColormap.colorAt(biomegenbase, vector3d) : biomegenbase.getGrassColorAt(vector3d);
    }

    @Override
    public boolean isEnabled() {
        // Always reports disabled, whatever maps are loaded.
        return false;
    }
}
