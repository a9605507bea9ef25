/*
 * Holds the client's option values, reads them from two text files in the data directory and
 * writes them back, and turns settings-screen clicks and slider moves into field changes plus the
 * side effects each change needs. The full constructor sets defaults and calls loadOptions, which
 * reads the main file line by line and then runs loadLegacyOptions over the second file.
 * saveOptions writes the main file, then saveLegacyOptions, then notifyFlagsChanged. adjustOption
 * and cycleOption handle button clicks, setOptionFloatValue and applyFloatOption handle sliders,
 * and getOptionDisplay with buildOptionLabel builds button text from the same fields. Most option
 * fields are public, so other classes read and share this object's state directly.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.lang.reflect.ParameterizedType;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

public class GameOptions2 {

   /**
    * Logger for main-file load and save failures; the second file reports its failures through
    * DisplayManager instead.
    */
   private static final Logger log = LogManager.getLogger();
   /**
    * Shared Gson instance that writes the two server lists as JSON on save and parses them back on
    * load.
    */
   private static final Gson gson = new Gson();
   /**
    * Target type handed to Gson when the server lists are parsed, so fromJson yields a List.
    */
   private static final ParameterizedType listType = new TypeRef();
   /**
    * Four label keys for perspectiveMode, indexed by its value 0 to 3 through lookupLabel;
    * adjustOption keeps the value in that range with & 3.
    */
   private static final String[] hudLabels = new String[]{StringTable3.strings[0x4bee & 0x375e], StringTable3.strings[0x43cf & ~0x74b0], StringTable3.strings[~0x6caf & 0x7f0], StringTable3.strings[~0x5c2e & 0x435b]};
   /**
    * Label keys for guiMode, one for each of the values 0 to 2.
    */
   private static final String[] graphicsLabels = new String[]{StringTable3.strings[~0x3429 & 0x35a], StringTable3.strings[0x3d3 & 0x2f53], StringTable3.strings[0x175e & 0x2374]};
   /**
    * Label keys for tooltipMode, one for each of the values 0 to 2.
    */
   private static final String[] guiScaleLabels = new String[]{StringTable3.strings[0x4b57 & ~0x6caa], StringTable3.strings[~0x6c29 & 0x776], StringTable3.strings[0x357 & 0x4357]};
   /**
    * Label keys for cloudMode, whose values 0 to 2 come from adjustOption or updateCloudMode.
    */
   private static final String[] cloudLabels = new String[]{StringTableE.strings[0x292 & 0x582], StringTable3.strings[~0x7a15 & 0x41ea], StringTable3.strings[~0x6614 & 0x21eb]};
   /**
    * The fpsMode values in cycling order: nextValue steps 0 to 1 to 4 to 2 and back to 0, and
    * valueOrDefault turns any other loaded value into 0.
    */
   private static final int[] fpsOptions = new int[]{0, 1, 4, 2};
   /**
    * The menuBlurMode values in cycling order, 3 then 1 then 2; a value's position here also picks
    * its entry in menuBlurLabels.
    */
   private static final int[] particleSteps = new int[]{3, 1, 2};
   /**
    * Label keys for menuBlurMode, indexed by the value's position in particleSteps, so 3 shows the
    * first label, 1 the second and 2 the third.
    */
   private static final String[] menuBlurLabels = new String[]{StringTableE.strings[0x149e & 0x69a3], StringTable3.strings[0x1ee & 0xdfa], StringTable3.strings[0x19eb & 0x43eb]};
   public static final int MAX_LEVEL = 3;
   public static final int MIN_LEVEL = 0;

   /**
    * Slider value from 0 to 1; getOptionDisplay names both ends and shows anything between as
    * normalized times 200, so 0.5 reads 100.
    */
   public float masterVolume = 0.5F;
   /**
    * The full constructor replaces this with 8 before loading; the second file clamps it to 2..32,
    * and notifyFlagsChanged sends it to the server.
    */
   public int targetLightLevel = -1;
   public boolean showHotbar = true;
   /**
    * Written to and read from the main file; adjustOption flips it.
    */
   public boolean fullscreen;
   /**
    * Cycled modulo 4 by adjustOption and labelled from hudLabels.
    */
   public int perspectiveMode;
   /**
    * Cycled modulo 3 by adjustOption, set to 0 or 2 by applyGraphicsPreset, and labelled from
    * graphicsLabels.
    */
   public int guiMode;
   public boolean showChatPreview;
   public boolean advancedTooltips;
   public boolean showNameTags;
   /**
    * Slider value; 0 and 1 get named labels, and values between them show as a percentage.
    */
   public float ambientIntensity;
   /**
    * Slider value shown as normalized times 400, so 0.25 reads 100.
    */
   public float hurtScale;
   public int pauseTimeout;
   public int autosaveInterval;
   public boolean storedFlag;
   public boolean storedSwitch;
   public boolean spareFlag;
   public boolean spareToggle;
   public int spareCounter;
   public boolean spareSwitch;
   // The smooth camera that the zoom's Smooth Camera switches on while the zoom is held; off at start, not saved.
   public boolean spareState;
   public boolean spareOption;
   public boolean spareSetting;
   /**
    * The game instance behind every side effect; the full constructor assigns it and client the
    * same object.
    */
   public Minecraft minecraft;
   /**
    * Created in the full constructor and appended to allKeyBindings, so both files carry its key
    * code.
    */
   public KeyBinding extraKeyBinding;
   public File resourcePackDir;
   /**
    * Second file, read by loadLegacyOptions and written by saveLegacyOptions.
    */
   private File optionsFile;
   /**
    * Main file, read by loadOptions and written by saveOptions; loadLegacyOptions falls back to it
    * when the second file is absent.
    */
   private File mainOptionsFile;

   public boolean showCrosshair = true;
   /**
    * The full constructor sets this to the MAX_FRAMERATE slider maximum; a loaded or slider value
    * of 0 or less is replaced by that maximum and turns vsync on.
    */
   public int maxFramerate = 120;
   /**
    * 0, 1 or 2; saveOptions writes one of three fixed lines for it and writes nothing for any
    * other value.
    */
   public int cloudMode = 2;
   public boolean fancyGraphics = true;
   public int tooltipMode = 2;
   /**
    * Raw lists decoded by Gson with listType; loadOptions replaces a null result with an empty
    * list.
    */
   public List favoriteServers = Lists.newArrayList();
   public List recentServers = Lists.newArrayList();
   public GameMode difficulty = GameMode.DEFAULT;
   public boolean showCoordinates = true;
   public boolean fancyClouds = true;
   public boolean showTooltip = true;
   /**
    * Normalized slider value, shown as normalized times 90 plus 10, so 0 reads 10 and 1 reads 100.
    */
   public float fogDistance = 1.0F;
   public boolean autoRotate = true;
   public boolean vsync = true;
   /**
    * The default comes from the platform check, and resetDefaults runs the same check again.
    */
   public boolean useNativeFullscreen = PlatformUtils.supportsNativeFullscreen();
   public boolean showHud = true;
   public boolean showPlayerNames = false;
   public boolean reducedMotion = true;
   /**
    * Starts with every ScoreboardTag; each member's mask is ORed into the value that
    * notifyFlagsChanged sends.
    */
   private final Set<ScoreboardTag> toggledFlags = Sets.newHashSet(ScoreboardTag.values());
   public boolean showLoadingSplash = true;
   public float chatOpacity = 1.0F;
   public float brightness = 1.0F;
   public float soundVolume = 0.44366196F;
   public float musicVolume = 1.0F;
   public boolean storedEnabled = true;
   /**
    * 4 by default; a slider change rebuilds mipmaps only when the level actually differs.
    */
   public int mipmapLevel = 4;
   /**
    * Per-option floats from the main file; loadOptions clears the map first, and getFloatOption
    * reads a missing key as 1.0.
    */
   private final Map<FloatOption, Float> floatOptionValues = Maps.newEnumMap(FloatOption.class);
   public boolean showSidebar = true;
   public boolean showAdvancements = true;
   /**
    * Each binding gets a description key, a default key code and a category key; codes 1 to 255
    * are keyboard codes, 0 is unbound and negative codes are mouse buttons, as isKeyDown reads
    * them.
    */
   public final KeyBinding keyBindB = new KeyBinding(StringTable3.strings[~0x59df & 0x426c], 48, Strings3.strings[0x17f & 0x15ec]);
   public final KeyBinding keyBindRightShift = new KeyBinding(StringTable3.strings[~0x1dc4 & 0x721], 54, Strings3.strings[0x7b6c & ~0x7a93]);
   public final KeyBinding keyBindRightAlt = new KeyBinding(StringTable3.strings[0x2b2 & ~0x74d8], 184, Strings3.strings[0x59ef & 0x16c]);
   public final KeyBinding keyBindLeftAlt = new KeyBinding(StringTable3.strings[0x263 & ~0x34dc], 56, Strings3.strings[0x317d & 0x76e]);
   public final KeyBinding keyBindM = new KeyBinding(StringTable3.strings[0x4624 & 0x3a34], 50, Strings3.strings[~0x4693 & 0x7fc]);
   public final KeyBinding keyBindN = new KeyBinding(StringTable3.strings[0x6bf & 0x225], 49, Strings3.strings[0x16c & 0x497c]);
   public final KeyBinding keyBindExtra = new KeyBinding(StringTable3.strings[~0x4dd1 & 0x277], 0, Strings3.strings[0x16e & ~0x2413]);
   public final KeyBinding keyBindForward = new KeyBinding(StringTable3.strings[0x3ff & 0x2a27], 17, StringTable3.strings[0x432e & ~0x7dd7]);
   public final KeyBinding keyBindLeft = new KeyBinding(StringTable3.strings[0x32d & 0x2ae9], 30, StringTable3.strings[0x32a & 0x2ef8]);
   public final KeyBinding keyBindBack = new KeyBinding(StringTable3.strings[0xe3a & 0x36e], 31, StringTable3.strings[~0x7dd7 & 0x23fc]);
   public final KeyBinding keyBindRight = new KeyBinding(StringTable3.strings[~0x65d4 & 0x222b], 32, StringTable3.strings[~0x7545 & 0x269]);
   public final KeyBinding keyBindJump = new KeyBinding(StringTable3.strings[0x526c & 0x22d], 57, StringTable3.strings[~0x6597 & 0x6228]);
   public final KeyBinding keyBindSneak = new KeyBinding(StringTable3.strings[~0x7d92 & 0x32f], 42, StringTable3.strings[0x4abe & ~0x5cd7]);
   public final KeyBinding keyBindSprint = new KeyBinding(StringTable3.strings[0x2a6f & 0x3be], 29, StringTable3.strings[~0x7d87 & 0x1629]);
   public final KeyBinding keyBindInventory = new KeyBinding(StringTable3.strings[0x127f & 0x622f], 18, StringTable3.strings[0xa36 & 0x62b9]);
   /**
    * Default -99 is polled as mouse button 1 in isKeyDown.
    */
   public final KeyBinding keyBindUseItem = new KeyBinding(StringTable3.strings[0x23b & 0x42f1], -99, StringTable3.strings[0x23b2 & 0x123f]);
   public final KeyBinding keyBindDrop = new KeyBinding(StringTable3.strings[0x46b3 & 0x2b33], 16, StringTable3.strings[0x2b2 & 0x2272]);
   /**
    * Default -100 is polled as mouse button 0 in isKeyDown.
    */
   public final KeyBinding keyBindAttack = new KeyBinding(StringTable3.strings[0x27f & 0x2b4], -100, StringTable3.strings[~0x79cd & 0x2a36]);
   /**
    * Default -98 is polled as mouse button 2 in isKeyDown.
    */
   public final KeyBinding keyBindPickBlock = new KeyBinding(StringTable3.strings[0x777 & 0x23d], -98, StringTable3.strings[0x2632 & 0x42fe]);
   public final KeyBinding keyBindChat = new KeyBinding(StringTable3.strings[0x7a36 & ~0x7dc9], 20, StringTable3.strings[~0x34c0 & 0x1277]);
   public final KeyBinding keyBindPlayerList = new KeyBinding(StringTable3.strings[0xb3a & ~0x1903], 15, StringTable3.strings[0x277 & ~0x2548]);
   public final KeyBinding keyBindCommand = new KeyBinding(StringTable3.strings[0xab9 & 0x263f], 53, StringTable3.strings[0x2337 & 0xe37]);
   public final KeyBinding keyBindScreenshot = new KeyBinding(StringTable3.strings[0x33a & 0x367b], 60, StringTable3.strings[0xe3b & 0x22bf]);
   public final KeyBinding keyBindTogglePerspective = new KeyBinding(StringTable3.strings[0x6fd & 0x33c], 63, StringTable3.strings[0x127f & 0x4abb]);
   public final KeyBinding keyBindSmoothCamera = new KeyBinding(StringTable3.strings[0x233d & ~0x6942], 0, StringTable3.strings[0x12bb & 0xe3b]);
   public final KeyBinding keyBindFullscreen = new KeyBinding(StringTable3.strings[0xe3e & 0x327f], 87, StringTable3.strings[0x42bb & 0x63b]);
   public final KeyBinding keyBindSpectatorOutlines = new KeyBinding(StringTable3.strings[0x537f & 0xabf], 0, StringTable3.strings[0x32fb & 0x23b]);
   /**
    * Nine slot bindings in slot order, with default codes 2 to 10.
    */
   public final KeyBinding[] keyBindsHotbar = new KeyBinding[] {new KeyBinding(StringTable3.strings[0x13c0 & 0x227c], 2, StringTable3.strings[0x2334 & 0x230]), new KeyBinding(StringTable3.strings[~0x39b8 & 0x1369], 3, StringTable3.strings[0x3a3c & ~0x398d]), new KeyBinding(StringTable3.strings[0x246 & ~0x4535], 4, StringTable3.strings[~0x7447 & 0x232]), new KeyBinding(StringTable3.strings[~0x513c & 0x263], 5, StringTable3.strings[0x2afa & 0x230]), new KeyBinding(StringTable3.strings[~0x7989 & 0x5245], 6, StringTable3.strings[0x323a & 0x4330]), new KeyBinding(StringTable3.strings[0x245 & ~0x79b2], 7, StringTable3.strings[0x4634 & 0x231]), new KeyBinding(StringTable3.strings[~0x69b1 & 0xa77], 8, StringTable3.strings[0x2b3 & 0x6678]), new KeyBinding(StringTable3.strings[~0x7988 & 0x7a47], 9, StringTable3.strings[~0x654e & 0x234]), new KeyBinding(StringTable3.strings[0x27ef & 0x4248], 10, StringTable3.strings[0xa36 & 0x52b0])};
   // The names other classes read some of the bindings above by.
   public final KeyBinding keyChatCommand = this.keyBindForward, keyJump = this.keyBindBack, keyLeftStrafe = this.keyBindLeft,
      keyScreenshot = this.keyBindRight, keySneak = this.keyBindJump, keySwapHands = this.keyBindSneak, keyAttack = this.keyBindAttack,
      keySpectate = this.keyBindUseItem, keyInventory = this.keyBindInventory, inventoryKey = this.keyBindInventory,
      keyBlock = this.keyBindInventory, keyDrop = this.keyBindDrop, keyPickItem = this.keyBindPickBlock, keyInteract = this.keyBindChat,
      playerListKey = this.keyBindPlayerList, chatKey = this.keyBindB, wheelKey = this.keyBindB, serverListKey = this.keyBindRightShift,
      dragSelectKey = this.keyBindRightAlt, freelookKey = this.keyBindLeftAlt, entryListKey = this.keyBindM, entryEditKey = this.keyBindN;
   /**
    * The same array object as keyBindsHotbar, not a copy.
    */
   public final KeyBinding[] hotbarKeys = this.keyBindsHotbar;
   /** 0 looks from the player's eyes, 1 from behind, 2 from the front; not kept between runs. */
   public int thirdPersonView;
   /** Hides the hand and the overlays (F1); not kept between runs. */
   public boolean hideHand;
   /** Addresses that the server list always shows first. */
   public final List<String> servers = Lists.newArrayList();
   /**
    * Same object as minecraft; getSettingsGroup reads through minecraft.
    */
   public Minecraft client;
   /**
    * 1, 2 or 3, cycled by cycleOption and labelled fast, fancy and off by buildOptionLabel.
    */
   public int shadowMode = 1;
   /**
    * Stepped by 0.2 between 0.2 and 0.8 in cycleOption; the second-file loader clamps into the
    * same range.
    */
   public float textOpacity = 0.8F;
   /**
    * 0 to 3, clamped both on load and when set from a slider.
    */
   public int antialiasing = 0;
   public boolean lockCursor = false;
   public boolean skipIntro = false;
   /**
    * Default taken from DisplayManager.isSingleCore at construction; resetDefaults re-detects the
    * processor count before reading it again.
    */
   public boolean useDynamicLights = DisplayManager.isSingleCore();
   /**
    * Same default source as useDynamicLights; cycleOption forces it off whenever isSingleCore is
    * false after detection.
    */
   public boolean useVbo = DisplayManager.isSingleCore();
   public float hudScale = 1.0F;
   /**
    * One of 0, 2, 4, 6, 8, 12 or 16 when set from the slider; 0 is labelled off.
    */
   public int renderDistance = 0;
   /**
    * A power of two from 1 to 16 when set from the slider; 1 is labelled off.
    */
   public int guiScale = 1;
   /**
    * 0 to 3; values 1 to 3 fix cloudMode, while 0 leaves it to fancyGraphics, as updateCloudMode
    * shows.
    */
   public int cloudQuality = 0;
   public float mouseSensitivity = 0.0F;
   /**
    * Kept within fpsOptions both on load and when cycled.
    */
   public int fpsMode = 0;
   /**
    * 0 to 3, where 0 reads default and 3 reads off.
    */
   public int particles = 0;
   /**
    * 0 to 2, where 0 reads default.
    */
   public int grassMode = 0;
   /**
    * 1 to 3, where 3 reads off; a change reloads the world renderer.
    */
   public int renderPasses = 3;
   /**
    * Cycled by factors of ten from 40 to 40000; loaded values are clamped to that range.
    */
   public int worldLoadRadius = 4000;
   public boolean fastRender = false;
   public boolean showChatColor = false;
   public boolean showOnlineStatus = true;
   public boolean showSubtitles = true;
   public boolean showParticles = true;
   public boolean viewBobbing = true;
   /**
    * 0 to 2, where 0 reads default.
    */
   public int attackIndicator = 0;
   /**
    * 1 to 5, shown as its number.
    */
   public int shadowsLevel = 1;
   public boolean reducedDebug = false;
   /**
    * 0 to 2; 1 and 2 have their own labels and 0 reads default.
    */
   public int chatMode = 0;
   public boolean useVanillaTextures = false;
   public boolean showDebugInfo = false;
   /**
    * Either a fixed default token or one of DisplayManager's resource names; getOptionValue maps
    * it to a slider position.
    */
   public String selectedResource = StringTable5.strings[0x1fd & 0xbfc];
   public boolean animatedTextures = true;
   public boolean animatedEffects = true;
   public boolean showNetStats = true;
   public boolean showBossHealth = true;
   public boolean showChatBackground = true;
   public boolean smoothCamera = true;
   /**
    * 1 to 3; moving to 1 or 3 reloads resources.
    */
   public int perspective = 2;
   public boolean cinematicMode = true;
   public boolean hideGui = false;
   public boolean audioAlert = false;
   public boolean narratorEnabled = true;
   /**
    * 0 to 2; any other value restarts at 0 on the next click.
    */
   public int hungerMode = 0;
   public boolean showHealthBar = true;
   public boolean crosshairAutoHide = true;
   /**
    * 1 to 4, held at 1 without skin support.
    */
   public int skinLayer = 1;
   /**
    * Kept within particleSteps both on load and when cycled.
    */
   public int menuBlurMode = 3;
   /**
    * 0 to 2; cycling skips 1, so clicks alternate between 0 and 2.
    */
   public int foliageMode = 0;
   /**
    * Same range and cycling as foliageMode.
    */
   public int weatherEffects = 0;
   public boolean ambientOcclusion = true;
   public boolean fancyLeaves = true;
   public boolean fancyFog = true;
   public boolean showCloudBoxes = true;
   public boolean showHandItem = true;
   public boolean fancyWater = true;
   public boolean rain = true;
   public boolean showBlockDamage = true;
   public boolean showHealthNumbers = true;
   public boolean showRainSplash = true;
   public boolean entityShadows = true;
   public boolean entityTransparency = true;
   public boolean showTextShadow = true;
   public boolean blockOutline = true;
   public boolean fancyTranslucency = true;
   /**
    * Field initializers run in declaration order, so every binding named here must be declared
    * above this line; extraKeyBinding is still null at this point, which is why the full
    * constructor appends it afterwards.
    */
   public KeyBinding[] allKeyBindings = ArrayUtils.addAll(new KeyBinding[]{this.keyBindAttack, this.keyBindUseItem, this.keyBindForward, this.keyBindLeft, this.keyBindBack, this.keyBindRight, this.keyBindJump, this.keyBindSneak, this.keyBindSprint, this.keyBindDrop, this.keyBindInventory, this.keyBindChat, this.keyBindPlayerList, this.keyBindPickBlock, this.keyBindCommand, this.keyBindScreenshot, this.keyBindTogglePerspective, this.keyBindSmoothCamera, this.keyBindFullscreen, this.keyBindSpectatorOutlines, this.keyBindB, this.keyBindRightShift, this.keyBindRightAlt, this.keyBindLeftAlt, this.keyBindM, this.keyBindN, this.keyBindExtra}, this.keyBindsHotbar);
   /**
    * Stored by id in the main file and rebuilt with Difficulty.byId on load.
    */
   public Difficulty lang = Difficulty.DEFAULT;
   public String resourcePackName = Strings3.strings[0x4091 & 0x1004];
   /**
    * Degrees; the main file stores (value - 70) / 40, so 70 is saved as 0 and 110 as 1, and
    * loading reverses the formula.
    */
   public float fieldOfView = 70.0F;
   public String playerName = StringTable.values[0x3e7 & ~0x7490];
   /**
    * Its new value is also ORed into the input controller's unicode flag when flipped.
    */
   public boolean toggleSprint = false;

   /**
    * Handles a click on a non-slider option: cycleOption covers the extended options first, then
    * each check here matches at most one option, since every check compares against a single enum
    * constant. Every path ends in saveOptions, so each click writes both files and resends the
    * flag mask. A negative amount through % can give a negative value, which lookupLabel then
    * shows with the first label.
    */
   public void adjustOption(ClickHandler option, int amount) {
      this.cycleOption(option, amount);
      if(option == ClickHandler.FULLSCREEN) {
         this.fullscreen = !this.fullscreen;
      }

      if(option == ClickHandler.PERSPECTIVE_MODE) {
         // + binds tighter than &, so this is (perspectiveMode + amount) & 3: from 3 with amount 1
         // it gives 4 & 3 = 0, and from 0 with amount -1 it gives 3.
         this.perspectiveMode = this.perspectiveMode + amount & 3;
      }

      if(option == ClickHandler.GUI_MODE) {
         // From 2 with amount 1 this gives 0; the result indexes graphicsLabels.
         this.guiMode = (this.guiMode + amount) % 3;
      }

      if(option == ClickHandler.SHOW_HOTBAR) {
         this.showHotbar = !this.showHotbar;
      }

      if(option == ClickHandler.CLOUD_MODE) {
         // A click sets cloudMode directly, while updateCloudMode may later overwrite it from
         // cloudQuality or fancyGraphics.
         this.cloudMode = (this.cloudMode + amount) % 3;
      }

      if(option == ClickHandler.TOGGLE_SPRINT) {
         this.toggleSprint = !this.toggleSprint;
         // The input controller gets the game state's unicode flag ORed with the new toggle, so
         // turning the toggle off leaves the flag on while the game state still asks for it.
         this.minecraft.inputController.setUnicodeFlag(this.minecraft.getGameState().isUnicode() || this.toggleSprint);
      }

      if(option == ClickHandler.SHOW_CROSSHAIR) {
         this.showCrosshair = !this.showCrosshair;
      }

      if(option == ClickHandler.SHOW_CHAT_PREVIEW) {
         this.showChatPreview = !this.showChatPreview;
      }

      if(option == ClickHandler.FANCY_GRAPHICS) {
         this.fancyGraphics = !this.fancyGraphics;
         // With cloudQuality 0, cloudMode follows fancyGraphics, so updateCloudMode runs before
         // the renderer reloads.
         this.updateCloudMode();
         this.minecraft.worldRenderer.reload();
      }

      if(option == ClickHandler.TOOLTIP_MODE) {
         // tooltipMode is labelled from guiScaleLabels; the renderer reloads so the change shows.
         this.tooltipMode = (this.tooltipMode + amount) % 3;
         this.minecraft.worldRenderer.reload();
      }

      if(option == ClickHandler.DIFFICULTY) {
         // byId receives 0, 1 or 2 for non-negative sums; for example id 2 plus 1 gives 0.
         this.difficulty = GameMode.byId((this.difficulty.getId() + amount) % 3);
      }

      if(option == ClickHandler.SHOW_COORDINATES) {
         this.showCoordinates = !this.showCoordinates;
      }

      if(option == ClickHandler.FANCY_CLOUDS) {
         this.fancyClouds = !this.fancyClouds;
      }

      if(option == ClickHandler.SHOW_TOOLTIP) {
         this.showTooltip = !this.showTooltip;
      }

      if(option == ClickHandler.AUTO_ROTATE) {
         this.autoRotate = !this.autoRotate;
      }

      if(option == ClickHandler.SHOW_NAME_TAGS) {
         this.showNameTags = !this.showNameTags;
      }

      if(option == ClickHandler.ADVANCED_TOOLTIPS) {
         this.advancedTooltips = !this.advancedTooltips;
         // After the flip, the window is toggled only when its fullscreen state differs from the
         // new value, so the two end up equal.
         if(this.minecraft.isFullscreen() != this.advancedTooltips) {
            this.minecraft.toggleFullscreen();
         }
      }

      if(option == ClickHandler.VSYNC) {
         this.vsync = !this.vsync;
         // Pushed to the display immediately instead of waiting for the next load.
         Display.setVSyncEnabled(this.vsync);
      }

      if(option == ClickHandler.USE_NATIVE_FULLSCREEN) {
         this.useNativeFullscreen = !this.useNativeFullscreen;
         this.minecraft.worldRenderer.reload();
      }

      if(option == ClickHandler.SHOW_HUD) {
         this.showHud = !this.showHud;
         this.minecraft.worldRenderer.reload();
      }

      if(option == ClickHandler.SHOW_PLAYER_NAMES) {
         this.showPlayerNames = !this.showPlayerNames;
      }

      if(option == ClickHandler.SHOW_ADVANCEMENTS) {
         this.showAdvancements = !this.showAdvancements;
      }

      // Persist after every click.
      this.saveOptions();
   }

   /**
    * Keeps value if it appears in values and otherwise returns the first entry; with fpsOptions, 4
    * stays 4 and 3 becomes 0.
    */
   private static int valueOrDefault(int value, int[] values) {
      return indexOfValue(value, values) < 0?values[0]:value;
   }

   /**
    * Runs only the field initializers, so minecraft, the two files and extraKeyBinding stay null.
    */
   public GameOptions2() {
   }

   /**
    * Flips whether flag is in the set. The contains check reads a snapshot from getToggledFlags,
    * then the live set changes and the new mask is sent.
    */
   public void toggleFlag(ScoreboardTag flag) {
      if(!this.getToggledFlags().contains(flag)) {
         this.toggledFlags.add(flag);
      } else {
         this.toggledFlags.remove(flag);
      }

      this.notifyFlagsChanged();
   }

   /**
    * Sets the code and persists it at once through saveOptions.
    */
   public void setKeyCode(KeyBinding binding, int keyCode) {
      binding.setKeyCode(keyCode);
      this.saveOptions();
   }

   /**
    * Sends the current flag mask to the server only while a player exists; before that, the call
    * does nothing.
    */
   public void notifyFlagsChanged() {
      if(this.minecraft.player != null) {
         int mask = 0;

         for(ScoreboardTag flag : this.toggledFlags) {
            // For example, flags with masks 1 and 4 give a mask of 5.
            mask |= flag.getMask();
         }

         // The packet carries playerName, targetLightLevel, difficulty and showCoordinates along
         // with the mask, so changing any of them and saving resends all of them.
         this.minecraft.player.connection.sendPacket(new TeamEntry(this.playerName, this.targetLightLevel, this.difficulty, this.showCoordinates, mask));
      }

   }

   /**
    * Button text for an option. buildOptionLabel answers first for the options it knows. Otherwise
    * a translated label plus a separator is followed by a value chosen by the option's kind:
    * slider, toggle, one of the cycled enums, or nothing.
    */
   public String getOptionDisplay(ClickHandler option) {
      String label = this.buildOptionLabel(option);
      if(label != null) {
         return label;
      } else {
         String prefix = I18n.translate(option.getLabelKey()) + Strings3.strings[0x41ed & ~0x6612];
         if(option.isSlider()) {
            // value is the raw field from getOptionValue, and normalized is the option's 0-to-1
            // form of it; most branches format normalized, while FIELD_OF_VIEW and MIPMAP_LEVEL
            // format the raw value.
            float value = this.getOptionValue(option);
            float normalized = option.normalizeValue(value);
            // MASTER_VOLUME names its two ends and shows normalized times 200 between them, so
            // 0.25 reads 50. FIELD_OF_VIEW names 70 and 110 and shows other degrees as a number,
            // so 90 reads 90. The final branch shows any other slider as a percentage, with 0
            // named.
            return option == ClickHandler.MASTER_VOLUME
                  ? normalized == 0.0F ? prefix + I18n.translate(StringTable3.strings[0x26f & 0x265f])
                  : normalized == 1.0F ? prefix + I18n.translate(StringTable3.strings[0x16d2 & ~0x3d8f]) : prefix + (int)(normalized * 200.0F) + StringTable5.strings[~0x5f02 & 0x1fd]
                  : option == ClickHandler.FIELD_OF_VIEW
                  ? value == 70.0F ? prefix + I18n.translate(StringTable3.strings[0x5271 & 0x351])
                  : value == 110.0F ? prefix + I18n.translate(StringTable3.strings[0x352 & 0x2a77]) : prefix + (int)value
                  : option == ClickHandler.MAX_FRAMERATE ? value == option.maxValue ? prefix + I18n.translate(StringTable3.strings[~0x4cac & 0xe57]) : prefix + (int)value + StringTable5.strings[0x205 & ~0x5c78]
                  : option == ClickHandler.CLOUD_MODE ? value == option.minValue ? prefix + I18n.translate(StringTable3.strings[0x656 & 0xb54]) : prefix + ((int)value + 128)
                  : option == ClickHandler.AMBIENT_INTENSITY
                  ? normalized == 0.0F ? prefix + I18n.translate(StringTable3.strings[0x25d & ~0x25a8])
                  : normalized == 1.0F ? prefix + I18n.translate(StringTable3.strings[0xa56 & 0x376])
                  : prefix + StringTable3.strings[~0x5d80 & 0x12d7] + (int)(normalized * 100.0F) + StringTable5.strings[0x43fd & 0xcfd]
                  : option == ClickHandler.HURT_SCALE ? prefix + (int)(normalized * 400.0F) + StringTable5.strings[~0x5f02 & 0x58fd]
                  : option == ClickHandler.FOG_DISTANCE ? prefix + (int)(normalized * 90.0F + 10.0F) + StringTable5.strings[~0x7b02 & 0x30fd]
                  : option == ClickHandler.SOUND_VOLUME ? prefix + ChatHud.scaleToChatHeight(normalized) + StringTable3.strings[0x7358 & 0xe58]
                  : option == ClickHandler.MUSIC_VOLUME ? prefix + ChatHud.scaleToChatHeight(normalized) + StringTable3.strings[0x4378 & 0x258]
                  : option == ClickHandler.BRIGHTNESS ? prefix + ChatHud.scaleToChatWidth(normalized) + StringTable3.strings[0x65a & 0xad8]
                  : option == ClickHandler.TARGET_LIGHT_LEVEL ? prefix + (int)value + StringTable2.strings[0x1bcc & 0x65e0]
                  : option == ClickHandler.MIPMAP_LEVEL ? value == 0.0F ? prefix + I18n.translate(StringTableE.strings[0x4082 & ~0x6e2d]) : prefix + (int)value
                  : normalized == 0.0F ? prefix + I18n.translate(StringTableE.strings[0x82 & 0x26ce]) : prefix + (int)(normalized * 100.0F) + StringTable5.strings[0x41fd & 0x22fd];
         } else if(option.isToggle()) {
            // Toggles read their state through isOptionOn and show one of two translated words.
            return this.isOptionOn(option)?prefix + I18n.translate(StringTableE.strings[0x2091 & 0x4081]):prefix + I18n.translate(StringTableE.strings[0x282 & 0x30c2]);
         } else if(option == ClickHandler.PERSPECTIVE_MODE) {
            // lookupLabel falls back to the first label for an index outside the array.
            return prefix + lookupLabel(hudLabels, this.perspectiveMode);
         } else if(option == ClickHandler.DIFFICULTY) {
            return prefix + I18n.translate(this.difficulty.getLabelKey());
         } else if(option == ClickHandler.GUI_MODE) {
            return prefix + lookupLabel(graphicsLabels, this.guiMode);
         } else if(option == ClickHandler.TOOLTIP_MODE) {
            return prefix + lookupLabel(guiScaleLabels, this.tooltipMode);
         } else if(option == ClickHandler.CLOUD_MODE) {
            return prefix + lookupLabel(cloudLabels, this.cloudMode);
         } else if(option == ClickHandler.FANCY_GRAPHICS) {
            // fancyGraphics is not handled in isOptionOn, so it gets its own two labels here.
            return this.fancyGraphics?prefix + I18n.translate(StringTable3.strings[0x1eb & ~0x7400]):prefix + I18n.translate(StringTable3.strings[~0x7a15 & 0x41eb]);
         } else {
            // Options with no branch show only their name.
            return prefix;
         }
      }
   }

   /**
    * Restores the default of most fields, then pushes the results to their consumers: vsync to the
    * display, the Formatter settings, the renderer, the resource reload, and finally both files
    * through saveOptions. Key bindings, the volumes and the server lists are left unchanged.
    */
   public void resetDefaults() {
      this.targetLightLevel = 8;
      this.showHotbar = true;
      this.showChatPreview = false;
      // Framerate at the slider maximum with vsync off, which getOptionValue reports as the
      // maximum rather than 0.
      this.maxFramerate = (int)ClickHandler.MAX_FRAMERATE.getMaxValue();
      this.vsync = false;
      // applyVSync must follow the field change for the display to pick it up.
      this.applyVSync();
      this.mipmapLevel = 4;
      this.fancyGraphics = true;
      this.tooltipMode = 2;
      this.cloudMode = 2;
      this.fieldOfView = 70.0F;
      this.ambientIntensity = 0.0F;
      this.perspectiveMode = 0;
      this.guiMode = 0;
      this.showLoadingSplash = true;
      this.useNativeFullscreen = PlatformUtils.supportsNativeFullscreen();
      this.showHud = true;
      this.toggleSprint = false;
      this.shadowMode = 1;
      this.textOpacity = 0.8F;
      this.antialiasing = 0;
      this.lockCursor = false;
      this.skipIntro = false;
      // Detection runs first so that the two isSingleCore reads below see the current processor
      // count.
      DisplayManager.detectProcessorCount();
      this.useDynamicLights = DisplayManager.isSingleCore();
      this.useVbo = DisplayManager.isSingleCore();
      this.audioAlert = false;
      this.narratorEnabled = false;
      this.hungerMode = 0;
      this.showHealthBar = true;
      this.menuBlurMode = 3;
      this.skinLayer = 1;
      this.crosshairAutoHide = true;
      this.hudScale = 1.0F;
      this.renderDistance = 0;
      this.guiScale = 1;
      this.cloudQuality = 0;
      this.mouseSensitivity = 0.0F;
      this.fpsMode = 0;
      this.particles = 0;
      this.renderPasses = 3;
      this.worldLoadRadius = 4000;
      this.showChatColor = false;
      this.fastRender = false;
      this.showOnlineStatus = true;
      this.showSubtitles = true;
      this.showParticles = true;
      this.viewBobbing = true;
      this.attackIndicator = 0;
      this.shadowsLevel = 1;
      this.reducedDebug = false;
      this.chatMode = 0;
      this.useVanillaTextures = false;
      this.showDebugInfo = false;
      this.selectedResource = StringTable5.strings[0x5fe & ~0x3e03];
      this.animatedTextures = true;
      this.animatedEffects = true;
      this.showNetStats = true;
      this.showBossHealth = true;
      this.cinematicMode = true;
      this.showChatBackground = true;
      this.smoothCamera = true;
      this.perspective = 2;
      this.hideGui = false;
      this.foliageMode = 0;
      this.weatherEffects = 0;
      this.ambientOcclusion = true;
      this.fancyLeaves = true;
      this.fancyFog = true;
      this.showCloudBoxes = true;
      this.showHandItem = true;
      this.fancyWater = true;
      this.rain = true;
      this.showBlockDamage = true;
      this.showHealthNumbers = true;
      this.showRainSplash = true;
      this.entityShadows = true;
      this.entityTransparency = true;
      this.showTextShadow = true;
      this.blockOutline = true;
      this.fancyTranslucency = true;
      // Resets the shared Formatter state; uninit and saveSettings then persist that reset.
      Formatter.setMode(Formatter.DEFAULT_MODE);
      Formatter.modeIndex = Formatter.modeA = Formatter.modeB = 0;
      Formatter.uninit();
      Formatter.saveSettings();
      // The renderer refresh, resource reload and save come after all field changes so that they
      // see the final values.
      this.refreshRenderer();
      this.minecraft.refreshResources();
      this.saveOptions();
   }

   /**
    * A missing entry reads as 1.0, which is also what saveOptions writes for it.
    */
   public float getFloatOption(FloatOption option) {
      return this.floatOptionValues.containsKey(option)?this.floatOptionValues.get(option):1.0F;
   }

   /**
    * Codes outside -100..255 and code 0 report not pressed; -100 polls mouse button 0, -99 button
    * 1, -98 button 2, and 1..255 poll the keyboard.
    */
   public static boolean isKeyDown(KeyBinding binding) {
      // negative key codes are mouse buttons offset by -100
      return binding.getKeyCode() >= -100 && binding.getKeyCode() <= 255 && binding.getKeyCode() != 0?(binding.getKeyCode() < 0?Mouse.isButtonDown(binding.getKeyCode() + 100):Keyboard.isKeyDown(binding.getKeyCode())):false;
   }

   /**
    * Clamps a bad index to 0 rather than throwing, then translates the key found there.
    */
   private static String lookupLabel(String[] labels, int index) {
      if(index < 0 || index >= labels.length) {
         index = 0;
      }

      return I18n.translate(labels[index]);
   }

   /**
    * Reads the second file, or the main file when the second is absent, and applies each
    * recognised key, clamping or snapping values into their valid range as they are read. Each
    * line sits in its own try, so a bad number is logged with its line while the remaining lines
    * still load. KeyBinding.rebuildIndex runs after all lines because the extra binding's code may
    * have changed.
    */
   public void loadLegacyOptions() {
      try {
         File file = this.optionsFile;
         if(!file.exists()) {
            file = this.mainOptionsFile;
         }

         if(!file.exists()) {
            return;
         }

         BufferedReader reader = new BufferedReader(new FileReader(file));
         String line = null;

         while((line = reader.readLine()) != null) {
            try {
               // parts[0] is the key; the checks below are independent ifs rather than an else
               // chain, and the parts.length >= 2 guard keeps parts[1] from throwing on a line
               // with no value.
               String[] parts = line.split(StringTable5.strings[0x21c1 & ~0x6c8e]);
               if(parts[0].equals(StringTable3.strings[0x42d1 & ~0x5d03]) && parts.length >= 2) {
                  this.targetLightLevel = Integer.parseInt(parts[1]);
                  // Clamped to 2..32, matching the slider maximum of 32 that the constructor sets.
                  this.targetLightLevel = DisplayManager.clampInt(this.targetLightLevel, 2, 32);
               }

               if(parts[0].equals(StringTable3.strings[~0x6922 & 0x22d1]) && parts.length >= 2) {
                  this.shadowMode = Integer.parseInt(parts[1]);
                  this.shadowMode = DisplayManager.clampInt(this.shadowMode, 1, 3);
               }

               if(parts[0].equals(StringTable3.strings[0x2ad2 & 0x7da]) && parts.length >= 2) {
                  this.textOpacity = Float.parseFloat(parts[1]);
                  // Values below 0.2 become 0.2 and values above 0.81 become 0.8; the 0.81 bound
                  // leaves room for float drift after repeated steps of 0.2 in cycleOption.
                  if(this.textOpacity < 0.2F) {
                     this.textOpacity = 0.2F;
                  }

                  if(this.textOpacity > 0.81F) {
                     this.textOpacity = 0.8F;
                  }
               }

               if(parts[0].equals(StringTable3.strings[0x2d3 & 0x32d3]) && parts.length >= 2) {
                  this.antialiasing = Integer.parseInt(parts[1]);
                  this.antialiasing = DisplayManager.clampInt(this.antialiasing, 0, 3);
               }

               if(parts[0].equals(StringTable3.strings[0x22d5 & ~0x3829]) && parts.length >= 2) {
                  this.lockCursor = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[~0x7c2a & 0x6afd]) && parts.length >= 2) {
                  this.useDynamicLights = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0x6f6 & 0x3d7]) && parts.length >= 2) {
                  this.hudScale = Float.parseFloat(parts[1]);
                  this.hudScale = DisplayManager.clampFloat(this.hudScale, 0.0F, 1.0F);
               }

               if(parts[0].equals(StringTable3.strings[0x3d7 & 0x7ad7]) && parts.length >= 2) {
                  this.cloudQuality = Integer.parseInt(parts[1]);
                  this.cloudQuality = DisplayManager.clampInt(this.cloudQuality, 0, 3);
                  // cloudMode is derived from cloudQuality, so it is recomputed as soon as the
                  // quality loads.
                  this.updateCloudMode();
               }

               if(parts[0].equals(StringTable3.strings[0x2fda & 0x12f8]) && parts.length >= 2) {
                  this.mouseSensitivity = Float.parseFloat(parts[1]);
                  this.mouseSensitivity = DisplayManager.clampFloat(this.mouseSensitivity, 0.0F, 1.0F);
               }

               if(parts[0].equals(StringTable3.strings[0x36d9 & ~0x7424]) && parts.length >= 2) {
                  this.fpsMode = Integer.parseInt(parts[1]);
                  // An fpsMode outside fpsOptions, such as 3, becomes 0.
                  this.fpsMode = valueOrDefault(this.fpsMode, fpsOptions);
               }

               if(parts[0].equals(StringTable3.strings[~0x5d21 & 0xeda]) && parts.length >= 2) {
                  this.grassMode = Integer.parseInt(parts[1]);
                  this.grassMode = DisplayManager.clampInt(this.grassMode, 0, 2);
               }

               if(parts[0].equals(StringTable3.strings[0x26df & 0x1adb]) && parts.length >= 2) {
                  this.particles = Integer.parseInt(parts[1]);
                  this.particles = DisplayManager.clampInt(this.particles, 0, 3);
               }

               if(parts[0].equals(StringTable3.strings[0x42dc & 0x2de]) && parts.length >= 2) {
                  this.foliageMode = Integer.parseInt(parts[1]);
                  this.foliageMode = DisplayManager.clampInt(this.foliageMode, 0, 2);
               }

               if(parts[0].equals(StringTable3.strings[0x6dd & 0xafd]) && parts.length >= 2) {
                  this.weatherEffects = Integer.parseInt(parts[1]);
                  this.weatherEffects = DisplayManager.clampInt(this.weatherEffects, 0, 2);
               }

               if(parts[0].equals(StringTable3.strings[0x52de & 0x6ff]) && parts.length >= 2) {
                  this.ambientOcclusion = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0x1bdf & ~0x5d20]) && parts.length >= 2) {
                  this.fancyLeaves = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0x53e6 & 0x2e9]) && parts.length >= 2) {
                  this.fancyFog = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0x2ae9 & 0x12e3]) && parts.length >= 2) {
                  this.showCloudBoxes = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[~0x5d05 & 0xae6]) && parts.length >= 2) {
                  this.showHandItem = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[~0x591c & 0x43e7]) && parts.length >= 2) {
                  this.fancyWater = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0x12e6 & 0x47ec]) && parts.length >= 2) {
                  this.rain = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[~0x2d10 & 0x26f5]) && parts.length >= 2) {
                  this.showBlockDamage = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[~0x7519 & 0x7f6]) && parts.length >= 2) {
                  this.showRainSplash = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0x6f7 & ~0x3d18]) && parts.length >= 2) {
                  this.entityShadows = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0x42fe & 0x3e8]) && parts.length >= 2) {
                  this.entityTransparency = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[~0x4d16 & 0x3ff]) && parts.length >= 2) {
                  this.showTextShadow = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0x32ef & ~0x3d05]) && parts.length >= 2) {
                  this.blockOutline = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0x6fb & 0xbef]) && parts.length >= 2) {
                  this.fancyTranslucency = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0xaec & ~0x7c00]) && parts.length >= 2) {
                  this.showHealthNumbers = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[~0x5912 & 0x43ef]) && parts.length >= 2) {
                  this.showChatColor = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[~0x7d00 & 0x6ee]) && parts.length >= 2) {
                  this.worldLoadRadius = Integer.parseInt(parts[1]);
                  // A radius outside 40..40000 is pulled to the nearer end.
                  this.worldLoadRadius = DisplayManager.clampInt(this.worldLoadRadius, 40, 40000);
               }

               if(parts[0].equals(StringTable3.strings[0x43ef & 0x26ef]) && parts.length >= 2) {
                  this.renderPasses = Integer.parseInt(parts[1]);
                  this.renderPasses = DisplayManager.clampInt(this.renderPasses, 1, 3);
               }

               if(parts[0].equals(StringTable3.strings[0x2f8 & ~0x7d0e]) && parts.length >= 2) {
                  this.perspective = Integer.parseInt(parts[1]);
                  this.perspective = DisplayManager.clampInt(this.perspective, 1, 3);
               }

               if(parts[0].equals(StringTable3.strings[0x1ef1 & ~0x7d0c]) && parts.length >= 2) {
                  this.showOnlineStatus = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0x26f3 & 0x2fa]) && parts.length >= 2) {
                  this.showSubtitles = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0x23f7 & 0x2fb]) && parts.length >= 2) {
                  this.showParticles = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[~0x710b & 0x3fc]) && parts.length >= 2) {
                  this.viewBobbing = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0x12fd & 0x27f7]) && parts.length >= 2) {
                  this.attackIndicator = Integer.parseInt(parts[1]);
                  this.attackIndicator = DisplayManager.clampInt(this.attackIndicator, 0, 2);
               }

               if(parts[0].equals(StringTable3.strings[0x2f6 & 0x7fe]) && parts.length >= 2) {
                  this.shadowsLevel = Integer.parseInt(parts[1]);
                  this.shadowsLevel = DisplayManager.clampInt(this.shadowsLevel, 1, 5);
               }

               if(parts[0].equals(StringTable3.strings[0x5bf7 & 0x6f7]) && parts.length >= 2) {
                  this.reducedDebug = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[~0x3505 & 0x22f9]) && parts.length >= 2) {
                  this.chatMode = Integer.parseInt(parts[1]);
                  this.chatMode = DisplayManager.clampInt(this.chatMode, 0, 2);
               }

               if(parts[0].equals(StringTable3.strings[0x3fd & 0x12f9]) && parts.length >= 2) {
                  this.useVanillaTextures = Boolean.parseBoolean(parts[1]);
                  // The renderer is refreshed right away, while the file is still being read.
                  this.refreshRenderer();
               }

               if(parts[0].equals(StringTable3.strings[0x57ff & ~0x7d05]) && parts.length >= 2) {
                  this.renderDistance = Integer.parseInt(parts[1]);
                  this.renderDistance = DisplayManager.clampInt(this.renderDistance, 0, 16);
               }

               if(parts[0].equals(StringTable3.strings[0x2efb & 0x42fb]) && parts.length >= 2) {
                  this.guiScale = Integer.parseInt(parts[1]);
                  this.guiScale = DisplayManager.clampInt(this.guiScale, 1, 16);
               }

               if(parts[0].equals(StringTable3.strings[0x2fc & 0xffc]) && parts.length >= 2) {
                  this.fastRender = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0x1bfd & ~0x7900]) && parts.length >= 2) {
                  this.showDebugInfo = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0x2ff & 0x43fe]) && parts.length >= 2) {
                  this.animatedTextures = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[~0x2c00 & 0x6ff]) && parts.length >= 2) {
                  this.animatedEffects = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0x4310 & 0x2343]) && parts.length >= 2) {
                  this.showNetStats = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[~0x74fa & 0x6789]) && parts.length >= 2) {
                  this.showBossHealth = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0x702 & 0xb03]) && parts.length >= 2) {
                  this.cinematicMode = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0x2b03 & ~0x7840]) && parts.length >= 2) {
                  this.showChatBackground = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[~0x5469 & 0x4724]) && parts.length >= 2) {
                  this.smoothCamera = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0x3ed & ~0x60f8]) && parts.length >= 2) {
                  this.hideGui = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0x5b06 & 0x23a7]) && parts.length >= 2) {
                  this.useVbo = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0x1307 & 0x71f]) && parts.length >= 2) {
                  this.showHealthBar = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0x3358 & 0x308]) && parts.length >= 2) {
                  this.menuBlurMode = Integer.parseInt(parts[1]);
                  // A menuBlurMode outside particleSteps, such as 0, becomes 3.
                  this.menuBlurMode = valueOrDefault(this.menuBlurMode, particleSteps);
               }

               if(parts[0].equals(StringTable3.strings[~0x7c74 & 0x4709]) && parts.length >= 2) {
                  this.skinLayer = Integer.parseInt(parts[1]);
                  this.skinLayer = DisplayManager.clampInt(this.skinLayer, 1, 4);
               }

               if(parts[0].equals(StringTable3.strings[0x34a & 0x230f]) && parts.length >= 2) {
                  this.crosshairAutoHide = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[~0x78b0 & 0x432b]) && parts.length >= 2) {
                  // Stored as read; getOptionValue maps a name it cannot find to slider position
                  // 0.
                  this.selectedResource = parts[1];
               }

               if(parts[0].equals(StringTable3.strings[~0x78c2 & 0x33ce]) && parts.length >= 2) {
                  this.audioAlert = Boolean.parseBoolean(parts[1]);
                  // The static alert switch in MathHelper is kept in step with the field here and
                  // in cycleOption.
                  MathHelper.alertEnabled = this.audioAlert;
               }

               if(parts[0].equals(StringTable3.strings[0x39d & 0xb0d]) && parts.length >= 2) {
                  this.narratorEnabled = Boolean.parseBoolean(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[~0x38f1 & 0xb0e]) && parts.length >= 2) {
                  this.hungerMode = Integer.parseInt(parts[1]);
                  this.hungerMode = DisplayManager.clampInt(this.hungerMode, 0, 2);
               }

               // When this key comes without a value, parts[1] throws and the per-line catch logs
               // the line.
               if(parts[0].equals(StringTable3.strings[~0x6d7a & 0x299] + this.extraKeyBinding.getKeyDescription())) {
                  this.extraKeyBinding.setKeyCode(Integer.parseInt(parts[1]));
               }
            } catch (Exception e) {
               DisplayManager.logInfo(StringTable3.strings[0x62ad & 0x294] + line);
               e.printStackTrace();
            }
         }

         // Rebuilt after the loop so that lookups by key code see the loaded codes.
         KeyBinding.rebuildIndex();
         reader.close();
      } catch (Exception e) {
         // Failures outside a single line, such as opening the file, are logged as a warning.
         DisplayManager.logWarning(StringTable3.strings[0x46ad & 0xb87]);
         e.printStackTrace();
      }

   }

   /**
    * Adds or removes flag and resends the mask; loadOptions calls this once per flag line, so
    * loading sends one packet per flag while a player exists.
    */
   public void setFlag(ScoreboardTag flag, boolean enabled) {
      if(enabled) {
         this.toggledFlags.add(flag);
      } else {
         this.toggledFlags.remove(flag);
      }

      this.notifyFlagsChanged();
   }

   /**
    * Sets a group of visual options together. enabled gives foliageMode, weatherEffects and
    * guiMode the value 0 and turns the booleans on; disabled gives them 2 and turns the booleans
    * off. The method neither saves nor reloads the renderer.
    */
   public void applyGraphicsPreset(boolean enabled) {
      int mode = enabled?0:2;
      this.foliageMode = mode;
      this.weatherEffects = mode;
      this.ambientOcclusion = enabled;
      this.fancyLeaves = enabled;
      this.fancyFog = enabled;
      this.showCloudBoxes = enabled;
      this.showHandItem = enabled;
      this.fancyWater = enabled;
      this.rain = enabled;
      this.showBlockDamage = enabled;
      this.showHealthNumbers = enabled;
      this.showRainSplash = enabled;
      this.entityShadows = enabled;
      this.entityTransparency = enabled;
      this.guiMode = enabled?0:2;
      this.showTextShadow = enabled;
      this.blockOutline = enabled;
      this.fancyTranslucency = enabled;
   }

   /**
    * The sound handler gets the new volume before the map stores it; nothing is saved here.
    */
   public void setFloatOption(FloatOption option, float value) {
      this.minecraft.getSoundHandler().setVolume(option, value);
      this.floatOptionValues.put(option, value);
   }

   /**
    * Raises DisplayManager.displayFlag only while in game with a loaded world; the chunk fix runs
    * in every case.
    */
   private void refreshRenderer() {
      if(this.minecraft.isInGame() && this.minecraft.getWorld() != null) {
         DisplayManager.displayFlag = true;
      }

      ChunkFixer.fixChunks(this, this.minecraft.chunkProvider);
   }

   /**
    * Reads the main file. When that file is missing, the method returns at once, so
    * loadLegacyOptions is skipped as well. Otherwise the float map is cleared, each line is
    * applied in its own try, KeyBinding.rebuildIndex runs, and the legacy pass runs last so that
    * its values land on top.
    */
   public void loadOptions() {
      try {
         if(!this.mainOptionsFile.exists()) {
            return;
         }

         BufferedReader reader = new BufferedReader(new FileReader(this.mainOptionsFile));
         // Cleared so that float options absent from the file fall back to 1.0 in getFloatOption.
         this.floatOptionValues.clear();
         String line = null;

         while((line = reader.readLine()) != null) {
            try {
               // Most checks below read parts[1] without a length guard; a line without a value
               // throws, and the per-line catch logs it.
               String[] parts = line.split(StringTable5.strings[0x2151 & 0x13e1]);
               if(parts[0].equals(StringTable3.strings[0x4b59 & ~0x4d86])) {
                  // parseFloatValue maps two fixed tokens to 1.0 and 0.0 and parses any other text
                  // as a number.
                  this.masterVolume = this.parseFloatValue(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0x67a & 0x1b5e])) {
                  // Reverses the save formula: a stored 0.5 gives 0.5 * 40 + 70 = 90 degrees.
                  this.fieldOfView = this.parseFloatValue(parts[1]) * 40.0F + 70.0F;
               }

               if(parts[0].equals(StringTable3.strings[0x2db & 0x6a7f])) {
                  this.ambientIntensity = this.parseFloatValue(parts[1]);
               }

               if(parts[0].equals(StringTableE.strings[0x13f7 & 0x47f7])) {
                  this.hurtScale = this.parseFloatValue(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0x527c & 0x25c])) {
                  // A boolean is on only when its value equals a fixed token; any other text reads
                  // as off.
                  this.fullscreen = parts[1].equals(StringTable5.strings[0x16e & 0x116e]);
               }

               if(parts[0].equals(StringTable3.strings[0x43df & 0x67d])) {
                  this.targetLightLevel = Integer.parseInt(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[~0x68a1 & 0x2a5e])) {
                  this.perspectiveMode = Integer.parseInt(parts[1]);
               }

               if(parts[0].equals(ErrorStrings.strings[0x250b & 0x510f])) {
                  this.guiMode = Integer.parseInt(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0x227f & 0x35f])) {
                  this.showHotbar = parts[1].equals(StringTable5.strings[0x1d6e & ~0x1e91]);
               }

               if(parts[0].equals(StringTable3.strings[0x669 & 0x3ae2])) {
                  this.maxFramerate = Integer.parseInt(parts[1]);
                  // A stored value of 0 or less means vsync: the framerate goes to the slider
                  // maximum and vsync turns on, as in setOptionFloatValue; applyVSync then pushes
                  // the result.
                  this.vsync = false;
                  if(this.maxFramerate <= 0) {
                     this.maxFramerate = (int)ClickHandler.MAX_FRAMERATE.getMaxValue();
                     this.vsync = true;
                  }

                  this.applyVSync();
               }

               if(parts[0].equals(StringTable3.strings[0x265 & ~0x7c06])) {
                  this.showCrosshair = parts[1].equals(StringTable5.strings[0x56e & 0xbee]);
               }

               if(parts[0].equals(KeyConstants.strings[0x3b1f & 0x70d])) {
                  this.lang = Difficulty.byId(Integer.parseInt(parts[1]));
               }

               if(parts[0].equals(StringTable3.strings[~0x3419 & 0x3272])) {
                  this.fancyGraphics = parts[1].equals(StringTable5.strings[0x25ee & ~0x3490]);
                  // cloudMode follows fancyGraphics while cloudQuality is 0, so it is recomputed
                  // here.
                  this.updateCloudMode();
               }

               // Two word tokens map to 2 and 0; any other value must parse as an int.
               if(parts[0].equals(StringTable5.strings[~0x3214 & 0x1171])) {
                  if(parts[1].equals(StringTable5.strings[0x3ee & 0x2d6f])) {
                     this.tooltipMode = 2;
                  } else if(parts[1].equals(StringTable5.strings[0x276a & ~0x7e14])) {
                     this.tooltipMode = 0;
                  } else {
                     this.tooltipMode = Integer.parseInt(parts[1]);
                  }
               }

               // Three word tokens map to 2, 0 and 1; an unrecognised value leaves cloudMode
               // unchanged.
               if(parts[0].equals(StringTable3.strings[0x6ff & ~0x5d9c])) {
                  if(parts[1].equals(StringTable5.strings[0x37f & 0x296e])) {
                     this.cloudMode = 2;
                  } else if(parts[1].equals(StringTable5.strings[0x416a & 0x3ea])) {
                     this.cloudMode = 0;
                  } else if(parts[1].equals(StringTable5.strings[0x45fb & 0x13fd])) {
                     this.cloudMode = 1;
                  }
               }

               if(parts[0].equals(StringTable3.strings[~0x7d9b & 0x12e6])) {
                  // The value is everything after the first character 58 rather than parts[1], so
                  // JSON that itself contains that character is kept whole; a null result from
                  // Gson becomes an empty list.
                  this.favoriteServers = gson.fromJson(line.substring(line.indexOf(58) + 1), listType);
                  if(this.favoriteServers == null) {
                     this.favoriteServers = Lists.newArrayList();
                  }
               }

               if(parts[0].equals(StringTable3.strings[0x2af5 & ~0x299a])) {
                  this.recentServers = gson.fromJson(line.substring(line.indexOf(58) + 1), listType);
                  if(this.recentServers == null) {
                     this.recentServers = Lists.newArrayList();
                  }
               }

               if(parts[0].equals(StringTable3.strings[~0x6d99 & 0x277]) && parts.length >= 2) {
                  // Same substring rule as the server lists, so the name may itself contain the
                  // character.
                  this.resourcePackName = line.substring(line.indexOf(58) + 1);
               }

               if(parts[0].equals(StringTable3.strings[0x53e7 & 0x26f]) && parts.length >= 2) {
                  this.playerName = parts[1];
               }

               if(parts[0].equals(StringTable3.strings[0x2ae8 & 0x26a])) {
                  // Stored by id and rebuilt with GameMode.byId.
                  this.difficulty = GameMode.byId(Integer.parseInt(parts[1]));
               }

               if(parts[0].equals(StringTable3.strings[~0x5d96 & 0x5a69])) {
                  this.showCoordinates = parts[1].equals(StringTable5.strings[0x417e & 0xd6e]);
               }

               if(parts[0].equals(StringTable3.strings[0x226a & 0x36b])) {
                  this.fancyClouds = parts[1].equals(StringTable5.strings[~0x7e91 & 0x197e]);
               }

               if(parts[0].equals(StringTable3.strings[0x66b & ~0x6d84])) {
                  this.showTooltip = parts[1].equals(StringTable5.strings[~0x6480 & 0x456e]);
               }

               if(parts[0].equals(StringTable3.strings[0x437c & 0x66c])) {
                  this.fogDistance = this.parseFloatValue(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0x26f & 0x137d])) {
                  this.autoRotate = parts[1].equals(StringTable5.strings[0x297e & ~0x2c90]);
               }

               if(parts[0].equals(StringTable3.strings[0x20e4 & 0x437c])) {
                  this.advancedTooltips = parts[1].equals(StringTable5.strings[0x1def & 0x417e]);
               }

               if(parts[0].equals(StringTable3.strings[0x1a7f & 0x466e])) {
                  this.vsync = parts[1].equals(StringTable5.strings[0x17e & 0x176f]);
                  // vsync is set both here and by the framerate line, so whichever of the two
                  // lines comes later in the file decides it.
                  this.applyVSync();
               }

               if(parts[0].equals(StringTable3.strings[0x3a6f & 0x3ef])) {
                  this.useNativeFullscreen = parts[1].equals(StringTable5.strings[0x21ef & 0x136e]);
               }

               if(parts[0].equals(StringTable3.strings[0x37c & ~0x458e])) {
                  this.storedSwitch = parts[1].equals(StringTable5.strings[~0xe91 & 0x16f]);
               }

               if(parts[0].equals(StringTable3.strings[0x23f1 & 0x1a71])) {
                  this.storedFlag = parts[1].equals(StringTable5.strings[0x437e & 0x1ee]);
               }

               if(parts[0].equals(StringTable3.strings[~0x6d8d & 0x4373])) {
                  this.reducedMotion = parts[1].equals(StringTable5.strings[0x417e & 0x156f]);
               }

               if(parts[0].equals(StringTable3.strings[0x3677 & 0x27b])) {
                  this.showNameTags = parts[1].equals(StringTable5.strings[0x256f & 0x116e]);
               }

               if(parts[0].equals(StringTable3.strings[0x6374 & 0x676])) {
                  this.autosaveInterval = Integer.parseInt(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0x1275 & 0x6277])) {
                  this.pauseTimeout = Integer.parseInt(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0x67e & ~0x7d88])) {
                  this.showLoadingSplash = parts[1].equals(StringTable5.strings[0xf7f & 0x1ee]);
               }

               if(parts[0].equals(StringTable3.strings[0x77f & 0x1af7])) {
                  this.musicVolume = this.parseFloatValue(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[~0x7185 & 0x32f9])) {
                  this.soundVolume = this.parseFloatValue(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0xb79 & 0x2279])) {
                  this.chatOpacity = this.parseFloatValue(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[~0x6581 & 0x43fa])) {
                  this.brightness = this.parseFloatValue(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0x32fb & ~0x7d84])) {
                  this.storedEnabled = parts[1].equals(StringTable5.strings[~0x3281 & 0x116e]);
               }

               if(parts[0].equals(StringTable3.strings[0xa7e & 0x67c])) {
                  this.mipmapLevel = Integer.parseInt(parts[1]);
               }

               if(parts[0].equals(StringTable3.strings[0x1a7d & 0x7fd])) {
                  this.toggleSprint = parts[1].equals(StringTable5.strings[0x1ef & ~0x6a81]);
               }

               if(parts[0].equals(StringTable3.strings[~0x7d81 & 0x17fe])) {
                  this.showHud = parts[1].equals(StringTable5.strings[0x4bfe & 0x56f]);
               }

               if(parts[0].equals(ErrorStrings.strings[~0x5e20 & 0x5d8])) {
                  this.showPlayerNames = parts[1].equals(StringTable5.strings[~0x7e11 & 0x557e]);
               }

               if(parts[0].equals(StringTable3.strings[0x437f & ~0x4980])) {
                  this.showSidebar = parts[1].equals(StringTable5.strings[~0x7691 & 0x1fe]);
               }

               if(parts[0].equals(StringTable3.strings[~0x797f & 0x129c])) {
                  this.showAdvancements = parts[1].equals(StringTable5.strings[0x696e & 0x1ef]);
               }

               // A binding line is a fixed prefix plus the binding's description; extraKeyBinding
               // is in allKeyBindings, so it is matched here too.
               for(KeyBinding binding : this.allKeyBindings) {
                  if(parts[0].equals(StringTable3.strings[0x2283 & 0x1bdd] + binding.getKeyDescription())) {
                     binding.setKeyCode(Integer.parseInt(parts[1]));
                  }
               }

               for(FloatOption floatOption : FloatOption.values()) {
                  if(parts[0].equals(StringTable3.strings[0x4287 & 0x2292] + floatOption.getKey())) {
                     // Each float option line is a prefix plus the option's key.
                     this.floatOptionValues.put(floatOption, this.parseFloatValue(parts[1]));
                  }
               }

               for(ScoreboardTag flag : ScoreboardTag.values()) {
                  if(parts[0].equals(StringTable3.strings[~0x7d74 & 0x5aa7] + flag.getKey())) {
                     // setFlag also sends the mask each time.
                     this.setFlag(flag, parts[1].equals(StringTable5.strings[0x237e & 0x9ee]));
                  }
               }
            } catch (Exception e) {
               // The bad line is logged and loading continues with the next line.
               log.warn(StringTable3.strings[0xe9c & ~0x2d5b] + line);
               e.printStackTrace();
            }
         }

         KeyBinding.rebuildIndex();
         reader.close();
      } catch (Exception e) {
         // Opening or reading failures are logged with the exception, and the legacy pass below
         // still runs.
         log.error(StringTable3.strings[0x39d & ~0x697a], e);
      }

      // Runs after the main file, so fields it also sets, such as targetLightLevel, end up with
      // its values.
      this.loadLegacyOptions();
   }

   /**
    * Advances one extended option by a single step whatever amount is, applying the side effect
    * that option needs; adjustOption calls it before its own checks. Only the narrator branch can
    * return early, and when it does, nothing else in this method runs.
    */
   private void cycleOption(ClickHandler option, int amount) {
      if(option == ClickHandler.SHADOW_MODE) {
         switch(this.shadowMode) {
         case 1:
            this.shadowMode = 2;
            // When fancy is not supported, 1 goes straight to 3 and skips 2.
            if(!DisplayManager.isFancySupported()) {
               this.shadowMode = 3;
            }
            break;
         case 2:
            this.shadowMode = 3;
            break;
         case 3:
            this.shadowMode = 1;
            break;
         default:
            this.shadowMode = 1;
            break;
         }
      }

      if(option == ClickHandler.TEXT_OPACITY) {
         // Steps through 0.2, 0.4, 0.6 and 0.8, then about 1.0, which exceeds 0.81 and wraps to
         // 0.2.
         this.textOpacity += 0.2F;
         if(this.textOpacity > 0.81F) {
            this.textOpacity = 0.2F;
         }
      }

      if(option == ClickHandler.SKIP_INTRO) {
         this.skipIntro = !this.skipIntro;
      }

      if(option == ClickHandler.USE_DYNAMIC_LIGHTS) {
         this.useDynamicLights = !this.useDynamicLights;
         // DisplayManager is told about the change at once.
         DisplayManager.updateDynamicLights();
      }

      if(option == ClickHandler.CLOUD_QUALITY) {
         ++this.cloudQuality;
         if(this.cloudQuality > 3) {
            this.cloudQuality = 0;
         }

         // Keeps cloudMode derived from the new quality before the renderer refreshes.
         this.updateCloudMode();
         this.minecraft.worldRenderer.refresh();
      }

      if(option == ClickHandler.FPS_MODE) {
         // Steps through fpsOptions: 0, 1, 4, 2, then back to 0.
         this.fpsMode = nextValue(this.fpsMode, fpsOptions);
         this.minecraft.worldRenderer.reload();
      }

      if(option == ClickHandler.GRASS_MODE) {
         ++this.grassMode;
         if(this.grassMode > 2) {
            this.grassMode = 0;
         }
      }

      if(option == ClickHandler.PARTICLES) {
         ++this.particles;
         if(this.particles > 3) {
            this.particles = 0;
         }
      }

      if(option == ClickHandler.FOLIAGE_MODE) {
         ++this.foliageMode;
         // mode 1 is skipped when cycling
         if(this.foliageMode == 1) {
            ++this.foliageMode;
         }

         if(this.foliageMode > 2) {
            this.foliageMode = 0;
         }
      }

      if(option == ClickHandler.WEATHER_EFFECTS) {
         ++this.weatherEffects;
         // Same skip as foliageMode: 0 goes to 2, and 2 wraps to 0.
         if(this.weatherEffects == 1) {
            ++this.weatherEffects;
         }

         if(this.weatherEffects > 2) {
            this.weatherEffects = 0;
         }
      }

      if(option == ClickHandler.AMBIENT_OCCLUSION) {
         this.ambientOcclusion = !this.ambientOcclusion;
      }

      if(option == ClickHandler.FANCY_LEAVES) {
         this.fancyLeaves = !this.fancyLeaves;
      }

      if(option == ClickHandler.FANCY_FOG) {
         this.fancyFog = !this.fancyFog;
      }

      if(option == ClickHandler.SHOW_CLOUD_BOXES) {
         this.showCloudBoxes = !this.showCloudBoxes;
      }

      if(option == ClickHandler.SHOW_HAND_ITEM) {
         this.showHandItem = !this.showHandItem;
      }

      if(option == ClickHandler.FANCY_WATER) {
         this.fancyWater = !this.fancyWater;
      }

      if(option == ClickHandler.RAIN) {
         this.rain = !this.rain;
      }

      if(option == ClickHandler.SHOW_BLOCK_DAMAGE) {
         this.showBlockDamage = !this.showBlockDamage;
      }

      if(option == ClickHandler.SHOW_RAIN_SPLASH) {
         this.showRainSplash = !this.showRainSplash;
      }

      if(option == ClickHandler.ENTITY_SHADOWS) {
         this.entityShadows = !this.entityShadows;
      }

      if(option == ClickHandler.ENTITY_TRANSPARENCY) {
         this.entityTransparency = !this.entityTransparency;
      }

      if(option == ClickHandler.SHOW_TEXT_SHADOW) {
         this.showTextShadow = !this.showTextShadow;
      }

      if(option == ClickHandler.BLOCK_OUTLINE) {
         this.blockOutline = !this.blockOutline;
      }

      if(option == ClickHandler.FANCY_TRANSLUCENCY) {
         this.fancyTranslucency = !this.fancyTranslucency;
      }

      if(option == ClickHandler.SHOW_HEALTH_NUMBERS) {
         this.showHealthNumbers = !this.showHealthNumbers;
      }

      if(option == ClickHandler.SHOW_CHAT_COLOR) {
         this.showChatColor = !this.showChatColor;
      }

      if(option == ClickHandler.WORLD_LOAD_RADIUS) {
         // 40 becomes 400, then 4000, then 40000; the next step, 400000, exceeds the limit and
         // wraps to 40.
         this.worldLoadRadius *= 10;
         if(this.worldLoadRadius > 40000) {
            this.worldLoadRadius = 40;
         }
      }

      if(option == ClickHandler.RENDER_PASSES) {
         ++this.renderPasses;
         if(this.renderPasses > 3) {
            this.renderPasses = 1;
         }

         this.minecraft.worldRenderer.reload();
      }

      if(option == ClickHandler.PERSPECTIVE) {
         ++this.perspective;
         if(this.perspective > 3) {
            this.perspective = 1;
         }

         // Resources reload only when the new value is 1 or 3.
         if(this.perspective != 2) {
            this.minecraft.refreshResources();
         }
      }

      if(option == ClickHandler.SHOW_ONLINE_STATUS) {
         this.showOnlineStatus = !this.showOnlineStatus;
      }

      if(option == ClickHandler.SHOW_SUBTITLES) {
         this.showSubtitles = !this.showSubtitles;
      }

      if(option == ClickHandler.SHOW_PARTICLES) {
         this.showParticles = !this.showParticles;
      }

      if(option == ClickHandler.VIEW_BOBBING) {
         this.viewBobbing = !this.viewBobbing;
      }

      if(option == ClickHandler.ATTACK_INDICATOR) {
         ++this.attackIndicator;
         if(this.attackIndicator > 2) {
            this.attackIndicator = 0;
         }
      }

      if(option == ClickHandler.SHADOWS_LEVEL) {
         ++this.shadowsLevel;
         if(this.shadowsLevel > 5) {
            this.shadowsLevel = 1;
         }
      }

      if(option == ClickHandler.REDUCED_DEBUG) {
         this.reducedDebug = !this.reducedDebug;
      }

      if(option == ClickHandler.CHAT_MODE) {
         ++this.chatMode;
         if(this.chatMode > 2) {
            this.chatMode = 0;
         }
      }

      if(option == ClickHandler.USE_VANILLA_TEXTURES) {
         this.useVanillaTextures = !this.useVanillaTextures;
         this.refreshRenderer();
      }

      if(option == ClickHandler.FAST_RENDER) {
         this.fastRender = !this.fastRender;
      }

      if(option == ClickHandler.SHOW_DEBUG_INFO) {
         this.showDebugInfo = !this.showDebugInfo;
         this.minecraft.worldRenderer.reload();
      }

      if(option == ClickHandler.ANIMATED_TEXTURES) {
         this.animatedTextures = !this.animatedTextures;
         AnimationHandler.refreshAnimations();
         this.minecraft.worldRenderer.reload();
      }

      if(option == ClickHandler.ANIMATED_EFFECTS) {
         this.animatedEffects = !this.animatedEffects;
         AnimationHandler.refreshAnimations();
         this.minecraft.worldRenderer.reload();
      }

      if(option == ClickHandler.SHOW_NET_STATS) {
         this.showNetStats = !this.showNetStats;
         // Both consumers get their mode from DisplayManager rather than from the field.
         this.minecraft.inputController.setNetStatsMode(DisplayManager.getNetStatsMode());
         this.minecraft.statsOverlay.setNetStatsMode(DisplayManager.getNetStatsMode());
      }

      if(option == ClickHandler.SHOW_BOSS_HEALTH) {
         this.showBossHealth = !this.showBossHealth;
         AnimationHandler.update();
         this.minecraft.worldRenderer.reload();
      }

      if(option == ClickHandler.CINEMATIC_MODE) {
         this.cinematicMode = !this.cinematicMode;
         this.minecraft.refreshResources();
      }

      if(option == ClickHandler.SHOW_CHAT_BACKGROUND) {
         this.showChatBackground = !this.showChatBackground;
         RuleRegistry.reload();
      }

      if(option == ClickHandler.SMOOTH_CAMERA) {
         this.smoothCamera = !this.smoothCamera;
      }

      if(option == ClickHandler.HIDE_GUI) {
         this.hideGui = !this.hideGui;
         RotationRegistry.reload();
         this.minecraft.worldRenderer.reload();
      }

      if(option == ClickHandler.AUDIO_ALERT) {
         this.audioAlert = !this.audioAlert;
         MathHelper.alertEnabled = this.audioAlert;
      }

      if(option == ClickHandler.NARRATOR_ENABLED) {
         // turning it on is refused with a message while the feature is locked
         if(!this.narratorEnabled && DisplayManager.isFeatureLocked()) {
            // Returning here leaves narratorEnabled unchanged; adjustOption still saves
            // afterwards.
            DisplayManager.showMessage(OptionLabels.getText(StringTable3.strings[0x32fb & 0xabb]), OptionLabels.getText(StringTable3.strings[0x43fc & ~0x6d41]));
            return;
         }

         this.narratorEnabled = !this.narratorEnabled;
         // Activation runs only when turning the narrator on; both directions end in
         // onNarratorToggled.
         if(this.narratorEnabled) {
            this.minecraft.narrator.activate();
         }

         DisplayManager.onNarratorToggled();
      }

      if(option == ClickHandler.HUNGER_MODE) {
         // Any value other than 0, 1 or 2 restarts at 0.
         if(this.hungerMode == 0) {
            this.hungerMode = 1;
         } else if(this.hungerMode == 1) {
            this.hungerMode = 2;
         } else if(this.hungerMode == 2) {
            this.hungerMode = 0;
         } else {
            this.hungerMode = 0;
         }

         this.minecraft.worldRenderer.reload();
      }

      if(option == ClickHandler.USE_VBO) {
         this.useVbo = !this.useVbo;
         DisplayManager.detectProcessorCount();
         // Detection runs first; when isSingleCore is false afterwards, the option stays off
         // whatever the flip gave.
         if(!DisplayManager.isSingleCore()) {
            this.useVbo = false;
         }

         this.minecraft.worldRenderer.reload();
      }

      if(option == ClickHandler.SHOW_HEALTH_BAR) {
         this.showHealthBar = !this.showHealthBar;
      }

      if(option == ClickHandler.MENU_BLUR_MODE) {
         // Steps through particleSteps: 3, 1, 2, then back to 3.
         this.menuBlurMode = nextValue(this.menuBlurMode, particleSteps);
         LightTrackerRegistry.clearAll(this.minecraft.worldRenderer);
      }

      if(option == ClickHandler.SKIN_LAYER) {
         ++this.skinLayer;
         if(this.skinLayer > 4) {
            this.skinLayer = 1;
         }

         // Without skin support the value drops back to 1 whatever the step gave.
         if(!SkinSupport.isSupported()) {
            this.skinLayer = 1;
         }
      }

      if(option == ClickHandler.CROSSHAIR_AUTO_HIDE) {
         this.crosshairAutoHide = !this.crosshairAutoHide;
      }

      if(option == ClickHandler.SHOW_LOADING_SPLASH) {
         this.showLoadingSplash = !this.showLoadingSplash;
      }
   }

   /**
    * Linear search that returns the first matching position, or -1 when the value is absent.
    */
   private static int indexOfValue(int value, int[] values) {
      for(int i = 0; i < values.length; ++i) {
         if(values[i] == value) {
            return i;
         }
      }

      return -1;
   }

   public void applyVSync() {
      Display.setVSyncEnabled(this.vsync);
   }

   /**
    * Returns the raw field behind each slider option; any option without a branch reads 0.
    */
   public float getOptionValue(ClickHandler option) {
      if(option == ClickHandler.MOUSE_SENSITIVITY) {
         return this.mouseSensitivity;
      } else if(option == ClickHandler.HUD_SCALE) {
         return this.hudScale;
      } else if(option == ClickHandler.RENDER_DISTANCE) {
         return (float)this.renderDistance;
      } else if(option == ClickHandler.GUI_SCALE) {
         return (float)this.guiScale;
      } else if(option == ClickHandler.ANTIALIASING) {
         return (float)this.antialiasing;
      } else if(option == ClickHandler.MAX_FRAMERATE) {
         // the maximum framerate with vsync on is shown as 0
         return this.maxFramerate == ClickHandler.MAX_FRAMERATE.getMaxValue() && this.vsync?0.0F:(float)this.maxFramerate;
      } else if(option == ClickHandler.FIELD_OF_VIEW) {
         return this.fieldOfView;
      } else if(option == ClickHandler.AMBIENT_INTENSITY) {
         return this.ambientIntensity;
      } else if(option == ClickHandler.HURT_SCALE) {
         return this.hurtScale;
      } else if(option == ClickHandler.MASTER_VOLUME) {
         return this.masterVolume;
      } else if(option == ClickHandler.FOG_DISTANCE) {
         return this.fogDistance;
      } else if(option == ClickHandler.MUSIC_VOLUME) {
         return this.musicVolume;
      } else if(option == ClickHandler.SOUND_VOLUME) {
         return this.soundVolume;
      } else if(option == ClickHandler.CHAT_OPACITY) {
         return this.chatOpacity;
      } else if(option == ClickHandler.BRIGHTNESS) {
         return this.brightness;
      } else if(option == ClickHandler.MIPMAP_LEVEL) {
         return (float)this.mipmapLevel;
      } else if(option == ClickHandler.TARGET_LIGHT_LEVEL) {
         return (float)this.targetLightLevel;
      } else if(option == ClickHandler.SELECTED_RESOURCE) {
         // The default token maps to 0 and each resource name to its index plus 1, so the first
         // name reads 1 and an unknown name also reads 0; setOptionFloatValue subtracts the 1
         // again.
         if(this.selectedResource.equals(StringTable5.strings[~0x7603 & 0x61fd])) {
            return 0.0F;
         } else {
            int index = Arrays.asList(DisplayManager.getResourceNames()).indexOf(this.selectedResource);
            return index < 0?0.0F:(float)(index + 1);
         }
      } else {
         return 0.0F;
      }
   }

   public boolean shouldShowSidebar() {
      return this.showSidebar;
   }

   /**
    * Rewrites the main file line by line, each line a fixed key prefix followed by the value.
    * Afterwards it writes the second file and resends the flag mask, even when this write has
    * failed.
    */
   public void saveOptions() {
      try {
         PrintWriter writer = new PrintWriter(new FileWriter(this.mainOptionsFile));
         writer.println(StringTable3.strings[~0x3d79 & 0x6a7] + this.fullscreen);
         writer.println(StringTable3.strings[~0x3578 & 0x7a7] + this.masterVolume);
         // Stores fieldOfView normalized, so 90 degrees is written as 0.5; loadOptions multiplies
         // it back.
         writer.println(StringTable3.strings[~0x5974 & 0x43b8] + (this.fieldOfView - 70.0F) / 40.0F);
         writer.println(StringTable3.strings[0x3eb9 & ~0x7d36] + this.ambientIntensity);
         writer.println(StringTable3.strings[0x12df & 0x228a] + this.hurtScale);
         writer.println(StringTable3.strings[0x2db & ~0x5d74] + this.targetLightLevel);
         writer.println(StringTable3.strings[0x328c & ~0x7933] + this.perspectiveMode);
         writer.println(StringTable3.strings[~0x872 & 0x28f] + this.guiMode);
         writer.println(StringTable3.strings[0x23ee & 0x69e] + this.showHotbar);
         writer.println(StringTable3.strings[0xacf & 0x268f] + this.maxFramerate);
         writer.println(StringTable3.strings[0x5698 & 0x3b4] + this.showCrosshair);
         writer.println(StringTable3.strings[0x42d1 & 0x691] + this.lang.getId());
         writer.println(StringTable3.strings[~0x2c6d & 0x2d6] + this.fancyGraphics);
         writer.println(StringTable3.strings[0x72d7 & 0x2bb] + this.tooltipMode);
         // Only cloudMode values 0, 1 and 2 produce a line.
         switch(this.cloudMode) {
         case 0:
            writer.println(StringTable3.strings[0x5bdd & 0x294]);
            break;
         case 1:
            writer.println(StringTable3.strings[0x4ad5 & 0x2295]);
            break;
         case 2:
            writer.println(StringTable3.strings[0x296 & 0x1a96]);
            break;
         default:
            break;
         }

         // The server lists follow their prefix as JSON; the loader reads them back from after the
         // first character 58.
         writer.println(StringTable3.strings[~0x7828 & 0x2297] + gson.toJson(this.favoriteServers));
         writer.println(StringTable3.strings[0x6bb8 & 0x298] + gson.toJson(this.recentServers));
         writer.println(StringTable3.strings[~0x4d66 & 0x42f9] + this.resourcePackName);
         writer.println(StringTable3.strings[0x26bb & 0x5ada] + this.playerName);
         writer.println(StringTable3.strings[0xaff & ~0x5d64] + this.difficulty.getId());
         writer.println(StringTable3.strings[0x3a9c & ~0x7803] + this.showCoordinates);
         writer.println(StringTable3.strings[0x6dd & 0x4a9d] + this.fancyClouds);
         writer.println(StringTable3.strings[0xa9e & ~0x5d60] + this.showTooltip);
         writer.println(StringTable3.strings[~0x7c60 & 0x12bf] + this.fogDistance);
         writer.println(StringTable3.strings[0xea0 & 0x62aa] + this.autoRotate);
         writer.println(StringTable3.strings[0x3a1 & 0x22b1] + this.advancedTooltips);
         writer.println(StringTable3.strings[0x17ea & 0x2b7] + this.vsync);
         writer.println(StringTable3.strings[0x12e3 & 0x47a3] + this.useNativeFullscreen);
         writer.println(StringTable3.strings[0x43e4 & 0x12a4] + this.storedSwitch);
         writer.println(StringTable3.strings[0x6e5 & 0x4aa7] + this.storedFlag);
         writer.println(StringTable3.strings[~0x6859 & 0x2a6] + this.reducedMotion);
         writer.println(StringTable3.strings[0x2a7 & 0xbef] + this.showNameTags);
         writer.println(StringTable3.strings[0x32a8 & 0xef8] + this.pauseTimeout);
         writer.println(StringTable3.strings[0x42ad & ~0x6c54] + this.autosaveInterval);
         writer.println(StringTable3.strings[0x62af & 0x12aa] + this.showLoadingSplash);
         writer.println(StringTable3.strings[0x7bb & 0x42af] + this.musicVolume);
         writer.println(StringTable3.strings[0x46ae & ~0x7c02] + this.soundVolume);
         writer.println(StringTable3.strings[0x4aaf & ~0x6d52] + this.chatOpacity);
         writer.println(StringTable3.strings[0x67ee & 0x12ae] + this.brightness);
         writer.println(StringTable3.strings[~0x3c50 & 0xaaf] + this.storedEnabled);
         writer.println(StringTable3.strings[0x52b5 & ~0x5d4f] + this.mipmapLevel);
         writer.println(StringTable3.strings[0x1bb3 & ~0x5d0a] + this.toggleSprint);
         writer.println(StringTable3.strings[0x33ba & 0xab2] + this.showHud);
         writer.println(StringTable3.strings[0x2bb & 0x6ff3] + this.showPlayerNames);
         writer.println(StringTable3.strings[0x62bc & 0x2f5] + this.showSidebar);
         writer.println(StringTable3.strings[0x52b5 & 0x2b5] + this.showAdvancements);

         for(KeyBinding binding : this.allKeyBindings) {
            // Each binding's line is a prefix, the binding's description, a separator and the
            // code; the loader matches the same prefix plus description.
            writer.println(StringTable3.strings[0x6ad9 & 0x685] + binding.getKeyDescription() + StringTable5.strings[0x7141 & ~0x761e] + binding.getKeyCode());
         }

         for(FloatOption floatOption : FloatOption.values()) {
            // Missing floats are written as 1.0 through getFloatOption.
            writer.println(StringTable3.strings[0x2a3 & 0x528e] + floatOption.getKey() + StringTable5.strings[0x941 & 0x145] + this.getFloatOption(floatOption));
         }

         for(ScoreboardTag flag : ScoreboardTag.values()) {
            writer.println(StringTable3.strings[0x2287 & ~0x682c] + flag.getKey() + StringTable5.strings[0xd51 & 0x13e9] + this.toggledFlags.contains(flag));
         }

         // Closing the writer flushes all the lines queued above.
         writer.close();
      } catch (Exception e) {
         log.error(StringTable3.strings[0x42b7 & ~0x5d49], e);
      }

      // Runs even when the main write failed.
      this.saveLegacyOptions();
      this.notifyFlagsChanged();
   }

   /**
    * Builds the text for options handled outside the base set and returns null for any other
    * option, so that getOptionDisplay falls back to its own formatting.
    */
   private String buildOptionLabel(ClickHandler option) {
      String prefix = I18n.translate(option.getLabelKey()) + Strings3.strings[0x11ff & 0x27ed];
      if(option == ClickHandler.TARGET_LIGHT_LEVEL) {
         int value = (int)this.getOptionValue(option);
         String name = I18n.translate(StringTable3.strings[~0x7902 & 0x32bf]);
         // base climbs through 2, 4, 8, 16 and 32 as value reaches each threshold, together with
         // the band name.
         int base = 2;
         if(value >= 4) {
            name = I18n.translate(StringTable3.strings[0x72fe & ~0x7940]);
            base = 4;
         }

         if(value >= 8) {
            name = I18n.translate(StringTable3.strings[0x13ff & 0x2bf]);
            base = 8;
         }

         if(value >= 16) {
            name = I18n.translate(StringTable3.strings[~0x7d0e & 0x3cc]);
            base = 16;
         }

         if(value >= 32) {
            name = OptionLabels.getText(StringTable3.strings[0x3c9 & 0x2ac3]);
            base = 32;
         }

         // For example, 12 falls in the 8 band, so extra is 4 and the name gets the extra suffix;
         // 8 gives extra 0 and the bare name.
         int extra = this.targetLightLevel - base;
         String suffix = name;
         if(extra > 0) {
            suffix = name + StringTable3.strings[~0x7c28 & 0x3a5f];
         }

         return prefix + value + Strings3.strings[0x49bf & 0x19f] + suffix;
      } else if(option == ClickHandler.SHADOW_MODE) {
         // 1 reads fast, 2 reads fancy, and 3 or any other value reads off.
         switch(this.shadowMode) {
         case 1:
            return prefix + OptionLabels.getFast();
         case 2:
            return prefix + OptionLabels.getFancy();
         case 3:
            return prefix + OptionLabels.getOff();
         default:
            return prefix + OptionLabels.getOff();
         }
      } else if(option == ClickHandler.TEXT_OPACITY) {
         // Shown as the raw float value.
         return prefix + this.textOpacity;
      } else if(option == ClickHandler.ANTIALIASING) {
         switch(this.antialiasing) {
         case 0:
            return prefix + OptionLabels.getText(StringTable3.strings[0x22c6 & 0x2e2]);
         case 1:
            return prefix + OptionLabels.getText(StringTable3.strings[~0x1d3c & 0xecb]);
         case 2:
            return prefix + OptionLabels.getText(StringTable3.strings[~0x751b & 0x12c4]);
         case 3:
            return prefix + OptionLabels.getText(StringTable3.strings[0x37c5 & ~0x7520]);
         default:
            // Values outside 0..3 get a fixed untranslated text.
            return prefix + StringTable3.strings[0x22c2 & 0x46c2];
         }
      } else if(option == ClickHandler.SKIP_INTRO) {
         return this.skipIntro?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.USE_DYNAMIC_LIGHTS) {
         return this.useDynamicLights?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.CLOUD_QUALITY) {
         switch(this.cloudQuality) {
         case 1:
            return prefix + OptionLabels.getFast();
         case 2:
            return prefix + OptionLabels.getFancy();
         case 3:
            return prefix + OptionLabels.getOff();
         default:
            // 0 and any value above 3 read as default.
            return prefix + OptionLabels.getDefault();
         }
      } else if(option == ClickHandler.FPS_MODE) {
         // fpsMode 4 has its own text, and 0 reads default.
         switch(this.fpsMode) {
         case 1:
            return prefix + OptionLabels.getFast();
         case 2:
            return prefix + OptionLabels.getFancy();
         case 4:
            return prefix + OptionLabels.getText(StringTable3.strings[0x3e6 & 0x12c6]);
         default:
            return prefix + OptionLabels.getDefault();
         }
      } else if(option == ClickHandler.GRASS_MODE) {
         switch(this.grassMode) {
         case 1:
            return prefix + OptionLabels.getFast();
         case 2:
            return prefix + OptionLabels.getFancy();
         default:
            return prefix + OptionLabels.getDefault();
         }
      } else if(option == ClickHandler.PARTICLES) {
         switch(this.particles) {
         case 1:
            return prefix + OptionLabels.getFast();
         case 2:
            return prefix + OptionLabels.getFancy();
         case 3:
            return prefix + OptionLabels.getOff();
         default:
            return prefix + OptionLabels.getDefault();
         }
      } else if(option == ClickHandler.FOLIAGE_MODE) {
         switch(this.foliageMode) {
         case 1:
            return prefix + OptionLabels.getText(StringTable3.strings[0x3c7 & 0x52c7]);
         case 2:
            return prefix + OptionLabels.getOff();
         default:
            return prefix + OptionLabels.getOn();
         }
      } else if(option == ClickHandler.WEATHER_EFFECTS) {
         switch(this.weatherEffects) {
         case 1:
            return prefix + OptionLabels.getText(StringTable3.strings[0x2c7 & 0x43ef]);
         case 2:
            return prefix + OptionLabels.getOff();
         default:
            return prefix + OptionLabels.getOn();
         }
      } else if(option == ClickHandler.AMBIENT_OCCLUSION) {
         return this.ambientOcclusion?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.FANCY_LEAVES) {
         return this.fancyLeaves?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.FANCY_FOG) {
         return this.fancyFog?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.SHOW_CLOUD_BOXES) {
         return this.showCloudBoxes?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.SHOW_HAND_ITEM) {
         return this.showHandItem?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.FANCY_WATER) {
         return this.fancyWater?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.RAIN) {
         return this.rain?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.SHOW_BLOCK_DAMAGE) {
         return this.showBlockDamage?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.SHOW_RAIN_SPLASH) {
         return this.showRainSplash?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.ENTITY_SHADOWS) {
         return this.entityShadows?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.ENTITY_TRANSPARENCY) {
         return this.entityTransparency?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.SHOW_TEXT_SHADOW) {
         return this.showTextShadow?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.BLOCK_OUTLINE) {
         return this.blockOutline?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.FANCY_TRANSLUCENCY) {
         return this.fancyTranslucency?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.SHOW_HEALTH_NUMBERS) {
         return this.showHealthNumbers?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.SHOW_CHAT_COLOR) {
         return this.showChatColor?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.WORLD_LOAD_RADIUS) {
         // Four bands by radius: up to 40, up to 400, up to 4000, and above that.
         return this.worldLoadRadius <= 40?prefix + OptionLabels.getText(StringTable3.strings[~0x6d17 & 0x22ca]):(this.worldLoadRadius <= 400?prefix + OptionLabels.getText(StringTable3.strings[0x6cd & 0x22c9]):(this.worldLoadRadius <= 4000?prefix + OptionLabels.getText(StringTable3.strings[~0x7431 & 0x32cb]):prefix + OptionLabels.getText(StringTable3.strings[0x43cb & 0xacf])));
      } else if(option == ClickHandler.RENDER_PASSES) {
         switch(this.renderPasses) {
         case 1:
            return prefix + OptionLabels.getFast();
         case 2:
            return prefix + OptionLabels.getFancy();
         default:
            return prefix + OptionLabels.getOff();
         }
      } else if(option == ClickHandler.PERSPECTIVE) {
         switch(this.perspective) {
         case 1:
            return prefix + OptionLabels.getFast();
         case 2:
            return prefix + OptionLabels.getFancy();
         default:
            return prefix + OptionLabels.getOff();
         }
      } else if(option == ClickHandler.SHOW_ONLINE_STATUS) {
         return this.showOnlineStatus?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.SHOW_SUBTITLES) {
         return this.showSubtitles?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.SHOW_PARTICLES) {
         return this.showParticles?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.VIEW_BOBBING) {
         return this.viewBobbing?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.ATTACK_INDICATOR) {
         switch(this.attackIndicator) {
         case 1:
            return prefix + OptionLabels.getFast();
         case 2:
            return prefix + OptionLabels.getFancy();
         default:
            return prefix + OptionLabels.getDefault();
         }
      } else if(option == ClickHandler.SHADOWS_LEVEL) {
         return prefix + this.shadowsLevel;
      } else if(option == ClickHandler.REDUCED_DEBUG) {
         return this.reducedDebug?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.CHAT_MODE) {
         return this.chatMode == 1?prefix + OptionLabels.getText(StringTable3.strings[0x3bec & 0x6cc]):(this.chatMode == 2?prefix + OptionLabels.getText(StringTable3.strings[0x4bcf & 0x2cd]):prefix + OptionLabels.getDefault());
      } else if(option == ClickHandler.USE_VANILLA_TEXTURES) {
         return this.useVanillaTextures?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.RENDER_DISTANCE) {
         String suffix = Strings3.strings[0x1800 & 0x61d];
         // A suffix is built when renderDistance differs from DisplayManager's default; a distance
         // of 0 reads off.
         if(this.renderDistance != DisplayManager.getDefaultRenderDistance()) {
            suffix = StringTable5.strings[0x1e7 & 0x9ef] + OptionLabels.getText(StringTable3.strings[0x4acf & ~0x7c31]) + StringTable5.strings[~0x5ea9 & 0x8be];
         }

         return this.renderDistance == 0?prefix + OptionLabels.getOff() + suffix:prefix + this.renderDistance + suffix;
      } else if(option == ClickHandler.GUI_SCALE) {
         // 1 is the smallest scale and reads off; larger powers of two show their number.
         return this.guiScale == 1?prefix + OptionLabels.getOff():prefix + this.guiScale;
      } else if(option == ClickHandler.FAST_RENDER) {
         return this.fastRender?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.SHOW_DEBUG_INFO) {
         return this.showDebugInfo?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.ANIMATED_TEXTURES) {
         return this.animatedTextures?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.ANIMATED_EFFECTS) {
         return this.animatedEffects?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.SHOW_NET_STATS) {
         return this.showNetStats?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.SHOW_BOSS_HEALTH) {
         return this.showBossHealth?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.SHOW_CHAT_BACKGROUND) {
         return this.showChatBackground?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.SMOOTH_CAMERA) {
         return this.smoothCamera?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.CINEMATIC_MODE) {
         return this.cinematicMode?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.HIDE_GUI) {
         return this.hideGui?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.AUDIO_ALERT) {
         return this.audioAlert?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.NARRATOR_ENABLED) {
         return this.narratorEnabled?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.HUNGER_MODE) {
         return this.hungerMode == 1?prefix + OptionLabels.getFast():(this.hungerMode == 2?prefix + OptionLabels.getFancy():prefix + OptionLabels.getDefault());
      } else if(option == ClickHandler.USE_VBO) {
         return this.useVbo?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.SHOW_HEALTH_BAR) {
         return this.showHealthBar?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.MENU_BLUR_MODE) {
         // The value's position in particleSteps picks the label; lookupLabel covers a value not
         // found there with the first label.
         int index = indexOfValue(this.menuBlurMode, particleSteps);
         return prefix + lookupLabel(menuBlurLabels, index);
      } else if(option == ClickHandler.SKIN_LAYER) {
         // 1 or below reads default; higher layers show their number with a suffix.
         return this.skinLayer <= 1?prefix + OptionLabels.getDefault():prefix + this.skinLayer + Strings3.strings[0x41d7 & 0x853];
      } else if(option == ClickHandler.CROSSHAIR_AUTO_HIDE) {
         return this.crosshairAutoHide?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.SELECTED_RESOURCE) {
         return this.selectedResource.equals(StringTable5.strings[0x11fe & 0x21fc])?prefix + OptionLabels.getDefault():prefix + this.selectedResource;
      } else if(option == ClickHandler.SHOW_LOADING_SPLASH) {
         return this.showLoadingSplash?prefix + OptionLabels.getOn():prefix + OptionLabels.getOff();
      } else if(option == ClickHandler.MAX_FRAMERATE) {
         float value = this.getOptionValue(option);
         // 0 is the vsync case from getOptionValue and gets its own text, the maximum gets
         // another, and any other value shows the number with a suffix.
         return value == 0.0F?prefix + OptionLabels.getText(StringTable3.strings[0x22ff & 0x52cf]):(value == option.maxValue?prefix + I18n.translate(StringTable3.strings[0x1ad3 & 0x4673]):prefix + (int)value + StringTable5.strings[~0x1d9a & 0x1385]);
      } else {
         return null;
      }
   }

   /**
    * Moves to the entry after value, wrapping past the end to the first; a value that is not found
    * also yields the first entry.
    */
   private static int nextValue(int value, int[] values) {
      int index = indexOfValue(value, values);
      if(index < 0) {
         return values[0];
      } else {
         ++index;
         if(index >= values.length) {
            index = 0;
         }

         return values[index];
      }
   }

   /**
    * Forwards to getKeyDisplayString.
    */
   public static String getKeyDisplayName(int keyCode) {
      return getKeyDisplayString(keyCode);
   }

   /**
    * Forwards to getKeyDisplayString.
    */
   public static String getKeyNameText(int keyCode) {
      return getKeyDisplayString(keyCode);
   }

   /** The client's own options, where the debug screen and the buttons look up their style. */
   public GeneralSettings getSettingsGroup() {
      return this.minecraft.client.getGameSettings();
   }

   /**
    * Returns showSidebar, the same field that shouldShowSidebar returns.
    */
   public boolean useNativeTransport() {
      return this.showSidebar;
   }

   /**
    * Writes only the second file, not the main one.
    */
   public void saveAdvancedOptions() {
      this.saveLegacyOptions();
   }

   /**
    * Mouse codes are shown as the number keyCode + 101, so -100 reads 1 and -98 reads 3; keyboard
    * codes use LWJGL's key names; a code of 256 or more is formatted as the character keyCode -
    * 256 and upper-cased, so 353 gives 'a', then 'A'.
    */
   public static String getKeyDisplayString(int keyCode) {
      // negative codes are mouse buttons, codes from 256 on are characters
      return keyCode < 0?I18n.translate(StringTable3.strings[~0x7da2 & 0xbcd], keyCode + 101):(keyCode < 256?Keyboard.getKeyName(keyCode):String.format(StringTable3.strings[0x334e & 0x424e], (char)(keyCode - 256)).toUpperCase());
   }

   /**
    * Two fixed tokens map to 1.0 and 0.0; other text goes to Float.parseFloat, whose
    * NumberFormatException is handled by the per-line catch in loadOptions.
    */
   private float parseFloatValue(String text) {
      return text.equals(StringTable5.strings[0x117e & ~0x7611])?1.0F:(text.equals(StringTable5.strings[0x416f & 0x337a])?0.0F:Float.parseFloat(text));
   }

   /**
    * Order matters here: the framerate, extraKeyBinding, the slider maximum and the
    * targetLightLevel default must be in place before loadOptions overwrites them from disk, and
    * DisplayManager only receives this object once loading is done.
    */
   public GameOptions2(Minecraft minecraft, File dataDir) {
      this.minecraft = this.client = minecraft;
      this.mainOptionsFile = new File(dataDir, StringTable3.strings[0xa49 & 0x1749]);
      this.optionsFile = new File(dataDir, StringTable3.strings[0x6a4a & 0x24a]);
      this.resourcePackDir = new File(dataDir, StringTable3.strings[~0x25b4 & 0x34f]);
      this.maxFramerate = (int)ClickHandler.MAX_FRAMERATE.getMaxValue();
      this.extraKeyBinding = new KeyBinding(StringTable3.strings[0xece & 0x26c], 46, StringTable3.strings[0x16bb & 0x2a7f]);
      // ArrayUtils.add returns a new array, so allKeyBindings now also holds extraKeyBinding, and
      // both save and load cover it.
      this.allKeyBindings = ArrayUtils.add(this.allKeyBindings, this.extraKeyBinding);
      // Raises the slider maximum to 32, which both buildOptionLabel's top band and the legacy
      // clamp match.
      ClickHandler.TARGET_LIGHT_LEVEL.setMaxValue(32.0F);
      this.targetLightLevel = 8;
      this.loadOptions();
      DisplayManager.setSettings(this);
   }

   /**
    * Returns an immutable copy, so callers cannot change the live set and later changes do not
    * show in it.
    */
   public Set<ScoreboardTag> getToggledFlags() {
      return ImmutableSet.copyOf(this.toggledFlags);
   }

   /**
    * cloudQuality 1 gives cloudMode 1, 2 gives 2 and 3 gives 0; 0 or any other value gives 2 with
    * fancyGraphics on and 1 with it off.
    */
   private void updateCloudMode() {
      // without an explicit cloud quality the graphics mode decides
      switch(this.cloudQuality) {
      case 1:
         this.cloudMode = 1;
         break;
      case 2:
         this.cloudMode = 2;
         break;
      case 3:
         this.cloudMode = 0;
         break;
      default:
         if(this.fancyGraphics) {
            this.cloudMode = 2;
            break;
         }

         this.cloudMode = 1;
         break;
      }
   }

   /**
    * Handles a slider move: applyFloatOption covers render distance, GUI scale, sensitivity, HUD
    * scale and antialiasing, then the checks here set the remaining fields with their side
    * effects. This method does not call saveOptions.
    */
   public void setOptionFloatValue(ClickHandler option, float value) {
      this.applyFloatOption(option, value);
      if(option == ClickHandler.MASTER_VOLUME) {
         this.masterVolume = value;
      }

      if(option == ClickHandler.FIELD_OF_VIEW) {
         this.fieldOfView = value;
      }

      if(option == ClickHandler.AMBIENT_INTENSITY) {
         this.ambientIntensity = value;
      }

      if(option == ClickHandler.MAX_FRAMERATE) {
         this.maxFramerate = (int)value;
         // Same rule as on load: a value of 0 or less means vsync at the maximum framerate.
         this.vsync = false;
         if(this.maxFramerate <= 0) {
            this.maxFramerate = (int)ClickHandler.MAX_FRAMERATE.getMaxValue();
            this.vsync = true;
         }

         this.applyVSync();
      }

      if(option == ClickHandler.FOG_DISTANCE) {
         this.fogDistance = value;
         // The mixer is updated after each of these values changes.
         this.minecraft.audioSystem.getMixer().update();
      }

      if(option == ClickHandler.MUSIC_VOLUME) {
         this.musicVolume = value;
         this.minecraft.audioSystem.getMixer().update();
      }

      if(option == ClickHandler.SOUND_VOLUME) {
         this.soundVolume = value;
         this.minecraft.audioSystem.getMixer().update();
      }

      if(option == ClickHandler.BRIGHTNESS) {
         this.brightness = value;
         this.minecraft.audioSystem.getMixer().update();
      }

      if(option == ClickHandler.CHAT_OPACITY) {
         this.chatOpacity = value;
         this.minecraft.audioSystem.getMixer().update();
      }

      if(option == ClickHandler.MIPMAP_LEVEL) {
         int previous = this.mipmapLevel;
         this.mipmapLevel = (int)value;
         // The texture work runs only when the level actually changes; moving from 4 to 4 does
         // nothing.
         if((float)previous != value) {
            this.minecraft.getTextureMap().setMipmapLevels(this.mipmapLevel);
            this.minecraft.getTextureManager().bindTexture(TileMap.BLOCK_ATLAS);
            // Mipmap blur is on whenever the new level is above 0.
            this.minecraft.getTextureMap().setBlurMipmap(false, this.mipmapLevel > 0);
            // The resource reload is scheduled rather than run here.
            this.minecraft.scheduleResourcesRefresh();
         }
      }

      if(option == ClickHandler.SHOW_HUD) {
         // Flips showHud whatever value is passed.
         this.showHud = !this.showHud;
         this.minecraft.worldRenderer.reload();
      }

      if(option == ClickHandler.TARGET_LIGHT_LEVEL) {
         this.targetLightLevel = (int)value;
         // The renderer recomputes its distance from the new level right away.
         this.minecraft.worldRenderer.updateRenderDistance();
      }

      if(option == ClickHandler.SELECTED_RESOURCE) {
         // Slider position 0 means the default token and position n means name n - 1, so 0 gives
         // index -1 and resets to the default.
         int index = (int)value - 1;
         String[] names = DisplayManager.getResourceNames();
         if(index < 0 || index >= names.length) {
            this.selectedResource = StringTable5.strings[0x11fc & ~0x3c01];
            return;
         }

         this.selectedResource = names[index];
      }

   }

   /**
    * Sets the slider options whose fields need clamping or snapping, plus sensitivity and HUD
    * scale; the locked-feature checks return before any field changes.
    */
   private void applyFloatOption(ClickHandler option, float value) {
      if(option == ClickHandler.MOUSE_SENSITIVITY) {
         this.mouseSensitivity = value;
         this.minecraft.worldRenderer.refresh();
      }

      if(option == ClickHandler.HUD_SCALE) {
         this.hudScale = value;
         this.minecraft.worldRenderer.reload();
      }

      if(option == ClickHandler.RENDER_DISTANCE) {
         int requested = (int)value;
         if(requested > 0 && DisplayManager.isFeatureLocked()) {
            DisplayManager.showMessage(OptionLabels.getText(StringTable3.strings[0x3bf & 0x5ab7]), OptionLabels.getText(StringTable3.strings[0x72f8 & 0x3b8]));
            return;
         }

         // snap down to the nearest allowed step
         int[] steps = new int[]{0, 2, 4, 6, 8, 12, 16};
         this.renderDistance = 0;

         // For example, 10 snaps to 8, 1 snaps to 0 and 20 snaps to 16.
         for(int step : steps) {
            if(requested >= step) {
               this.renderDistance = step;
            }
         }

         this.renderDistance = DisplayManager.clampInt(this.renderDistance, 0, 16);
      }

      if(option == ClickHandler.GUI_SCALE) {
         int requested = (int)value;
         if(requested > 1 && DisplayManager.isFeatureLocked()) {
            DisplayManager.showMessage(OptionLabels.getText(StringTable3.strings[0x62b9 & 0x2b9]), OptionLabels.getText(StringTable3.strings[0x6ba & ~0x7d45]));
            return;
         }

         // largest power of two not above the requested value
         this.guiScale = 1;

         // For example, 5 gives 4, 16 gives 16, and 0 or 1 give 1.
         while(this.guiScale * 2 <= requested) {
            this.guiScale *= 2;
         }

         this.guiScale = DisplayManager.clampInt(this.guiScale, 1, 16);
         this.minecraft.refreshResources();
      }

      if(option == ClickHandler.ANTIALIASING) {
         // Clamped to 0..3, after which resources reload.
         this.antialiasing = DisplayManager.clampInt((int)value, 0, 3);
         this.minecraft.refreshResources();
      }

   }

   /**
    * Only the listed toggles have a state here; any other option reads false, including ones that
    * buildOptionLabel shows as on or off.
    */
   public boolean isOptionOn(ClickHandler option) {
      switch(option) {
      case FULLSCREEN:
         return this.fullscreen;
      case SHOW_HOTBAR:
         return this.showHotbar;
      case SHOW_CHAT_PREVIEW:
         return this.showChatPreview;
      case SHOW_CROSSHAIR:
         return this.showCrosshair;
      case SHOW_COORDINATES:
         return this.showCoordinates;
      case FANCY_CLOUDS:
         return this.fancyClouds;
      case SHOW_TOOLTIP:
         return this.showTooltip;
      case AUTO_ROTATE:
         return this.autoRotate;
      case ADVANCED_TOOLTIPS:
         return this.advancedTooltips;
      case VSYNC:
         return this.vsync;
      case USE_NATIVE_FULLSCREEN:
         return this.useNativeFullscreen;
      case SHOW_NAME_TAGS:
         return this.showNameTags;
      case TOGGLE_SPRINT:
         return this.toggleSprint;
      case SHOW_HUD:
         return this.showHud;
      case SHOW_PLAYER_NAMES:
         return this.showPlayerNames;
      case SHOW_ADVANCEMENTS:
         return this.showAdvancements;
      default:
         return false;
      }
   }

   /**
    * Rewrites the second file with the extended options and the extra key binding, using the key
    * forms that loadLegacyOptions reads; failures are logged as a warning.
    */
   public void saveLegacyOptions() {
      try {
         PrintWriter writer = new PrintWriter(new FileWriter(this.optionsFile));
         writer.println(StringTable3.strings[0x533f & 0xfcf] + this.targetLightLevel);
         writer.println(StringTable3.strings[0x334 & 0x3798] + this.shadowMode);
         writer.println(StringTable3.strings[~0x78a6 & 0x3b1] + this.textOpacity);
         writer.println(StringTable3.strings[0x57da & ~0x5cec] + this.antialiasing);
         writer.println(StringTable3.strings[0x713 & ~0x24ec] + this.lockCursor);
         writer.println(StringTable3.strings[0x2314 & ~0x7c63] + this.useDynamicLights);
         writer.println(StringTable3.strings[~0x6cc8 & 0x2355] + this.hudScale);
         writer.println(StringTable3.strings[~0x7c80 & 0x316] + this.cloudQuality);
         writer.println(StringTable3.strings[0x1f37 & 0x231f] + this.mouseSensitivity);
         writer.println(StringTable3.strings[0x3f8 & ~0x68e7] + this.fpsMode);
         writer.println(StringTable3.strings[0x31d & 0x31b] + this.grassMode);
         writer.println(StringTable3.strings[0x39b & ~0x78a5] + this.particles);
         writer.println(StringTable3.strings[0x635b & ~0x7c40] + this.foliageMode);
         writer.println(StringTable3.strings[0x4b1c & ~0x78e3] + this.weatherEffects);
         writer.println(StringTable3.strings[0x31f & ~0x3862] + this.ambientOcclusion);
         writer.println(StringTable3.strings[0x6b1e & ~0x7c61] + this.fancyLeaves);
         writer.println(StringTable3.strings[0x73f & 0x739f] + this.fancyFog);
         writer.println(StringTable3.strings[0x3a0 & 0x3325] + this.showCloudBoxes);
         writer.println(StringTable3.strings[0x1321 & 0x3b1] + this.showHandItem);
         writer.println(StringTable3.strings[0x322 & 0x332] + this.fancyWater);
         writer.println(StringTable3.strings[0xb23 & ~0x78d4] + this.rain);
         writer.println(StringTable3.strings[0x4b26 & ~0x7853] + this.showBlockDamage);
         writer.println(StringTable3.strings[0x335 & 0x3faf] + this.showRainSplash);
         writer.println(StringTable3.strings[0x326 & 0x637f] + this.entityShadows);
         writer.println(StringTable3.strings[0x7e7 & 0x7327] + this.entityTransparency);
         writer.println(StringTable3.strings[0x236b & ~0x3857] + this.showTextShadow);
         writer.println(StringTable3.strings[~0x50d0 & 0x1339] + this.blockOutline);
         writer.println(StringTable3.strings[0x2b2a & ~0x6c95] + this.fancyTranslucency);
         writer.println(StringTable3.strings[0x32b & 0x1b2b] + this.showHealthNumbers);
         writer.println(StringTable3.strings[0x432e & ~0x68d3] + this.showChatColor);
         writer.println(StringTable3.strings[0x23ad & 0x432d] + this.worldLoadRadius);
         writer.println(StringTable3.strings[0x13ae & ~0x1cd1] + this.renderPasses);
         writer.println(StringTable3.strings[0x136f & ~0x78c0] + this.perspective);
         writer.println(StringTable3.strings[0x2b73 & ~0x7c4f] + this.showOnlineStatus);
         writer.println(StringTable3.strings[0x1335 & 0x4b39] + this.showSubtitles);
         writer.println(StringTable3.strings[0x77a & 0x3b3] + this.showParticles);
         writer.println(StringTable3.strings[~0x748c & 0x7b3] + this.viewBobbing);
         writer.println(StringTable3.strings[0x37c & ~0x5cc9] + this.attackIndicator);
         writer.println(StringTable3.strings[0x33f & ~0x8ca] + this.shadowsLevel);
         writer.println(StringTable3.strings[~0x7cc9 & 0x1b36] + this.reducedDebug);
         writer.println(StringTable3.strings[0xb37 & ~0x4cc0] + this.chatMode);
         writer.println(StringTable3.strings[0x2338 & ~0x7c83] + this.useVanillaTextures);
         writer.println(StringTable3.strings[0x6f79 & ~0x7cc0] + this.renderDistance);
         writer.println(StringTable3.strings[0x1b3e & ~0x3cc4] + this.guiScale);
         writer.println(StringTable3.strings[0x273f & 0xb7b] + this.fastRender);
         writer.println(StringTable3.strings[0x1f3c & 0x43be] + this.showDebugInfo);
         writer.println(StringTable3.strings[0x237d & 0x533f] + this.animatedTextures);
         writer.println(StringTable3.strings[~0x6c41 & 0x4f3e] + this.animatedEffects);
         writer.println(StringTable3.strings[0x37f & 0x173f] + this.showNetStats);
         writer.println(StringTable3.strings[0x4f78 & 0x342] + this.showBossHealth);
         writer.println(StringTable3.strings[0x1b41 & 0x35b] + this.cinematicMode);
         writer.println(StringTable3.strings[~0x7c35 & 0x2756] + this.showChatBackground);
         writer.println(StringTable3.strings[0x23e3 & 0xb43] + this.smoothCamera);
         writer.println(StringTable3.strings[0x764 & 0x344] + this.hideGui);
         writer.println(StringTable3.strings[0x4355 & 0x345] + this.useVbo);
         writer.println(StringTable3.strings[~0x7c91 & 0xfc7] + this.showHealthBar);
         writer.println(StringTable3.strings[0x4747 & ~0x54b8] + this.menuBlurMode);
         writer.println(StringTable3.strings[0x4749 & 0x2bc8] + this.skinLayer);
         writer.println(StringTable3.strings[0x1359 & 0x3e9] + this.crosshairAutoHide);
         writer.println(StringTable3.strings[0x3ca & 0x276b] + this.selectedResource);
         writer.println(StringTable3.strings[~0x7c94 & 0x2b5b] + this.audioAlert);
         writer.println(StringTable3.strings[~0x7cb2 & 0x135e] + this.narratorEnabled);
         writer.println(StringTable3.strings[~0x78a2 & 0x134f] + this.hungerMode);
         // The extra binding's line is a prefix, its description, a separator and its code,
         // matched by the legacy loader's own prefix.
         writer.println(StringTable3.strings[0x281 & 0xa95] + this.extraKeyBinding.getKeyDescription() + StringTable5.strings[~0x7eae & 0x1345] + this.extraKeyBinding.getKeyCode());
         writer.close();
      } catch (Exception e) {
         DisplayManager.logWarning(StringTable3.strings[0x2be & 0x3b6]);
         e.printStackTrace();
      }

   }
}
