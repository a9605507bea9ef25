package unnamed;

/**
 * Opens the running world to the local network: picks the game mode other players join in and
 * whether they may use cheats, then starts the server's LAN endpoint and tells the port in chat.
 */
public class ModeSelectScreen extends ScreenBase {
   private static final PlayerGameMode[] MODES = {PlayerGameMode.SURVIVAL, PlayerGameMode.CREATIVE, PlayerGameMode.ADVENTURE, PlayerGameMode.SPECTATOR};
   private final ScreenBase parentScreen;
   private ButtonWidget2 modeButton;
   private ButtonWidget2 cheatsButton;
   private int mode;
   private boolean allowCheats;

   public ModeSelectScreen(ScreenBase parentScreen) {
      this.parentScreen = parentScreen;
   }

   @Override
   public void initGui() {
      super.initGui();
      this.buttons.add(new ButtonWidget2(101, this.width / 2 - 155, this.height - 28, 150, 20, I18n.translate("lanServer.start")));
      this.buttons.add(new ButtonWidget2(102, this.width / 2 + 5, this.height - 28, 150, 20, I18n.translate("gui.cancel")));
      this.buttons.add(this.modeButton = new ButtonWidget2(104, this.width / 2 - 155, 100, 150, 20, ""));
      this.buttons.add(this.cheatsButton = new ButtonWidget2(103, this.width / 2 + 5, 100, 150, 20, ""));
      this.updateLabels();
   }

   private void updateLabels() {
      this.modeButton.displayString = I18n.translate("selectWorld.gameMode") + ": " + I18n.translate("selectWorld.gameMode." + MODES[this.mode].getName());
      this.cheatsButton.displayString = I18n.translate("selectWorld.allowCommands") + " " + I18n.translate(this.allowCheats ? "options.on" : "options.off");
   }

   @Override
   protected void buttonClicked(ButtonWidget2 button) {
      if (button.buttonId == 102) {
         this.mc.displayScreen(this.parentScreen);
      } else if (button.buttonId == 104) {
         this.mode = (this.mode + 1) % MODES.length;
         this.updateLabels();
      } else if (button.buttonId == 103) {
         this.allowCheats = !this.allowCheats;
         this.updateLabels();
      } else if (button.buttonId == 101) {
         this.mc.displayScreen(null);
         String port = this.mc.getIntegratedServer().shareToLan(MODES[this.mode], this.allowCheats);
         String message = port != null ? I18n.translate("commands.publish.started", port) : I18n.translate("commands.publish.failed");
         this.mc.ingameGui.getChatGui().addMessage(new TextNode(message));
      }
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.renderBackground();
      this.drawCenteredString(this.fontRenderer, I18n.translate("lanServer.title"), this.width / 2, 50, 16777215);
      this.drawCenteredString(this.fontRenderer, I18n.translate("lanServer.otherPlayers"), this.width / 2, 82, 16777215);
      super.drawScreen(mouseX, mouseY, partialTicks);
   }
}
