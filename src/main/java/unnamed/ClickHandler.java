package unnamed;

import java.util.Locale;

/**
 * The options of the options screens. A slider holds a float between its minimum and maximum,
 * moved in steps; a toggle is on or off; the others cycle through values GameOptions2 keeps.
 * An option's id is its position, which the screens use as the button id.
 */
public enum ClickHandler {
   FULLSCREEN(false, true),
   PERSPECTIVE_MODE(false, false),
   GUI_MODE(false, false),
   SHOW_HOTBAR(false, true),
   CLOUD_MODE(false, false),
   TOGGLE_SPRINT(false, true),
   SHOW_CROSSHAIR(false, true),
   SHOW_CHAT_PREVIEW(false, true),
   FANCY_GRAPHICS(false, false),
   TOOLTIP_MODE(false, false),
   DIFFICULTY(false, false),
   SHOW_COORDINATES(false, true),
   FANCY_CLOUDS(false, true),
   SHOW_TOOLTIP(false, true),
   AUTO_ROTATE(false, true),
   SHOW_NAME_TAGS(false, true),
   ADVANCED_TOOLTIPS(false, true),
   VSYNC(false, true),
   USE_NATIVE_FULLSCREEN(false, true),
   SHOW_HUD(false, true),
   SHOW_PLAYER_NAMES(false, true),
   SHOW_ADVANCEMENTS(false, true),
   MASTER_VOLUME(true, false, 0F, 1F, 0F),
   FIELD_OF_VIEW(true, false, 30F, 110F, 1F),
   MAX_FRAMERATE(true, false, 10F, 260F, 10F),
   AMBIENT_INTENSITY(true, false, 0F, 1F, 0F),
   HURT_SCALE(true, false, 0F, 1F, 0F),
   FOG_DISTANCE(true, false, 0F, 1F, 0F),
   SOUND_VOLUME(true, false, 0F, 1F, 0F),
   MUSIC_VOLUME(true, false, 0F, 1F, 0F),
   BRIGHTNESS(true, false, 0F, 1F, 0F),
   TARGET_LIGHT_LEVEL(true, false, 0F, 16F, 1F),
   MIPMAP_LEVEL(true, false, 0F, 4F, 1F),
   SHADOW_MODE(false, false),
   TEXT_OPACITY(false, false),
   SKIP_INTRO(false, false),
   USE_DYNAMIC_LIGHTS(false, false),
   CLOUD_QUALITY(false, false),
   FPS_MODE(false, false),
   GRASS_MODE(false, false),
   PARTICLES(false, false),
   FOLIAGE_MODE(false, false),
   WEATHER_EFFECTS(false, false),
   AMBIENT_OCCLUSION(false, false),
   FANCY_LEAVES(false, false),
   FANCY_FOG(false, false),
   SHOW_CLOUD_BOXES(false, false),
   SHOW_HAND_ITEM(false, false),
   FANCY_WATER(false, false),
   RAIN(false, false),
   SHOW_BLOCK_DAMAGE(false, false),
   SHOW_RAIN_SPLASH(false, false),
   ENTITY_SHADOWS(false, false),
   ENTITY_TRANSPARENCY(false, false),
   SHOW_TEXT_SHADOW(false, false),
   BLOCK_OUTLINE(false, false),
   FANCY_TRANSLUCENCY(false, false),
   SHOW_HEALTH_NUMBERS(false, false),
   SHOW_CHAT_COLOR(false, false),
   WORLD_LOAD_RADIUS(false, false),
   RENDER_PASSES(false, false),
   PERSPECTIVE(false, false),
   SHOW_ONLINE_STATUS(false, false),
   SHOW_SUBTITLES(false, false),
   SHOW_PARTICLES(false, false),
   VIEW_BOBBING(false, false),
   ATTACK_INDICATOR(false, false),
   SHADOWS_LEVEL(false, false),
   REDUCED_DEBUG(false, false),
   CHAT_MODE(false, false),
   USE_VANILLA_TEXTURES(false, false),
   FAST_RENDER(false, false),
   SHOW_DEBUG_INFO(false, false),
   ANIMATED_TEXTURES(false, false),
   ANIMATED_EFFECTS(false, false),
   SHOW_NET_STATS(false, false),
   SHOW_BOSS_HEALTH(false, false),
   CINEMATIC_MODE(false, false),
   SHOW_CHAT_BACKGROUND(false, false),
   SMOOTH_CAMERA(false, false),
   HIDE_GUI(false, false),
   AUDIO_ALERT(false, false),
   NARRATOR_ENABLED(false, false),
   HUNGER_MODE(false, false),
   USE_VBO(false, false),
   SHOW_HEALTH_BAR(false, false),
   MENU_BLUR_MODE(false, false),
   SKIN_LAYER(false, false),
   CROSSHAIR_AUTO_HIDE(false, false),
   SHOW_LOADING_SPLASH(false, false),
   MOUSE_SENSITIVITY(true, false, 0F, 1F, 0F),
   HUD_SCALE(true, false, 0.5F, 1.5F, 0F),
   RENDER_DISTANCE(true, false, 2F, 32F, 1F),
   GUI_SCALE(true, false, 0F, 4F, 1F),
   ANTIALIASING(true, false, 0F, 4F, 1F),
   CHAT_OPACITY(true, false, 0F, 1F, 0F),
   SELECTED_RESOURCE(true, false, 0F, 16F, 1F),
   CHAT_VISIBILITY(false, false),
   CHAT_COLOR(false, false),
   CHAT_LINKS(false, false),
   CHAT_LINKS_PROMPT(false, false),
   CHAT_SCALE(true, false, 0F, 1F, 0F),
   CHAT_HEIGHT_FOCUSED(true, false, 0F, 1F, 0F),
   CHAT_HEIGHT_UNFOCUSED(true, false, 0F, 1F, 0F),
   CHAT_WIDTH(true, false, 0F, 1F, 0F),
   REDUCED_DEBUG_INFO(false, false),
   GRAPHICS(false, false),
   FRAMERATE_LIMIT(true, false, 0F, 260F, 10F),
   AO_LEVEL(true, false, 0F, 1F, 0F),
   GAMMA(true, false, 0F, 1F, 0F),
   BLOCK_ALTERNATIVES(false, false),
   FOG_FANCY(false, false),
   FOG_START(true, false, 0.2F, 0.8F, 0.1F),
   FORCE_UNICODE_FONT(false, false);

   private final boolean slider;
   private final boolean toggle;
   public float minValue;
   public float maxValue;
   private final float step;

   ClickHandler(boolean slider, boolean toggle) {
      this(slider, toggle, 0.0F, 1.0F, 0.0F);
   }

   ClickHandler(boolean slider, boolean toggle, float minValue, float maxValue, float step) {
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

   public boolean isSlider() {
      return this.slider;
   }

   public boolean isToggle() {
      return this.toggle;
   }

   public int getId() {
      return this.ordinal();
   }

   /** The translation key of the option's name, such as options.fieldOfView. */
   public String getLabelKey() {
      StringBuilder key = new StringBuilder("options.");
      boolean upper = false;
      for (char c : this.name().toLowerCase(Locale.ROOT).toCharArray()) {
         if (c == '_') {
            upper = true;
         } else {
            key.append(upper ? Character.toUpperCase(c) : c);
            upper = false;
         }
      }

      return key.toString();
   }

   public String getLabel() {
      return I18n.translate(this.getLabelKey());
   }

   public String getTooltip() {
      return this.getLabelKey() + ".tooltip";
   }

   public float getMinValue() {
      return this.minValue;
   }

   public float getMaxValue() {
      return this.maxValue;
   }

   public void setMaxValue(float maxValue) {
      this.maxValue = maxValue;
   }

   public float getStep() {
      return this.step;
   }

   /** Maps a value to 0..1 along the slider, after snapping it to a step. */
   public float normalizeValue(float value) {
      return MathHelper.clamp((this.snapToStepClamp(value) - this.minValue) / (this.maxValue - this.minValue), 0.0F, 1.0F);
   }

   /** Maps a 0..1 slider position back to a value, snapped to a step. */
   public float denormalizeValue(float value) {
      return this.snapToStepClamp(this.minValue + (this.maxValue - this.minValue) * MathHelper.clamp(value, 0.0F, 1.0F));
   }

   public float snapToStepClamp(float value) {
      if (this.step > 0.0F) {
         value = this.step * (float)Math.round(value / this.step);
      }

      return MathHelper.clamp(value, this.minValue, this.maxValue);
   }
}
