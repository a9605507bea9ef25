package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The video settings' shader packs, connected and natural textures, sky, fog and dynamic lights, as
 * the client reads them from its game folder and options files.
 */
public class GraphicsOptionsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Minecraft client(File gameDir) {
        return new Minecraft(gameDir, gameDir, gameDir, new Session("Tester", "id", "token", "legacy"), 0, 0, false, "test", null, 0);
    }

    @Test
    public void shaderPacksComeFromTheGameFolderAndKeepTheirOptions() throws Exception {
        File game = this.folder.newFolder("game");
        new File(game, "shaderpacks/Tint/shaders").mkdirs();
        ResourcePackTest.write(new File(game, "shaderpacks/Blue.zip"), "");
        ResourcePackTest.write(new File(game, "shaderpacks/notes.txt"), "not a pack");
        Formatter.onContextReady(this.client(game));
        assertEquals(Arrays.asList("OFF", "(internal)", "Blue.zip", "Tint"), Formatter.resourceCache);

        Formatter.shadowOption.cycleNext();
        Formatter.themeOption.cycleNext();
        Formatter.saveSettings();
        Properties saved = new Properties();
        try (InputStream in = new FileInputStream(new File(game, Formatter.configFileName))) {
            saved.load(in);
        }
        // As the next start reads them.
        Formatter.shadowOption.loadFrom(saved);
        Formatter.themeOption.loadFrom(saved);
        assertEquals("off", Formatter.shadowOption.getValue());
        assertEquals("dark", Formatter.themeOption.getValue());
        Formatter.shadowOption.resetToDefault();
        Formatter.themeOption.resetToDefault();
    }

    @Test
    public void eachVideoOptionSwitchesItsOwnFeature() throws Exception {
        File game = this.folder.newFolder("options");
        ResourcePackTest.write(new File(game, "options.txt"), "");
        ResourcePackTest.write(new File(game, "optionsof.txt"), "ofConnectedTextures:3\nofNaturalTextures:true\nofDynamicLights:3\n"
                + "ofSky:false\nofStars:false\nofSunMoon:true\nofFogType:1\nofClouds:3\n");
        // The options a client hands DisplayManager at start; only the first ones stay there, and
        // they read the desktop's display mode: as in options(), plain ones go first.
        Field settings = DisplayManager.class.getDeclaredField("settings");
        settings.setAccessible(true);
        if (settings.get(null) == null) {
            settings.set(null, new GameOptions2());
        }
        GameOptions2 options = new GameOptions2(this.client(game), game) {
            @Override
            public void applyVSync() {
            }
        };
        Object before = settings.get(null);
        boolean nvFog = DisplayManager.nvFogDistanceSupported;
        settings.set(null, options);
        try {
            assertFalse(DisplayManager.isConnectedTextures());
            assertTrue(DisplayManager.isDisplayEnabled());
            assertFalse(DisplayManager.isDynamicLights());
            assertFalse(DisplayManager.isSkyEnabled());
            assertFalse(DisplayManager.isStarsEnabled());
            assertTrue(DisplayManager.isSunMoonEnabled());
            assertTrue(DisplayManager.isCloudsOff());
            options.adjustOption(ClickHandler.SHOW_SUBTITLES, 1);
            assertTrue(DisplayManager.isSkyEnabled());
            // Fog cycles Fast, Fancy, Off where the GL offers fancy fog; Off turns it off.
            DisplayManager.nvFogDistanceSupported = true;
            options.adjustOption(ClickHandler.SHADOW_MODE, 1);
            assertEquals(2, options.shadowMode);
            assertFalse(DisplayManager.isFogOff());
            options.adjustOption(ClickHandler.SHADOW_MODE, 1);
            assertEquals(3, options.shadowMode);
            assertTrue(DisplayManager.isFogOff());
        } finally {
            settings.set(null, before);
            DisplayManager.nvFogDistanceSupported = nvFog;
        }
    }

    @Test
    public void connectedTextureRuleReadsItsKeys() {
        Properties properties = new Properties();
        properties.setProperty("matchBlocks", "glass");
        properties.setProperty("method", "ctm");
        properties.setProperty("tiles", "0-46");
        String path = "mcpatcher/ctm/glass/glass.properties";
        AtlasSource rule = new AtlasSource(properties, path);
        assertTrue(rule.validate(path));
        assertTrue(rule.containsIndex(20));
        assertFalse(rule.containsIndex(1));
        assertEquals(1, rule.formatType);
        assertEquals(47, rule.names.length);
    }

    /** A natural.properties line gives a texture's turns as 4 or 2, F to flip, or both (4F). */
    @Test
    public void naturalTextureTypesAreThoseOfThePropertiesFile() {
        QuadRotator rotator = new QuadRotator("4F");
        assertEquals(4, rotator.rotationSymmetry);
        assertTrue(rotator.flipsRotation);
    }

    @Test
    public void aPlayerHoldingATorchLightsWithNothingOnHisHead() throws Exception {
        LanServer server = IntegratedServers.start("torch", 3L);
        try {
            ServerPlayer player = IntegratedServers.join(server);
            player.inventory.setInventorySlotContents(player.inventory.currentItem, new ItemStack(CoreRegistry.torch));
            // What the dynamic lights read: the held item and the item in slot 4, the helmet.
            assertEquals(14, LightTrackerRegistry.getItemLight(player.getHeldItemBySlot(0)));
            assertNull(player.getHeldItemBySlot(4));
        } finally {
            IntegratedServers.stop(server);
        }
    }

    /** Each particle switch of the Animations page turns off its own particles, not Smooth Biomes or Stars. */
    @Test
    public void eachAnimationsParticleSwitchTurnsOffItsOwnParticles() throws Exception {
        final GameOptions2 options = this.options("animations");
        this.withOptions(options, () -> {
            // Redstone, Smoke, Explosion, Flame and Portal Animated, Void and Water Particles, Dripping Water/Lava.
            for (ClickHandler button : new ClickHandler[] {ClickHandler.FANCY_FOG, ClickHandler.FANCY_WATER, ClickHandler.SHOW_CLOUD_BOXES,
                    ClickHandler.SHOW_HAND_ITEM, ClickHandler.FANCY_LEAVES, ClickHandler.RAIN, ClickHandler.SHOW_BLOCK_DAMAGE, ClickHandler.SHOW_TEXT_SHADOW}) {
                options.adjustOption(button, 1);
            }
            assertEquals(Arrays.asList(false, false, false, false, false, false, false, false), Arrays.asList(DisplayManager.isAnimatedRedstone(),
                    DisplayManager.isAnimatedSmoke(), DisplayManager.isAnimatedExplosion(), DisplayManager.isAnimatedFlame(), DisplayManager.isAnimatedPortal(),
                    DisplayManager.isVoidParticles(), DisplayManager.isWaterParticles(), DisplayManager.isDrippingWaterLava()));
            assertTrue(options.animatedEffects && options.showParticles);
        });
    }

    /**
     * Entity Shadows (Details) turns off the shadow pass, which then draws nothing (without a GL
     * context a drawing one fails), and Potion Particles turns off the spell particles.
     */
    @Test
    public void entityShadowsAndPotionParticlesFollowTheirOwnButtons() throws Exception {
        ServerLevel level = ServerWorlds.open(this.folder.newFolder("level"), WorldKind.FLAT, 1L, "");
        final GameOptions2 options = this.options("shadows");
        try {
            final ExperienceOrb orb = new ExperienceOrb(level, 0.5, 4.0, 0.5, 1);
            // The manager's constructor builds the living renderers, whose class makes a GL texture.
            Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            unsafe.setAccessible(true);
            Object u = unsafe.get(null);
            final EntityRenderManager renderers = (EntityRenderManager) u.getClass().getMethod("allocateInstance", Class.class).invoke(u, EntityRenderManager.class);
            renderers.setDebugBoxes(true);
            renderers.prepare(level, null, orb, orb, options, 0.0F);
            this.withOptions(options, () -> {
                options.adjustOption(ClickHandler.SHOW_ADVANCEMENTS, 1);
                new ExperienceOrbRenderer(renderers).doRender(orb, 0.0, 0.0, 0.0, 0.0F);
                assertTrue(DisplayManager.isAnimatedSpell());
                options.adjustOption(ClickHandler.ENTITY_SHADOWS, 1);
                assertFalse(DisplayManager.isAnimatedSpell());
            });
        } finally {
            ServerWorlds.shutdown(level);
        }
    }

    /**
     * The ground a mob stands on in a flat world is built into a layer the world pass draws before
     * the entities, not into the translucent one drawn after them, which painted over their shadows.
     */
    @Test
    public void groundIsDrawnBeforeTheShadowsOnIt() throws Exception {
        ServerLevel level = ServerWorlds.open(this.folder.newFolder("ground"), WorldKind.FLAT, 1L, "");
        try {
            Block2 ground = level.getBlockState(level.getTopSolidOrLiquidBlock(new BlockPos(0, 0, 0)).down()).getBlock();
            assertNotEquals(RenderPass.TRANSLUCENT, ground.getMaterialMapColor());
        } finally {
            ServerWorlds.shutdown(level);
        }
    }

    private GameOptions2 options(String folder) throws Exception {
        // The first options handed to DisplayManager read the desktop's display mode; as ServerWorlds does, plain ones go first.
        Field settings = DisplayManager.class.getDeclaredField("settings");
        settings.setAccessible(true);
        if (settings.get(null) == null) {
            settings.set(null, new GameOptions2());
        }
        File game = this.folder.newFolder(folder);
        ResourcePackTest.write(new File(game, "options.txt"), "");
        return new GameOptions2(this.client(game), game) {
            @Override
            public void applyVSync() {
            }
        };
    }

    /** Runs the checks with these as the options a client hands DisplayManager, then puts the first ones back. */
    private void withOptions(GameOptions2 options, Runnable checks) throws Exception {
        Field settings = DisplayManager.class.getDeclaredField("settings");
        settings.setAccessible(true);
        Object before = settings.get(null);
        settings.set(null, options);
        try {
            checks.run();
        } finally {
            settings.set(null, before);
        }
    }
}
