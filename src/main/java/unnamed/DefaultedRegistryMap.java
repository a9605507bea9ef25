package unnamed;

import org.apache.commons.lang3.Validate;

public class DefaultedRegistryMap<K, V> extends RegistryMap<K, V> {
   private V defaultValue;
   private final K key;

   /**
    * key names the entry whose value becomes the default.
    */
   public DefaultedRegistryMap(K key) {
      this.key = key;
   }

   @Override
   public V get(K name) {
      V value = super.get(name);
      return value == null ? this.defaultValue : value;
   }

   public void validateKey() {
      Validate.notNull(this.key);
   }

   @Override
   public V getByIndex(int index) {
      V value = super.getByIndex(index);
      // Unknown ids and id gaps also return the default.
      return value == null ? this.defaultValue : value;
   }

   @Override
   public void register(int id, K name, V value) {
      // The default is set only when the named key is registered. Before that, misses return null.
      if (this.key.equals(name)) {
         this.defaultValue = value;
      }

      super.register(id, name, value);
   }

   /** The key a value is registered under, as the block state and model code name it. */
   public K getByName(V value) {
      return this.getKey(value);
   }

   public K nameOf(V value) {
      return this.getKey(value);
   }

   public K getNameForObject(V value) {
      return this.getKey(value);
   }

   public java.util.Set<K> getKeys() {
      return this.keySet();
   }
}
