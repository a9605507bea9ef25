/*
 * A named set of string key/value pairs plus a separate set of flag strings, filled while parsing
 * and then read back by key, by flag or as a key list.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ArgSet
{
   private final String name;
   private final Map<String, String> values;
   private final Set<String> flags;

   /**
    * Returns a fresh HashSet copy, so callers can change it without touching this set's flags.
    */
   public Collection<String> getFlags()
   {
      return new HashSet(this.flags);
   }

   public String getName()
   {
      return this.name;
   }

   public String getValue(String key)
   {
      return this.values.get(key);
   }

   public boolean hasFlag(String flag)
   {
      return this.flags.contains(flag);
   }

   public void addFlag(String flag)
   {
      this.flags.add(flag);
   }

   /**
    * Keys present in both sets take the other set's values, and a null argument is ignored; flags
    * are not merged here.
    */
   public void mergeValues(ArgSet other)
   {
      if (other != null)
      {
         this.values.putAll(other.values);
      }

   }

   public ArgSet(String name)
   {
      this.values = new HashMap();
      this.flags = new HashSet();
      this.name = name;
   }

   public void putValue(String key, String value)
   {
      this.values.put(key, value);
   }

   public String[] getKeys()
   {
      return this.values.keySet().toArray(new String[0]);
   }

   public void addFlags(Collection<String> flags)
   {
      this.flags.addAll(flags);
   }
}
