package unnamed;

/**
 * The skin customisation screen that the options open: one button for each part of the skin,
 * which shows or hides it and tells the server.
 */
public class ServerJoinScreen extends ScreenBase {
   private final ScreenBase parentScreen;

   public ServerJoinScreen(ScreenBase parentScreen) {
      this.parentScreen = parentScreen;
   }

   @Override
   public void initGui() {
      ScoreboardTag[] parts = ScoreboardTag.values();
      for (int i = 0; i < parts.length; ++i) {
         this.buttons.add(new ButtonWidget2(i, this.width / 2 - 155 + i % 2 * 160, this.height / 6 + 24 * (i >> 1), 150, 20, this.getLabel(parts[i])));
      }
      this.buttons.add(new ButtonWidget2(200, this.width / 2 - 100, this.height / 6 + 24 * ((parts.length + 1) >> 1) + 24, I18n.translate("gui.done")));
   }

   @Override
   protected void buttonClicked(ButtonWidget2 button) {
      if (button.buttonId == 200) {
         this.mc.gameSettings.saveOptions();
         this.mc.displayScreen(this.parentScreen);
      } else {
         ScoreboardTag part = ScoreboardTag.values()[button.buttonId];
         this.mc.gameSettings.toggleFlag(part);
         button.displayString = this.getLabel(part);
      }
   }

   private String getLabel(ScoreboardTag part) {
      boolean shown = this.mc.gameSettings.getToggledFlags().contains(part);
      return I18n.translate("options.modelPart." + part.getKey()) + ": " + I18n.translate(shown ? "options.on" : "options.off");
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.renderBackground();
      this.drawCenteredString(this.fontRenderer, I18n.translate("options.skinCustomisation.title"), this.width / 2, 20, 16777215);
      super.drawScreen(mouseX, mouseY, partialTicks);
   }
}
