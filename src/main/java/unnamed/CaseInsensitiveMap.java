/*
 * Map from strings to values in which put, get, containsKey and remove lower-case the key, so keys
 * that differ only in case share one entry, kept in insertion order.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CaseInsensitiveMap<V> implements Map {

   private final Map<String, V> map = Maps.newLinkedHashMap();


   public int size() {
      return this.map.size();
   }

   public V get(Object key) {
      // Any non-null key is matched by its lower-cased toString(); a null key throws
      // NullPointerException.
      return this.map.get(key.toString().toLowerCase());
   }

   public Object put(Object key, Object value) {
      // Keys must be Strings; any other type fails the cast.
      return this.putIgnoreCase((String)key, (V) value);
   }

   public boolean containsValue(Object value) {
      return this.map.containsValue(value);
   }

   public Set<String> keySet() {
      // Returns the backing view, so keys come back lower-cased and removals write through.
      return this.map.keySet();
   }

   public V remove(Object key) {
      return this.map.remove(key.toString().toLowerCase());
   }

   public boolean isEmpty() {
      return this.map.isEmpty();
   }

   public void putAll(Map map) {
      Entry<String, V> entry;
      // The put sits in the loop's update clause; entries whose keys match after lower-casing
      // overwrite earlier ones.
      for(Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); this.putIgnoreCase(entry.getKey(), entry.getValue())) {
         entry = (Entry)iterator.next();
      }

   }

   public V putIgnoreCase(String key, V value) {
      return this.map.put(key.toLowerCase(), value);
   }

   public void clear() {
      this.map.clear();
   }

   public Collection<V> values() {
      return this.map.values();
   }

   public boolean containsKey(Object key) {
      return this.map.containsKey(key.toString().toLowerCase());
   }

   public Set<Entry<String, V>> entrySet() {
      return this.map.entrySet();
   }
}
