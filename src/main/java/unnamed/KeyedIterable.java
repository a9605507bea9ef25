package unnamed;

/** A registry that iterates its values and looks them up by key. */
public interface KeyedIterable<K, V> extends Iterable<V> {
   V get(K key);

   void put(K key, V value);
}
