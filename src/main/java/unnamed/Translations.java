/*
 * Key-to-text table loaded from a classpath resource of key=value lines; lookups fall back to the
 * key itself. The constructor reads the resource once, skipping empty and '#' lines and rewriting
 * placeholders by pattern. loadTranslations later replaces the contents of the shared static
 * instance only. The lookup methods synchronize on the object, and loadTranslations locks the
 * shared instance as well, so a replacement and lookups on that instance do not overlap.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.io.InputStream;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;

public class Translations
{
   private final  Map<String, String> translations = Maps.newHashMap();
   private static final Pattern placeholderPattern = Pattern.compile(TranslationStrings.strings[100]);
   /**
    * limit(2) splits only at the first '=': "a=b=c" gives key "a" and value "b=c", and a line with
    * no '=' yields one part and is dropped.
    */
   private static final Splitter keyValueSplitter = Splitter.on('=').limit(2);
   private long lastLoadTime;
   private static final Translations instance = new Translations();

   public Translations()
   {
      try (InputStream in = Translations.class.getResourceAsStream(TranslationStrings.strings[97]))
      {
         for (String s : IOUtils.readLines(in, Charsets.UTF_8))
         {
            if (!s.isEmpty() && s.charAt(0) != '#')
            {
               String[] ss = Iterables.toArray(keyValueSplitter.split(s), String.class);

               if (ss != null && ss.length == 2)
               {
                  String s1 = ss[0];
                  String s2 = placeholderPattern.matcher(ss[1]).replaceAll(TranslationStrings.strings[98]);
                  this.translations.put(s1, s2);
               }
            }
         }

         this.lastLoadTime = System.currentTimeMillis();
      }
      catch (IOException e)
      {
         // An IOException is ignored; a failure while reading leaves the table empty and
         // lastLoadTime at 0.
         ;
      }
   }

   public synchronized String translateFormat(String text, Object ... args)
   {
      String text2 = lookup(text);

      try
      {
         // Format strings that do not fit the arguments, such as "%d" given a String, raise
         // IllegalFormatException, which is answered with a fixed prefix before the unformatted
         // text.
         return String.format(text2, args);
      }
      catch (IllegalFormatException e)
      {
         return TranslationStrings.strings[99] + text2;
      }
   }

   public static synchronized void loadTranslations(Map<String, String> table)
   {
      synchronized (instance)
      {
         instance.translations.clear();
         instance.translations.putAll(table);
         instance.lastLoadTime = System.currentTimeMillis();
      }
   }

   static Translations getInstance()
   {
      return instance;
   }

   public synchronized boolean hasTranslation(String key)
   {
      return this.translations.containsKey(key);
   }

   public synchronized String translate(String key)
   {
      return lookup(key);
   }

   private String lookup(String key)
   {
      String s2 = this.translations.get(key);
      // A missing key returns the key unchanged.
      return s2 == null ? key : s2;
   }

   public long getLastLoadTime()
   {
      return lastLoadTime;
   }
}
