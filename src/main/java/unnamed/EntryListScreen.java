package unnamed;

/**
 * Lists the saved waypoints; a double click or Edit opens the selected one, Add starts a new one
 * and Remove deletes the selected one.
 */
public class EntryListScreen extends ScreenBase {
   private EntryListPanel list;

   @Override
   public void initGui() {
      super.initGui();
      this.list = new EntryListPanel(this);
      this.buttons.add(new ButtonWidget2(0, this.width / 2 - 206, this.height - 28, 100, 20, I18n.translate("gui.add")));
      this.buttons.add(new ButtonWidget2(1, this.width / 2 - 102, this.height - 28, 100, 20, I18n.translate("gui.edit")));
      this.buttons.add(new ButtonWidget2(2, this.width / 2 + 2, this.height - 28, 100, 20, I18n.translate("gui.remove")));
      this.buttons.add(new ButtonWidget2(3, this.width / 2 + 106, this.height - 28, 100, 20, I18n.translate("gui.done")));
   }

   @Override
   protected void buttonClicked(ButtonWidget2 button) {
      CacheEntryStore store = this.mc.client.entryManager;
      int selected = this.list.getSelectedIndex();
      boolean hasSelection = selected >= 0 && selected < store.getEntries().size();
      if (button.buttonId == 0) {
         this.mc.displayScreen(new EntryEditScreen(this));
      } else if (button.buttonId == 1 && hasSelection) {
         this.mc.displayScreen(new EntryEditScreen(this, store.getEntries().get(selected)));
      } else if (button.buttonId == 2 && hasSelection) {
         store.getEntries().remove(selected);
         store.save();
         this.mc.displayScreen(this);
      } else if (button.buttonId == 3) {
         this.mc.displayScreen(null);
      }
   }

   @Override
   public void handleMouseInput() {
      super.handleMouseInput();
      this.list.handleMouseInput();
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.renderBackground();
      this.list.drawScreen(mouseX, mouseY);
      this.drawCenteredString(this.fontRenderer, I18n.translate("entries.title"), this.width / 2, 12, 16777215);
      super.drawScreen(mouseX, mouseY, partialTicks);
   }
}
