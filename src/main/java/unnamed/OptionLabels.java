package unnamed;

/**
 * The words the options screens show for option values.
 */
public class OptionLabels {
   public static String getOn() {
      return getText("options.on");
   }

   public static String getOff() {
      return getText("options.off");
   }

   public static String getFast() {
      return getText("options.graphics.fast");
   }

   public static String getFancy() {
      return getText("options.graphics.fancy");
   }

   public static String getDefault() {
      return getText("generator.default");
   }

   public static String getText(String key) {
      return I18n.translate(key);
   }
}
