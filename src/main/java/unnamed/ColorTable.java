/*
 * Holds red, green and blue float arrays as a ConfigNode; the constructor keeps the given arrays
 * without copying them.
 */
package unnamed;

public class ColorTable implements ConfigNode {
   private final float[] blueValues;
   private final float[] greenValues;
   private final float[] redValues;

   public ColorTable(float[] redValues, float[] greenValues, float[] blueValues) {
      this.redValues = redValues;
      this.greenValues = greenValues;
      this.blueValues = blueValues;
   }
}
