package unnamed;

/**
 * Holds a replaceable 65536-entry foliage color table and looks colors up by temperature and
 * downfall, alongside three fixed colors.
 */
public class FoliageColorMap {
	private static int[] colorMap;

	public static int getDefaultFoliageColor() {
		return 8431445;
	}

	public static int getEvergreenFoliageColor() {
		return 6396257;
	}

	public static void setColorMap(final int[] map) {
		FoliageColorMap.colorMap = map;
	}

	public static int getFoliageColor(final double temperature, double downfall) {
		downfall *= temperature;
		// The row is 1 - temperature × downfall and the column is 1 - temperature, each scaled to
		// 0..255. Inputs must be in 0..1, and a replacement map needs 65536 entries.
		return FoliageColorMap.colorMap[(((int) ((1.0 - downfall) * 255.0) << 8) | (int) ((1.0 - temperature) * 255.0))];
	}

	public static int getBirchFoliageColor() {
		return 4764952;
	}

	static {
		FoliageColorMap.colorMap = new int[65536];
	}
}
