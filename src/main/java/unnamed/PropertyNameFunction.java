/*
 * Maps a property to its name for StateTable's text form, returning a fixed string for null.
 */
package unnamed;

import com.google.common.base.Function;

final class PropertyNameFunction implements Function<NamedItem, String> {
   @Override
   public String apply(NamedItem item) {
      return this.propertyName(item);
   }

   public String propertyName(NamedItem item) {
      return item == null ? StringPool.table[0x5d3f & 0x2015] : item.getName();
   }
}
