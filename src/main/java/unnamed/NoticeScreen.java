/*
 * Shows a centered title above a single button that returns to the parent screen.
 */
package unnamed;

public class NoticeScreen extends ScreenBase {
   private final ScreenBase parent;

   @Override
   public void drawScreen(int x, int y, float timeframe) {
      this.renderBackground();
      // Computes 85% of half the screen height, minus half a line, with 50 as the minimum: height
      // 240 and font height 9 give 97, so the title is drawn at 79.
      int h = Math.max((int)(this.height * 0.85 / 2.0 - this.fontRenderer.FONT_HEIGHT / 2.0F), 50);
      this.drawCenteredString(this.fontRenderer, I18n.translate(KeyTableQ.strings[0x3cb & 0x37f9]), this.width / 2, h - 2 * this.fontRenderer.FONT_HEIGHT, 16777215);
      super.drawScreen(x, y, timeframe);
   }

   @Override
   public void initGui() {
      this.buttons.add(new ButtonWidget2(0, this.width / 2 - 75, this.height - 50, 150, 20, I18n.translate(KeyTableQ.strings[0x112f & 0x427])));
   }

   @Override
   protected void buttonClicked(ButtonWidget2 button) {
      // Any button click goes back, since initGui adds only this one button.
      this.mc.displayScreen(this.parent);
   }

   public NoticeScreen(ScreenBase parent) {
      this.parent = parent;
   }
}
