/*
 * Builds one settings entry holding the general options. The constructor passes the entry's own
 * label and two flags to GameEntry, then creates every option through ElementBuilder or a
 * subclass, handing this entry in as owner. A chained setter on each option fixes its default as a
 * boolean, a number with a label list, int or float bounds, or an RGB colour pair. Only after
 * every option exists are the alias fields pointed at the same builder objects, so an alias and
 * its source are one option. One default, for chatOpacity, is read from the display at
 * construction through getRefreshRate2.
 */
package unnamed;

import java.awt.Color;
import java.awt.GraphicsEnvironment;

public class GeneralSettings extends GameEntry {

    /**
     * Each field here is assigned exactly once in the constructor, to its own newly created
     * builder. The kind of value an option holds is decided by the setter chained onto it there,
     * not by the field name.
     */
    public final ElementBuilder backgroundColor;
    public final ElementBuilder showClouds;
    public final ElementBuilder showWeather;
    public final ElementBuilder fancyGraphics;
    public final ElementBuilder smoothLighting;
    public final ElementBuilder vsyncEnabled;

    public final ElementBuilder fullscreenMode;
    public final ElementBuilder particlesLevel;
    public final ElementBuilder mipmapLevels;
    public final ElementBuilder entityShadows;
    public final ElementBuilder resolutionList;
    public final ElementBuilder guiScaleSlider;
    public final ElementBuilder framerateLimit;
    public final ElementBuilder viewDistance;
    public final ElementBuilder fogColor;
    public final ElementBuilder brightnessSlider;
    public final ElementBuilder showFps;
    public final ElementBuilder autosaveToggle;
    public final ElementBuilder skinSettings;
    public final ElementBuilder chatScale;
    public final ElementBuilder chatWidth;
    public final ElementBuilder chatHeightToggle;
    public final ElementBuilder chatOpacity;
    public final ElementBuilder narratorToggle;
    public final ElementBuilder difficultyList;
    public final ElementBuilder touchscreenToggle;
    public final ElementBuilder hudHideToggle;
    public final ElementBuilder blockOutline;
    public final ElementBuilder reducedDebugInfo;
    public final ElementBuilder mouseSensitivity;
    public final ElementBuilder invertMouse;
    public final ElementBuilder soundSlider;
    public final ElementBuilder titleOption;
    public final ElementBuilder showCoords;
    public final ElementBuilder animatedTextures;
    public final ElementBuilder langOption;
    public final ElementBuilder gammaSlider;
    public final ElementBuilder dimensionOption;
    public final ElementBuilder showHotbarOption;
    public final ElementBuilder forceUnicode;
    public final ElementBuilder vsyncHint;
    public final ElementBuilder toastToggle;
    public final ElementBuilder classicInventory;
    public final ElementBuilder cloudHeightSlider;
    public final ElementBuilder pauseOnLostFocus;
    public final ElementBuilder recipeBookToggle;
    public final ElementBuilder realmsNotifications;
    public final ElementBuilder tooltipOption;
    public final ElementBuilder fovSlider;
    public final ElementBuilder hitSoundToggle;
    public final ElementBuilder autoJumpToggle;

    // The names other classes read some of the options above by.
    public final ElementBuilder showIcon, showLogo, debugOverlay, quickSwapEnabled, disableBobbing, effectShiftMode, scale, showGlint, glintSetting,
            breakParticles, showFire, showArrows, showArrowsInGround, scaledResource, options, particleSettings, particleLimit, frameLimit,
            particlesOption, graphicsFancy, watchdog, cacheEnabled, noBobbing, hurtCamera, strength, duration, itemFrames, boolSetting, intSetting;
    // The blur background switch, read as the effect settings' enabled; it hides the module's own flag only where this type is named.
    public final ElementBuilder enabled;

    /**
     * Options are created strictly in source order, and the alias block comes last. A blank final
     * field cannot be read before it is assigned, so moving an alias above its source would not
     * compile.
     */
    public GeneralSettings() {
        // The label is looked up by a constant index into the shared string table. The two other
        // arguments are constant expressions, so the entry's own flags are fixed when the class is
        // compiled.
        super(StringTable4.strings[(~0 & ~0x5801) & (0x6cfe & (0x1dde & ~0x6624))], ~0 & ~0,
                ((0xe67 & 0x5fb) == 0) || ((0x661c & 0x942) != 0));

        // This builder is created and immediately dropped, so it has effect only through what its
        // constructor does with the owner passed in. Its label comes from a different table than
        // the other options.
        new ElementBuilder(this, http.trimAd[(~0x1844 & 0x47bb) & (0x2b9b & ~0x7420)]);
        // Each field receives whatever the last setter in its chain returns. The boolean default
        // is a constant expression built from ANDs of literals, so it does not change between
        // runs.
        this.titleOption = new ElementBuilder(this, StringTable4.strings[(0x63fb & 0x23ff) & (0x24df & 0xddb)])
                .setBoolean(((0x99b & 0x90e) == 0) || ((0x6083 & 0x45) != 0));
        this.autoJumpToggle = new ElementBuilder(this, StringTable4.strings[(0x3edc & ~0x7e23) & (~0x200 & ~0x3200)])
                .setBoolean(((0x333 & 0x5d8) == 0) || ((0x1215 & 0x941) != 0));
        this.hudHideToggle = new ElementBuilder(this, StringTable4.strings[(0x69df & 0x71dd) & (~0x4300 & ~0x6202)])
                .setBoolean(((0x9ad & 0x62c) == 0) || ((0x5320 & 0x448) != 0));
        this.forceUnicode = new ElementBuilder(this, StringTable4.strings[(~0x7e20 & ~0x601) & (~0x1d01 & 0x8fe)])
                .setBoolean(((0x748 & 0x251) == 0) || ((0x108 & 0x6060) != 0));
        this.pauseOnLostFocus = new ElementBuilder(this, StringTable4.strings[(~0x5320 & 0x6ff) & (0x8ff & 0x34ff)])
                .setBoolean(((0xde8 & 0x54c) == 0) || ((0x2805 & ~0x3ef6) != 0));
        this.showFps = new ElementBuilder(this, StringTable4.strings[(0x15fa & 0x54ee) & (~0x6d1d & ~0x1d1f)]).setBoolean(
                ((1606 & 0x730) == 0) || ((59131 & 0x4069) != 0));
        this.chatScale = new ElementBuilder(this, StringTable4.strings[(0x6af1 & 0x33e5) & (0x5af3 & 0x71ef)])
                .setBoolean(((7312 & 0xb23) == 0) || ((0x801 & 0x3123) != 0));
        this.vsyncEnabled = new ElementBuilder(this, StringTable4.strings[(0x1e6 & ~0x7d10) & (0x2ae2 & 0x7ff7)])
                .setBoolean(((7593 & 0x6a7d) == 0) || ((0x1031 & 0x6acb) != 0));
        this.realmsNotifications = new ElementBuilder(this, StringTable4.strings[(~0x320c & ~0x111c) & (0x52f7 & ~0x6e08)])
                .setBoolean(((0x30a5 & 0x109a) == 0) || ((0xb2 & 0xc0c) != 0));
        this.viewDistance = new ElementBuilder(this, StringTable4.strings[(~0x6909 & ~0x6b1b) & (~0x341b & 0x4aec)])
                .setBoolean(((0x1f40 & 0x7b2) == 0) || ((0x6000 & ~0x6f35) != 0));
        // Default depends on the platform and on the fullscreen mode setting. The && short-circuits,
        // so the mode is read only on the PRIMARY platform.
        this.langOption = new ElementBuilder(this, StringTable4.strings[(~0x2908 & 0x6cef) & (0x13fd & 0x57f5)]).setBoolean(
                (PlatformUtils.detectPlatform() == PlatformType.WINDOWS
                        && Minecraft.getInstance().gameSettings.selectedResource.equals(StringTable5.strings[(~0x2801 & ~0x1801) & (~0x4402 & 0x39ff)]))
                        ? ((0x6201 & 0xd01) != 0)
                        : ((0x2898 & ~0x6bdf) != 0));
        this.touchscreenToggle = new ElementBuilder(this, StringTable4.strings[(~0x6d09 & ~0x7108) & (0x4dff & 0xbe6)])
                .setBoolean(((0x5b91 & 0x4783) == 0) || ((0x5101 & ~0x71de) != 0));
        // Another unstored builder; nothing in this class can reach it again.
        new ElementBuilder(this, StringTable4.strings[(~0x1b10 & ~0x3800) & (0x1ef7 & 0x1af7)]);
        // Pairs a numeric default with three labels drawn from three separate string tables. It is
        // the only option here whose labels do not all come from one table.
        this.resolutionList = new ElementBuilder(this, StringTable4.strings[(~0x5613 & ~0x4117) & (~0x4815 & 0x5ffc)])
                .setNumber(~0x7dec & 0x74a4)
                .setStrings(new String[] {StringTable5.strings[(0xbfc & 0xbfd) & (~0x7203 & 0x5fc)],
                        StringTable4.strings[(~0x1c14 & ~0x7d10) & (0x51fd & 0x70ed)],
                        ErrorStrings.strings[(~0x47aa & 0x41e7) & (~0x238a & ~0x368a)]});
        // Zero ANDed with any mask is zero, so this default is always false, whatever the other
        // operand is.
        this.fullscreenMode = new ElementBuilder(this, StringTable4.strings[(~0x5d04 & ~0x3401) & (~0x4e11 & 0x77ee)])
                .setBoolean((0 & 0x7802) != 0);
        this.cloudHeightSlider = new ElementBuilder(this, StringTable4.strings[(0xfb & ~0x5c14) & (0x1bff & ~4)])
                .setBoolean(((0xe24 & 0x1b62) == 0) || ((~0x7e64 & 0x2004) != 0));
        // The default and the bounds are all products computed in float precision. Each result is
        // the nearest float to the product, not necessarily the exact decimal value.
        this.fovSlider = new ElementBuilder(this, StringTable4.strings[(0x5eed & 0x6ded) & (0x26fd & ~0x5f13)])
                .setNumber(5.1630435f * 0.96842104f).setFloats(1f, 62f * 0.16129032f, 1f);
        this.gammaSlider = new ElementBuilder(this, StringTable4.strings[(~0x7400 & 0x63ff) & (~0x4c10 & ~0x7b12)])
                .setNumber(12.672414f * 1.1836735f).setFloats(1f, 226.08696f * 0.44230768f, 1f);
        new ElementBuilder(this, StringTable4.strings[(0x49ef & 0xef) & (~0x5801 & ~0x7911)]);
        // Six labels from the shared table, paired with a numeric default. Only three options here
        // get a string list: this one, resolutionList and tooltipOption.
        this.difficultyList = new ElementBuilder(this, StringTable4.strings[(~0x3310 & 0x2aff) & (0x47ef & ~0x900)])
                .setNumber(~0x5fad & 0x5485)
                .setStrings(new String[] {StringTable4.strings[(0xcf6 & 0x49f6) & (0xbf7 & ~0x6c0f)],
                        StringTable4.strings[(0xaf1 & ~0x5d06) & (~0x3f0a & ~0x130a)],
                        StringTable4.strings[(~0x3a08 & ~0x5e05) & (0x1ff & 0x48fe)],
                        StringTable4.strings[(0x1ff & ~0x6e0c) & (~0x5808 & ~0x4504)],
                        StringTable4.strings[(0x20f4 & ~0x740a) & (~0x1003 & ~0x580a)],
                        StringTable4.strings[(0x50f7 & 0x76f7) & (0x33fd & 0x26f5)]});
        // A numeric default followed by three int arguments. chatOpacity, brightnessSlider and
        // framerateLimit use the same setNumber-then-setInts pattern.
        this.chatWidth = new ElementBuilder(this, StringTable4.strings[(0x10ff & 0x50ff) & (~0x7209 & ~0x7c09)])
                .setNumber(0x505e & 0x249f).setInts(0x605 & 0x200d, 0x10f4 & ~0x7507, 0xc93 & 0x21);
        // The default is whatever getRefreshRate2 returns when this entry is built, so it reflects
        // the display mode at that moment and is not updated if the display changes later. A
        // headless run gets the fixed fallback instead.
        this.chatOpacity = new ElementBuilder(this, StringTable4.strings[(~0xe00 & ~0xd00) & (0x1fff & 0x26f7)])
                .setNumber(getRefreshRate2()).setInts((0xa1e & 0x301e), (0xf2 & 0x10f4), (0x521b & 0x4a5));
        // From here on, every boolean default except skinSettings's is a single AND tested against
        // zero. The test is true only when the two masks share a set bit; for example, (0x6 & 0x3)
        // is 0x2, so it would be true.
        this.smoothLighting = new ElementBuilder(this, StringTable4.strings[(0x73fb & ~0x1801) & (0x49f8 & 0x20f9)])
                .setBoolean((0xbc5 & 0x83f) != 0);
        this.chatHeightToggle = new ElementBuilder(this, StringTable4.strings[(0x50f9 & 0x40f9) & (~0x4802 & ~0x1002)])
                .setBoolean((0x66ce & 0x654f) != 0);
        this.reducedDebugInfo = new ElementBuilder(this, StringTable4.strings[(~0x5b04 & ~0x7204) & (0xbfb & ~0x3a01)])
                .setBoolean((0x5021 & 0x280) != 0);
        this.invertMouse = new ElementBuilder(this, StringTable4.strings[(0x39ff & ~0x2304) & (0x2dff & 0x55ff)])
                .setBoolean((0xd75c & 0x6299) != 0);
        this.vsyncHint = new ElementBuilder(this, StringTable4.strings[(0x5afc & 0x23fe) & (0x21ff & 0x20fe)])
                .setBoolean((0x6680 & 0x6a58) != 0);
        this.soundSlider = new ElementBuilder(this, StringTable4.strings[(0x20ff & 0x33fd) & (0x13ff & ~0x5600)])
                .setBoolean((0x2f8f & 0x783f) != 0);
        this.particlesLevel = new ElementBuilder(this, StringTable4.strings[(~0x3900 & 0xdff) & (0x7ff & ~0x6d01)])
                .setBoolean((0x5599 & 0x5d69) != 0);
        this.recipeBookToggle = new ElementBuilder(this, StringTable4.strings[(~0x1c00 & 0x34ff) & (0x5bff & 0x48ff)])
                .setBoolean((0x643d & 0x19fd) != 0);
        this.entityShadows = new ElementBuilder(this, StringTable4.strings[(0x5596 & 0x7570) & (~0x1232 & ~0x44b6)])
                .setBoolean((58996 & 0xb4c8) != 0);
        this.autosaveToggle = new ElementBuilder(this, StringTable4.strings[(0x7541 & 0x7563) & (~0x44f6 & ~0x7eaa)])
                .setBoolean((0xd88 & 0x74f) != 0);
        // ColorOption receives this entry as both of its first two arguments. GuiScaleOption,
        // OverlayToggleLabel, ViewDistanceOption and ToggleSetting below are built the same way.
        this.dimensionOption = new ColorOption(this, this, StringTable4.strings[(~0x1874 & ~0x5279) & (0xb67 & ~0xe90)])
                .setBoolean((0xfb1 & 0xd48) != 0);
        this.animatedTextures = new ElementBuilder(this, StringTable4.strings[(~0x6a1c & ~0x322c) & (~0x5498 & 0x1f83)])
                .setBoolean((0x2152 & 0x1200) != 0);
        this.classicInventory = new ElementBuilder(this, StringTable4.strings[(0x2116 & 0x5117) & (~0xaa3 & 0x71e5)])
                .setBoolean((0x2001 & 0xdd0) != 0);
        this.blockOutline = new ElementBuilder(this, StringTable4.strings[(0x4fc5 & ~0x7232) & (~0x1eda & ~0x4698)])
                .setBoolean((0x437b & 0x4fb7) != 0);
        this.toastToggle = new ElementBuilder(this, StringTable4.strings[(~0x56a1 & 0x2196) & (0x5f9e & 0x37ae)])
                .setBoolean((0x7109 & ~0x7dfc) != 0);
        this.guiScaleSlider = new GuiScaleOption(this, this, StringTable4.strings[(~0x52b0 & ~0x1e70) & (0x411f & 0x2b17)])
                .setBoolean((~0x5cbe & 0x1001) != 0);
        this.hitSoundToggle = new ElementBuilder(this, StringTable4.strings[(0x96d & 0x949) & (0xb38 & 0x61d8)])
                .setBoolean((0x4881 & ~0x7dfb) != 0);
        this.mouseSensitivity = new ElementBuilder(this, StringTable4.strings[(0x11cf & ~0x7612) & (0x2519 & ~0x42b2)])
                .setBoolean((41682 & 0x67c3) != 0);
        // An int option with a numeric default and three int arguments, like chatWidth.
        this.brightnessSlider = new ElementBuilder(this, StringTable4.strings[(~0x5af5 & 0x53fb) & (~0x4860 & ~0x4010)])
                .setNumber(0x3f9 & ~0x5c13)
                .setInts((~0x6efe & 0x655), (0x4280 & ~0x3ff1), (0x2011 & ~0x3f7e));
        new ElementBuilder(this, StringTable4.strings[(~0x1844 & 0x113b) & (~0x1270 & ~0x5664)]);
        // Unlike the other booleans, this default is a run-time call, evaluated once when the
        // entry is built.
        this.skinSettings = new OverlayToggleLabel(this, this, StringTable4.strings[(~0x38d3 & ~0x3853) & (0x317d & 0x351d)])
                .setBoolean(FeatureSupport.isEnabled());
        // A subclass built and configured like the int options above.
        this.framerateLimit = new ViewDistanceOption(this, this, StringTable4.strings[(0x431f & 0x459f) & (~0x7272 & 0x52d)])
                .setNumber(0x62fe & 0x3c)
                .setInts((~0x7f6a & 0x4956), (~0x7b03 & 0xf3), (0x231 & ~0x1ffa));
        new ElementBuilder(this, StringTable4.strings[(0x3b2e & 0x392e) & (~0x1a61 & ~0x7af1)]);
        this.showClouds = new ElementBuilder(this, StringTable4.strings[(0x412f & ~0x7ed0) & (~0x3ce0 & ~0x74f0)])
                .setBoolean((~0x7be6 & 0x4002) != 0);
        this.narratorToggle = new ElementBuilder(this, StringTable4.strings[(0x31b3 & ~0x586a) & (0x6d18 & 0xd7a)])
                .setBoolean((0xbb3d & 0xba49) != 0);
        this.showCoords = new ElementBuilder(this, StringTable4.strings[(0x953 & 0x917) & (0x63d5 & ~0x3e60)])
                .setBoolean((0x9750 & 0xd99e) != 0);
        this.fancyGraphics = new ElementBuilder(this, StringTable4.strings[(0x2dbe & 0x2db6) & (0x15b & ~0x1ea4)])
                .setBoolean((~0x7d07 & 0x6547) != 0);
        this.showWeather = new ElementBuilder(this, StringTable4.strings[(0x235f & 0x411f) & (0x53f3 & 0x75f3)])
                .setBoolean((0x471d & 0x820) != 0);
        // Stores a packed RGB value plus a second int. java.awt.Color takes components in 0–255
        // and throws IllegalArgumentException outside that range. getRGB puts alpha 255 in the top
        // byte, so new Color(255, 0, 0).getRGB() is 0xFFFF0000, a negative int.
        this.backgroundColor = new ElementBuilder(this, StringTable4.strings[(0x131d & ~0x7cc1) & (0x3dd4 & ~0x6229)])
                .setIntPair(new Color((0x5fb & ~0x6526), (~0x6026 & 0xd9), (~0x7f24 & 0x8fd)).getRGB(),
                        (0x40 & 0xe84));
        this.tooltipOption = new ElementBuilder(this, StringTable4.strings[(~0x1882 & 0x25d5) & (0x739f & ~0x26c8)])
                .setNumber(~0x767e & 0x2061)
                .setStrings(new String[] {StringTable4.strings[(0x3d97 & ~0x4628) & (~0x14e9 & ~0x2a49)],
                        StringTable4.strings[(~0x2620 & ~0x34a0) & (0x41b7 & ~0x7040)],
                        StringTable4.strings[(0x1f1b & 0x4fde) & (~0x4e47 & 0x51fc)]});
        // Same packing as backgroundColor: an opaque RGB int followed by a second constant int.
        this.fogColor = new ElementBuilder(this, StringTable4.strings[(0x7d9 & 0x4f19) & (0x21d9 & 0x67db)]).setIntPair(
                new Color((~0x5300 & 0x53ff), (0x12ff & 0x8ff), (~0x6200 & 0x2ff)).getRGB(),
                (0x800 & 0x2409));
        this.showHotbarOption = new ElementBuilder(this, StringTable4.strings[(0x7dff & 0x2d7f) & (0x131a & 0x1f3f)])
                .setBoolean((0x2002 & ~0x6eb7) != 0);
        new ElementBuilder(this, StringTable4.strings[(0x19b & 0x211f) & (0x1f1f & 0x67db)]);
        this.mipmapLevels = new ToggleSetting(this, this, StringTable4.strings[(0x4f3d & 0xd7e) & (~0x14a1 & ~0x38a0)])
                .setBoolean((0xb636 & 0x8278) != 0);
        // The chained assignment makes showIcon, showLogo and titleOption three references to one
        // builder, so a change through any of them is seen through all three. Every line below
        // shares builders in the same way.
        this.showIcon = this.showLogo = this.titleOption;
        this.debugOverlay = this.autoJumpToggle;
        this.quickSwapEnabled = this.pauseOnLostFocus;
        // forceUnicode backs two aliases: disableBobbing here and noBobbing below.
        this.disableBobbing = this.forceUnicode;
        this.effectShiftMode = this.resolutionList;
        // fovSlider likewise backs both scale and strength.
        this.scale = this.fovSlider;
        this.showGlint = this.glintSetting = this.smoothLighting;
        this.breakParticles = this.chatHeightToggle;
        this.showFire = this.vsyncHint;
        this.showArrows = this.particlesLevel;
        this.showArrowsInGround = this.recipeBookToggle;
        this.scaledResource = this.entityShadows;
        this.options = this.animatedTextures;
        this.particleSettings = this.mouseSensitivity;
        this.particleLimit = this.brightnessSlider;
        this.frameLimit = this.difficultyList;
        this.particlesOption = this.showClouds;
        this.graphicsFancy = this.narratorToggle;
        this.watchdog = this.mipmapLevels;
        this.cacheEnabled = this.skinSettings;
        this.noBobbing = this.forceUnicode;
        this.hurtCamera = this.invertMouse;
        this.enabled = this.cloudHeightSlider;
        this.strength = this.fovSlider;
        this.duration = this.gammaSlider;
        this.itemFrames = this.autosaveToggle;
        this.boolSetting = this.vsyncEnabled;
        this.intSetting = this.tooltipOption;
    }

    // Refresh rate of the first screen device, with a fallback when headless or unreported.
    private int getRefreshRate2() {
        // This check comes first because GraphicsEnvironment.getScreenDevices throws
        // HeadlessException in a headless environment.
        if (GraphicsEnvironment.isHeadless()) {
            return 0x413d & ~0x7fc3;
        } else {
            // The device is chosen by a constant index into the screen-device array, and the rate
            // is read from its current display mode.
            int refreshRate = GraphicsEnvironment
                    .getLocalGraphicsEnvironment()
                    .getScreenDevices()[(0x4802 & 0x3298)]
                    .getDisplayMode()
                    .getRefreshRate();
            // DisplayMode.REFRESH_RATE_UNKNOWN is 0, so a device that does not report its rate
            // gets the fallback constant. Any nonzero rate is returned as reported.
            if (refreshRate == 0) {
                refreshRate = 0x48bc & ~0x49c1;
            }

            return refreshRate;
        }
    }
}
