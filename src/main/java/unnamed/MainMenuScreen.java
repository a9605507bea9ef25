/*
 * Main menu screen that draws an animated, blurred background, title text, buttons and a spinning
 * logo, and sends button clicks to other screens or client actions. initGui rebuilds the buttons
 * and the offscreen texture and adds to the static state counter; isActive compares that counter
 * to one fixed value, so the intro effects run only at that count. updateScreen advances ticks and
 * starts the timers in order: openTimer first, then fadeTimer once and spinTimer over and over.
 * drawScreen reads those timers each frame, and renderScene draws the background into a small
 * viewport, blurs it through cachedTexture and stretches it over the window.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.Project;

public class MainMenuScreen extends ScreenBase {
   /**
    * Incremented in updateScreen; together with partialTicks it drives the sine tilt and the
    * steady yaw of the background in renderBackground.
    */
   public int ticks;
   protected ResourceLocation logo;
   /**
    * Static, so one count is shared by every instance and kept across screen changes; initGui adds
    * to it and isActive compares it to a single value.
    */
   private static int state;
   /**
    * Background face textures, indexed by layer in renderBackground and filled once in the static
    * block.
    */
   private static final ResourceLocation[] glyphs = new ResourceLocation[~0x7bf9 & 0x206];
   /**
    * Null when the particle option is off at initGui time; drawScreen checks for null before using
    * it.
    */
   private ParticleRenderer overlay;
   /**
    * Drives the rotor rotation in drawCursor; updateScreen restarts it whenever it is idle after
    * the intro, so the spin repeats.
    */
   private final CosineEaseGenerator spinTimer;
   /**
    * Offscreen texture that blurBackground copies the framebuffer into; it is left bound after
    * blurring, and renderScene's final quad samples it.
    */
   private NamespacedId cachedTexture;
   /**
    * Its value sets the white overlay's opacity as one minus the value, so the overlay fades as
    * the value grows; updateScreen starts it at most once.
    */
   protected final QuadraticCurve fadeTimer;
   protected ScaledResolution resolution;
   public ResourceLocation titleIcon = new ResourceLocation(MessageConstants.strings[0x46ef & ~0x6008 & (0x737f & 0x4b6f)]);
   /**
    * Started by updateScreen only while active; its value moves the logo in drawCursor and fades
    * the bottom panel.
    */
   protected final QuadraticCurve openTimer;
   protected ResourceLocation rotorIcon = new ResourceLocation(MessageConstants.strings[~0x7083 & ~0x1413 & (~0x7983 & 0x6e8)]);

   // Draws the six textured faces of the rotating background cube.
   private void renderBackground(int mouseX, int mouseY, float partialTicks) {
      Tessellator tessellator = Tessellator.getInstance();
      VertexBatch buffer = tessellator.getBuffer();
      // Pushes and resets the projection and then the modelview stack; the pops at the end must
      // stay paired with these pushes or the caller's matrices are lost.
      GlState.matrixMode(0x5701 & ~0x6066);
      GlState.pushMatrix();
      GlState.loadIdentity();
      Project.gluPerspective(95.2381F * 1.26F, 1.0F, 0.97959185F * 0.051041666F, 1.969697F * 5.076923F);
      GlState.matrixMode(0x3f44 & 0x5701);
      GlState.pushMatrix();
      GlState.loadIdentity();
      GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
      GlState.rotate(23.225807F * 7.75F, 1.0F, 0.0F, 0.0F);
      GlState.rotate(58.064518F * 1.55F, 0.0F, 0.0F, 1.0F);
      GlState.enableBlend();
      GlState.disableAlpha();
      GlState.disableCull();
      // Depth writes, culling and alpha testing are changed for the translucent faces and set
      // again after the loop, since later drawing relies on them.
      GlState.depthMask((0x186d & ~0x7fff) != 0);
      GlState.tryBlendFuncSeparate(0xbb3 & ~0x68f9, 0x4b17 & 0x7a3, 0x20ab & 0x101, ~0x3cf3 & 0x60);
      // columns lays the count passes out on a grid: index % columns and index / columns give each
      // pass its cell, which the translate below turns into a small offset.
      int columns = 0x258e & 0x258;
      int count = 0x4460 & 0x31c8;

      for(int index = 0x405a & 0x2d80; index < count; ++index) {
         GlState.pushMatrix();
         // The cell position is divided by a large factor, so the passes are slightly shifted
         // copies of one cube rather than separate cubes.
         GlState.translate(((float)(index % columns) / (float)columns - 0.16901408F * 2.9583335F) / (117.33333F * 0.54545456F), ((float)(index / columns) / (float)columns - 0.3F * 1.6666666F) / (2.1333334F * 29.999998F), 0.0F);
         // Tilt swings with a sine of time while yaw grows linearly with ticks plus partialTicks,
         // which keeps the motion smooth between ticks.
         GlState.rotate(MathHelper.sin((this.ticks + partialTicks) / (773.3334F * 0.51724136F)) * (35.984848F * 0.69473684F) + 17.73585F * 1.1276596F, 1.0F, 0.0F, 0.0F);
         GlState.rotate(-(this.ticks + partialTicks) * (0.9649123F * 0.10363636F), 0.0F, 1.0F, 0.0F);

         // One pass per face: the ifs turn the shared quad at z = 1 toward that face's side, and a
         // layer matching none of them keeps the front orientation.
         for(int layer = 0x2612 & 0x4024; layer < (~0x6bf9 & 0x4817); ++layer) {
            GlState.pushMatrix();
            if (layer == (0x4c01 & ~0x7df6)) {
               GlState.rotate(23.75F * 3.7894738F, 0.0F, 1.0F, 0.0F);
            }

            if (layer == (0x2f0a & 0x4052)) {
               GlState.rotate(1.8648648F * 96.52174F, 0.0F, 1.0F, 0.0F);
            }

            if (layer == (0x83 & ~0x4fdc)) {
               GlState.rotate(0.8032787F * -112.04082F, 0.0F, 1.0F, 0.0F);
            }

            if (layer == (~0x57d8 & 0x104)) {
               GlState.rotate(0.73333335F * 122.72727F, 1.0F, 0.0F, 0.0F);
            }

            if (layer == (~0x7dba & 0x45b5)) {
               GlState.rotate(10.0F * -9.0F, 1.0F, 0.0F, 0.0F);
            }

            // glyphs needs an entry for every layer index reached here, or a null location is
            // bound.
            mc.getTextureManager().bindTexture(glyphs[layer]);
            buffer.begin(0x2017 & 0x1127, DefaultVertexFormats.POSITION_TEX_COLOR);
            // Integer division: alpha falls as index grows, so later shifted passes add less, and
            // the added constant keeps the divisor positive at index 0.
            int alpha = (0x64ff & 0x1ff) / (index + (~0x37fe & 0x401));
            buffer.pos(-1.0571428571428572 * 0.9459459459459459, -0.35106382978723405 * 2.8484848484848486, 1.0D).tex(0.0D, 0.0D).color(~0x6d00 & 0x5ff, ~0x5a00 & 0x18ff, 0x42ff & 0x28ff, alpha).endVertex();
            buffer.pos(1.0D, 1.0769230769230769 * -0.9285714285714286, 1.0D).tex(1.0D, 0.0D).color(~0x6f00 & 0x4cff, ~0x6e00 & 0x62ff, 0x64ff & ~0x7700, alpha).endVertex();
            buffer.pos(1.0D, 1.0D, 1.0D).tex(1.0D, 1.0D).color(0x62ff & ~0x7300, 0xcff & ~0x2f00, ~0x5500 & 0x1ff, alpha).endVertex();
            buffer.pos(-0.8695652173913044 * 1.15, 1.0D, 1.0D).tex(0.0D, 1.0D).color(0x40ff & ~0x7e00, 0x44ff & 0x18ff, 0x1ff & 0xaff, alpha).endVertex();
            tessellator.draw();
            GlState.popMatrix();
         }

         GlState.popMatrix();
         GlState.colorMask((0x1923 & 0x4441) != 0, (0x961 & ~0x6d7c) != 0, (0x349 & 0x1403) != 0, (~0x5f75 & 0x1005) != 0);
      }

      // Clears any translation left on the shared buffer before other drawing reuses it.
      buffer.setTranslation(0.0D, 0.0D, 0.0D);
      GlState.colorMask((~0x7b72 & 0x4041) != 0, (0xc13 & 0x10c9) != 0, (0x43 & 0x3ba1) != 0, (0x401 & 0x5983) != 0);
      // Selects each matrix mode before its pop, undoing the two pushes made at the start.
      GlState.matrixMode(0x1f21 & ~0x68f8);
      GlState.popMatrix();
      GlState.matrixMode(~0x28dd & 0x1791);
      GlState.popMatrix();
      GlState.depthMask((0x31 & ~0x6b7e) != 0);
      GlState.enableCull();
      GlState.enableDepth();
   }

   @Override
   protected void buttonClicked(ButtonWidget2 button) {
      // Dispatches on buttonId; each new screen is given this screen, ids 4 and 6 open addresses
      // from the string table, and 8 shuts the client down, while other ids take no action here.
      switch(button.buttonId) {
      case 1:
         mc.displayGuiScreen(new SaveListScreen(this));
         break;
      case 2:
         mc.displayGuiScreen(new ServerListScreen(this));
         break;
      case 3:
         mc.displayGuiScreen(new MenuScreen(this, mc.gameSettings));
         break;
      case 4:
         mc.client.openUrl(MessageConstants.strings[~0x7c88 & 0x537a & (0x6efe & 0x6af2)]);
         break;
      case 5:
         mc.displayGuiScreen(new LanguageScreen(this, mc.gameSettings, mc.getLanguageManager()));
         break;
      case 6:
         mc.client.openUrl(MessageConstants.strings[0x66fb & ~0x5d88 & (0x2b73 & ~0x3480)]);
         break;
      case 7:
         mc.displayGuiScreen(new HistoryScreen(this));
         break;
      case 8:
         mc.shutdown();
      }

      // Runs after every case, shutdown included, so the base class still receives each click.
      super.buttonClicked(button);
   }

   public MainMenuScreen() {
      this.logo = new ResourceLocation(KeyTable.strings[0x13b & 0x191b & (0xbff & 0xb3b)]);
      // Each timer is built from a long argument; none is started here, because updateScreen
      // starts them.
      this.openTimer = new QuadraticCurve(0x12511eefL & 0xae9c91c14000c2feL);
      this.fadeTimer = new QuadraticCurve(0x71208193L & 0x28a5fc92820901b0L);
      this.spinTimer = new CosineEaseGenerator(0x17408fb4L & 0xc491b2d6002c1febL);
   }

   @Override
   public void updateScreen() {
      this.ticks += ~0x7bfe & 0x21a1;
      // hasStarted keeps the open animation from restarting on later ticks.
      if (this.isActive() && !this.openTimer.hasStarted()) {
         this.openTimer.start();
      }

      // Once the screen is inactive or the open animation has finished, an idle spin is restarted,
      // so the spin loops for as long as updates continue.
      if ((!this.isActive() || this.openTimer.isFinished()) && !this.spinTimer.isRunning()) {
         // The white overlay fades out once; a later spin does not bring it back.
         if (!this.fadeTimer.hasStarted()) {
            this.fadeTimer.start();
         }
         this.spinTimer.start();
         this.spinTimer.reset();
      }

   }

   @Override
   public void initGui() {
      // Read on each initGui, so changing the particle option takes effect the next time the
      // screen is initialized.
      this.overlay = mc.client.getSettings().particlesOption.getBoolValue() ? new ParticleRenderer() : null;
      this.resolution = new ScaledResolution(this.mc);
      // Backing texture for the blur; registering it under a name yields cachedTexture, which
      // blurBackground binds and copies into.
      DynamicTexture ts1 = new DynamicTexture(0x1580 & 0x363, ~0x7e5f & 0x1105);
      this.cachedTexture = mc.getTextureManager().getDynamicTextureLocation(MessageConstants.strings[~0x6806 & ~0x7880 & (0x6669 & 0x22fb)], ts1);
      // Cleared first so repeated initGui calls do not stack duplicate buttons.
      this.buttons.clear();
      // The two bars are centred horizontally from width and placed around mid-height; the icon
      // widgets are offset from resolution's right edge, so they follow the window width.
      this.buttons.add(new TriColorBar(~0x3fda & 0x401, this.width / (0x280a & 0x392) - (0x29b2 & 0x23a), this.height / (0x112a & 0x802), 0x167 & 0x227c, 0x198e & 0x440d, MessageConstants.strings[~0x6895 & ~0x6805 & (0x3aff & ~0x7d14)]));
      this.buttons.add(new TriColorBar(0x50ae & ~0x77ed, this.width / (0x200a & 0x4802) - (0x836 & ~0x7d45), this.height / (0x402a & ~0x6fbc) + (0x107f & 0x113), ~0x7792 & 0x566, 0x89c & ~0x7bf2, MessageConstants.strings[~0x3c84 & ~0x7000 & (0x36eb & ~0x500)]));
      this.buttons.add(new IconWidget(0xbb3 & ~0x6bfc, this.resolution.getWidth() - (0x52a6 & 0x97), 0x1007 & ~0x3118, ~0x34a8 & 0x2017, 0x3c13 & 0x11, new ResourceLocation(MessageConstants.strings[0x676d & 0x736c & (0x1f7c & 0x1a6c)])));
      this.buttons.add(new IconWidget(~0x33f9 & 0x3215, this.resolution.getWidth() - (~0x7f93 & 0x216c), 0x1907 & 0x287, 0xc17 & 0x297, 0x91 & 0x2051, new ResourceLocation(MessageConstants.strings[0xa7d & ~0x5082 & (0x1f6d & 0x766d)])));
      this.buttons.add(new IconWidget(0xd7 & 0x62d, this.resolution.getWidth() / (0x107 & 0x5602) - (~0x7240 & 0x504d), this.resolution.getHeight() - (0x4419 & ~0x74ea), 0x3b & 0x645a, 0x4432 & ~0x54ac, 1.09375F * 5.4857144F, new ResourceLocation(MessageConstants.strings[~0x6591 & 0xb6e & (~0x5c11 & ~0x6d91)])));
      this.buttons.add(new IconWidget(~0x3db9 & 0x3086, this.resolution.getWidth() - (0x52 & 0x245f), 0x681f & 0x87, 0x323f & 0x9d7, ~0x59e4 & 0x1b1, new ResourceLocation(MessageConstants.strings[~0xd80 & 0x666f & (~0x2980 & ~0x5880)])));
      this.buttons.add(new IconWidget(0x2f & 0x807, this.resolution.getWidth() - (0x4b9 & 0x5078), 0x588f & 0x2207, ~0x2fe8 & 0xad7, ~0x2f4e & 0x2f19, 2.5F * 2.0F, GameClient.historyIcon));
      this.buttons.add(new IconWidget(0x80b & 0x1208, this.resolution.getWidth() - (0x171f & 0x205e), 7 & 0x7a07, 0x517 & ~0x77e8, 0x955 & ~0x29ec, new ResourceLocation(KeyTable.strings[0x325f & 0x385f & (~0x3180 & ~0x3082)])));
      // Adds to the shared static counter, which decides isActive for this instance and any later
      // one.
      state += ~0x5f16 & 1;
      // The promotion is fetched only on the initialization that makes the screen active.
      if (this.isActive()) {
         mc.client.fetchPromotion();
      }

   }

   @Override
   public boolean doesGuiPauseGame() {
      return (~0x32f7 & 0x3230) != 0;
   }

   /**
    * Empty override: key presses do nothing on this screen and the base handler is not called.
    */
   @Override
   protected void keyTyped(char typedChar, int keyCode) {
   }

   /**
    * drawScreen passes the screen size as mouseX and mouseY and the open animation value as
    * partialTicks, so the logo position depends on the resolution and shifts with the third
    * argument.
    */
   protected void drawCursor(double mouseX, double mouseY, float partialTicks) {
      float size = 386.99997F * 0.069767445F;
      // Position scales the given sizes down and subtracts size; cursorY also drops linearly with
      // the third argument, so the logo rises as that value grows.
      double cursorX = mouseX / (3.0714285714285716 * 0.6511627906976744) - (double)size;
      double cursorY = mouseY / (1.826086956521739 * 1.0952380952380953) - (double)size - (double)(15.555555F * 2.25F * partialTicks);
      GL11.glPushMatrix();
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      GL11.glTranslatef((float)cursorX, (float)cursorY, 1.0F);
      // Translating by size, rotating and translating back pivots the rotor about a point offset
      // by size rather than about the origin, with an angle proportional to spinTimer's value.
      GL11.glTranslatef(size, size, size);
      GL11.glRotatef(40.40816F * 4.4545455F * this.spinTimer.getValue(), 0.0F, 0.0F, 1.0F);
      GL11.glTranslatef(-size, -size, -size);
      // Drawn inside the pushed matrix so only the rotor spins; the logo drawn after the pop stays
      // upright at the same position.
      RenderUtil.drawImage(this.rotorIcon, size, 0.0F, 0.0F);
      GL11.glPopMatrix();
      RenderUtil.drawImage(this.logo, size, (float)cursorX, (float)cursorY);
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      // When an update is flagged, the flag is cleared, the download is started and nothing else
      // is drawn this frame.
      if (mc.client.updateAvailable) {
         mc.client.updateAvailable = (0x6008 & 0x105) != 0;
         mc.client.downloadUpdate();
      } else {
         // Alpha testing is turned off while the translucent background is drawn, then turned back
         // on for the rest of the frame.
         GlState.disableAlpha();
         this.renderScene(mouseX, mouseY, partialTicks);
         GlState.enableAlpha();
         if (this.overlay != null) {
            this.overlay.updateAndRender(this.mc, this.resolution);
         }

         // Gradient strip across the full width at the top, drawn before the title so the title
         // lies over it.
         this.drawGradientRect(~0x13fd & 8, 0x298 & 0x900, this.resolution.getWidth(), 0xb3 & ~0x1917, ~0xf3fff7 & 0xdfa009c2, 0x841 & 0x1302);
         GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
         RenderUtil.drawImage(this.titleIcon, 30.0F * 0.33333334F, 11.030303F * 0.72527474F, 0.38043478F * 15.771429F);
         mc.client.logoLarge.drawString(KeyTable.strings[~0x7c91 & ~0x2481 & (0x1def & 0x27ed)], 1.2777778F * 28.173912F, 10.947369F * 0.7307692F, ~0 & ~0);
         // Builds the bottom-left text by chaining entries from the string tables.
         StringBuilder builder = (new StringBuilder()).append(MessageConstants.strings[0x4378 & 0x5a70 & (~0x7481 & 0x1378)]);
         mc.client.getClass();
         StringBuilder builder1 = builder.append(KeyTable.strings[0x44bf & ~0x7f00 & (~0x4040 & ~0x140)]).append(StringTable2.strings[0x67e7 & 0x69e7 & (0x1ef & 0x21ef)]);
         mc.client.getClass();
         StringBuilder builder2 = builder1.append(KeyTable.strings[~0x3f0c & ~0x3a09 & (0x2fca & ~0x538)]).append(KeyTable.strings[~0x6f20 & ~0x5f20 & (~0x1a0 & 0x5e7f)]);
         mc.client.getClass();
         StringBuilder builder3 = builder2.append(KeyTable.strings[~0x7a30 & ~0xc1c & (0x9d3 & ~0x7524)]).append(KeyTable.strings[~0x7400 & ~0x1600 & (0x145f & 0x545f)]);
         mc.client.getClass();
         String text = builder3.append(KeyTable.strings[~0x5913 & ~0x5c29 & (~0x4231 & 0x14ec)]).append(StringTable2.strings[0xf36 & 0x23e & (0x40de & 0x43f7)]).toString();
         mc.client.logoSmall.drawText(text, 10.5F * 0.47619048F, (float)this.resolution.getHeight() - 13.643835F * 0.8795181F, 0x8fffffff & 0xdfffffff);
         String label = MessageConstants.strings[~0x7984 & 0x4efd & (~0x5c08 & ~0x6c88)];
         // Right-aligned: x is the screen width minus the label's measured width minus a small
         // margin.
         mc.client.logoSmall.drawText(label, (float)this.resolution.getWidth() - mc.client.logoSmall.getStringWidth(label) - 3.5294118F * 1.4166666F, (float)this.resolution.getHeight() - 0.35416666F * 33.882355F, 0xdfffffff & 0xafffffff);
         // When inactive the value is fixed at 1, so the logo stays at its end position and the
         // panel below is fully transparent.
         float alpha = this.isActive() ? this.openTimer.getValue() : 1.0F;
         DrawUtils.drawShadow(this.width / (~0x6ed4 & 0x4886) - (0xcba & ~0x6f8c) - (~0x3fab & 0x1514), this.resolution.getHeight() / (0x126a & ~0x73fd) - (0x7073 & ~0x79af), this.width / (0xa1a & ~0x3fb9) - (0x203e & 0x8b3) + (0x4ae7 & 0x216c) + (0x15 & 0x1a76), this.height / (0x1842 & 0x610e) + (0x2213 & ~0x2bc8) + (0x60ae & ~0x79f1) + (0x2913 & ~0x6fc1), 21.25F * 0.47058824F, 0xef001c96 & 0x3f014020);
         // Drawn after the shadow and before the white overlay, so while active the overlay covers
         // whatever the base class draws.
         super.drawScreen(mouseX, mouseY, partialTicks);
         if (this.isActive()) {
            // Starts opaque and fades as fadeTimer's value rises; the logo and panel drawn after
            // it stay visible through it.
            this.drawColoredRect(0x1124 & ~0x51af, 0x718 & ~0x17fd, this.resolution.getWidth(), this.resolution.getHeight(), new Color(1.0F, 1.0F, 1.0F, 1.0F - this.fadeTimer.getValue()).getRGB());
         }

         this.drawCursor((double)this.resolution.getWidth(), (double)this.resolution.getHeight(), alpha);
         float panelX = (float)this.resolution.getWidth() / 2.0F - 81.9753F * 0.97590363F;
         float panelY = (float)this.resolution.getHeight() - 84.7619F * 0.47191012F;
         // Panel alpha is (int)(255 × (1 − alpha)): 255 at alpha 0, 127 at 0.5 and 0 at 1, so the
         // panel fades out as the open animation runs.
         RenderUtil.drawRoundedRect(panelX, panelY, panelX + 2.7142856F * 58.947372F, panelY + 2.5625F * 3.902439F, 1.0408163265306123 * 7.686274509803921, (new Color(0x1fe & ~0x6925, 0x544b & ~0x5529, 0x515b & 0xaf3, (int)(0.6666667F * 382.5F * (1.0F - alpha)))).getRGB());
      }
   }

   public boolean isActive() {
      // True only while the static state equals one particular count; both results of the
      // conditional are constant booleans.
      return state == (0x310d & 0xc01) ? (0x1805 & 0x5b1) != 0 : (0x4804 & ~0x4d17) != 0;
   }

   // Copies the framebuffer into the cached texture and redraws it with shifted, fading layers.
   private void blurBackground(float partialTicks) {
      // Binds cachedTexture, sets its filtering, then copies the current framebuffer region into
      // it, so the quads below sample the frame just drawn.
      mc.getTextureManager().bindTexture(this.cachedTexture);
      GL11.glTexParameteri(~0x5208 & 0x1fe1, ~0x5676 & 0x2a21, 0x762b & 0x2601);
      GL11.glTexParameteri(~0x700c & 0x6de1, ~0x47fb & 0x2d52, ~0x1878 & 0x2601);
      GL11.glCopyTexSubImage2D(0x6fe1 & 0x1df5, 0x18 & ~0x22fe, 0x428 & ~0x757f, 0xa32 & 0x501, ~0x4bff & 0x40, 0x4c15 & 0x10a0, 0x4b01 & 0x1518, 0x904 & 0x5e0);
      GlState.enableBlend();
      GlState.tryBlendFuncSeparate(0x5b32 & 0x30e, 0xb03 & 0x2743, 0x6085 & ~0x61cc, 0xc17 & 0x2340);
      GlState.colorMask((0x711d & 0x401) != 0, (~0x3fc8 & 1) != 0, (0xc1f & 0x1101) != 0, (0x6040 & 0x381) != 0);
      Tessellator tessellator = Tessellator.getInstance();
      VertexBatch buffer = tessellator.getBuffer();
      buffer.begin(~0x5ef8 & 0x4a07, DefaultVertexFormats.POSITION_TEX_COLOR);
      GlState.disableAlpha();
      int divisor = 0x203 & 0x786b;
      int steps = 0x4803 & 0x1637;

      // Each step redraws the copy as a full-screen quad whose texture coordinates are shifted
      // sideways by offset; stacking the shifted copies smears the image horizontally.
      for(int step = ~0x2fe5 & 0x21; step < steps; ++step) {
         // Weight 1/(step + k): the first step is the most opaque and each later step lighter, so
         // each new copy is blended in with a smaller share.
         float alpha = 1.0F / (float)(step + (~0x7bbe & 0x2005));
         int width = this.width;
         int height = this.height;
         // Offset grows linearly with step, starting from a value derived from divisor, and is
         // divided by a large factor so each shift is a small fraction of the texture width.
         float offset = (float)(step - divisor / (~0x6e19 & 0x412)) / (323.91837F * 0.7903226F);
         buffer.pos((double)width, (double)height, (double)this.zLevel).tex((double)(0.0F + offset), 1.0D).color(1.0F, 1.0F, 1.0F, alpha).endVertex();
         buffer.pos(width, 0.0D, this.zLevel).tex((double)(1.0F + offset), 1.0D).color(1.0F, 1.0F, 1.0F, alpha).endVertex();
         buffer.pos(0.0D, 0.0D, this.zLevel).tex((double)(1.0F + offset), 0.0D).color(1.0F, 1.0F, 1.0F, alpha).endVertex();
         buffer.pos(0.0D, height, this.zLevel).tex((double)(0.0F + offset), 0.0D).color(1.0F, 1.0F, 1.0F, alpha).endVertex();
      }

      // All steps are collected into one batch and drawn with a single call.
      tessellator.draw();
      GlState.enableAlpha();
      GlState.colorMask((0x5b1 & 0x845) != 0, (~0x7ede & 0x425b) != 0, (~0x7bb6 & 0x6107) != 0, (0x620d & 0x1161) != 0);
   }

   // Renders the background into a small viewport, blurs it, then stretches it over the screen.
   public void renderScene(int mouseX, int mouseY, float partialTicks) {
      // Unbinds the main framebuffer and shrinks the viewport so the background and its blur are
      // drawn small and then stretched over the screen.
      mc.getFramebuffer().unbindFramebuffer();
      GlState.viewport(0x820 & 0x502, ~0x55df & 0x50c8, 0x5154 & 0xd02, 0x1732 & 0x6100);
      this.renderBackground(mouseX, mouseY, partialTicks);
      this.blurBackground(partialTicks);
      // Blurs once, then twice per run, for 1 + 2 × runs passes in all; each pass copies the
      // previous result, so the blur builds up.
      int runs = ~0x4ffc & 0x7b;

      for(int run = 0xc06 & ~0x7ffe; run < runs; ++run) {
         this.blurBackground(partialTicks);
         this.blurBackground(partialTicks);
      }

      // Rebinds the main framebuffer and restores the full display viewport before the stretched
      // quad is drawn.
      mc.getFramebuffer().bindFramebuffer((0x270d & 0x4841) != 0);
      GlState.viewport(~0x7fd9 & 0xd48, 0x3c03 & ~0x3dcf, this.mc.displayWidth, this.mc.displayHeight);
      // scale divides a constant by the larger dimension, so offsetX and offsetY, each built from
      // a dimension times scale, follow the aspect ratio.
      float scale = this.width > this.height ? 0.2804878F * 427.82608F / (float)this.width : 0.8F * 150.0F / (float)this.height;
      float offsetX = (float)this.height * scale / (2.969697F * 86.20408F);
      float offsetY = (float)this.width * scale / (0.33673468F * 760.24243F);
      int width = this.width;
      int height = this.height;
      Tessellator tessellator = Tessellator.getInstance();
      VertexBatch buffer = tessellator.getBuffer();
      // Binds no texture; the quad samples cachedTexture, still bound from the last blurBackground
      // call, at coordinates around the middle of the texture.
      buffer.begin(0x1887 & ~0x5db8, DefaultVertexFormats.POSITION_TEX_COLOR);
      buffer.pos(0.0D, (double)height, (double)this.zLevel).tex((double)(0.2F * 2.5F - offsetX), (double)(0.32777777F * 1.5254238F + offsetY)).color(1.0F, 1.0F, 1.0F, 1.0F).endVertex();
      buffer.pos((double)width, (double)height, (double)this.zLevel).tex((double)(0.65F * 0.7692308F - offsetX), (double)(0.07462687F * 6.7F - offsetY)).color(1.0F, 1.0F, 1.0F, 1.0F).endVertex();
      buffer.pos((double)width, 0.0D, (double)this.zLevel).tex((double)(0.3814433F * 1.3108108F + offsetX), (double)(0.90697676F * 0.55128205F - offsetY)).color(1.0F, 1.0F, 1.0F, 1.0F).endVertex();
      buffer.pos(0.0D, 0.0D, (double)this.zLevel).tex((double)(1.0714285F * 0.46666667F + offsetX), (double)(0.26271188F * 1.9032258F + offsetY)).color(1.0F, 1.0F, 1.0F, 1.0F).endVertex();
      tessellator.draw();
   }

   static {
      // Runs once when the class loads, so the glyph textures exist before any renderBackground
      // call binds them.
      glyphs[0xd0e & 0x2200] = new ResourceLocation(MessageConstants.strings[0x47f5 & 0x52ff & (~0x1d8a & 0x12fe)]);
      glyphs[3 & 0x2829] = new ResourceLocation(MessageConstants.strings[0x12f7 & 0x7bfd & (0x7fd & ~0x5488)]);
      glyphs[0x7152 & 0x622] = new ResourceLocation(MessageConstants.strings[0x2377 & ~0x5909 & (0x42f6 & 0x1a7e)]);
      glyphs[3 & 0x511f] = new ResourceLocation(MessageConstants.strings[~0x7d00 & ~0x4188 & (0x4a7f & 0x5b7f)]);
      glyphs[0x1086 & 0xc5d] = new ResourceLocation(MessageConstants.strings[~0x3d07 & 0x477c & (0x3779 & 0x3778)]);
      glyphs[0x23d & 0x1805] = new ResourceLocation(MessageConstants.strings[0x3ff9 & 0x379 & (~0x5106 & 0x2ef9)]);
   }
}
