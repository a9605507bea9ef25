package unnamed;

import org.lwjgl.input.Keyboard;

/**
 * Joins a server by the address the player types, without adding it to the list.
 */
public class ServerJoinScreen extends ScreenBase {
   private final ScreenBase parentScreen;
   private TextInputField addressField;

   public ServerJoinScreen(ScreenBase parentScreen) {
      this.parentScreen = parentScreen;
   }

   @Override
   public void initGui() {
      super.initGui();
      Keyboard.enableRepeatEvents(true);
      this.buttons.add(new ButtonWidget2(0, this.width / 2 - 100, this.height / 4 + 96 + 12, I18n.translate("selectServer.select")));
      this.buttons.add(new ButtonWidget2(1, this.width / 2 - 100, this.height / 4 + 120 + 12, I18n.translate("gui.cancel")));
      this.addressField = new TextInputField(2, this.fontRenderer, this.width / 2 - 100, 116, 200, 20);
      this.addressField.setMaxStringLength(128);
      this.addressField.setFocused(true);
      this.buttons.get(0).enabled = false;
   }

   @Override
   public void updateScreen() {
      this.addressField.tickCursor();
   }

   @Override
   protected void buttonClicked(ButtonWidget2 button) {
      if (button.buttonId == 1) {
         this.mc.displayScreen(this.parentScreen);
      } else if (button.buttonId == 0) {
         ServerData2 server = new ServerData2(I18n.translate("selectServer.defaultName"), this.addressField.getText().trim(), false);
         this.mc.displayScreen(new GuiConnecting(this.parentScreen, this.mc, server));
      }
   }

   @Override
   protected void keyTyped(char typedChar, int keyCode) {
      if (this.addressField.textboxKeyTyped(typedChar, keyCode)) {
         this.buttons.get(0).enabled = !this.addressField.getText().trim().isEmpty();
      } else if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) {
         this.buttonClicked(this.buttons.get(0));
      } else if (keyCode == Keyboard.KEY_ESCAPE) {
         this.mc.displayScreen(this.parentScreen);
      }
   }

   @Override
   protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      super.mouseClicked(mouseX, mouseY, mouseButton);
      this.addressField.mouseClicked(mouseX, mouseY, mouseButton);
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.renderBackground();
      this.drawCenteredString(this.fontRenderer, I18n.translate("selectServer.direct"), this.width / 2, 20, 16777215);
      this.drawString(this.fontRenderer, I18n.translate("addServer.enterIp"), this.width / 2 - 100, 100, 10526880);
      this.addressField.renderWidget();
      super.drawScreen(mouseX, mouseY, partialTicks);
   }
}
