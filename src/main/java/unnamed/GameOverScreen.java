package unnamed;

/**
 * Shown while the player is dead: respawn (the request the client player sends), or leave the
 * world for the title screen.
 */
public class GameOverScreen extends ScreenBase {
   @Override
   public void initGui() {
      // In a hardcore world the one life is spent: the same respawn request ends the game there.
      this.buttons.add(new ButtonWidget2(0, this.width / 2 - 100, this.height / 4 + 72, I18n.translate(StringTable.strings[this.isHardcore() ? 505 : 507])));
      this.buttons.add(new ButtonWidget2(1, this.width / 2 - 100, this.height / 4 + 96, I18n.translate(StringTable.strings[508])));
   }

   /** Closes once the respawned player is alive. */
   @Override
   public void updateScreen() {
      if (this.mc.player.getHealth() > 0.0F) {
         this.mc.displayScreen(null);
      }
   }

   private boolean isHardcore() {
      return this.mc.world.getWorldInfo().isHardcore();
   }

   @Override
   protected void keyTyped(char typedChar, int keyCode) {
   }

   /** The world goes on behind it, so the server answers the respawn request. */
   @Override
   public boolean doesGuiPauseGame() {
      return false;
   }

   @Override
   protected void buttonClicked(ButtonWidget2 button) {
      if (button.buttonId == 0) {
         this.mc.player.onRespawnEvent();
         this.mc.displayScreen(null);
      } else {
         this.mc.world.sendQuitPacket();
         this.mc.loadWorld(null);
         this.mc.displayScreen(new MainMenuScreen());
      }
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawGradientRect(0, 0, this.width, this.height, 1615855616, -1602211792);
      this.drawCenteredString(this.fontRenderer, I18n.translate(StringTable.strings[this.isHardcore() ? 510 : 511]), this.width / 2, 60, 16777215);
      if (this.isHardcore()) {
         this.drawCenteredString(this.fontRenderer, I18n.translate(StringTable.strings[512]), this.width / 2, 85, 16777215);
      }
      // The player's score, the watcher's counter that the kills add to.
      this.drawCenteredString(this.fontRenderer, I18n.translate(StringTable.strings[513]) + ": " + ChatFormat.YELLOW + this.mc.player.getArrowCount(), this.width / 2, 100, 16777215);
      super.drawScreen(mouseX, mouseY, partialTicks);
   }
}
