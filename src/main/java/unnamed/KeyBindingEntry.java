/*
 * One row of the key binding list: a label plus two buttons whose positions are set each time the
 * row is drawn. Pressing over resetButton makes this binding the screen's bindingTarget, and
 * drawEntry then wraps its key name in white text with the name in yellow. Pressing over
 * changeButton writes the binding's default key code back and rebuilds the key index. When another
 * binding shares the same nonzero key code, the key name is shown in red.
 */
package unnamed;

public class KeyBindingEntry implements ListEntry {
   final KeyBindingList parent;
   private final KeyBinding binding;
   private final String label;
   private final ButtonWidget2 changeButton;
   private final ButtonWidget2 resetButton;

   @Override
   public boolean mousePressed(int index, int mouseX, int mouseY, int mouseButton, int relativeX, int relativeY) {
      // resetButton is tested first, so it wins where the two buttons overlap. Returning true
      // makes the list hide itself until the release.
      if (this.resetButton.isMouseOver(this.parent.mc, mouseX, mouseY)) {
         this.parent.screen.bindingTarget = this.binding;
         return true;
      } else if (this.changeButton.isMouseOver(this.parent.mc, mouseX, mouseY)) {
         // The default code is written through gameSettings, and KeyBinding.rebuildIndex is then
         // called after the change.
         this.parent.mc.gameSettings.setKeyCode(this.binding, this.binding.getDefaultKeyCode());
         KeyBinding.rebuildIndex();
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void mouseReleased(int index, int mouseX, int mouseY, int mouseButton, int relativeX, int relativeY) {
      // Both buttons get the release position through their mouseDragged method, whichever mouse
      // button was used.
      this.resetButton.mouseDragged(mouseX, mouseY);
      this.changeButton.mouseDragged(mouseX, mouseY);
   }

   KeyBindingEntry(KeyBindingList arg, KeyBinding key) {
      this.parent = arg;
      this.binding = key;
      // The label and the reset button's first text both come from the translated category.
      // drawEntry later replaces the button text with the key name.
      this.label = I18n.translate(key.getCategory());
      this.resetButton =
         new ButtonWidget2(0, 0, 0, 75, 20, I18n.translate(key.getCategory()));
      this.changeButton =
         new ButtonWidget2(0, 0, 0, 50, 20, I18n.translate(StringPool.strings[~0x7d50 & 0x4bee]));
   }

   @Override
   public void mouseDragged(int index, int mouseX, int mouseY) {
   }

   @Override
   public void drawEntry(int index, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean hovered) {
      // Identity comparison: the row counts as selected only when bindingTarget is this exact
      // KeyBinding object.
      boolean selected = this.parent.screen.bindingTarget == this.binding;
      // Every label starts at x + 90 - maxKeyNameWidth, so the widest label ends at x + 90. For
      // example, x 10 with a widest label of 60 gives a start of 40.
      this.parent.mc.fontRenderer.drawString(
         this.label, x + 90 - this.parent.maxKeyNameWidth, y + slotHeight / 2 - this.parent.mc.fontRenderer.FONT_HEIGHT / 2, 16777215
      );
      this.changeButton.xPosition = x + 190;
      this.changeButton.yPosition = y;
      // changeButton is clickable only while the key differs from its default.
      this.changeButton.enabled = this.binding.getKeyCode() != this.binding.getDefaultKeyCode();
      this.changeButton.render(this.parent.mc, mouseX, mouseY);
      this.resetButton.xPosition = x + 105;
      this.resetButton.yPosition = y;
      this.resetButton.displayString = GameOptions2.getKeyNameText(this.binding.getKeyCode());
      boolean hasConflict = false;
      // Key code 0 is never reported as a conflict. Otherwise the first other binding with the
      // same code sets hasConflict.
      if (this.binding.getKeyCode() != 0) {
         for(KeyBinding keyBinding : this.parent.mc.gameSettings.allKeyBindings) {
            if (keyBinding != this.binding && keyBinding.getKeyCode() == this.binding.getKeyCode()) {
               hasConflict = true;
               break;
            }
         }
      }

      // Selection takes priority over the conflict colour.
      if (selected) {
         this.resetButton.displayString = ChatFormat.WHITE
                                          + ErrorStrings.strings[0x7df & 0x239b]
                                          + ChatFormat.YELLOW
                                          + this.resetButton.displayString
                                          + ChatFormat.WHITE
                                          + ErrorStrings.strings[0x239c & ~0x6801];
      } else if (hasConflict) {
         this.resetButton.displayString = ChatFormat.RED + this.resetButton.displayString;
      }

      this.resetButton.render(this.parent.mc, mouseX, mouseY);
   }
}
