package unnamed;

import org.lwjgl.input.Keyboard;

/**
 * Edits one waypoint, or makes a new one when there is none: its name, server (the one the player
 * is on, for a new one), x, y, z and colour. Done stores the entry and saves them all.
 */
public class EntryEditScreen extends ScreenBase {
   private static final String[] LABELS = {"Name", "Server", "X", "Y", "Z", "Colour"};
   private final ScreenBase parentScreen;
   private final CacheEntry entry;
   private final TextInputField[] fields = new TextInputField[LABELS.length];

   public EntryEditScreen(ScreenBase parentScreen) {
      this(parentScreen, null);
   }

   public EntryEditScreen(ScreenBase parentScreen, CacheEntry entry) {
      this.parentScreen = parentScreen;
      this.entry = entry;
   }

   @Override
   public void initGui() {
      super.initGui();
      Keyboard.enableRepeatEvents(true);
      String[] values = this.entry == null ? new String[] {"", this.mc.client.selectedProfile == null ? "" : this.mc.client.selectedProfile.address, "0", "0", "0", "-1"}
         : new String[] {this.entry.getTitle(), this.entry.getSubtitle(), String.valueOf(this.entry.getRank()), String.valueOf(this.entry.getHits()),
                         String.valueOf(this.entry.getMisses()), String.valueOf(this.entry.getLevel())};
      for (int i = 0; i < this.fields.length; ++i) {
         this.fields[i] = new TextInputField(i, this.fontRenderer, this.width / 2 - 50, 40 + i * 24, 150, 20);
         this.fields[i].setText(values[i]);
         this.fields[i].setEnabled(i != 1 || this.entry == null);
         if (i > 1) {
            this.fields[i].setValidator(text -> text.matches("-?\\d{0,9}"));
         }
      }

      this.fields[0].setFocused(true);
      this.buttons.add(new ButtonWidget2(0, this.width / 2 - 155, this.height - 28, 150, 20, I18n.translate("gui.done")));
      this.buttons.add(new ButtonWidget2(1, this.width / 2 + 5, this.height - 28, 150, 20, I18n.translate("gui.cancel")));
      this.buttons.get(0).enabled = !this.fields[0].getText().trim().isEmpty();
   }

   @Override
   public void onGuiClosed() {
      Keyboard.enableRepeatEvents(false);
   }

   private int number(int field) {
      String text = this.fields[field].getText();
      return text.isEmpty() || text.equals("-") ? 0 : Integer.parseInt(text);
   }

   @Override
   protected void buttonClicked(ButtonWidget2 button) {
      if (button.buttonId == 0) {
         CacheEntryStore store = this.mc.client.entryManager;
         String title = this.fields[0].getText().trim();
         if (this.entry == null) {
            store.getEntries().add(new CacheEntry(title, this.fields[1].getText().trim(), true, this.number(2), this.number(3), this.number(4), this.number(5),
                                                  EntryTier.values()[0], EntryCategory.values()[0]));
         } else {
            this.entry.setTitle(title);
            this.entry.setRank(this.number(2));
            this.entry.setHits(this.number(3));
            this.entry.setMisses(this.number(4));
            this.entry.setLevel(this.number(5));
         }

         store.save();
         this.mc.displayScreen(this.parentScreen);
      } else if (button.buttonId == 1) {
         this.mc.displayScreen(this.parentScreen);
      }
   }

   @Override
   protected void keyTyped(char typedChar, int keyCode) {
      for (TextInputField field : this.fields) {
         field.textboxKeyTyped(typedChar, keyCode);
      }

      this.buttons.get(0).enabled = !this.fields[0].getText().trim().isEmpty();
      if (keyCode == Keyboard.KEY_ESCAPE) {
         this.mc.displayScreen(this.parentScreen);
      }
   }

   @Override
   protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      super.mouseClicked(mouseX, mouseY, mouseButton);
      for (TextInputField field : this.fields) {
         field.mouseClicked(mouseX, mouseY, mouseButton);
      }
   }

   @Override
   public void updateScreen() {
      for (TextInputField field : this.fields) {
         field.tickCursor();
      }
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.renderBackground();
      this.drawCenteredString(this.fontRenderer, I18n.translate(this.entry == null ? "entries.add" : "entries.edit"), this.width / 2, 15, 16777215);
      for (int i = 0; i < this.fields.length; ++i) {
         this.drawString(this.fontRenderer, LABELS[i], this.width / 2 - 150, 46 + i * 24, 10526880);
         this.fields[i].renderWidget();
      }

      super.drawScreen(mouseX, mouseY, partialTicks);
   }
}
