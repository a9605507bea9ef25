/*
 * Callback through which ColorPicker hands its current colour out, as a packed ARGB int from
 * java.awt.Color.getRGB.
 */
package unnamed;

public interface ColorListener {
	void onSelect(int color);
}
