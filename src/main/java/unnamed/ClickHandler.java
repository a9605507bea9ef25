package unnamed;

/**
 * The options of the options screens. A slider holds a float between its minimum and maximum,
 * moved in steps; a toggle is on or off; the others cycle through values GameOptions2 keeps.
 * An option's id is its position, which the screens use as the button id.
 */
public enum ClickHandler {
   FULLSCREEN(StringTable.strings[654], false, true),
   PERSPECTIVE_MODE(StringTable.strings[680], false, false),
   GUI_MODE(StringTable.strings[682], false, false),
   SHOW_HOTBAR(StringTable.strings[666], false, true),
   CLOUD_MODE(StringTable.strings[674], false, false),
   TOGGLE_SPRINT(StringTable.strings[714], false, true),
   SHOW_CROSSHAIR(StringTable.strings[672], false, true),
   SHOW_CHAT_PREVIEW(StringTable.strings[668], false, true),
   FANCY_GRAPHICS(StringTable.strings[676], false, false),
   TOOLTIP_MODE(StringTable.strings[678], false, false),
   DIFFICULTY(StringTable.strings[684], false, false),
   SHOW_COORDINATES(StringTable.strings[686], false, true),
   FANCY_CLOUDS(StringTable.strings[688], false, true),
   SHOW_TOOLTIP(StringTable.strings[692], false, true),
   AUTO_ROTATE(StringTable.strings[694], false, true),
   SHOW_NAME_TAGS(StringTable.strings[702], false, true),
   ADVANCED_TOOLTIPS(StringTable.strings[696], false, true),
   VSYNC(StringTable.strings[698], false, true),
   USE_NATIVE_FULLSCREEN(StringTable.strings[700], false, true),
   SHOW_HUD(StringTable.strings[716], false, true),
   SHOW_PLAYER_NAMES(StringTable.strings[718], false, true),
   SHOW_ADVANCEMENTS(StringTable.strings[720], false, true),
   MASTER_VOLUME(StringTable.strings[656], true, false, 0F, 1F, 0F),
   FIELD_OF_VIEW(StringTable.strings[658], true, false, 30F, 110F, 1F),
   MAX_FRAMERATE(StringTable.strings[670], true, false, 0F, 260F, 10F),
   AMBIENT_INTENSITY(StringTable.strings[660], true, false, 0F, 1F, 0F),
   HURT_SCALE(StringTable.strings[662], true, false, 0F, 1F, 0F),
   FOG_DISTANCE(StringTable.strings[690], true, false, 0F, 1F, 0F),
   SOUND_VOLUME(StringTable.strings[710], true, false, 0F, 1F, 0F),
   MUSIC_VOLUME(StringTable.strings[708], true, false, 0F, 1F, 0F),
   BRIGHTNESS(StringTable.strings[706], true, false, 0F, 1F, 0F),
   TARGET_LIGHT_LEVEL(StringTable.strings[664], true, false, 2F, 16F, 1F),
   MIPMAP_LEVEL(StringTable.strings[712], true, false, 0F, 4F, 1F),
   SHADOW_MODE(StringTable.strings[722], false, false),
   TEXT_OPACITY(StringTable.strings[724], false, false),
   SKIP_INTRO(StringTable.strings[728], false, false),
   USE_DYNAMIC_LIGHTS(StringTable.strings[778], false, false),
   CLOUD_QUALITY(StringTable.strings[730], false, false),
   FPS_MODE(StringTable.strings[734], false, false),
   GRASS_MODE(StringTable.strings[826], false, false),
   PARTICLES(StringTable.strings[736], false, false),
   FOLIAGE_MODE(StringTable.strings[738], false, false),
   WEATHER_EFFECTS(StringTable.strings[740], false, false),
   AMBIENT_OCCLUSION(StringTable.strings[742], false, false),
   FANCY_LEAVES(StringTable.strings[744], false, false),
   FANCY_FOG(StringTable.strings[754], false, false),
   SHOW_CLOUD_BOXES(StringTable.strings[756], false, false),
   SHOW_HAND_ITEM(StringTable.strings[758], false, false),
   FANCY_WATER(StringTable.strings[760], false, false),
   RAIN(StringTable.strings[780], false, false),
   SHOW_BLOCK_DAMAGE(StringTable.strings[782], false, false),
   SHOW_RAIN_SPLASH(StringTable.strings[786], false, false),
   ENTITY_SHADOWS(StringTable.strings[788], false, false),
   ENTITY_TRANSPARENCY(StringTable.strings[790], false, false),
   SHOW_TEXT_SHADOW(StringTable.strings[794], false, false),
   BLOCK_OUTLINE(StringTable.strings[800], false, false),
   FANCY_TRANSLUCENCY(StringTable.strings[820], false, false),
   SHOW_HEALTH_NUMBERS(StringTable.strings[784], false, false),
   SHOW_CHAT_COLOR(StringTable.strings[748], false, false),
   WORLD_LOAD_RADIUS(StringTable.strings[750], false, false),
   RENDER_PASSES(StringTable.strings[752], false, false),
   PERSPECTIVE(StringTable.strings[812], false, false),
   SHOW_ONLINE_STATUS(StringTable.strings[761], false, false),
   SHOW_SUBTITLES(StringTable.strings[762], false, false),
   SHOW_PARTICLES(StringTable.strings[764], false, false),
   VIEW_BOBBING(StringTable.strings[766], false, false),
   ATTACK_INDICATOR(StringTable.strings[768], false, false),
   SHADOWS_LEVEL(StringTable.strings[770], false, false),
   REDUCED_DEBUG(StringTable.strings[772], false, false),
   CHAT_MODE(StringTable.strings[774], false, false),
   USE_VANILLA_TEXTURES(StringTable.strings[776], false, false),
   FAST_RENDER(StringTable.strings[792], false, false),
   SHOW_DEBUG_INFO(StringTable.strings[796], false, false),
   ANIMATED_TEXTURES(StringTable.strings[802], false, false),
   ANIMATED_EFFECTS(StringTable.strings[804], false, false),
   SHOW_NET_STATS(StringTable.strings[806], false, false),
   SHOW_BOSS_HEALTH(StringTable.strings[808], false, false),
   CINEMATIC_MODE(StringTable.strings[814], false, false),
   SHOW_CHAT_BACKGROUND(StringTable.strings[830], false, false),
   SMOOTH_CAMERA(StringTable.strings[810], false, false),
   HIDE_GUI(StringTable.strings[822], false, false),
   AUDIO_ALERT(StringTable.strings[832], false, false),
   NARRATOR_ENABLED(StringTable.strings[834], false, false),
   HUNGER_MODE(StringTable.strings[836], false, false),
   USE_VBO(StringTable.strings[828], false, false),
   SHOW_HEALTH_BAR(StringTable.strings[838], false, false),
   MENU_BLUR_MODE(StringTable.strings[840], false, false),
   SKIN_LAYER(StringTable.strings[842], false, false),
   CROSSHAIR_AUTO_HIDE(StringTable.strings[844], false, false),
   SHOW_LOADING_SPLASH(StringTable.strings[824], false, false),
   MOUSE_SENSITIVITY(StringTable.strings[732], true, false, 0F, 1F, 0F),
   HUD_SCALE(StringTable.strings[746], true, false, 0F, 1F, 0F),
   RENDER_DISTANCE(StringTable.strings[816], true, false, 0F, 16F, 1F),
   GUI_SCALE(StringTable.strings[818], true, false, 1F, 16F, 1F),
   ANTIALIASING(StringTable.strings[726], true, false, 0F, 3F, 1F),
   CHAT_OPACITY(StringTable.strings[704], true, false, 0F, 1F, 0F),
   SELECTED_RESOURCE(StringTable.strings[798], true, false, 0F, 16F, 1F);

   // The screens and the chat, video and language menus know the same options under the names of
   // their own place or meaning.
   public static final ClickHandler CHAT_VISIBILITY = DIFFICULTY, CHAT_COLOR = SHOW_COORDINATES, CHAT_LINKS = FANCY_CLOUDS,
      CHAT_LINKS_PROMPT = SHOW_TOOLTIP, CHAT_SCALE = CHAT_OPACITY, CHAT_HEIGHT_FOCUSED = MUSIC_VOLUME,
      CHAT_HEIGHT_UNFOCUSED = SOUND_VOLUME, CHAT_WIDTH = BRIGHTNESS, REDUCED_DEBUG_INFO = SHOW_PLAYER_NAMES,
      GRAPHICS = FANCY_GRAPHICS, FRAMERATE_LIMIT = MAX_FRAMERATE, AO_LEVEL = HUD_SCALE, GAMMA = AMBIENT_INTENSITY,
      BLOCK_ALTERNATIVES = SHOW_HUD, FOG_FANCY = SHADOW_MODE, FOG_START = TEXT_OPACITY, FORCE_UNICODE_FONT = TOGGLE_SPRINT,
      FOV = FIELD_OF_VIEW, instance = TARGET_LIGHT_LEVEL;
   // Quality screen, eight rows of two.
   public static final ClickHandler CONTROLS_ROW1_LEFT = MIPMAP_LEVEL, CONTROLS_ROW1_RIGHT = ANTIALIASING,
      CONTROLS_ROW2_LEFT = RENDER_PASSES, CONTROLS_ROW2_RIGHT = USE_VANILLA_TEXTURES, CONTROLS_ROW3_LEFT = SHOW_DEBUG_INFO,
      CONTROLS_ROW3_RIGHT = ANIMATED_TEXTURES, CONTROLS_ROW4_LEFT = ANIMATED_EFFECTS, CONTROLS_ROW4_RIGHT = SHOW_NET_STATS,
      CONTROLS_ROW5_LEFT = SHOW_BOSS_HEALTH, CONTROLS_ROW5_RIGHT = PERSPECTIVE, CONTROLS_ROW6_LEFT = CINEMATIC_MODE,
      CONTROLS_ROW6_RIGHT = RENDER_DISTANCE, CONTROLS_ROW7_LEFT = GUI_SCALE, CONTROLS_ROW7_RIGHT = HIDE_GUI,
      CONTROLS_ROW8_LEFT = SHOW_CHAT_BACKGROUND, CONTROLS_ROW8_RIGHT = MENU_BLUR_MODE;
   // Performance screen; the first one is shown disabled.
   public static final ClickHandler DETAIL_ROW1_LEFT = SKIP_INTRO, DETAIL_ROW1_RIGHT = SHADOWS_LEVEL,
      DETAIL_ROW2_LEFT = REDUCED_DEBUG, DETAIL_ROW2_RIGHT = USE_DYNAMIC_LIGHTS, DETAIL_ROW3_LEFT = USE_VBO,
      DETAIL_ROW3_RIGHT = AUDIO_ALERT, DETAIL_ROW4_LEFT = NARRATOR_ENABLED;
   // Other settings screen.
   public static final ClickHandler GAME_ROW1_LEFT = SHOW_CHAT_COLOR, GAME_ROW1_RIGHT = WORLD_LOAD_RADIUS,
      GAME_ROW2_LEFT = SHOW_ONLINE_STATUS, GAME_ROW2_RIGHT = CHAT_MODE, GAME_ROW3_LEFT = FAST_RENDER,
      GAME_ROW3_RIGHT = SELECTED_RESOURCE, GAME_ROW4_LEFT = SKIN_LAYER, GAME_ROW4_RIGHT = CROSSHAIR_AUTO_HIDE,
      GAME_ROW5_LEFT = SHOW_CHAT_PREVIEW, GAME_ROW5_RIGHT = ADVANCED_TOOLTIPS;
   // Details screen.
   public static final ClickHandler VIDEO_ROW1_LEFT = SHOW_ADVANCEMENTS, VIDEO_ROW1_RIGHT = CLOUD_QUALITY,
      VIDEO_ROW2_LEFT = MOUSE_SENSITIVITY, VIDEO_ROW2_RIGHT = FPS_MODE, VIDEO_ROW3_LEFT = PARTICLES,
      VIDEO_ROW3_RIGHT = SHOW_SUBTITLES, VIDEO_ROW4_LEFT = SHOW_PARTICLES, VIDEO_ROW4_RIGHT = VIEW_BOBBING,
      VIDEO_ROW5_LEFT = ATTACK_INDICATOR, VIDEO_ROW5_RIGHT = SMOOTH_CAMERA, VIDEO_ROW6_LEFT = SHOW_LOADING_SPLASH,
      VIDEO_ROW6_RIGHT = GRASS_MODE, VIDEO_ROW7_LEFT = HUNGER_MODE, VIDEO_ROW7_RIGHT = SHOW_HEALTH_BAR;
   // Animation screen, in the order applyGraphicsPreset sets them.
   public static final ClickHandler FIRST_OPTION = FOLIAGE_MODE, SECOND_OPTION = WEATHER_EFFECTS,
      THIRD_OPTION = AMBIENT_OCCLUSION, FOURTH_OPTION = FANCY_LEAVES, FIFTH_OPTION = FANCY_FOG,
      SIXTH_OPTION = SHOW_CLOUD_BOXES, SEVENTH_OPTION = SHOW_HAND_ITEM, EIGHTH_OPTION = FANCY_WATER, NINTH_OPTION = RAIN,
      TENTH_OPTION = SHOW_BLOCK_DAMAGE, ELEVENTH_OPTION = SHOW_HEALTH_NUMBERS, TWELFTH_OPTION = SHOW_RAIN_SPLASH,
      THIRTEENTH_OPTION = ENTITY_SHADOWS, FOURTEENTH_OPTION = ENTITY_TRANSPARENCY, FIFTEENTH_OPTION = GUI_MODE,
      SIXTEENTH_OPTION = SHOW_TEXT_SHADOW, SEVENTEENTH_OPTION = BLOCK_OUTLINE, EIGHTEENTH_OPTION = FANCY_TRANSLUCENCY;

   private final String labelKey;
   private final boolean slider;
   private final boolean toggle;
   public float minValue;
   public float maxValue;
   private final float step;

   ClickHandler(String labelKey, boolean slider, boolean toggle) {
      this(labelKey, slider, toggle, 0.0F, 1.0F, 0.0F);
   }

   ClickHandler(String labelKey, boolean slider, boolean toggle, float minValue, float maxValue, float step) {
      this.labelKey = labelKey;
      this.slider = slider;
      this.toggle = toggle;
      this.minValue = minValue;
      this.maxValue = maxValue;
      this.step = step;
   }

   public static ClickHandler byId(int id) {
      for (ClickHandler option : values()) {
         if (option.getId() == id) {
            return option;
         }
      }

      return null;
   }

   public static ClickHandler fromId(int id) {
      return byId(id);
   }

   public static ClickHandler getById(int id) {
      return byId(id);
   }

   public static ClickHandler byOrdinal(int ordinal) {
      return byId(ordinal);
   }

   public int getOrdinal() {
      return this.ordinal();
   }

   public boolean isSlider() {
      return this.slider;
   }

   public boolean isToggle() {
      return this.toggle;
   }

   public int getId() {
      return this.ordinal();
   }

   /** The translation key of the option's name, such as options.fov. */
   public String getLabelKey() {
      return this.labelKey;
   }

   public String getTooltip() {
      return this.getLabelKey() + ".tooltip";
   }

   public float getMaxValue() {
      return this.maxValue;
   }

   public void setMaxValue(float maxValue) {
      this.maxValue = maxValue;
   }

   /** Lowers or raises the slider's maximum, as for weak graphics cards. */
   public void setValue(float maxValue) {
      this.setMaxValue(maxValue);
   }

   /** Maps a value to 0..1 along the slider, after snapping it to a step. */
   public float normalizeValue(float value) {
      return MathHelper.clamp((this.snapToStepClamp(value) - this.minValue) / (this.maxValue - this.minValue), 0.0F, 1.0F);
   }

   /** Maps a 0..1 slider position back to a value, snapped to a step. */
   public float denormalizeValue(float value) {
      return this.snapToStepClamp(this.minValue + (this.maxValue - this.minValue) * MathHelper.clamp(value, 0.0F, 1.0F));
   }

   public float toSliderValue(float value) {
      return this.normalizeValue(value);
   }

   public float toOptionValue(float value) {
      return this.denormalizeValue(value);
   }

   public float snapToStepClamp(float value) {
      if (this.step > 0.0F) {
         value = this.step * (float)Math.round(value / this.step);
      }

      return MathHelper.clamp(value, this.minValue, this.maxValue);
   }
}
