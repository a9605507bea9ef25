package unnamed;

import org.lwjgl.input.Keyboard;

/**
 * Gives a listed world a new name: the field starts with the world's name, and the save directory
 * writes the new one into the world's level.dat.
 */
public class RenameWorldScreen extends ScreenBase {
   private final ScreenBase parentScreen;
   private final String folder;
   private final String name;
   private TextInputField nameField;

   public RenameWorldScreen(ScreenBase parentScreen, String folder, String name) {
      this.parentScreen = parentScreen;
      this.folder = folder;
      this.name = name;
   }

   @Override
   public void initGui() {
      super.initGui();
      Keyboard.enableRepeatEvents(true);
      this.buttons.add(new ButtonWidget2(0, this.width / 2 - 100, this.height / 4 + 96 + 12, I18n.translate(ConstantStrings.strings[371])));
      this.buttons.add(new ButtonWidget2(1, this.width / 2 - 100, this.height / 4 + 120 + 12, I18n.translate(KeyTableQ.strings[39])));
      this.nameField = new TextInputField(2, this.fontRenderer, this.width / 2 - 100, 60, 200, 20);
      this.nameField.setFocused(true);
      this.nameField.setText(this.name);
   }

   @Override
   public void updateScreen() {
      this.nameField.tickCursor();
   }

   @Override
   protected void buttonClicked(ButtonWidget2 button) {
      if (!button.enabled) {
         return;
      }

      if (button.buttonId == 0) {
         this.mc.getSaveLoader().rename(this.folder, this.nameField.getText().trim());
      }
      this.mc.displayScreen(this.parentScreen);
   }

   @Override
   protected void keyTyped(char typedChar, int keyCode) {
      this.nameField.textboxKeyTyped(typedChar, keyCode);
      this.buttons.get(0).enabled = !this.nameField.getText().trim().isEmpty();
      if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) {
         this.buttonClicked(this.buttons.get(0));
      } else if (keyCode == Keyboard.KEY_ESCAPE) {
         this.mc.displayScreen(this.parentScreen);
      }
   }

   @Override
   protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      super.mouseClicked(mouseX, mouseY, mouseButton);
      this.nameField.mouseClicked(mouseX, mouseY, mouseButton);
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.renderBackground();
      this.drawCenteredString(this.fontRenderer, I18n.translate(ConstantStrings.strings[371]), this.width / 2, 20, 16777215);
      this.drawString(this.fontRenderer, I18n.translate(StringTableE.strings[139]), this.width / 2 - 100, 47, 10526880);
      this.nameField.renderWidget();
      super.drawScreen(mouseX, mouseY, partialTicks);
   }
}
