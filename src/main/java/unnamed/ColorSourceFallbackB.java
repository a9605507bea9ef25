/*
 * Colors a position with the water color map when it is loaded, and otherwise with the default
 * foliage color; it reports enabled exactly when that map is missing.
 */
package unnamed;

final class ColorSourceFallbackB implements Switchable {

    @Override
    public boolean isEnabled() {
        return CustomColorLoader.waterColormap == null;
    }

    @Override
    public int evaluate(WorldView colorable, BlockPos vector3d) {
        return CustomColorLoader.waterColormap != null ? CustomColorLoader.waterColormap.evaluate(colorable, vector3d) : FoliageColorMap.getDefaultFoliageColor();
    }

}
