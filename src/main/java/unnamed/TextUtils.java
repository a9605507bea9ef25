/*
 * Text helpers that turn a tick count into minutes and seconds, test for empty strings, remove
 * formatting codes by pattern, and forward language lookups to LanguageLoader.
 */
package unnamed;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class TextUtils
{
   /** Around the joiner when a status shows two values: the joiner is drawn grey. */
   public static final String leftSeparator = ChatFormat.GRAY.toString(), rightSeparator = ChatFormat.RESET.toString();
   private static final Pattern formatPattern = Pattern.compile(SharedStrings.strings[906]);

    public static String formatTicksAsTime(int ticks)
   {
      // Assumes 20 ticks per second: 1250 ticks give 62 seconds, so 1 minute and 2 seconds.
      // Seconds under 10 take a different joiner string than larger ones.
      int seconds = ticks / 20;
      int minutes = seconds / 60;
      seconds %= 60;
      return seconds < 10 ? minutes + SharedStrings.strings[905] + seconds : minutes + SharedStrings.strings[321] + seconds;
   }

    /**
     * True for null as well as for a zero-length string.
     */
    public static boolean isEmptyString(String string)
   {
      return StringUtils.isEmpty(string);
   }

    public static String stripFormatting(String text)
   {
      // Every match of formatPattern is replaced, not just the first.
      return formatPattern.matcher(text).replaceAll(CommonStrings.strings[0]);
   }

    // The language lookups callers reach through this class.
    public static String translate(String key)
   {
      return LanguageLoader.translate(key);
   }

    public static String translateOrDefault(String key, String fallback)
   {
      return LanguageLoader.translateOrDefault(key, fallback);
   }

    public static String getLanguageCode()
   {
      return LanguageLoader.getLanguageCode();
   }

    public static String getFallbackLanguage()
   {
      return LanguageLoader.getFallbackLanguage();
   }
}
