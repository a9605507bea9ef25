/*
 * Turns a JSON object into IntListOptions: two optional booleans that default to false, plus an
 * optional array of integers. deserialize only forwards to deserializeOptions, and getKey names
 * the metadata section this adapter handles.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

public class IntListOptionsAdapter
extends MetadataSerializerBase<IntListOptions> {
    @Override
    public String getKey() {
        return Strings3.strings[0x52D & 0x201D];
    }

    public IntListOptions deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return this.deserializeOptions(jsonElement, type, jsonDeserializationContext);
    }

    public IntListOptions deserializeOptions(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        boolean bl = JsonUtils.getBooleanOr(jsonObject, StringTableE.strings[0x81F & ~0x5C80], false);
        boolean bl2 = JsonUtils.getBooleanOr(jsonObject, StringTableE.strings[~0x4D5F & 0xC21], false);
        // The list stays mutable and is handed straight to IntListOptions, which exposes it only
        // through an unmodifiable view.
        List arrayList = Lists.newArrayList();
        if (jsonObject.has(StringTableE.strings[~0x4FCA & 0x621])) {
            // getAsJsonArray casts the value, so a key holding a non-array raises
            // ClassCastException. That exception becomes a JsonParseException quoting the
            // offending value.
            try {
                JsonArray jsonArray = jsonObject.getAsJsonArray(StringTableE.strings[0x20A9 & ~0x34DE]);
                for (int i = 0; i < jsonArray.size(); ++i) {
                    JsonElement jsonElement2 = jsonArray.get(i);
                    // Numbers and numeric strings both convert through getAsInt, while a string
                    // such as "x" or a boolean throws NumberFormatException, which is reported
                    // with the element's index. Example: [4, "7", "x"] adds 4 and 7, then fails at
                    // index 2.
                    if (jsonElement2.isJsonPrimitive()) {
                        try {
                            arrayList.add(jsonElement2.getAsInt());
                            continue;
                        }
                        catch (NumberFormatException numberFormatException) {
                            throw new JsonParseException(StringTableE.strings[0x442B & ~0x7D5D] + i + StringTableE.strings[~0x5E1C & 0x5A33] + jsonElement2, numberFormatException);
                        }
                    }
                    // Elements that are neither primitives nor objects, meaning nested arrays and
                    // JSON null, are skipped silently; an object element is rejected with its
                    // index.
                    if (!jsonElement2.isJsonObject()) continue;
                    throw new JsonParseException(StringTableE.strings[0x302E & ~0x7F5D] + i + StringTableE.strings[~0x7350 & 0x3223] + jsonElement2);
                }
            }
            catch (ClassCastException classCastException) {
                throw new JsonParseException(StringTableE.strings[0xBC & ~0x6799] + jsonObject.get(StringTableE.strings[0x9F3 & ~0x6BDE]), classCastException);
            }
        }
        return new IntListOptions(bl, bl2, arrayList);
    }
}
