/*
 * Pairs the nth key with the nth value in a map, requiring both iterables to have the same length.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public class IterableMaps {
   public static <K, V> Map<K, V> zip(Iterable<K> keys, Iterable<V> values) {
      return zipInto(keys, values, Maps.newLinkedHashMap());
   }

   public static <K, V> Map<K, V> zipInto(Iterable<K> keys, Iterable<V> values, Map<K, V> map) {
      Iterator<V> valueIterator = values.iterator();

      for (K key : keys) {
         // With fewer values than keys, next throws NoSuchElementException; a repeated key keeps
         // its later value.
         map.put(key, valueIterator.next());
      }

      // Leftover values also fail, after the map is already filled.
      if (valueIterator.hasNext()) {
         throw new NoSuchElementException();
      } else {
         return map;
      }
   }
}
