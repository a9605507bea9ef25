package unnamed;

import io.netty.buffer.Unpooled;

import org.lwjgl.input.Keyboard;

/**
 * Edits the command of a command source: Done sends the command and whether to keep its output
 * to the server, which stores them; the field below shows the last output.
 */
public class CommandEditScreen extends ScreenBase {
   private final AbstractMessage source;
   private TextInputField commandField;
   private TextInputField outputField;
   private ButtonWidget2 doneButton;
   private ButtonWidget2 outputButton;
   private boolean trackOutput;

   public CommandEditScreen(AbstractMessage source) {
      this.source = source;
   }

   @Override
   public void initGui() {
      super.initGui();
      Keyboard.enableRepeatEvents(true);
      this.buttons.add(this.doneButton = new ButtonWidget2(0, this.width / 2 - 154, this.height / 4 + 132, 150, 20, I18n.translate("gui.done")));
      this.buttons.add(new ButtonWidget2(1, this.width / 2 + 4, this.height / 4 + 132, 150, 20, I18n.translate("gui.cancel")));
      this.buttons.add(this.outputButton = new ButtonWidget2(4, this.width / 2 + 150 - 20, 150, 20, 20, "O"));
      this.commandField = new TextInputField(2, this.fontRenderer, this.width / 2 - 150, 50, 300, 20);
      this.commandField.setMaxLength(32767);
      this.commandField.setFocused(true);
      this.commandField.setText(this.source.getSourceName());
      this.outputField = new TextInputField(3, this.fontRenderer, this.width / 2 - 150, 150, 276, 20);
      this.outputField.setMaxLength(32767);
      this.outputField.setAllowEdit(false);
      this.outputField.setText("-");
      this.trackOutput = this.source.isEnabled();
      this.updateOutput();
      this.doneButton.enabled = !this.commandField.getText().trim().isEmpty();
   }

   private void updateOutput() {
      TreeNode output = this.source.getPendingMessage();
      this.outputButton.displayString = this.trackOutput ? "O" : "X";
      this.outputField.setText(this.trackOutput && output != null ? output.getUnformattedText() : "-");
   }

   @Override
   public void onGuiClosed() {
      Keyboard.enableRepeatEvents(false);
   }

   @Override
   public void updateScreen() {
      this.commandField.tickCursor();
   }

   @Override
   protected void buttonClicked(ButtonWidget2 button) {
      if (!button.enabled) {
         return;
      }

      if (button.buttonId == 1) {
         this.mc.displayScreen(null);
      } else if (button.buttonId == 0) {
         PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
         buffer.writeByte(this.source.getId());
         this.source.writeTo(buffer);
         buffer.writeString(this.commandField.getText());
         buffer.writeBoolean(this.trackOutput);
         this.mc.getNetHandler().sendPacket(new PluginMessage(Messages.strings[425], buffer));
         if (!this.trackOutput) {
            this.source.setPendingMessage(null);
         }

         this.mc.displayScreen(null);
      } else if (button.buttonId == 4) {
         this.trackOutput = !this.trackOutput;
         this.updateOutput();
      }
   }

   @Override
   protected void keyTyped(char typedChar, int keyCode) {
      this.commandField.textboxKeyTyped(typedChar, keyCode);
      this.outputField.textboxKeyTyped(typedChar, keyCode);
      this.doneButton.enabled = !this.commandField.getText().trim().isEmpty();
      if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) {
         this.buttonClicked(this.doneButton);
      } else if (keyCode == Keyboard.KEY_ESCAPE) {
         this.buttonClicked(this.buttons.get(1));
      }
   }

   @Override
   protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      super.mouseClicked(mouseX, mouseY, mouseButton);
      this.commandField.mouseClicked(mouseX, mouseY, mouseButton);
      this.outputField.mouseClicked(mouseX, mouseY, mouseButton);
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.renderBackground();
      this.drawCenteredString(this.fontRenderer, I18n.translate("advMode.setCommand"), this.width / 2, 20, 16777215);
      this.drawString(this.fontRenderer, I18n.translate("advMode.command"), this.width / 2 - 150, 37, 10526880);
      this.commandField.renderWidget();
      this.drawString(this.fontRenderer, I18n.translate("advMode.previousOutput"), this.width / 2 - 150, 137, 10526880);
      this.outputField.renderWidget();
      super.drawScreen(mouseX, mouseY, partialTicks);
   }
}
