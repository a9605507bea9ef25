package unnamed;

/**
 * Shown while the world of a joined server is loading; the connection closes it once the player
 * has been placed.
 */
public class WaitingScreen extends ScreenBase {
   @Override
   protected void keyTyped(char typedChar, int keyCode) {
      // no key closes this screen: the join finishes it
      this.mc.setIngameNotInFocus();
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.renderBackgroundSafe();
      this.drawCenteredString(this.fontRenderer, I18n.translate("multiplayer.downloadingTerrain"), this.width / 2, this.height / 2 - 50, 16777215);
      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   @Override
   public boolean doesGuiPauseGame() {
      return false;
   }
}
