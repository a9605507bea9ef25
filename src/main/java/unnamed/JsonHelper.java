/*
 * Gson helpers that read optional values. A missing element or key gives the caller's default, and
 * a present one is converted with Gson's getAs methods, which throw on the wrong type. The array
 * readers also require an exact length, and the OrNull variants pass null as the default.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

public class JsonHelper
{
    public static int[] readIntArray(JsonElement element, int length, int[] defaultValue)
    {
        if (element == null) {
            return defaultValue;
        }
        JsonArray jsonArray = element.getAsJsonArray();
        // A length mismatch throws JsonParseException with the actual size, the expected length
        // and the array itself in its message; the array is never padded or truncated.
        if (jsonArray.size() != length) {
            throw new JsonParseException(StringTable2.strings[0x14a] + jsonArray.size() + StringTable2.strings[0x14b] + length + StringTable2.strings[0x14c] + jsonArray);
        }
        int[] values = new int[jsonArray.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = jsonArray.get(i).getAsInt();
        }
        return values;
    }

    public static float getFloat(JsonObject object, String key, float defaultValue)
    {
        // Only an absent key counts as missing; an explicit JSON null arrives as a JsonNull
        // element and goes on to getAsFloat.
        JsonElement element = object.get(key);
        return element == null ? defaultValue : element.getAsFloat();
    }

    public static float[] readFloatArray(JsonElement element, int length, float[] defaultValue) {
        if (element == null) {
            return defaultValue;
        }
        JsonArray jsonArray = element.getAsJsonArray();
        if (jsonArray.size() != length) {
            throw new JsonParseException(StringTable2.strings[0x14a] + jsonArray.size() + StringTable2.strings[0x14b] + length + StringTable2.strings[0x14c] + jsonArray);
        }
        float[] values = new float[jsonArray.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = jsonArray.get(i).getAsFloat();
        }
        return values;
    }

    /**
     * Returns null only when element is null; a wrong length still throws.
     */
    public static float[] readFloatArrayOrNull(JsonElement element, int length)
    {
        return readFloatArray(element, length, (float[]) null);
    }

    public static boolean getBoolean(JsonObject object, String key, boolean defaultValue)
    {
        JsonElement element = object.get(key);
        return element == null ? defaultValue : element.getAsBoolean();
    }

    public static String getString(JsonObject object, String key, String defaultValue)
    {
        JsonElement element = object.get(key);
        return element == null ? defaultValue : element.getAsString();
    }

    public static int[] readIntArrayOrNull(JsonElement element, int length)
    {
        return readIntArray(element, length, (int[]) null);
    }

    public static String getStringOrNull(JsonObject object, String key)
    {
        return getString(object, key, (String) null);
    }
}
