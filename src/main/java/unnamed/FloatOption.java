package unnamed;

/**
 * The sound categories whose volumes GameOptions2 keeps, each a slider of the sound options.
 */
public enum FloatOption {
   MASTER("master"),
   MUSIC("music"),
   RECORDS("record"),
   WEATHER("weather"),
   BLOCKS("block"),
   HOSTILE("hostile"),
   NEUTRAL("neutral"),
   PLAYERS("player"),
   AMBIENT("ambient");

   /** The category that heads the sound options on a row of its own. */
   public static final FloatOption FIRST_OPTION = MASTER;
   public static final NamespacedId BUTTON_CLICK_1 = new NamespacedId("gui.button.press1");
   public static final NamespacedId BUTTON_CLICK_2 = new NamespacedId("gui.button.press2");
   public static final NamespacedId BUTTON_CLICK_3 = new NamespacedId("gui.button.press3");
   public static final NamespacedId BUTTON_CLICK_4 = new NamespacedId("gui.button.press4");
   public static final NamespacedId BUTTON_CLICK_5 = new NamespacedId("gui.button.press5");
   private final String key;

   FloatOption(String key) {
      this.key = key;
   }

   public String getKey() {
      return this.key;
   }

   public String getLabel() {
      return I18n.translate("soundCategory." + this.key);
   }
}
