package unnamed;

import org.lwjgl.input.Keyboard;

/**
 * Direct Connect: the address of a server to join once, without adding it to the list (the entry
 * keeps its default name); it starts with the server last joined, and the list hears the answer
 * through respond.
 */
public class DirectConnectScreen extends ScreenBase {
   private final ScreenBase parentScreen;
   private final ServerData2 server;
   private TextInputField addressField;

   public DirectConnectScreen(ScreenBase parentScreen, ServerData2 server) {
      this.parentScreen = parentScreen;
      this.server = server;
   }

   @Override
   public void initGui() {
      super.initGui();
      Keyboard.enableRepeatEvents(true);
      this.buttons.add(new ButtonWidget2(0, this.width / 2 - 100, this.height / 4 + 96 + 18, I18n.translate(Strings3.strings[35])));
      this.buttons.add(new ButtonWidget2(1, this.width / 2 - 100, this.height / 4 + 120 + 18, I18n.translate(KeyTableQ.strings[39])));
      this.addressField = new TextInputField(1, this.fontRenderer, this.width / 2 - 100, 106, 200, 20);
      this.addressField.setMaxStringLength(128);
      this.addressField.setFocused(true);
      this.addressField.setText(this.mc.gameSettings.resourcePackName);
      this.buttons.get(0).enabled = !this.addressField.getText().trim().isEmpty();
   }

   @Override
   public void updateScreen() {
      this.addressField.tickCursor();
   }

   @Override
   protected void buttonClicked(ButtonWidget2 button) {
      if (!button.enabled) {
         return;
      }

      if (button.buttonId == 1) {
         this.parentScreen.respond(false, 0);
      } else if (button.buttonId == 0) {
         this.server.value = this.server.address = this.server.serverIp = this.server.serverAddress = this.addressField.getText().trim();
         this.parentScreen.respond(true, 0);
      }
   }

   @Override
   protected void keyTyped(char typedChar, int keyCode) {
      this.addressField.textboxKeyTyped(typedChar, keyCode);
      if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) {
         this.buttonClicked(this.buttons.get(0));
      } else if (keyCode == Keyboard.KEY_ESCAPE) {
         this.parentScreen.respond(false, 0);
      }

      this.buttons.get(0).enabled = !this.addressField.getText().trim().isEmpty();
   }

   @Override
   protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      super.mouseClicked(mouseX, mouseY, mouseButton);
      this.addressField.mouseClicked(mouseX, mouseY, mouseButton);
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.renderBackground();
      this.drawCenteredString(this.fontRenderer, I18n.translate(Strings3.strings[36]), this.width / 2, 17, 16777215);
      this.drawString(this.fontRenderer, I18n.translate(KeyConstants.strings[34]), this.width / 2 - 100, 94, 10526880);
      this.addressField.renderWidget();
      super.drawScreen(mouseX, mouseY, partialTicks);
   }
}
