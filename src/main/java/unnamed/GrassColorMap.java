package unnamed;

/**
 * Keeps a replaceable 65536-entry grass color table, all zeros until it is set, and looks colors
 * up by temperature and downfall.
 */
public class GrassColorMap {
	private static int[] colorMap;

	public static void setColorMap(final int[] map) {
		GrassColorMap.colorMap = map;
	}

	public static int getGrassColor(final double temperature, double downfall) {
		downfall *= temperature;
		final int i = (((int) ((1.0 - downfall) * 255.0) << 8) | (int) ((1.0 - temperature) * 255.0));
		// Uses the same row and column index as the foliage map. An index greater than the table
		// length yields -65281 instead of a table entry.
		return (i > GrassColorMap.colorMap.length) ? -65281 : GrassColorMap.colorMap[i];
	}

	static {
		GrassColorMap.colorMap = new int[65536];
	}
}
