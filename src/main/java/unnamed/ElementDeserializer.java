/*
 * Converts one JSON element object into a ModelElement. parseElement reads and range-checks the
 * from and to corners, reads an optional rotation, and delegates each face entry to the Gson
 * context. It then checks the flag keys and builds the element. Each helper throws
 * JsonParseException on bad input, so a single bad field aborts the whole element. Nothing is
 * shared between calls, so one instance can be reused.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;

import org.lwjgl.util.vector.Vector3f;

class ElementDeserializer implements JsonDeserializer<ModelElement> {
    public ModelElement deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        return parseElement(element, type, context);
    }
    /**
     * Each component must lie in [-16, 32], so a corner of (-16, 0, 32) passes and one with x =
     * 32.5 throws, with the vector in the message.
     */
    private Vector3f readFrom(JsonObject object) {
        final Vector3f vector3f = readVector(object, StringPool.strings[0x4776 & 0x29e7]);

        if (vector3f.x >= -16.0f && vector3f.y >= -16.0f && vector3f.z >= -16.0f
         && vector3f.x <= 32.0f  && vector3f.y <= 32.0f  && vector3f.z <= 32.0f)
            return vector3f;
        throw new JsonParseException(StringPool.strings[0x16f & 0x4d67] + vector3f);
    }
    /**
     * Applies the same [-16, 32] bounds as readFrom, but to a different key and with its own error
     * message.
     */
    private Vector3f readTo(JsonObject object) {
        final Vector3f vector = readVector(object, StringPool.strings[~0x7a99 & 0x2164]);

        if (vector.x >= -16.0f && vector.y >= -16.0f && vector.z >= -16.0f
         && vector.x <= 32.0f  && vector.y <= 32.0f  && vector.z <= 32.0f)
            return vector;

        throw new JsonParseException(StringPool.strings[0x51e5 & 0x2375] + vector);
    }
    /**
     * Returns null when the rotation key is absent, so callers must allow a missing rotation. When
     * it is present, the origin, axis and angle are required, and the rescale flag defaults to
     * false.
     */
    private ElementRotation readRotation(JsonObject object) {
        ElementRotation rotation = null;

        if (object.has(ConstantStrings.strings[0xaed & 0x6fd])) {
            JsonObject obj = JsonUtils.getJsonObject(object, ConstantStrings.strings[0x22ef & 0xaed]);
            Vector3f vec3 = readVector(obj, StringPool.strings[0x195c & ~0x5a22]);
            // Scales the origin by 1/16, so an origin component of 8 becomes 0.5, while from and
            // to stay in sixteenth units.
            vec3.scale(0.0625f);
            Axis axis = readAxis(obj);
            float a = readAngle(obj);
            boolean b = JsonUtils.getBooleanOr(obj, StringPool.strings[0x57dd & 0x15d], false);
            rotation = new ElementRotation(vec3, axis, a, b);
        }

        return rotation;
    }
    /**
     * Requires exactly three entries. A two-element array throws with the key and the actual size
     * in the message, before any entry is converted.
     */
    private Vector3f readVector(JsonObject object, String key) {
        final JsonArray jsonArray = JsonUtils.getJsonArray(object, key);
        if (jsonArray.size() != 3)
            throw new JsonParseException(StringPool.strings[0x4b68 & 0x3178] + key + StringPool.strings[0x63e9 & 0x16d] + jsonArray.size());

        float af[] = new float[3];

        for (int i = 0; i < af.length; ++i)
            af[i] = JsonUtils.asFloat(jsonArray.get(i), key + StringTable5.strings[0x9e & 0x5df] + i + Strings3.strings[0x230a & ~0x2c24]);

        return new Vector3f(af[0], af[1], af[2]);
    }
    private float readAngle(JsonObject jsonobject) {
        float f = JsonUtils.getFloat(jsonobject, StringPool.strings[0x15e & 0x51fe]);
        // Only 0, ±22.5 and ±45 pass. For example, 30 or 90 throws, with the value in the message.
        if (f != 0.0f && MathHelper.abs(f) != 22.5f && MathHelper.abs(f) != 45.0f)
            throw new JsonParseException(StringPool.strings[0x15f & 0xddf] + f + StringPool.strings[0x41f5 & ~0x7497]);

        return f;
    }

    /**
     * The order is fixed: from, to, rotation and faces are read first, so a bad corner is reported
     * before any face is deserialized.
     */
    public ModelElement parseElement(JsonElement jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        final JsonObject obj  = jsonObject.getAsJsonObject();
        final Vector3f   from = readFrom(obj);
        final Vector3f   to   = readTo(obj);
        final ElementRotation rotation = readRotation(obj);
        final Map<Direction, ModelFace> faceMap = readFacesNonEmpty(jsonDeserializationContext, obj);
        // Fails when the first key is present but no boolean is found under the key checked by
        // hasBoolean.
        if (obj.has(StringPool.strings[0x177a & ~0x7e25]) && !JsonUtils.hasBoolean(obj, StringPool.strings[0x15e & 0x475b]))
            throw new JsonParseException(StringPool.strings[~0x7c24 & 0x315b]);

        // Shade is true unless the object explicitly sets it to false.
        final boolean shade = JsonUtils.getBooleanOr(obj, StringPool.strings[0x35df & 0x35a], true);
        return new ModelElement(from, to, faceMap, rotation, shade);
    }

    /**
     * Each face is deserialized through the context as a ModelFace. An EnumMap keyed by Direction
     * keeps the entries in enum order, whatever order the JSON uses.
     */
    private Map<Direction, ModelFace> readFaces(JsonDeserializationContext context, JsonObject object) {
        Map<Direction, ModelFace> enumMap = Maps.newEnumMap(Direction.class);
        JsonObject jsonObject = JsonUtils.getJsonObject(object, StringTable5.strings[0x23dd & 0x470e]);
        // If two keys resolve to the same Direction, the later entry overwrites the earlier one.
        // An unknown key throws from parseDirection.
        for (Map.Entry<String, JsonElement> stringJsonElementEntry : jsonObject.entrySet())
            enumMap.put(parseDirection(stringJsonElementEntry.getKey()), context.deserialize(stringJsonElementEntry.getValue(), ModelFace.class));
        return enumMap;
    }

    private Direction parseDirection(String name) {
        final Direction _enum = Direction.byName(name);
        if (_enum == null)
            throw new JsonParseException(StringPool.strings[0x167 & 0x5fb] + name);
        return _enum;
    }

    private Axis readAxis(JsonObject object) {
        String s = JsonUtils.getString(object, StringTable5.strings[0x267 & ~0x4730]);
        // The name is lowercased before lookup, so upper-case input resolves to the same axis as
        // lower-case input.
        Axis _enum = Axis.byName(s.toLowerCase());
        if (_enum == null)
            throw new JsonParseException(StringPool.strings[0x25f1 & ~0x2c90] + s);
        return _enum;
    }

    /**
     * An element whose face object has no entries throws here rather than producing an element
     * with nothing to draw.
     */
    private Map<Direction, ModelFace> readFacesNonEmpty(JsonDeserializationContext context, JsonObject object) {
        Map<Direction, ModelFace> map = readFaces(context, object);
        if (map.isEmpty())
            throw new JsonParseException(StringPool.strings[~0x3a1c & 0x3b62]);
        return map;
    }
}
