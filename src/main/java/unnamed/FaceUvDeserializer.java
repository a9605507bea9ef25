/*
 * Reads a face's optional four-float uv array and its rotation from the face JSON object, then
 * builds a FaceUv. A missing uv array is kept as null so the element can later fill it from its
 * bounds.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

class FaceUvDeserializer implements JsonDeserializer<FaceUv> {
    private float[] readUv(JsonObject object) {
        // Returning null rather than throwing lets ModelElement compute the UVs from the element's
        // corners.
        if (!object.has(StringTable4.strings[0x9bd & 0x153f])) {
            return null;
        } else {
            JsonArray jsonArray = JsonUtils.getJsonArray(object, StringTable4.strings[0x1dfd & 0x13d]);
            if (jsonArray.size() != 4) {
                // Any size other than four throws, with the actual size in the message.
                throw new JsonParseException(StringTable4.strings[0x13e & 0xf3e] + jsonArray.size());
            } else {
                float[] afloat = new float[4];

                for (int i = 0; i < afloat.length; ++i)
                    afloat[i] = JsonUtils.asFloat(jsonArray.get(i), StringTable4.strings[~0x7e00 & 0x233f] + i + Strings3.strings[0x330b & 0x438e]);

                return afloat;
            }
        }
    }

    public FaceUv deserialize(final JsonElement jsonElement, Type type, final JsonDeserializationContext jsonDeserializationContext) {
        return parseFaceUv(jsonElement, type, jsonDeserializationContext);
    }
    protected int readRotation(JsonObject object) {
        // Defaults to 0 when absent.
        int i = JsonUtils.getIntOr(object, ConstantStrings.strings[0x72fd & 0x2ed], 0);

        // Only 0, 90, 180 and 270 pass. For example, 45 fails the modulus test, 360 gives 360 / 90
        // = 4 > 3, and -90 fails the sign test.
        if (i < 0 || i % 90 != 0 || i / 90 > 3)
            throw new JsonParseException(StringPool.strings[0x31ff & 0x15f] + i + StringTable4.strings[0x4dbc & 0x233c]);

        return i;
    }

    public FaceUv parseFaceUv(JsonElement element, Type type, final JsonDeserializationContext jsonDeserializationContext) {
        final JsonObject object = element.getAsJsonObject();
        final float[] afloat = readUv(object);
        final int rotation = readRotation(object);
        return new FaceUv(afloat, rotation);
    }
}
