/*
 * Reads optional configuration that accompanies resources. loadProperties finds a companion
 * properties file by swapping a path suffix. The float helpers pull values from such a file,
 * falling back to defaults or leaving entries untouched when text is missing or malformed.
 * resolveAlternate redirects a resource to a prefix-swapped path, but only when that path exists.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

public class PropertyUtils {
   public static float getFloatProperty(Properties props, String key, float def) {
      String str = props.getProperty(key);
      if (str == null) {
         return def;
      } else {
         // Float.MIN_VALUE serves as the parse-failure sentinel, so a bad value logs a warning and
         // yields def.
         float val = DisplayManager.parseFloat(str, Float.MIN_VALUE);
         if (val == Float.MIN_VALUE) {
            DisplayManager.logWarning(MessageConstants.strings[0x100f & 0x42b] + key + LookupStrings2.strings[0x7ef & 0x1ed] + str);
            return def;
         } else {
            return val;
         }
      }
   }

   public static Properties loadProperties(ResourceLocation location) {
      String name = location.getPath();
      Properties props = new Properties();
      String oldSuffix = LookupStrings2.strings[0x98f & ~0x6bb3];
      // Only paths ending in the expected suffix get a companion file, found by replacing that
      // suffix in the same namespace.
      if (!name.endsWith(oldSuffix)) {
         return props;
      } else {
         String baseName = name.substring(0, name.length() - oldSuffix.length());
         String propName = baseName + JsonKeys.strings[0x60d & ~0x6d60];

         try {
            ResourceLocation rl = new ResourceLocation(location.getNamespace(), propName);
            InputStream in = DisplayManager.openStream(DisplayManager.getResourceManager(), rl);
            // A missing resource returns the empty props. FileNotFoundException is caught ahead of
            // IOException, so it stays silent, while other read failures print a stack trace.
            if (in == null) {
               return props;
            }

            DisplayManager.logDebug(MessageConstants.strings[0x400d & 0xa5b] + propName);
            try {
               props.load(in);
            } finally {
               // Closing in finally releases the stream even when load throws.
               in.close();
            }
            return props;
         } catch (FileNotFoundException e) {
            return props;
         } catch (IOException e) {
            e.printStackTrace();
            return props;
         }
      }
   }

   /**
    * A key made of the prefix plus an index sets rules[index]; e.g. the prefix followed by 3, with
    * value 0.5, sets rules[3] to 0.5. Out-of-range or non-numeric indices, and negative or
    * unparseable values, leave slots unchanged, since -1 marks failure.
    */
   public static void loadFloats(Properties props, float[] rules) {
      Iterator iter = props.keySet().iterator();

      while(iter.hasNext()) {
         String name = (String)iter.next();
         String prefix = MessageConstants.strings[0x318a & ~0x3df5];
         if (name.startsWith(prefix)) {
            String indexStr = name.substring(prefix.length());
            int index = DisplayManager.parseInt(indexStr, -1);
            if (index >= 0 && index < rules.length) {
               String valStr = props.getProperty(name);
               float val = DisplayManager.parseFloat(valStr, -1.0F);
               if (val >= 0.0F) {
                  rules[index] = val;
               }
            }
         }
      }

   }

   public static ResourceLocation resolveAlternate(ResourceLocation rl) {
      if (!DisplayManager.isAlternatePathEnabled()) {
         return rl;
      } else if (rl == null) {
         return rl;
      } else {
         String path = rl.getPath();
         String prefixMatch = JsonKeys.strings[~0x7ce8 & 0x4b37];
         String prefixNew = LookupStrings2.strings[0x7f & 0x327d];
         if (!path.startsWith(prefixMatch)) {
            return rl;
         } else {
            String path2 = path.substring(prefixMatch.length());
            String path3 = prefixNew + path2;
            ResourceLocation rl2 = new ResourceLocation(rl.getNamespace(), path3);
            // The rewritten location is used only if the resource manager has it; otherwise the
            // original is returned.
            return DisplayManager.hasResource(DisplayManager.getResourceManager(), rl2) ? rl2 : rl;
         }
      }
   }
}
