package unnamed;

import java.util.List;

/**
 * Shown when a connection ends: a title, the reason the connection gave, and a button back to
 * the screen it was opened from.
 */
public class DisconnectedScreen extends ScreenBase {
   private final ScreenBase parentScreen;
   private final String title;
   private final TreeNode reason;
   private List<String> lines;
   private int textHeight;

   public DisconnectedScreen(ScreenBase parentScreen, String titleKey, TreeNode reason) {
      this.parentScreen = parentScreen;
      this.title = I18n.translate(titleKey);
      this.reason = reason;
   }

   @Override
   public void initGui() {
      this.buttons.clear();
      this.lines = this.fontRenderer.wrapLines(this.reason.getId(), this.width - 50);
      this.textHeight = this.lines.size() * this.fontRenderer.FONT_HEIGHT;
      this.buttons.add(new ButtonWidget2(0, this.width / 2 - 100, this.height / 2 + this.textHeight / 2 + this.fontRenderer.FONT_HEIGHT, I18n.translate("gui.toMenu")));
   }

   @Override
   protected void buttonClicked(ButtonWidget2 button) {
      this.mc.displayGuiScreen(this.parentScreen);
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.renderBackground();
      this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, this.height / 2 - this.textHeight / 2 - this.fontRenderer.FONT_HEIGHT * 2, 11184810);
      int y = this.height / 2 - this.textHeight / 2;
      for (String line : this.lines) {
         this.drawCenteredString(this.fontRenderer, line, this.width / 2, y, 16777215);
         y += this.fontRenderer.FONT_HEIGHT;
      }
      super.drawScreen(mouseX, mouseY, partialTicks);
   }
}
