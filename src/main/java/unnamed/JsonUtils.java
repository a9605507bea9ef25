package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

/**
 * Strict JSON accessors. The as- methods read an element, named in the error when it has the
 * wrong kind; the get- methods read a member, which must be present unless a fallback is given.
 * JsonHelper is the lenient counterpart.
 */
public class JsonUtils {
    public static boolean isString2(JsonElement element) {
        return element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isString();
    }

    public static boolean hasString(JsonObject object, String key) {
        return object.has(key) && isString2(object.get(key));
    }

    public static boolean hasBoolean(JsonObject object, String key) {
        return object.has(key) && object.get(key).isJsonPrimitive() && object.getAsJsonPrimitive(key).isBoolean();
    }

    public static boolean hasArray(JsonObject object, String key) {
        return object.has(key) && object.get(key).isJsonArray();
    }

    private static JsonSyntaxException wrongKind(JsonElement element, String name, String kind) {
        return new JsonSyntaxException("Expected " + name + " to be " + kind + ", was " + describe(element));
    }

    private static String describe(JsonElement element) {
        String text = String.valueOf(element);
        return text.length() > 10 ? text.substring(0, 10) + "..." : text;
    }

    private static JsonElement member(JsonObject object, String key, String kind) {
        if (!object.has(key)) {
            throw new JsonSyntaxException("Missing " + key + ", expected to find " + kind);
        }
        return object.get(key);
    }

    public static String asString(JsonElement element, String name) {
        if (element == null || !element.isJsonPrimitive()) {
            throw wrongKind(element, name, "a string");
        }
        return element.getAsString();
    }

    public static boolean asBoolean(JsonElement element, String name) {
        if (element == null || !element.isJsonPrimitive()) {
            throw wrongKind(element, name, "a boolean");
        }
        return element.getAsBoolean();
    }

    public static float asFloat(JsonElement element, String name) {
        if (element == null || !element.isJsonPrimitive() || !element.getAsJsonPrimitive().isNumber()) {
            throw wrongKind(element, name, "a float");
        }
        return element.getAsFloat();
    }

    public static int asInt(JsonElement element, String name) {
        if (element == null || !element.isJsonPrimitive() || !element.getAsJsonPrimitive().isNumber()) {
            throw wrongKind(element, name, "an int");
        }
        return element.getAsInt();
    }

    public static JsonObject asJsonObject(JsonElement element, String name) {
        if (element == null || !element.isJsonObject()) {
            throw wrongKind(element, name, "a JsonObject");
        }
        return element.getAsJsonObject();
    }

    public static JsonObject getJsonObject(JsonElement element, String name) {
        return asJsonObject(element, name);
    }

    public static JsonArray asJsonArray(JsonElement element, String name) {
        if (element == null || !element.isJsonArray()) {
            throw wrongKind(element, name, "a JsonArray");
        }
        return element.getAsJsonArray();
    }

    public static String getString(JsonObject object, String key) {
        return asString(member(object, key, "a string"), key);
    }

    public static String getStringOr(JsonObject object, String key, String fallback) {
        return object.has(key) ? asString(object.get(key), key) : fallback;
    }

    public static boolean getBoolean(JsonObject object, String key) {
        return asBoolean(member(object, key, "a boolean"), key);
    }

    public static boolean getBooleanOr(JsonObject object, String key, boolean fallback) {
        return object.has(key) ? asBoolean(object.get(key), key) : fallback;
    }

    public static float getFloat(JsonObject object, String key) {
        return asFloat(member(object, key, "a float"), key);
    }

    public static float getFloatOr(JsonObject object, String key, float fallback) {
        return object.has(key) ? asFloat(object.get(key), key) : fallback;
    }

    public static int getInt(JsonObject object, String key) {
        return asInt(member(object, key, "an int"), key);
    }

    public static int getIntOr(JsonObject object, String key, int fallback) {
        return object.has(key) ? asInt(object.get(key), key) : fallback;
    }

    public static JsonObject getJsonObject(JsonObject object, String key) {
        return asJsonObject(member(object, key, "a JsonObject"), key);
    }

    public static JsonObject getJsonObjectOr(JsonObject object, String key, JsonObject fallback) {
        return object.has(key) ? asJsonObject(object.get(key), key) : fallback;
    }

    public static JsonArray getJsonArray(JsonObject object, String key) {
        return asJsonArray(member(object, key, "a JsonArray"), key);
    }

    public static JsonArray getJsonArrayOr(JsonObject object, String key, JsonArray fallback) {
        return object.has(key) ? asJsonArray(object.get(key), key) : fallback;
    }
}
