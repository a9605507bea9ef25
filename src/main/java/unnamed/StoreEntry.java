/*
 * A minimal store entry holding one key value, which both getKey and getText return; it never
 * expires, ignores the JSON it is built from and writes no fields.
 */
package unnamed;

import com.google.gson.JsonObject;

public class StoreEntry<T> {
    private final T value;

    T getKey() {
        return this.value;
    }

    T getText() {
        return this.value;
    }

    public StoreEntry(T valueIn) {
        this.value = valueIn;
    }

    protected StoreEntry(T valueIn, JsonObject json) {
        this.value = valueIn;
    }

    boolean isExpired() {
        return false;
    }

    protected void writeJson(JsonObject json) {
    }
}
