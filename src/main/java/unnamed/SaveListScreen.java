package unnamed;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Lists the worlds of the saves folder, last played first, each by its name with its folder, when
 * it was last played, its game mode and whether cheats are on. The selected world is played,
 * renamed, deleted after a question, or re-created from the create screen filled from it.
 */
public class SaveListScreen extends ScreenBase implements ConfirmCallback {
   private static final Logger LOGGER = LogManager.getLogger();
   private final ScreenBase parentScreen;
   private final DateFormat dateFormat = DateFormat.getDateTimeInstance();
   private List<SaveSummary> saves;
   private SaveList saveList;
   private int selected = -1;

   public SaveListScreen(ScreenBase parentScreen) {
      this.parentScreen = parentScreen;
   }

   @Override
   public void initGui() {
      super.initGui();
      try {
         this.saves = this.mc.getSaveLoader().listEntries();
      } catch (Exception e) {
         LOGGER.error(ConstantStrings.strings[362], e);
         this.mc.displayScreen(new TextPromptScreen(this.parentScreen, I18n.translate(ConstantStrings.strings[363]), e.getMessage()));
         return;
      }

      this.saves.sort((a, b) -> Long.compare(b.lastPlayed, a.lastPlayed));
      this.selected = Math.min(this.selected, this.saves.size() - 1);
      this.saveList = new SaveList();
      this.buttons.add(new ButtonWidget2(1, this.width / 2 - 154, this.height - 52, 150, 20, I18n.translate(ConstantStrings.strings[370])));
      this.buttons.add(new ButtonWidget2(3, this.width / 2 + 4, this.height - 52, 150, 20, I18n.translate(StringTableE.strings[117])));
      this.buttons.add(new ButtonWidget2(6, this.width / 2 - 154, this.height - 28, 72, 20, I18n.translate(ConstantStrings.strings[371])));
      this.buttons.add(new ButtonWidget2(2, this.width / 2 - 76, this.height - 28, 72, 20, I18n.translate(ConstantStrings.strings[372])));
      this.buttons.add(new ButtonWidget2(7, this.width / 2 + 4, this.height - 28, 72, 20, I18n.translate(ConstantStrings.strings[373])));
      this.buttons.add(new ButtonWidget2(0, this.width / 2 + 82, this.height - 28, 72, 20, I18n.translate(KeyTableQ.strings[39])));
      this.updateButtons();
   }

   /** Play, rename, delete and re-create need a selected world. */
   private void updateButtons() {
      for (ButtonWidget2 button : this.buttons) {
         if (button.buttonId != 0 && button.buttonId != 3) {
            button.enabled = this.selected >= 0;
         }
      }
   }

   @Override
   protected void buttonClicked(ButtonWidget2 button) {
      if (!button.enabled) {
         return;
      }

      SaveSummary save = this.selected >= 0 ? this.saves.get(this.selected) : null;
      if (button.buttonId == 0) {
         this.mc.displayScreen(this.parentScreen);
      } else if (button.buttonId == 3) {
         this.mc.displayScreen(new CreateWorldScreen(this));
      } else if (button.buttonId == 1) {
         this.playWorld(save);
      } else if (button.buttonId == 6) {
         this.mc.displayScreen(new RenameWorldScreen(this, save.fileName, save.displayName));
      } else if (button.buttonId == 2) {
         String question = I18n.translate(ConstantStrings.strings[374]);
         String warning = "'" + save.displayName + "' " + I18n.translate(ConstantStrings.strings[375]);
         String delete = I18n.translate(ConstantStrings.strings[376]);
         this.mc.displayScreen(new ConfirmScreen(this, question, warning, delete, I18n.translate(KeyTableQ.strings[39]), this.selected));
      } else if (button.buttonId == 7) {
         CreateWorldScreen screen = new CreateWorldScreen(this);
         SessionSettings info = this.mc.getSaveLoader().getChild(save.fileName);
         if (info != null) {
            screen.copyFrom(info);
         }
         this.mc.displayScreen(screen);
      }
   }

   /** The world keeps its name: the server writes the name it is started with into level.dat. */
   private void playWorld(SaveSummary save) {
      SessionSettings info = this.mc.getSaveLoader().getChild(save.fileName);
      if (info != null) {
         this.mc.launchIntegratedServer(save.fileName, save.displayName, new ChunkSpec(info));
      }
   }

   /** The delete question's answer: a confirmed delete removes the world's folder. */
   @Override
   public void respond(boolean confirmed, int id) {
      if (confirmed && id >= 0 && id < this.saves.size()) {
         WorldDirectory saveLoader = this.mc.getSaveLoader();
         saveLoader.flush();
         saveLoader.isLocked(this.saves.get(id).fileName);
         this.selected = -1;
      }
      this.mc.displayScreen(this);
   }

   @Override
   public void handleMouseInput() {
      super.handleMouseInput();
      this.saveList.handleMouseInput();
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.saveList.drawScreen(mouseX, mouseY);
      this.drawCenteredString(this.fontRenderer, I18n.translate(ConstantStrings.strings[361]), this.width / 2, 20, 16777215);
      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   /** The saves, three lines a world; a click selects one and a double click plays it. */
   private class SaveList extends SlotList {
      SaveList() {
         super(SaveListScreen.this.mc, SaveListScreen.this.width, SaveListScreen.this.height, 32, SaveListScreen.this.height - 64, 36);
      }

      @Override
      protected int getSlotCount() {
         return SaveListScreen.this.saves.size();
      }

      @Override
      protected void slotClicked(int slot, boolean doubleClick, int mouseX, int mouseY) {
         SaveListScreen.this.selected = slot;
         SaveListScreen.this.updateButtons();
         if (doubleClick) {
            SaveListScreen.this.playWorld(SaveListScreen.this.saves.get(slot));
         }
      }

      @Override
      protected boolean isSlotSelected(int slot) {
         return slot == SaveListScreen.this.selected;
      }

      @Override
      protected void updateSlots() {
         SaveListScreen.this.renderBackground();
      }

      @Override
      protected void drawSlot(int slot, int x, int y, int slotHeight, int mouseX, int mouseY) {
         SaveSummary save = SaveListScreen.this.saves.get(slot);
         String mode;
         if (save.requiresConversion) {
            mode = I18n.translate(ConstantStrings.strings[365]);
         } else {
            mode = save.hardcore ? ChatFormat.DARK_RED + I18n.translate(StringTableE.strings[290]) + ChatFormat.RESET
               : I18n.translate(ConstantStrings.strings[366 + save.gameType.getId()]);
            if (save.cheatsEnabled) {
               mode = mode + ", " + I18n.translate(StringTableE.strings[291]);
            }
         }

         FontRenderer font = SaveListScreen.this.fontRenderer;
         SaveListScreen.this.drawString(font, save.displayName, x + 2, y + 1, 16777215);
         String played = SaveListScreen.this.dateFormat.format(new Date(save.lastPlayed));
         SaveListScreen.this.drawString(font, save.fileName + " (" + played + ")", x + 2, y + 12, 8421504);
         SaveListScreen.this.drawString(font, mode, x + 2, y + 12 + 10, 8421504);
      }
   }
}
