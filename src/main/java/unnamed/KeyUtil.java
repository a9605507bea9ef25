package unnamed;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** Key state for key codes that may also name a mouse button (negative, offset by 100). */
public class KeyUtil {
   public static boolean isKeyDown(int keyCode) {
      if (keyCode == 0) {
         return false;
      }
      return keyCode < 0 ? Mouse.isButtonDown(keyCode + 100) : Keyboard.isKeyDown(keyCode);
   }
}
