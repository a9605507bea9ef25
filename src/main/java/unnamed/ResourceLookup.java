/*
 * Finds resources by exact name and picks the first argument set whose stored values agree with
 * the current or default values of those resources.
 */
package unnamed;

public class ResourceLookup
{
   /**
    * Presets are tried in array order and the first full match wins; null presets or no match
    * gives null.
    */
   public static ArgSet findFirstMatch(ArgSet[] presets, Resource[] settings, boolean useDefault)
   {
      if (presets != null)
      {
         ArgSet[] candidates = presets;
         int count = presets.length;
         for (int idx = 0; idx < count; ++idx)
         {
            ArgSet preset = candidates[idx];
            if (matchesAll(preset, settings, useDefault))
            {
               return preset;
            }
         }
      }
      return null;
   }

   /**
    * Keys with no resource of that name are skipped, so a preset with no keys, or only unknown
    * ones, matches. With useDefault the default value is compared instead of the current one,
    * against the stored string via DisplayManager.objectsEqual.
    */
   public static boolean matchesAll(ArgSet preset, Resource[] settings, boolean useDefault)
   {
      if (preset == null)
      {
         return false;
      }
      else if (settings == null)
      {
         return false;
      }
      else
      {
         String[] keys = preset.getKeys();
         int count = keys.length;
         for (int idx = 0; idx < count; ++idx)
         {
            String key = keys[idx];
            Resource resource = findByName(key, settings);
            if (resource != null)
            {
               String expectedValue = preset.getValue(key);
               if (!DisplayManager.objectsEqual(useDefault ? resource.getDefaultValue() : resource.getValue(), expectedValue))
               {
                  return false;
               }
            }
         }
         return true;
      }
   }

   /**
    * Exact, case-sensitive match returning the first hit; null settings or no match gives null,
    * and elements must not be null.
    */
   public static Resource findByName(String name, Resource[] settings)
   {
      if (settings != null)
      {
         Resource[] candidates = settings;
         int count = settings.length;
         for (int idx = 0; idx < count; ++idx)
         {
            Resource resource = candidates[idx];
            if (resource.getName().equals(name))
            {
               return resource;
            }
         }
      }
      return null;
   }
}
