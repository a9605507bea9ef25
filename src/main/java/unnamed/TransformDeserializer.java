/*
 * Gson deserializer that builds a Transform from a JSON object, reading each numeric field only
 * when its key is present. deserialize passes straight to parse, which ignores the type and
 * context arguments.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class TransformDeserializer implements JsonDeserializer<Transform> {

    public Transform parse(JsonElement element, Type type, JsonDeserializationContext context) {
        if (!element.isJsonObject()) {
            // Non-object input, such as an array or a primitive, yields null rather than an error.
            return null;
        }

        JsonObject jsonObject = (JsonObject) element;
        // The name comes from a string table, not from the JSON, so every parsed Transform gets
        // the same name.
        Transform transform = new Transform(Strings3.strings[0x239b & ~0x14d4 & (~0x391f & 0x44a6)]);
        // Absent keys leave the constructor defaults, so an empty object gives scale, scaleX and
        // scaleY of 1 and every other field 0; a present value that can't be read as a float makes
        // getAsFloat throw.
        if (jsonObject.has(Strings3.strings[0x7077 & ~0x5fa8 & (~0x284 & ~0x7984)]))
            transform.posX = jsonObject.get(Strings3.strings[~0x65a4 & ~0x24a4 & (0x4657 & ~0x3ba0)]).getAsFloat();
        if (jsonObject.has(Strings3.strings[~0x2382 & 0x6577 & (~0x6c22 & 0x3055)]))
            transform.posY = jsonObject.get(Strings3.strings[0x7055 & 0x19df & (0x4157 & 0x45f7)]).getAsFloat();
        if (jsonObject.has(Strings3.strings[~0x7a88 & 0x1577 & (~0xf28 & ~0x4ca0)]))
            transform.posZ = jsonObject.get(Strings3.strings[0x727f & 0x717f & (0xf57 & 0x3f77)]).getAsFloat();
        if (jsonObject.has(StringTable3.strings[~0x5640 & ~0x7444 & (0x53b6 & 0x49be)]))
            transform.scale = jsonObject.get(StringTable3.strings[0x31ff & 0x31be & (0x7b2 & 0x1f2)]).getAsFloat();
        if (jsonObject.has(StringTable3.strings[0x73b7 & 0x2fbf & (0x1bfb & ~0x6648)]))
            transform.scaleX = jsonObject.get(StringTable3.strings[0x1f7 & 0x31f3 & (0x11b7 & 0x1dbf)]).getAsFloat();
        if (jsonObject.has(StringTable3.strings[~0x5809 & 0x1b5 & (0x1bd & ~0x7c0b)]))
            transform.scaleY = jsonObject.get(StringTable3.strings[0x41b5 & ~0x764a & (~0xa01 & ~0x4a43)]).getAsFloat();
        if (jsonObject.has(StringTable5.strings[~0x6d14 & ~0x7501 & (0x2be7 & 0x4bfc)]))
            transform.scaleZ = jsonObject.get(StringTable5.strings[~0x4c10 & 0x67f9 & (0x12e0 & ~0x4d05)]).getAsFloat();
        if (jsonObject.has(StringTable5.strings[0x56df & 0x3ade & (0x3ff & ~0x800)]))
            transform.rotationY = jsonObject.get(StringTable5.strings[0x2fff & 0x5bde & (0x6de & 0x16df)]).getAsFloat();
        if (jsonObject.has(StringTable3.strings[~0x2e02 & 0x55b5 & (~0x5c08 & ~0x5448)]))
            transform.rotationZ = jsonObject.get(StringTable3.strings[~0x5e02 & ~0x4c00 & (0x4dff & 0x6fb7)]).getAsFloat();
        // Only the keys checked above are read; any other keys in the object are ignored.
        return transform;
    }

    @Override
    public Transform deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
        return this.parse(jsonElement, type, context);
    }
}
