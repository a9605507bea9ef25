/*
 * Fixed palette of map colors, each an id with a packed 0xRRGGBB value. Every constructed constant
 * registers itself in BY_ID under its id during class loading, and getShadedColor darkens the
 * color by one of four brightness levels. The trailing names are aliases of earlier instances, so
 * BY_ID is filled for ids 0 to 35 and stays null from 36 to 63.
 */
package unnamed;

public class MapColor {
	
	
	/**
	 * Must stay declared above the constants: static fields initialize in order, and a constructor
	 * running before this line would store into a null array.
	 */
	public static final MapColor[] BY_ID = new MapColor[64];
	public static final MapColor TRANSPARENT = new MapColor(0, 0);
	public static final MapColor LIGHT_GREEN = new MapColor(1, 8368696);
	public static final MapColor SAND = new MapColor(2, 16247203);
	public static final MapColor SILVER = new MapColor(3, 13092807);
	public static final MapColor RED = new MapColor(4, 16711680);
	public static final MapColor LIGHT_BLUE = new MapColor(5, 10526975);
	public static final MapColor LIGHT_GRAY = new MapColor(6, 10987431);
	public static final MapColor DARK_GREEN = new MapColor(7, 31744);
	public static final MapColor SNOW_WHITE = new MapColor(8, 16777215);
	public static final MapColor PALE_PURPLE = new MapColor(9, 10791096);
	public static final MapColor PURPLE = new MapColor(10, 9923917);
	public static final MapColor DARK_GRAY = new MapColor(11, 7368816);
	public static final MapColor NAVY = new MapColor(12, 4210943);
	public static final MapColor BROWN_WOOD = new MapColor(13, 9402184);
	public static final MapColor CREAM = new MapColor(14, 16776437);
	public static final MapColor ORANGE = new MapColor(15, 14188339);
	public static final MapColor TERRACOTTA = new MapColor(16, 11685080);
	public static final MapColor GREEN_GRAY = new MapColor(17, 6724056);
	public static final MapColor YELLOW = new MapColor(18, 15066419);
	public static final MapColor LIGHT_CYAN = new MapColor(19, 8375321);
	public static final MapColor PINK = new MapColor(20, 15892389);
	public static final MapColor CHARCOAL = new MapColor(21, 5000268);
	public static final MapColor GRAY = new MapColor(22, 10066329);
	public static final MapColor TEAL = new MapColor(23, 5013401);
	public static final MapColor VIOLET = new MapColor(24, 8339378);
	public static final MapColor BLUE = new MapColor(25, 3361970);
	public static final MapColor BROWN_GRAY = new MapColor(26, 6704179);
	public static final MapColor SLATE = new MapColor(27, 6717235);
	public static final MapColor RED_BROWN = new MapColor(28, 10040115);
	public static final MapColor BLACK = new MapColor(29, 1644825);
	public static final MapColor WHITE = new MapColor(30, 16445005);
	public static final MapColor GREEN_BROWN = new MapColor(31, 6085589);
	public static final MapColor DEEP_BLUE = new MapColor(32, 4882687);
	public static final MapColor BRIGHT_GREEN = new MapColor(33, 55610);
	public static final MapColor BROWN = new MapColor(34, 8476209);
	public static final MapColor DARK_RED = new MapColor(35, 7340544);
	/**
	 * These six names reuse earlier instances, so they share that instance's id and its color
	 * field; a write to color through one is seen through the other.
	 */
	public static final MapColor ORANGE_TINT = RED_BROWN;
	public static final MapColor CYAN = GREEN_BROWN;
	public static final MapColor LIME = BRIGHT_GREEN;
	public static final MapColor MAGENTA = SAND;
	public static final MapColor SKY = LIGHT_BLUE;
	public static final MapColor STONE = DARK_GRAY;
	public final int id;
	public int color;
	
	
	/**
	 * Index 0 gives intensity 180, 1 gives 220, 2 gives 255, 3 gives 135, and any other value
	 * falls back to 220. Each channel is scaled by intensity/255 with integer truncation, and the
	 * alpha is forced to opaque. Example: RED 0xFF0000 with index 0 gives 255*180/255 = 180 for
	 * red, so the result is 0xFFB40000.
	 */
	public int getShadedColor(int i) {
		int intensity = 220;
		if (i == 3) {
			intensity = 135;
		}
		
		if (i == 2) {
			intensity = 255;
		}
		
		if (i == 1) {
			intensity = 220;
		}
		
		if (i == 0) {
			intensity = 180;
		}
		
		int i2 = (this.color >> 16 & 255) * intensity / 255;
		int i3 = (this.color >> 8 & 255) * intensity / 255;
		int i4 = (this.color & 255) * intensity / 255;
		return -16777216 | i2 << 16 | i3 << 8 | i4;
	}
	
	// Constructor
	private MapColor(int i, int i1) {
		// Ids outside 0 to 63 throw before anything is stored; a repeated id silently replaces the
		// earlier BY_ID entry.
		if (i >= 0 && i <= 63) {
			this.id = i;
			this.color = i1;
			BY_ID[i] = this;
		} else {
			throw new IndexOutOfBoundsException(u.q[0x7cf & 0x2bce]);
		}
	}
}
