/*
 * Gson adapter that writes PlayerInfo as a JSON object holding the two counts and, when the sample
 * is non-empty, an array of objects each with a UUID string and a name. It parses that shape back
 * into a PlayerInfo, and serialize and deserialize only forward to serializeInfo and
 * deserializeInfo.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Type;
import java.util.UUID;

public class PlayerInfoAdapter implements JsonDeserializer<PlayerInfo>, JsonSerializer<PlayerInfo> {
   public PlayerInfo deserializeInfo(JsonElement playerInfoElement, Type types, JsonDeserializationContext context) {
      JsonObject jsonObject = JsonUtils.getJsonObject(playerInfoElement, w.q[0x4d1f & ~0x4ea0]);

      // Both counts are read through JsonUtils.getInt before the sample is looked at.
      PlayerInfo playerInfo = new PlayerInfo(JsonUtils.getInt(jsonObject, w.q[~0x7c46 & 0x12f1]), JsonUtils.getInt(jsonObject, w.q[~0x3844 & 0xab2]));
      if (JsonUtils.hasArray(jsonObject, w.q[~0x4d0c & 0x42b3])) {
         JsonArray array = JsonUtils.getJsonArray(jsonObject, w.q[0xab3 & 0x2f3]);
         // An empty array leaves the sample null, matching serializeInfo, which omits the array
         // when the sample is null or empty.
         if (array.size() > 0) {
            GameProfile[] profiles = new GameProfile[array.size()];
            for (int i = 0; i < profiles.length; ++i) {
               // Each element is fetched as an object, with the index i built into the second
               // argument of the lookup.
               JsonObject jObj = JsonUtils.getJsonObject(array.get(i), w.q[0x3be & 0xeb4] + i + q.q[0x338a & 0xf1a]);
               String uuid = JsonUtils.getString(jObj, q.q[0x7b7 & ~0x7c68]);
               // UUID.fromString throws IllegalArgumentException on a malformed id, which ends the
               // whole parse with no PlayerInfo returned.
               profiles[i] = new GameProfile(UUID.fromString(uuid), JsonUtils.getString(jObj, q.q[0x5096 & ~0x7770]));
            }

            playerInfo.setSample(profiles);
         }
      }

      return playerInfo;
   }

   public JsonElement serializeInfo(PlayerInfo playerInfo, Type type, JsonSerializationContext context) {
      JsonObject jsonObject = new JsonObject();
      jsonObject.addProperty(w.q[0x2b1 & ~0x7c0c], playerInfo.getOnlinePlayers());
      jsonObject.addProperty(w.q[0x2fa & 0x12b3], playerInfo.getMaxPlayers());
      if (playerInfo.getSample() != null && playerInfo.getSample().length > 0) {
         JsonArray array = new JsonArray();

         for (int i = 0; i < playerInfo.getSample().length; ++i) {
            JsonObject jObj = new JsonObject();
            UUID uuid = playerInfo.getSample()[i].getId();
            // A profile without an id gets a fixed string instead of uuid.toString(), which would
            // throw NullPointerException.
            jObj.addProperty(q.q[~0x7c28 & 0x6397], uuid == null ? q.q[0xa30 & 0x4404] : uuid.toString());
            jObj.addProperty(q.q[0x5086 & 0x2af], playerInfo.getSample()[i].getName());
            array.add(jObj);
         }

         jsonObject.add(w.q[0x42b3 & 0xef7], array);
      }

      return jsonObject;
   }

   public JsonElement serialize(PlayerInfo playerInfo, Type type, JsonSerializationContext context) {
      return serializeInfo(playerInfo, type, context);
   }

   public PlayerInfo deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
      return deserializeInfo(element, type, context);
   }
}
