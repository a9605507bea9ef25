/*
 * Sets up and draws a HUD of modules over the game. The constructor stores itself as the static
 * instance and subscribes to GameEvent, which rebuilds the lists of selected modules. init2 must
 * then create the settings, modules, services, blur effect, click counters and fonts, because
 * refreshing, rendering and the static color helpers all read those fields. render draws each
 * special module at its own scale, and stopAll shuts the services down.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Logger;
import org.lwjgl.opengl.GL11;

public class HudManager {

    /**
     * Resolved once when the class loads, under the game directory.
     */
    public static final File configDir = new File(Minecraft.getInstance().gameDir, Strings3.strings[0x34f6 & 0x10f2 & (0x36fe & ~0x5104)]);
    public static final NamespacedId primaryTexture = new NamespacedId(StringTable2.strings[~0x404a & 0x17b3 & (0x4772 & 0x4b7a)]);
    public static final NamespacedId blankIcon = new NamespacedId(StringTable2.strings[~0x7886 & 0x637d & (0x4bb7 & 0x1bb3)]);
    public static final NamespacedId secondaryTexture = new NamespacedId(StringTable2.strings[~0x580d & ~0x200d & (0x773f & 0x73be)]);
    public static HudManager instance;
    public static ColorCodeFontRenderer largeFont;
    public static ColorCodeFontRenderer smallFont;
    public static ColorCodeFontRenderer mediumFont;
    /**
     * Aliases that init2 fills in; they stay null until it runs.
     */
    public static ColorCodeFontRenderer font, fontRenderer, textRenderer, titleFont;
    private final Minecraft game;
    private final List<GameEntry> listeners;
    public final Logger log;
    private final List<SizedElement> activeList;
    public KeyBindingSettings keyBindingSettings;
    public StatsSaver statsSaver;
    public MenuBlurEffect progressTracker;
    public GeneralSettings settings;
    public ServiceManager serviceManager;
    public ModuleManager moduleManager;
    public ClickCounter primaryClickCounter;
    public ClickCounter secondaryClickCounter;

    {
        listeners = new ArrayList<>();
        activeList = new ArrayList<>();
    }

    public HudManager(Minecraft game) {
        instance = this;
        this.game = game;
        log = (Logger) LogManager.getLogger(this.getClass());

        // The listener reads moduleManager, so a GameEvent that arrives before init2 finds it
        // unset.
        game.eventHub.getBus().register(GameEvent.class, this::onRefresh);
    }

    public void init2() {

        log.info(StringTable2.strings[~0x6482 & ~0x4492 & (0x4727 & ~0x3c98)]);
        ensureConfigDir();
        log.info(StringTable2.strings[~0x2490 & 0x572f & (0x2736 & ~0x1080)]);
        settings = new GeneralSettings();
        log.info(Strings3.strings[~0x4600 & 0x1ced & (~0x2c08 & ~0x3818)]);
        moduleManager = new ModuleManager();
        moduleManager.init();
        log.info(StringTable2.strings[0x1f67 & 0x2fef & (~0x4c58 & ~0x2450)]);
        // Both configs go to the ServiceManager, which starts them with startAll.
        FileBackedConfig[] fileBackedConfigs = new FileBackedConfig[2];
        statsSaver = new StatsSaver(this);
        fileBackedConfigs[0] = statsSaver;
        keyBindingSettings = new KeyBindingSettings(this);
        fileBackedConfigs[1] = keyBindingSettings;

        serviceManager = new ServiceManager(this, fileBackedConfigs);
        serviceManager.startAll();
        log.info(StringTable2.strings[0xb7d & 0x2b2f & (0x13ba & 0x2bbb)]);

        progressTracker = new MenuBlurEffect(game);

        log.info(StringTable2.strings[0x7f7d & ~0x10d2 & (0x7339 & ~0x6cd0)]);

        primaryClickCounter = new ClickCounter();
        secondaryClickCounter = new ClickCounter();

        log.info(StringTable2.strings[~0x3cc0 & 0x2beb & (0x733a & 0x7b3f)]);
        // All three size expressions come to about 16.0F: 18.051283 × 0.8863636 and 1.0555556 ×
        // 15.157894 each give 16.0.
        largeFont = new ColorCodeFontRenderer(game, Strings3.strings[~0x1400 & 0x63ff & (0x6ef & 0x44ef)], 18.051283F * 0.8863636F);
        smallFont = new ColorCodeFontRenderer(game, StringTable2.strings[~0x2054 & ~0x2444 & (~0x1084 & 0x237b)], 1.0555556F * 15.157894F);
        mediumFont = new ColorCodeFontRenderer(game, StringTable2.strings[0x63ee & 0x3bc & (~0x64d2 & 0x5b2d)], 16.0F * 1.0F);
        font = fontRenderer = mediumFont;
        textRenderer = smallFont;
        titleFont = largeFont;

    }

    private void ensureConfigDir() {
        if(!configDir.exists())
            configDir.mkdirs();
    }

    private void onRefresh(GameEvent gameEvent) {
        refreshLists();
    }

    /**
     * Both lists are rebuilt from scratch in the modules' sorted order, so repeated calls leave no
     * duplicates.
     */
    private void refreshLists() {
        listeners.clear();
        activeList.clear();

        moduleManager.getSortedModules().stream().filter(GameEntry::isSelected)
                .forEach(widget -> {
                    listeners.add(widget);

                    // A module marked special must also be a SizedElement, or the cast throws.
                    if(widget.isSpecial()) {
                        SizedElement element = (SizedElement)widget;
                        activeList.add(element);
                    }

                });
    }

    public void stopAll() {
        serviceManager.stopAll();
    }

    /**
     * Combines the configured fog color with the given alpha; instance and its settings must
     * already exist.
     */
    public static int withFogAlpha(int alpha) {
        return RenderHelper.withAlpha(instance.settings.fogColor.getInt(), alpha);
    }

    public static int withBackgroundAlpha(int alpha) {
        return RenderHelper.withAlpha(instance.settings.backgroundColor.getInt(), alpha);
    }

    /**
     * Applies one substring replacement to the input, wraps it between two fixed strings and
     * compiles the result case-insensitively.
     */
    public static Pattern compilePattern(String string) {
        final Pattern pattern = Pattern
                .compile(StringTable2.strings[~0x2052 & ~0x3c80 & (0x33bd & 0x277d)]
                        + string.replace(StringTable5.strings[~0x7001 & ~0x3d01 & (0x22fa & ~0x4405)], StringTable2.strings[~0x3051 & 0x6b6f & (~0x3c51 & 0x336f)])
                        + StringTable2.strings[0x672f & ~0x3c40 & (0x336f & 0x2f2f)], Pattern.CASE_INSENSITIVE);

        return pattern;
    }

    public Logger getLogger() {
        return log;
    }

    public void updateAll() {
        refreshLists();
        // Runs after a refresh and updates every sorted module, whether selected or not.
        moduleManager.getSortedModules().forEach(GameEntry::onUpdate);
    }

    public void render() {
        // Progress advances before the early returns, so it runs even when nothing is drawn.
        progressTracker.updateProgress();

        if(game.gameSettings.hideHand || game.currentScreen instanceof DragSelectScreen) return;

        // While the game is paused and this setting is on, the HUD is not drawn.
        if(game.isGamePaused() && settings.viewDistance.getBoolValue()) return;

        activeList.forEach(widget -> {

            float scale = widget.border.getFloat();
            int widgetX = (int) widget.getOffsetX();
            int widgetY = (int) widget.getOffsetY();

            // Push and pop keep each widget's scale from leaking into the next widget.
            GL11.glPushMatrix();
            // Translating, scaling and translating back scales about the widget's own corner: at
            // scale 2, a widget at (10, 10) stays there and doubles in size.
            if(scale != 1) {
                GL11.glTranslatef(widgetX, widgetY, 0.0f);
                GL11.glScalef(scale, scale, 1.0f);
                GL11.glTranslatef(-widgetX, -widgetY, 0.0f);
            }

            widget.render(PositionHelper.offsetPosition(widget, widgetX, widget.getWidth()),
                    PositionHelper.offsetSize(widget, widgetY, widget.getHeight()));
            GL11.glPopMatrix();
        });
    }

    /**
     * Alias of withFogAlpha; getColor and color below both use the background color instead.
     */
    public static int themeColor(int alpha) {
        return withFogAlpha(alpha);
    }

    public static int getColor(int alpha) {
        return withBackgroundAlpha(alpha);
    }

    public static int color(int alpha) {
        return withBackgroundAlpha(alpha);
    }
}
