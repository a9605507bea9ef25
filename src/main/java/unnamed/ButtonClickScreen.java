/*
 * Lets a screen react to right-clicks on its buttons as well as to normal clicks. A right-click
 * finds the button under the cursor and, if that button is enabled, plays its press sound and
 * passes it to onButtonClicked, which does nothing until a subclass overrides it.
 */
package unnamed;

import java.util.List;

public class ButtonClickScreen extends ScreenBase {
   /**
    * Called only for right-clicks on an enabled button.
    */
   protected void onButtonClicked(ButtonWidget2 button) {
   }

   @Override
   protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      super.mouseClicked(mouseX, mouseY, mouseButton);
      // right mouse button
      if (mouseButton == 1) {
         ButtonWidget2 button = getButtonAt(this.buttons, mouseX, mouseY);
         if (button != null && button.enabled) {
            button.playPressSound(this.mc.getSoundHandler());
            this.onButtonClicked(button);
         }
      }

   }

   /**
    * Returns the first visible button in list order whose box holds the point, or null. Disabled
    * buttons can be returned, so callers check enabled. Left and top edges count as inside but
    * right and bottom do not: a button at x 10 with width 20 is hit for x 10 to 29 and not for 30.
    */
   protected static ButtonWidget2 getButtonAt(List<ButtonWidget2> buttons, int mouseX, int mouseY) {
      for (ButtonWidget2 button : buttons) {
         if (button.visible) {
            int width = OptionsMenu.getWidth(button);
            int height = OptionsMenu.getHeight(button);
            if (mouseX >= button.xPosition && mouseY >= button.yPosition && mouseX < button.xPosition + width && mouseY < button.yPosition + height) {
               return button;
            }
         }
      }

      return null;
   }
}
