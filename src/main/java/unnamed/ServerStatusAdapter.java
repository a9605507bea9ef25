/*
 * Gson adapter for ConnectionData as a JSON object with up to four members: a TreeNode, a
 * PlayerInfo, a VersionInfo and a plain string name. Each member is written only when its getter
 * is non-null and read only when its key is present, so absent data stays absent in both
 * directions. The three nested values go through the Gson context, so their format is whatever
 * adapters are registered on the same Gson instance, such as PlayerInfoAdapter and
 * VersionInfoAdapter.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ServerStatusAdapter implements JsonDeserializer<ConnectionData>, JsonSerializer<ConnectionData> {
   public ConnectionData deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
      return deserializeStatus(element, type, context);
   }

   public ConnectionData deserializeStatus(JsonElement statusElement, Type types, JsonDeserializationContext context) {
      JsonObject jsonObject = JsonUtils.getJsonObject(statusElement, r.q[0x1df & ~0x3cb1]);
      // Starts empty, and each missing key leaves its setter uncalled.
      ConnectionData serverInfo = new ConnectionData();

      if (jsonObject.has(r.q[~0x3810 & 0x14f])) {
         serverInfo.setExtra((TreeNode) context.deserialize(jsonObject.get(r.q[0x214f & 0x9df]), TreeNode.class));
      }

      if (jsonObject.has(w.q[~0x7440 & 0x511f])) {
         serverInfo.setSecondary((PlayerInfo) context.deserialize(jsonObject.get(w.q[~0x3ee0 & 0x1d1f]), PlayerInfo.class));
      }

      if (jsonObject.has(q.q[0x43f8 & 0x28f8])) {
         serverInfo.setPrimary((VersionInfo) context.deserialize(jsonObject.get(q.q[0x24f9 & ~0x3c07]), VersionInfo.class));
      }

      if (jsonObject.has(r.q[0x1dd0 & ~0x1e8f])) {
         // The name is read as a plain string through JsonUtils rather than through the context.
         serverInfo.setName(JsonUtils.getString(jsonObject, r.q[0x4d54 & ~0x7e27]));
      }

      return serverInfo;
   }

   public JsonElement serializeStatus(ConnectionData serverInfo, Type type, JsonSerializationContext context) {
      JsonObject jsonObject = new JsonObject();
      // The null checks keep absent values out of the object instead of writing JSON null.
      if (serverInfo.getExtra() != null) {
         jsonObject.add(r.q[0x114f & ~0x3890], context.serialize(serverInfo.getExtra()));
      }

      if (serverInfo.getSecondary() != null) {
         jsonObject.add(w.q[0x491f & 0x23df], context.serialize(serverInfo.getSecondary()));
      }

      if (serverInfo.getPrimary() != null) {
         jsonObject.add(q.q[0xf9 & ~0x7f03], context.serialize(serverInfo.getPrimary()));
      }

      if (serverInfo.getName() != null) {
         // Written with addProperty as a JSON string, mirroring how deserializeStatus reads it.
         jsonObject.addProperty(r.q[0x350 & ~0x2ea3], serverInfo.getName());
      }

      return jsonObject;
   }

   public JsonElement serialize(ConnectionData serverInfo, Type type, JsonSerializationContext context) {
      return serializeStatus(serverInfo, type, context);
   }
}
