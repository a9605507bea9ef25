/*
 * Connects Gson to a JsonStore: writing asks each entry to fill a fresh JsonObject, and reading
 * hands each JSON object to the owning store's readEntry, so the store chooses the entry class.
 * The type and context arguments are not used.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

class JsonStoreAdapter implements JsonDeserializer<StoreEntry>, JsonSerializer<StoreEntry> {

    public StoreEntry readEntry(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        if (jsonElement.isJsonObject()) {
            JsonObject jsonobject = jsonElement.getAsJsonObject();
            return this.store.readEntry(jsonobject);
        }

        // Any non-object element, such as a JSON null or a string in the array, becomes null,
        // which JsonStore.load skips.
        return null;
    }

    final JsonStore store;

    JsonStoreAdapter(JsonStore store) {
        this.store = store;
    }

    public JsonElement serialize(StoreEntry storeentry, Type type, JsonSerializationContext jsonserializationcontext) {
        return this.writeEntry(storeentry, type, jsonserializationcontext);
    }

    public StoreEntry deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return this.readEntry(jsonElement, type, jsonDeserializationContext);
    }

    public JsonElement writeEntry(StoreEntry storeentry, Type type, JsonSerializationContext jsonserializationcontext) {
        JsonObject jsonobject = new JsonObject();
        storeentry.writeJson(jsonobject);
        return jsonobject;
    }
}
