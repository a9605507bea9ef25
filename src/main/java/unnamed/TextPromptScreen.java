/*
 * Shows a title, a message wrapped to the screen width and one button, and returns to the parent
 * screen when any button is clicked. updateScreen counts ticksLeft down and enables every button
 * on the update where the count reaches zero.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class TextPromptScreen extends ScreenBase {
   private final String title;
   protected final String doneText;
   private final String message;
   private final List lines = Lists.newArrayList();
   private final ScreenBase parentScreen;
   private int ticksLeft;

   public TextPromptScreen(ScreenBase parentScreen, String title, String message) {
      this.parentScreen = parentScreen;
      this.title = title;
      this.message = message;
      this.doneText = I18n.translate(KeyTableQ.strings[0x85f & ~0x7c19]);
   }

   @Override
   public void updateScreen() {
      super.updateScreen();
      // Buttons are enabled only on the update where the decrement gives exactly 0, so a count of
      // 20 enables them on the 20th update.
      if (--this.ticksLeft == 0) {
         for (ButtonWidget2 button : this.buttons) {
            button.enabled = true;
         }
      }

   }

   @Override
   protected void buttonClicked(ButtonWidget2 button) {
      // Any button leads back to the parent screen.
      DisplayManager.getInstance().displayScreen(this.parentScreen);
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.renderBackground();
      this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 70, 16777215);
      // Wrapped lines start 20 pixels below the title and move down by the font's line height for
      // each line.
      int y = 90;

      String line;
      for (Iterator iterator = this.lines.iterator(); iterator.hasNext(); y += this.fontRenderer.lineHeight) {
         line = (String)iterator.next();
         this.drawCenteredString(this.fontRenderer, line, this.width / 2, y, 16777215);
      }

      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   @Override
   public void initGui() {
      this.buttons.add(new ActionButton(0, this.width / 2 - 74, this.height / 6 + 96, this.doneText));
      // Cleared first so that a repeated initGui does not duplicate lines. The wrap width leaves
      // 25 pixels on each side.
      this.lines.clear();
      this.lines.addAll(this.fontRenderer.wrapText(this.message, this.width - 50));
   }
}
