/*
 * Formats a property map entry as the property name, a separator and the property's own formatting
 * of the value; a null entry yields a fixed string.
 */
package unnamed;

import com.google.common.base.Function;

import java.util.Map;

final class EntryFormatter implements Function {
   public String formatEntry(Map.Entry entry) {
      if (entry == null) {
         return StringPool.table[0xa35 & 0x6155];
      } else {
         NamedItem property = (NamedItem)entry.getKey();
         return property.getName() + StringPool.table[0x296 & 0x7017] + property.format((Comparable)entry.getValue());
      }
   }

   @Override
   public Object apply(Object entry) {
      return this.formatEntry((Map.Entry)entry);
   }
}
