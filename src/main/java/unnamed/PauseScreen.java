/*
 * In-game menu screen. initGui lays out seven buttons in a column below height / 4, some as
 * half-width pairs, and buttonClicked maps each id to the screen or action it opens. Depending on
 * the client's showLogo setting, drawScreen draws either a logo with a spinning shadow or a
 * centred title, and the base class then draws the buttons. The spin comes from a
 * CosineEaseGenerator built with 4000L, which drawLogo restarts whenever it is not running.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class PauseScreen extends ScreenBase {
   private final NamespacedId logoTexture;
   private final CosineEaseGenerator spinAnimation;
   private final NamespacedId shadowTexture = new NamespacedId(MessageConstants.strings[~0x7897 & 0x27c]);

   public PauseScreen() {
      this.logoTexture = new NamespacedId(Strings3.strings[0x25db & 0x131b]);
      this.spinAnimation = new CosineEaseGenerator(4000L);
   }

   @Override
   public void updateScreen() {
      super.updateScreen();
   }

   @Override
   public void initGui() {
      this.buttons.clear();
      // yOffset moves every row up by 16. With height 240, the rows are at y 68 (id 4), 92 (ids 5
      // and 6), 116 (id 8), 140 (ids 0 and 7) and 164 (id 1).
      int yOffset = -16;
      this.buttons.add(new ButtonWidget2(1, this.width / 2 - 100, this.height / 4 + 120 + yOffset,
                                         I18n.translate(StringTable3.strings[0x43da & 0x24be])));
      if (!this.mc.isIntegratedServerRunning()) {
         // buttons.get(0) is the id 1 button just added, and its label changes when no integrated
         // server is running.
         this.buttons.get(0).displayString = I18n.translate(StringTable3.strings[0x44db & 0x10bb]);
      }

      this.buttons
            .add(new ButtonWidget2(4, this.width / 2 - 100, this.height / 4 + 24 + yOffset,
                                   I18n.translate(StringTable3.strings[~0x6b43 & 0x419d])));
      this.buttons.add(new ButtonWidget2(0, this.width / 2 - 100, this.height / 4 + 96 + yOffset, 98, 20,
                                         I18n.translate(StringTable3.strings[0x42dd & 0x249d])));
      // The && short-circuits, so getIntegratedServer is called only in singleplayer.
      // buttonClicked repeats the same test for id 7, so the label and the screen it opens agree.
      boolean enabledFlag = this.mc.isSingleplayer() && !this.mc.getIntegratedServer().isPublic();
      this.buttons.add(new ButtonWidget2(7, this.width / 2 + 2, this.height / 4 + 96 + yOffset,
                                         98, 20,
                                         enabledFlag
                                            ? I18n.translate(StringTable3.strings[0x4cfe & 0x229f])
                                            : I18n.translate(StringTable3.strings[~0x5660 & 0x46bf])));
      this.buttons.add(new ButtonWidget2(5, this.width / 2 - 100, this.height / 4 + 48 + yOffset, 98, 20,
                                         I18n.translate(StringPool.strings[0x51aa & 0x36a])));
      this.buttons.add(new ButtonWidget2(6, this.width / 2 + 2, this.height / 4 + 48 + yOffset, 98,
                                         20, I18n.translate(StringTableE.strings[0x39fc & 0x43bf])));
      this.buttons.add(new ButtonWidget2(8, this.width / 2 - 100, this.height / 4 + 72 + yOffset,
                                         I18n.translate(StringTable3.strings[0x2b0 & 0xad])));
   }

   private void drawLogo(double width) {
      // The animation is reset and started again as soon as it stops running, so the shadow keeps
      // turning.
      if (!this.spinAnimation.isRunning()) {
         this.spinAnimation.reset();
         this.spinAnimation.start();
      }

      float size = 18.0F;
      double x = width / 2.0 - size;
      double y;
      // buttons.get(1) is the id 4 button at the top of the column, so the logo sits size + 32
      // pixels above it. With fewer than three buttons it is drawn at y -100.
      if (this.buttons.size() > 2) {
         y = this.buttons.get(1).yPosition - size - 32.0F;
      } else {
         y = -100.0;
      }

      GL11.glPushMatrix();
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      // The shadow is drawn at the origin of the translated matrix and turned about (size, size)
      // by 180 times the animation's progress. Popping the matrix before the logo is drawn keeps
      // the logo unrotated at (x, y).
      GL11.glTranslatef((float)x, (float)y, 1.0F);
      // spin the shadow around its centre
      GL11.glTranslatef(size, size, size);
      GL11.glRotatef(180.0F * this.spinAnimation.getProgress(), 0.0F, 0.0F, 1.0F);
      GL11.glTranslatef(-size, -size, -size);
      RenderUtil.drawTexturedRect(this.shadowTexture, size, 0.0F, 0.0F);
      GL11.glPopMatrix();
      RenderUtil.drawTexturedRect(this.logoTexture, size, (float)x, (float)y);
   }

   @Override
   protected void buttonClicked(ButtonWidget2 button) {
      switch (button.buttonId) {
         case 0:
            this.mc.displayScreen(new MenuScreen(this, this.mc.gameSettings));
            break;
         case 1:
            // The server state is read before the world is unloaded. With an integrated server the
            // player goes to the main menu; otherwise the player goes to the server list with a
            // main menu behind it.
            boolean worldLoaded = this.mc.isIntegratedServerRunning();
            button.enabled = false;
            this.mc.world.sendQuitPacket();
            this.mc.loadWorld((ClientWorld)null);
            this.mc.displayScreen(worldLoaded ? new MainMenuScreen() : new ServerListScreen(new MainMenuScreen()));
            this.mc.client.getEventBus().post(new EmptyEventA());
            break;
         case 4:
            // Showing no screen and refocusing the game returns the player to play.
            this.mc.displayScreen((ScreenBase)null);
            this.mc.setIngameFocus();
            break;
         case 5:
            this.mc.displayScreen(new MapScreen(this, this.mc.player.getHandler()));
            break;
         case 6:
            this.mc.displayScreen(new TabbedMenuScreen(this, this.mc.player.getHandler()));
            break;
         case 7:
            boolean lanAvailable = this.mc.isSingleplayer() && !this.mc.getIntegratedServer().isPublic();
            if (lanAvailable) {
               this.mc.displayScreen(new ModeSelectScreen(this));
            } else {
               this.mc.displayScreen(new ConfigScreen(null));
            }
            break;
         case 8:
            this.mc.displayScreen(new ServerListScreen(null));
      }
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.renderBackground();
      if (this.mc.client.getSettings().showLogo.isEnabled()) {
         this.drawLogo(this.width);
      } else {
         this.drawCenteredString(this.fontRenderer,
                                 I18n.translate(StringTable3.strings[~0x2d56 & 0x4e1]),
                                 this.width / 2, 40, 16777215);
      }

      super.drawScreen(mouseX, mouseY, partialTicks);
   }
}
