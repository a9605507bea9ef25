package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The servers the player joined lately, newest first, as buttons that join them again.
 */
public class HistoryScreen extends ScreenBase {
   private final ScreenBase parentScreen;
   private final List<ServerData2> servers = new ArrayList<>();

   public HistoryScreen(ScreenBase parentScreen) {
      this.parentScreen = parentScreen;
   }

   @Override
   public void initGui() {
      super.initGui();
      this.servers.clear();
      for (Map.Entry<String, String> entry : this.mc.client.getNetworkManager().getServers().entrySet()) {
         this.servers.add(new ServerData2(entry.getValue(), entry.getKey(), false));
      }

      int rows = Math.min(this.servers.size(), Math.max(0, (this.height - 100) / 24));
      for (int i = 0; i < rows; ++i) {
         ServerData2 server = this.servers.get(i);
         this.buttons.add(new ButtonWidget2(10 + i, this.width / 2 - 100, 40 + i * 24, server.serverName + " (" + server.serverIp + ")"));
      }

      this.buttons.add(new ButtonWidget2(0, this.width / 2 - 100, this.height - 28, I18n.translate("gui.done")));
   }

   @Override
   protected void buttonClicked(ButtonWidget2 button) {
      if (button.buttonId == 0) {
         this.mc.displayScreen(this.parentScreen);
      } else if (button.buttonId >= 10) {
         this.mc.displayScreen(new GuiConnecting(this, this.mc, this.servers.get(button.buttonId - 10)));
      }
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.renderBackground();
      this.drawCenteredString(this.fontRenderer, I18n.translate("selectServer.title"), this.width / 2, 20, 16777215);
      super.drawScreen(mouseX, mouseY, partialTicks);
   }
}
