package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.ImmutableMap;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The options screens of a client without a window, clicked as a player clicks them. */
public class OptionScreensTest {
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();
   private Minecraft mc;

   @Before
   public void client() throws Exception {
      this.mc = IntegratedServers.newClient("Tester");
      this.mc.gameSettings = this.options();
      // A click plays the button sound, which the client's start makes.
      ClientJoinTest.set(this.mc, "soundHandler", new SoundHandler(this.mc.gameSettings));
      // The client layer's start has it follow the scale the screens are laid out at.
      this.mc.client.getEventBus().subscribe(ScreenOpenEvent.class, this.mc.client::onSessionUpdate);
   }

   /** The options as a start reads them from the game folder (vsync goes to a window, which is not here). */
   private GameOptions2 options() {
      return new GameOptions2(this.mc, this.folder.getRoot()) {
         @Override
         public void applyVSync() {
         }
      };
   }

   private <T extends ScreenBase> T open(T screen) {
      screen.setWorldAndResolution(this.mc, 427, 240);
      return screen;
   }

   /** An object left as its fields' defaults, for the parts that need a window to start. */
   private static <T> T allocate(Class<T> type) throws Exception {
      Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
      theUnsafe.setAccessible(true);
      Object unsafe = theUnsafe.get(null);
      return type.cast(unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type));
   }

   private static void click(ScreenBase screen, ButtonWidget2 button) {
      screen.mouseClicked(button.xPosition + button.width / 2, button.yPosition + 5, 0);
      screen.mouseReleased(button.xPosition + button.width / 2, button.yPosition + 5, 0);
   }

   @Test
   public void aSliderTakesThePressAndKeepsItsValueOnRelease() {
      MenuScreen screen = this.open(new MenuScreen(null, this.mc.gameSettings));
      OptionSlider2 fov = (OptionSlider2) screen.buttons.get(0);
      // three quarters along the track: 30 + 0.75 * 80
      int x = fov.xPosition + 4 + 106;
      screen.mouseClicked(x, fov.yPosition + 5, 0);
      assertTrue(fov.dragging);
      screen.mouseClickMove(x - 50, fov.yPosition + 5, 0, 100L);
      screen.mouseReleased(x - 50, fov.yPosition + 5, 0);
      assertFalse(fov.dragging);
      assertEquals(90.0F, this.mc.gameSettings.fieldOfView, 0.0F);
   }

   /** Sensitivity and Invert Mouse stand above the key list; what is set there is what the next start reads. */
   @Test
   public void controlsSetSensitivityAndInvertMouseForTheNextStart() throws Exception {
      // the key list measures its names; the font sheet needs a window, the unicode metrics do not
      this.mc.fontRenderer = allocate(FontRenderer.class);
      this.mc.fontRenderer.setUnicodeFlag(true);
      KeyBindingsScreen screen = this.open(new KeyBindingsScreen(null, this.mc.gameSettings));
      OptionSlider2 sensitivity = (OptionSlider2) screen.buttons.get(0);
      // the right end of the track
      screen.mouseClicked(sensitivity.xPosition + 4 + 142, sensitivity.yPosition + 5, 0);
      screen.mouseReleased(sensitivity.xPosition + 4 + 142, sensitivity.yPosition + 5, 0);
      click(screen, screen.buttons.get(1));
      GameOptions2 restarted = this.options();
      // what the game renderer turns and inverts the view by
      assertEquals(1.0F, restarted.masterVolume, 0.0F);
      assertTrue(restarted.fullscreen);
   }

   /** The languages a pack's pack.mcmeta names are offered on the language screen once the client refreshes its resources. */
   @Test
   public void aPacksLanguagesAreOffered() throws Exception {
      // the resource parts of the client's start, with a pack (here a server's) that holds French
      DownloadCache packs = new DownloadCache(new MapResourcePack(new HashMap<>()), MetaTexture.createCodecs());
      packs.loadFromFile(ResourcePackTest.zip(this.folder.newFile("French.zip"), ImmutableMap.of("pack.mcmeta",
            "{\"pack\":{\"pack_format\":1,\"description\":\"\"},\"language\":{\"fr_FR\":{\"name\":\"Francais\",\"region\":\"France\"}}}")));
      ClientJoinTest.set(this.mc, "defaultPack", packs.defaultPack);
      ClientJoinTest.set(this.mc, "downloadCache", packs);
      this.mc.resourceManager = new RoutingResourceManager(MetaTexture.createCodecs());
      LanguageManager languages = new LanguageManager(MetaTexture.createCodecs(), "en_US");
      ClientJoinTest.set(this.mc, "packRepository", languages);
      this.mc.refreshResources();
      assertEquals("[English (US), Francais (France)]", languages.getSortedPacks().toString());
   }

   @Test
   public void videoSettingsShowsItsOptionsAndKeepsThemInTheOptionsFile() throws Exception {
      OptionsMenu screen = this.open(new OptionsMenu(null, this.mc.gameSettings));
      List<ButtonWidget2> grid = screen.buttons.subList(0, 8);
      String[] keys = {"options.renderDistance", "options.ao", "options.viewBobbing", "options.guiScale", "options.vbo"};
      int[] places = {1, 2, 5, 6, 7};
      for (int i = 0; i < keys.length; ++i) {
         assertTrue(grid.get(places[i]).displayString, grid.get(places[i]).displayString.startsWith(I18n.translate(keys[i]) + ":"));
      }
      assertEquals(this.mc.displayWidth / 2, this.mc.client.getScaledResolution().getWidth());
      click(screen, grid.get(5));
      click(screen, grid.get(6));
      // the screens and the client layer are drawn at the new scale (1: the window's own pixels)
      assertEquals(this.mc.displayWidth, this.mc.client.getScaledResolution().getWidth());
      List<String> file = Files.readAllLines(new File(this.folder.getRoot(), "options.txt").toPath());
      assertTrue(file.contains("bobView:false"));
      assertTrue(file.contains("guiScale:1"));

      GameOptions2 restarted = this.options();
      // what the world renderer reads for bobbing, and what the screens are scaled by
      assertFalse(restarted.showHotbar);
      assertEquals(1, restarted.perspectiveMode);
      assertEquals(restarted.getOptionDisplay(ClickHandler.SHOW_HOTBAR), this.open(new OptionsMenu(null, restarted)).buttons.get(5).displayString);
   }

   @Test
   public void fastRenderGoesOffAndOnAgainWithTheFramebufferAtTheWindowsSize() throws Exception {
      // the game renderer needs a window to start; its effect and resize hooks hold nothing here
      this.mc.gameRenderer = this.mc.narrator = allocate(GameRenderer.class);
      GameOptions2 options = this.mc.gameSettings;
      for (boolean on : new boolean[] {!options.narratorEnabled, options.narratorEnabled}) {
         this.mc.framebuffer = new Framebuffer(1, 1, true);
         options.adjustOption(ClickHandler.NARRATOR_ENABLED, 1);
         assertEquals(on, options.narratorEnabled);
         assertEquals(this.mc.displayWidth, this.mc.framebuffer.width);
         assertEquals(this.mc.displayHeight, this.mc.framebuffer.height);
      }
   }

   @Test
   public void chatLabelsShowTheSizesTheChatUses() {
      GameOptions2 options = this.mc.gameSettings;
      assertTrue(options.getOptionDisplay(ClickHandler.CHAT_HEIGHT_FOCUSED).endsWith(" 180px"));
      assertTrue(options.getOptionDisplay(ClickHandler.CHAT_HEIGHT_UNFOCUSED).endsWith(" 90px"));
      assertTrue(options.getOptionDisplay(ClickHandler.CHAT_WIDTH).endsWith(" 320px"));
   }

   /** Details... opens under its own title; the Shaders page shows each resolution by the setting its click changes. */
   @Test
   public void detailsTitleAndShaderResolutionsReadTheirOwnSettings() {
      OptionsMenu menu = this.open(new OptionsMenu(null, this.mc.gameSettings));
      click(menu, menu.buttons.stream().filter(b -> b.buttonId == 201).findFirst().get());
      assertEquals(I18n.translate("of.options.detailsTitle"), ((VideoOptionsScreen) this.mc.currentScreen).title);
      Formatter.secondaryScale = 0.5F;
      Formatter.fraction = 0.25F;
      assertTrue(new ModeButton(RenderStage.FRACTION, 0, 0, 120, 20).displayString.endsWith(" 0.5x"));
      assertTrue(new ModeButton(RenderStage.LABEL_SCALE, 0, 0, 120, 20).displayString.endsWith(" 2x"));
      Formatter.secondaryScale = 1.0F;
      Formatter.fraction = 0.125F;
   }
}
