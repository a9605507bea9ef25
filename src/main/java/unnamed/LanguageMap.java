package unnamed;

import com.google.common.collect.Maps;

import java.util.IllegalFormatException;
import java.util.Map;

/**
 * The client's translations for its current language, filled from the language files.
 */
public class LanguageMap {
   final Map<String, String> translations = Maps.newHashMap();

   /**
    * The key itself when there is no translation; the unformatted text when the arguments do not
    * fit it.
    */
   public String translate(String key, Object... args) {
      String text = this.translations.containsKey(key) ? this.translations.get(key) : key;
      try {
         return String.format(text, args);
      } catch (IllegalFormatException e) {
         return TranslationStrings.strings[99] + text;
      }
   }
}
