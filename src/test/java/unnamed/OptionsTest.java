package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The client's options as the client builds them: from its game folder, saved to the options files
 * and read back on the next start.
 */
public class OptionsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File gameDir;
    private Minecraft client;

    @BeforeClass
    public static void bootstrap() throws Exception {
        // As the start does, before the client is built.
        GameBootstrap.initialize();
        // The first options object hands the display's desktop mode over; a headless run has no
        // display, so one is in place already.
        Field settings = DisplayManager.class.getDeclaredField("settings");
        settings.setAccessible(true);
        if (settings.get(null) == null) {
            settings.set(null, new GameOptions2());
        }
    }

    @Before
    public void makeClient() throws Exception {
        this.gameDir = this.folder.newFolder("game");
        this.client = new Minecraft(this.gameDir, this.gameDir, this.gameDir, new Session("Tester", "id", "token", "legacy"), 0, 0, false, "test", null, 0);
    }

    /** The options of a client start in this game folder; vsync goes to a window, which a headless run has none of. */
    private GameOptions2 start() {
        return new GameOptions2(this.client, this.gameDir) {
            @Override
            public void applyVSync() {
            }
        };
    }

    @Test
    public void optionsAndKeyBindingsComeBackOnTheNextStart() {
        GameOptions2 options = this.start();
        options.fieldOfView = 90.0F;
        options.masterVolume = 0.25F;
        options.mouseSensitivity = 0.75F;
        options.fancyGraphics = !options.fancyGraphics;
        options.renderDistance = 5;
        options.guiScale = 3;
        options.maxFramerate = 60;
        options.setFlag(ScoreboardTag.HAT, false);
        options.setKeyCode(options.keyBindJump, 44);
        options.extraKeyBinding.setKeyCode(33);
        options.saveOptions();

        GameOptions2 loaded = this.start();
        assertEquals(90.0F, loaded.fieldOfView, 1.0E-4F);
        assertEquals(0.25F, loaded.masterVolume, 0.0F);
        assertEquals(0.75F, loaded.mouseSensitivity, 0.0F);
        assertEquals(options.fancyGraphics, loaded.fancyGraphics);
        assertEquals(5, loaded.renderDistance);
        assertEquals(3, loaded.guiScale);
        assertEquals(60, loaded.maxFramerate);
        assertFalse(loaded.getToggledFlags().contains(ScoreboardTag.HAT));
        assertTrue(loaded.getToggledFlags().contains(ScoreboardTag.CAPE));
        assertEquals(44, loaded.keyBindJump.getKeyCode());
        assertEquals(33, loaded.extraKeyBinding.getKeyCode());
        assertEquals(options.keyBindSneak.getKeyCode(), loaded.keyBindSneak.getKeyCode());
    }

    @Test
    public void loadingKeepsTextWithColonsWholeAndBringsValuesIntoRange() {
        GameOptions2 options = this.start();
        options.favoriteServers = Arrays.asList("localhost:25565", "pack");
        options.resourcePackName = "localhost:25566";
        options.targetLightLevel = 40;
        options.mouseSensitivity = 1.5F;
        options.saveOptions();

        GameOptions2 loaded = this.start();
        assertEquals(Arrays.asList("localhost:25565", "pack"), loaded.favoriteServers);
        assertEquals("localhost:25566", loaded.resourcePackName);
        assertEquals(32, loaded.targetLightLevel);
        assertEquals(1.0F, loaded.mouseSensitivity, 0.0F);
    }
}
