package unnamed;

/**
 * Key bindings screen: a list of every binding by category. A binding picked in the list takes
 * the next key or mouse button pressed; Escape clears it.
 */
public class KeyBindingsScreen extends ScreenBase {
   private final ScreenBase parentScreen;
   private final GameOptions2 options;
   public KeyBinding bindingTarget;
   private KeyBindingList keyBindingList;
   private ButtonWidget2 resetButton;

   public KeyBindingsScreen(ScreenBase parentScreen, GameOptions2 options) {
      this.parentScreen = parentScreen;
      this.options = options;
   }

   @Override
   public void initGui() {
      super.initGui();
      this.keyBindingList = new KeyBindingList(this, this.mc);
      // Above the list: the mouse sensitivity and Invert Mouse, under the names GameOptions2 keeps them by.
      this.buttons.add(new OptionSlider2(ClickHandler.MASTER_VOLUME.getId(), this.width / 2 - 155, 18, ClickHandler.MASTER_VOLUME));
      this.buttons.add(new ActionButton(ClickHandler.FULLSCREEN.getId(), this.width / 2 + 5, 18, ClickHandler.FULLSCREEN, this.options.getOptionDisplay(ClickHandler.FULLSCREEN)));
      this.buttons.add(new ButtonWidget2(200, this.width / 2 - 155, this.height - 29, 150, 20, I18n.translate("gui.done")));
      this.buttons.add(this.resetButton = new ButtonWidget2(201, this.width / 2 + 5, this.height - 29, 150, 20, I18n.translate("controls.resetAll")));
   }

   @Override
   public void handleMouseInput() {
      super.handleMouseInput();
      this.keyBindingList.handleMouseInput();
   }

   @Override
   protected void buttonClicked(ButtonWidget2 button) {
      if (button instanceof ActionButton) {
         this.options.adjustOption(((ActionButton)button).getHandler(), 1);
         button.displayString = this.options.getOptionDisplay(((ActionButton)button).getHandler());
      } else if (button.buttonId == 200) {
         this.options.saveOptions();
         this.mc.displayScreen(this.parentScreen);
      } else if (button.buttonId == 201) {
         for (KeyBinding binding : this.options.allKeyBindings) {
            this.options.setKeyCode(binding, binding.getDefaultKeyCode());
         }

         KeyBinding.rebuildIndex();
      }
   }

   private void bind(int keyCode) {
      this.options.setKeyCode(this.bindingTarget, keyCode);
      this.bindingTarget = null;
      KeyBinding.rebuildIndex();
   }

   @Override
   protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      if (this.bindingTarget != null) {
         this.bind(mouseButton - 100);
      } else if (mouseButton != 0 || !this.keyBindingList.mouseClicked(mouseX, mouseY, mouseButton)) {
         super.mouseClicked(mouseX, mouseY, mouseButton);
      }
   }

   @Override
   protected void mouseReleased(int mouseX, int mouseY, int state) {
      if (state != 0 || !this.keyBindingList.mouseReleasedAll(mouseX, mouseY, state)) {
         super.mouseReleased(mouseX, mouseY, state);
      }
   }

   @Override
   protected void keyTyped(char typedChar, int keyCode) {
      if (this.bindingTarget == null) {
         super.keyTyped(typedChar, keyCode);
      } else if (keyCode == 1) {
         this.bind(0);
      } else if (keyCode != 0) {
         this.bind(keyCode);
      } else if (typedChar > 0) {
         this.bind(typedChar + 256);
      }
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.renderBackground();
      this.keyBindingList.drawScreen(mouseX, mouseY);
      this.drawCenteredString(this.fontRenderer, I18n.translate("controls.title"), this.width / 2, 8, 16777215);
      boolean changed = false;
      for (KeyBinding binding : this.options.allKeyBindings) {
         changed |= binding.getKeyCode() != binding.getDefaultKeyCode();
      }

      this.resetButton.enabled = changed;
      super.drawScreen(mouseX, mouseY, partialTicks);
   }
}
