/*
 * Colors a position from the grass color map when it is loaded, and otherwise from the water color
 * of the biome found there; isEnabled is always false.
 */
package unnamed;

final class ColorSourceDefault implements Switchable {

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int evaluate(WorldView extra, BlockPos vector3d) {
        Biome biomegenbase = CustomColorLoader.getWeatherState(extra, vector3d);
        return CustomColorLoader.grassColormap != null ? CustomColorLoader.grassColormap.colorAt(biomegenbase, vector3d) : biomegenbase.waterColor;
    }
}
