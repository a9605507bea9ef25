package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

public class WorldScreensTest {
   private static void click(ScreenBase screen, int id) {
      for (ButtonWidget2 button : screen.buttons) {
         if (button.buttonId == id) {
            screen.buttonClicked(button);
         }
      }
   }

   private static CreateWorldScreen createScreen(Minecraft mc) {
      CreateWorldScreen screen = new CreateWorldScreen(null);
      screen.setWorldAndResolution(mc, 427, 240);
      return screen;
   }

   /**
    * What the create screen is given reaches the world it starts: a typed seed, creative mode and
    * the flat type; re-creating the saved world fills the same choices; a name of spaces creates
    * nothing, from the button or from Enter.
    */
   @Test
   public void createScreenChoicesReachTheWorldAndReCreateCopiesThem() throws Exception {
      Minecraft mc = IntegratedServers.client();
      CreateWorldScreen screen = createScreen(mc);
      click(screen, 2);
      click(screen, 2);
      click(screen, 3);
      for (char c : "hello".toCharArray()) {
         screen.keyTyped(c, 0);
      }
      click(screen, 6);
      LanServer server = IntegratedServers.start("chosen", "Chosen", screen.getSettings());
      IntegratedServers.stop(server);
      SessionSettings saved = new AnvilSaveConverter(IntegratedServers.saves()).getChild("chosen");
      assertEquals("hello".hashCode(), saved.getSeed());
      assertSame(PlayerGameMode.CREATIVE, saved.getWorldType());
      assertSame(WorldKind.FLAT, saved.getDifficulty());

      CreateWorldScreen again = new CreateWorldScreen(null);
      again.copyFrom(saved);
      again.setWorldAndResolution(mc, 427, 240);
      ChunkSpec copy = again.getSettings();
      assertEquals(saved.getSeed(), copy.getSeed());
      assertSame(PlayerGameMode.CREATIVE, copy.getFamily());
      assertSame(WorldKind.FLAT, copy.getKind());

      ((TextInputField) field(again, "nameField")).setText(" ");
      again.keyTyped(' ', Keyboard.KEY_SPACE);
      again.keyTyped('\r', Keyboard.KEY_RETURN);
      click(again, 0);
      assertFalse(again.buttons.get(0).enabled);
   }

   /**
    * The customize screen hands the create screen what its controls set: a press on the sea level
    * slider a quarter along gives a sea level a quarter up its range, and the caves toggle flips once.
    */
   @Test
   public void customizeScreenHandsItsSettingsToTheCreateScreen() throws Exception {
      Minecraft mc = IntegratedServers.client();
      CreateWorldScreen parent = createScreen(mc);
      CustomizeWorldScreen customize = new CustomizeWorldScreen(parent, parent.worldName);
      customize.setWorldAndResolution(mc, 427, 240);
      PagedOptionsList list = (PagedOptionsList) field(customize, "settingsList");
      RangeSlider seaLevel = (RangeSlider) list.getWidget(160);
      assertTrue(seaLevel.isMouseOver(mc, seaLevel.xPosition + 4 + (seaLevel.width - 8) / 4, seaLevel.yPosition + 1));
      ButtonWidget2 caves = (ButtonWidget2) list.getWidget(148);
      caves.isMouseOver(mc, caves.xPosition + 1, caves.yPosition + 1);
      click(customize, 300);
      GeneratorSettings settings = GeneratorSettingsBuilder.fromString(parent.worldName).build();
      assertEquals(64.0D, settings.seaLevel, 2.0D);
      assertFalse(settings.useCaves);
   }

   /** An integer slider at its default, Dungeon Count's 8, shows 8, and a press on its knob gives 8. */
   @Test
   public void anIntegerSliderShowsAndGivesTheNumberItStandsAt() throws Exception {
      Minecraft mc = IntegratedServers.client();
      CreateWorldScreen parent = createScreen(mc);
      CustomizeWorldScreen customize = new CustomizeWorldScreen(parent, parent.worldName);
      customize.setWorldAndResolution(mc, 427, 240);
      RangeSlider dungeons = (RangeSlider) ((PagedOptionsList) field(customize, "settingsList")).getWidget(157);
      assertTrue(dungeons.displayString, dungeons.displayString.endsWith(" 8"));
      int knob = (int) (dungeons.getSliderPosition() * (dungeons.width - 8));
      assertTrue(dungeons.isMouseOver(mc, dungeons.xPosition + 4 + knob, dungeons.yPosition + 1));
      click(customize, 300);
      assertEquals(8, GeneratorSettingsBuilder.fromString(parent.worldName).build().dungeonChance);
   }

   /** The customize screen reopened on a fixed biome past the hell id hands back the same biome. */
   @Test
   public void customizeScreenReopenedKeepsItsFixedBiome() throws Exception {
      Minecraft mc = IntegratedServers.client();
      CreateWorldScreen parent = createScreen(mc);
      int[] biomes = new int[2];
      for (int i = 0; i < 2; ++i) {
         CustomizeWorldScreen customize = new CustomizeWorldScreen(parent, parent.worldName);
         customize.setWorldAndResolution(mc, 427, 240);
         RangeSlider biome = (RangeSlider) ((PagedOptionsList) field(customize, "settingsList")).getWidget(162);
         assertTrue(i > 0 || biome.isMouseOver(mc, biome.xPosition + biome.width - 5, biome.yPosition + 1));
         click(customize, 300);
         biomes[i] = GeneratorSettingsBuilder.fromString(parent.worldName).build().fixedBiome;
      }
      assertTrue(biomes[0] > Biome.biomeHell.biomeId);
      assertEquals(biomes[0], biomes[1]);
   }

   private static Object field(Object owner, String name) throws Exception {
      java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
      field.setAccessible(true);
      return field.get(owner);
   }

   /**
    * The world list's saves: each listed by its name with its game mode and flags, a rename writes
    * the new name into level.dat, and a delete removes the world's folder.
    */
   @Test
   public void savesAreListedRenamedAndDeleted() throws Exception {
      ChunkSpec hardcore = new ChunkSpec(5L, PlayerGameMode.SURVIVAL, true, true, WorldKind.FLAT).seal();
      IntegratedServers.stop(IntegratedServers.start("listed", "Listed", hardcore));
      AnvilSaveConverter saves = new AnvilSaveConverter(IntegratedServers.saves());
      saves.rename("listed", "Renamed");
      SaveSummary summary = null;
      for (SaveSummary save : saves.listEntries()) {
         summary = save.fileName.equals("listed") ? save : summary;
      }
      assertEquals("Renamed", summary.displayName);
      assertTrue(summary.hardcore && summary.cheatsEnabled && summary.lastPlayed > 0L);
      assertSame(PlayerGameMode.SURVIVAL, summary.gameType);

      assertTrue(saves.isLocked("listed"));
      assertFalse(new File(IntegratedServers.saves(), "listed").exists());
      List<SaveSummary> left = saves.listEntries();
      assertTrue(left.stream().noneMatch(save -> save.fileName.equals("listed")));
   }
}
