/*
 * A SimpleRegistry whose get returns the constructor's default value, rather than null, for keys
 * with no entry.
 */
package unnamed;

public class DefaultedMap<K, V> extends SimpleRegistry<K, V> {
   private final V defaultValue;

   @Override
   public V get(K key) {
      V value = super.get(key);
      return value == null ? this.defaultValue : value;
   }

   public DefaultedMap(V defaultValue) {
      this.defaultValue = defaultValue;
   }
}
