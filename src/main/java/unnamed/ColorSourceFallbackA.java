/*
 * Colors a position with the foliage color map when it is loaded, and otherwise with the evergreen
 * foliage color; it reports enabled exactly when that map is missing.
 */
package unnamed;

final class ColorSourceFallbackA implements Switchable {

    @Override
    public boolean isEnabled() {
        return CustomColorLoader.foliageColormap == null;
    }

    @Override
    public int evaluate(WorldView colorable, BlockPos vector3d) {
        return CustomColorLoader.foliageColormap != null ? CustomColorLoader.foliageColormap.evaluate(colorable, vector3d) : FoliageColorMap.getEvergreenFoliageColor();
    }

}
