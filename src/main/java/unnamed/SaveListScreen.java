package unnamed;

import java.io.File;
import java.util.Arrays;
import java.util.Random;

/**
 * Lists the worlds of the saves folder as buttons: one plays the world, the others create a new
 * world or go back.
 */
public class SaveListScreen extends ScreenBase {
   private final ScreenBase parentScreen;
   private File[] worlds = new File[0];

   public SaveListScreen(ScreenBase parentScreen) {
      this.parentScreen = parentScreen;
   }

   @Override
   public void initGui() {
      super.initGui();
      File[] found = new File(this.mc.gameDir, "saves").listFiles(File::isDirectory);
      this.worlds = found == null ? new File[0] : found;
      Arrays.sort(this.worlds, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
      int rows = Math.min(this.worlds.length, Math.max(0, (this.height - 100) / 24));
      for (int i = 0; i < rows; ++i) {
         this.buttons.add(new ButtonWidget2(10 + i, this.width / 2 - 100, 40 + i * 24, this.worlds[i].getName()));
      }

      this.buttons.add(new ButtonWidget2(0, this.width / 2 - 155, this.height - 28, 150, 20, I18n.translate("selectWorld.create")));
      this.buttons.add(new ButtonWidget2(1, this.width / 2 + 5, this.height - 28, 150, 20, I18n.translate("gui.cancel")));
   }

   @Override
   protected void buttonClicked(ButtonWidget2 button) {
      if (button.buttonId == 0) {
         this.mc.displayScreen(new CreateWorldScreen(this));
      } else if (button.buttonId == 1) {
         this.mc.displayScreen(this.parentScreen);
      } else if (button.buttonId >= 10) {
         String folder = this.worlds[button.buttonId - 10].getName();
         SessionSettings info = this.mc.getSaveLoader().getChild(folder);
         ChunkSpec settings = info != null ? new ChunkSpec(info) : new ChunkSpec(new Random().nextLong(), Category2.SURVIVAL, true, false, WorldKind.DEFAULT);
         this.mc.launchIntegratedServer(folder, folder, settings);
      }
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.renderBackground();
      this.drawCenteredString(this.fontRenderer, I18n.translate("selectWorld.title"), this.width / 2, 20, 16777215);
      super.drawScreen(mouseX, mouseY, partialTicks);
   }
}
