/*
 * Wraps LWJGL's Mouse for cursor grabbing and per-poll movement deltas.
 */
package unnamed;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

public class MouseState {
   public int deltaY;
   public int deltaX;

   public void readDeltas() {
      // Returns the movement since LWJGL last reported deltas.
      this.deltaX = Mouse.getDX();
      this.deltaY = Mouse.getDY();
   }

   public void grabAndReset() {
      Mouse.setGrabbed(true);
      this.deltaX = 0;
      this.deltaY = 0;
   }

   public void releaseMouse() {
      // Centres the cursor in the Display before releasing the grab.
      Mouse.setCursorPosition(Display.getWidth() / 2, Display.getHeight() / 2);
      Mouse.setGrabbed(false);
   }

   public void updateMouse() {
      this.readDeltas();
   }
}
