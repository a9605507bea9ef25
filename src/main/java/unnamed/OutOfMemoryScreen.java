/*
 * Screen that draws a centred title and eight rows of grey text at fixed offsets from height / 4,
 * with two side-by-side buttons. Button id 0 opens a new MainMenuScreen and id 1 shuts the client
 * down. keyTyped is overridden with an empty body, so keyboard input does nothing here and the
 * buttons are the only way off the screen.
 */
package unnamed;

public class OutOfMemoryScreen extends ScreenBase {
   @Override
   protected void keyTyped(char typedChar, int keyCode) {
   }

   @Override
   public void initGui() {
      // Clearing first means a repeated init does not leave duplicate buttons.
      this.buttons.clear();
      this.buttons.add(
         new ActionButton(
            0,
            this.width / 2 - 155,
            this.height / 4 + 120 + 12,
            I18n.translate(ErrorStrings.strings[~0x5005 & 0x3fe])
         )
      );
      this.buttons.add(
         new ActionButton(
            1,
            this.width / 2 - 155 + 160,
            this.height / 4 + 120 + 12,
            I18n.translate(StringTable5.strings[0x43a8 & 0x1ad])
         )
      );
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.renderBackground();
      this.drawCenteredString(
         this.fontRenderer,
         ErrorStrings.strings[0x7ff & 0x4bfb],
         this.width / 2,
         this.height / 4 - 60 + 20,
         16777215
      );
      // Rows start at height / 4 - 60 + 60, with 18-pixel gaps after the first and fourth rows and
      // 9 pixels elsewhere. With height 240 the title is at y 20 and the rows are at 60, 78, 87,
      // 96, 114, 123, 132 and 141.
      this.drawString(
         this.fontRenderer,
         ErrorStrings.strings[~0x7c01 & 0x27fc],
         this.width / 2 - 140,
         this.height / 4 - 60 + 60,
         10526880
      );
      this.drawString(
         this.fontRenderer,
         ErrorStrings.strings[~0x7c02 & 0x3bff],
         this.width / 2 - 140,
         this.height / 4 - 60 + 60 + 18,
         10526880
      );
      this.drawString(
         this.fontRenderer,
         ErrorStrings.strings[0x1bfe & ~0x7c00],
         this.width / 2 - 140,
         this.height / 4 - 60 + 60 + 27,
         10526880
      );
      this.drawString(
         this.fontRenderer,
         ErrorStrings.strings[0x3ff & 0xbff],
         this.width / 2 - 140,
         this.height / 4 - 60 + 60 + 36,
         10526880
      );
      this.drawString(
         this.fontRenderer,
         StringPool.strings[~0x2fde & 0x300],
         this.width / 2 - 140,
         this.height / 4 - 60 + 60 + 54,
         10526880
      );
      this.drawString(
         this.fontRenderer,
         StringPool.strings[~0x3af2 & 0x2d1],
         this.width / 2 - 140,
         this.height / 4 - 60 + 60 + 63,
         10526880
      );
      this.drawString(
         this.fontRenderer,
         StringPool.strings[0x2c26 & ~0x2fad],
         this.width / 2 - 140,
         this.height / 4 - 60 + 60 + 72,
         10526880
      );
      this.drawString(
         this.fontRenderer,
         StringPool.strings[0x1ab & 0x7043],
         this.width / 2 - 140,
         this.height / 4 - 60 + 60 + 81,
         10526880
      );
      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   @Override
   protected void buttonClicked(ButtonWidget2 button) {
      // Any other id does nothing.
      if (button.buttonId == 0) {
         this.mc.displayScreen(new MainMenuScreen());
      } else if (button.buttonId == 1) {
         this.mc.shutdown();
      }
   }
}
