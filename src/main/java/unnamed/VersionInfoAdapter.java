/*
 * Gson adapter that stores a VersionInfo as a JSON object with one string member for the name and
 * one integer member for the level, and rebuilds it from those two. serialize and deserialize only
 * forward to serializeEntry and deserializeEntry.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class VersionInfoAdapter implements JsonDeserializer<VersionInfo>, JsonSerializer<VersionInfo> {
   public VersionInfo deserializeEntry(JsonElement versionElement, Type types, JsonDeserializationContext context) {
      JsonObject jsonObject = JsonUtils.getJsonObject(versionElement, q.q[0x2afa & 0x14f8]);

      // No defaults are applied here; both values come straight from JsonUtils.getString and
      // getInt.
      return new VersionInfo(JsonUtils.getString(jsonObject, q.q[0x186 & 0x4b7]), JsonUtils.getInt(jsonObject, w.q[0x54c & ~0x5f85]));
   }

   public JsonElement serializeEntry(VersionInfo version, Type type, JsonSerializationContext context) {
      JsonObject jsonObject = new JsonObject();
      jsonObject.addProperty(q.q[0x4187 & ~0x7b11], version.getName());
      // Written from getLevel, the same value getProtocol returns.
      jsonObject.addProperty(w.q[0x55ed & 0x4a], version.getLevel());

      return jsonObject;
   }

   public VersionInfo deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
      return deserializeEntry(element, type, context);
   }

   public JsonElement serialize(VersionInfo version, Type type, JsonSerializationContext context) {
      return serializeEntry(version, type, context);
   }
}
