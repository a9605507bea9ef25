/*
 * A key-to-value registry over a map built by the overridable createMap, a HashMap unless a
 * subclass chooses otherwise.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SimpleRegistry<K, V> implements KeyedIterable<K, V> {
   /**
    * createMap is called while this field initialises, before subclass fields exist, so overrides
    * must not read their own fields.
    */
   protected final Map<K, V> map = this.createMap();
   private static final Logger LOGGER = LogManager.getLogger();

   public boolean containsKey(K key) {
      return this.map.containsKey(key);
   }

   public Set<K> keySet() {
      // Read-only view; later registrations show through it.
      return Collections.unmodifiableSet(this.map.keySet());
   }

   @Override
   public Iterator<V> iterator() {
      return this.map.values().iterator();
   }

   protected Map<K, V> createMap() {
      return Maps.newHashMap();
   }

   @Override
   public V get(K key) {
      return this.map.get(key);
   }

   @Override
   public void put(K key, V value) {
      // Null keys or values are rejected with NullPointerException; a repeated key is logged at
      // debug level and then overwritten.
      Validate.notNull(key);
      Validate.notNull(value);
      if (this.map.containsKey(key)) {
         LOGGER.debug(r.q[0x3fa & ~0x7e04] + key + r.q[0x47fb & 0x19fb]);
      }

      this.map.put(key, value);
   }

   public Set<K> getKeys() {
      return this.keySet();
   }
}
