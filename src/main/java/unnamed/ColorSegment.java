package unnamed;

/**
 * A run of beacon beam blocks that share one color.
 */
public class ColorSegment {
  /**
   * The array is kept by reference and compared by content when segments are merged.
   */
  private final float[] color;
  private int count;

  /**
   * Constructs a new color segment with the provided color.
   * 
   * @param   color   The segment color
   */
  public ColorSegment(final float[] color) {
    this.color = color;
    // A segment starts at 1 because it is created for the block that introduced its color.
    count = 1;
  }

  /**
   * Gets the color segment's size.
   * 
   * @return The size of the color segment.
   */
  public int getCount() {
    return count;
  }

  /**
   * Gets the color segment's color.
   * 
   * @return The color segment's color
   */
  public float[] getColor() {
    return color;
  }

  /**
   * Increments the color segment's size.
   */
  protected void increment() {
    ++count;
  }
}
