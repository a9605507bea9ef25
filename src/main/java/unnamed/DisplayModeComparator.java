/*
 * Orders LWJGL display modes ascending by width, then height, then bits per pixel, then refresh
 * frequency. The first field that differs decides, and modes equal in all four fields compare as
 * 0.
 */
package unnamed;

import java.util.Comparator;

import org.lwjgl.opengl.DisplayMode;

public class DisplayModeComparator implements Comparator {
   @Override
   public int compare(Object o1, Object o2) {
      DisplayMode mode1 = (DisplayMode)o1;
      DisplayMode mode2 = (DisplayMode)o2;
      return mode1.getWidth() != mode2.getWidth() ? mode1.getWidth() - mode2.getWidth() : (mode1.getHeight() != mode2.getHeight() ? mode1.getHeight() - mode2.getHeight() : (mode1.getBitsPerPixel() != mode2.getBitsPerPixel() ? mode1.getBitsPerPixel() - mode2.getBitsPerPixel() : (mode1.getFrequency() != mode2.getFrequency() ? mode1.getFrequency() - mode2.getFrequency() : 0)));
   }
}
