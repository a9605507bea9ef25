package unnamed;

/** Which characters may be typed into chat, signs and text fields. */
public class CharUtil {
   public static boolean isAllowedCharacter(char c) {
      return c != '\u00a7' && c >= ' ' && c != 127;
   }

   public static boolean isAllowed(char c) {
      return isAllowedCharacter(c);
   }

   public static boolean isValidChar(char c) {
      return isAllowedCharacter(c);
   }

   public static String filterAllowedCharacters(String input) {
      StringBuilder builder = new StringBuilder();
      for (char c : input.toCharArray()) {
         if (isAllowedCharacter(c)) {
            builder.append(c);
         }
      }
      return builder.toString();
   }

   public static String stripInvalid(String input) {
      return filterAllowedCharacters(input);
   }
}
