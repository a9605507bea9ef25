package unnamed;

import org.lwjgl.input.Keyboard;

/**
 * The chat line shown while the player lies in bed, with a button (and Escape) that asks the server
 * to let the player get up.
 */
public class SleepScreen extends ChatInputScreen {

   @Override
   public void initGui() {
      super.initGui();
      this.buttons.add(new ButtonWidget2(1, this.width / 2 - 100, this.height - 40, I18n.translate(StringTable5.strings[~0x7c06 & 0x7afd])));
   }

   @Override
   protected void keyTyped(char typedChar, int keyCode) {
      if (keyCode == Keyboard.KEY_ESCAPE) {
         this.mc.player.sendStopSprinting();
      } else {
         super.keyTyped(typedChar, keyCode);
      }
   }

   @Override
   protected void buttonClicked(ButtonWidget2 button) {
      if (button.buttonId == 1) {
         this.mc.player.sendStopSprinting();
      }
   }
}
