/*
 * A registry keyed both ways and by integer id: the map is a HashBiMap whose inverse gives
 * value-to-key lookup, and an IdentityRegistry holds the ids.
 */
package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RegistryMap<K, V> extends SimpleRegistry<K, V> implements TypedIterable<V> {
   protected final IdentityRegistry idRegistry = new IdentityRegistry();
   /**
    * createMap runs during SimpleRegistry's field setup, before this line, so map is already a
    * BiMap here; the inverse is a live view of it.
    */
   protected final Map<V, K> reverseMap = ((BiMap)this.map).inverse();

   public V getByIndex(int index) {
      return (V)this.idRegistry.get(index);
   }

   @Override
   public V get(K key) {
      return super.get(key);
   }

   @Override
   protected Map<K, V> createMap() {
      return HashBiMap.create();
   }

   public K getKey(V value) {
      return this.reverseMap.get(value);
   }

   public int getId(V value) {
      return this.idRegistry.indexOf(value);
   }

   @Override
   public Iterator<V> iterator() {
      // Iterates in id order, skipping unused ids.
      return this.idRegistry.iterator();
   }

   @Override
   public boolean containsKey(K key) {
      return super.containsKey(key);
   }

   public void register(int id, K key, V value) {
      this.idRegistry.put(value, id);
      // HashBiMap rejects a value already bound to a different key with IllegalArgumentException,
      // and by then the id has been recorded.
      this.put(key, value);
   }

   public Set<K> getKeys() {
      return this.keySet();
   }
}
