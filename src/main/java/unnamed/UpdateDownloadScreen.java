package unnamed;

/**
 * Shown while the client update downloads: a bar and the share of bytes that have arrived. The
 * download thread sets total and downloaded.
 */
public class UpdateDownloadScreen extends ScreenBase {
   public volatile long total;
   public volatile long downloaded;

   @Override
   protected void keyTyped(char typedChar, int keyCode) {
      // the download finishes this screen
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.renderBackgroundSafe();
      int percent = this.total > 0L ? (int)(this.downloaded * 100L / this.total) : 0;
      int left = this.width / 2 - 100;
      int top = this.height / 2;
      drawColoredRect(left, top, left + 200, top + 4, 0xFF808080);
      drawColoredRect(left, top, left + percent * 2, top + 4, 0xFF80FF80);
      this.drawCenteredString(this.fontRenderer, percent + StringTable5.strings[0xfd], this.width / 2, top - 14, 16777215);
      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   @Override
   public boolean doesGuiPauseGame() {
      return false;
   }
}
