/*
 * Converts one face JSON object into a ModelFace by reading facing, tint index and texture from
 * it. It then hands the same object back to the Gson context for FaceUv, so the uv and rotation
 * keys sit beside the face keys.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

class FaceDeserializer implements JsonDeserializer<ModelFace> {
    protected int readTintIndex(JsonObject object) {
        // Defaults to -1 when absent; FaceQuad treats -1 as having no tint.
        return JsonUtils.getIntOr(object, StringTableE.strings[0xbf9 & 0x23fb], -1);
    }

    private String readTexture(JsonObject object) {
        // The texture key is required; getString is used without a default.
        return JsonUtils.getString(object, Strings3.strings[0x89d & 0x110d]);
    }

    private Direction readFacing(JsonObject object) {
        // A default name is supplied when the key is missing, so the lookup always receives a
        // string.
        return Direction.byName(JsonUtils.getStringOr(object, StringTableE.strings[0x1bfa & 0x3fb], Strings3.strings[0xb3 & ~0x2fb7]));
    }

    public ModelFace parseFace(JsonElement element, Type type, JsonDeserializationContext context) {
      final JsonObject object     = element.getAsJsonObject();
      final Direction  direction  = readFacing(object);
      final int        i          = readTintIndex(object);
      final String     s          = readTexture(object);
      // Deserializes the whole face object rather than a sub-object, so FaceUv reads its fields
      // from the face itself.
      FaceUv faceUv = context.deserialize(object, FaceUv.class);
      return new ModelFace(direction, i, s, faceUv);
    }

    public ModelFace deserialize(final JsonElement jsonElement, Type type, final JsonDeserializationContext jsonDeserializationContext) {
        return parseFace(jsonElement, type, jsonDeserializationContext);
    }
}
