package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Map keyed by int, the generic sibling of LongHashMap.
 */
public class IntHashMap<V> {
    private final Map<Integer, V> entries = new HashMap<>();

    /** null when the key is absent. */
    public V get(int key) {
        return this.entries.get(key);
    }

    public boolean containsKey(int key) {
        return this.entries.containsKey(key);
    }

    public void put(int key, V value) {
        this.entries.put(key, value);
    }

    /** The removed value, or null. */
    public V remove(int key) {
        return this.entries.remove(key);
    }

    public void clear() {
        this.entries.clear();
    }
}
