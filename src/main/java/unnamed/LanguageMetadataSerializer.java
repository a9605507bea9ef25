/*
 * Reads a JSON object in which each key maps to an object describing one entry, and returns
 * LanguageMetadata over the set of resulting LanguageEntry values. Each value needs two non-empty
 * strings and may carry one optional flag that defaults to false. Breaking any rule ends the whole
 * parse with a JsonParseException.
 */
package unnamed;

import com.google.common.collect.Sets;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

public class LanguageMetadataSerializer
extends MetadataSerializerBase<LanguageMetadata> {
    public LanguageMetadata deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return this.deserializeUnits(jsonElement, type, jsonDeserializationContext);
    }

    @Override
    public String getKey() {
        return StringTableE.strings[0x4B65 & 0x2367];
    }

    public LanguageMetadata deserializeUnits(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        Set hashSet = Sets.newHashSet();
        // An empty object yields LanguageMetadata with an empty set.
        for (Map.Entry entry : jsonObject.entrySet()) {
            String string = (String)entry.getKey();
            JsonObject jsonObject2 = JsonUtils.asJsonObject((JsonElement)entry.getValue(), StringTableE.strings[0x36D & 0x23F5]);
            String string2 = JsonUtils.getString(jsonObject2, StringTable5.strings[~0x6D91 & 0x4E79]);
            String string3 = JsonUtils.getString(jsonObject2, Strings3.strings[0xA7 & 0x2096]);
            boolean bl = JsonUtils.getBooleanOr(jsonObject2, ErrorStrings.strings[0x2EF3 & 0xD2], false);
            // An empty value for either required string fails, and the message names the entry's
            // key.
            if (string2.isEmpty()) {
                throw new JsonParseException(ErrorStrings.strings[0x58F3 & 0x25D3] + string + ErrorStrings.strings[~0x4D0B & 0xCD4]);
            }
            if (string3.isEmpty()) {
                throw new JsonParseException(ErrorStrings.strings[0x15DB & 0x42F7] + string + ErrorStrings.strings[~0x332A & 0x20DD]);
            }
            LanguageEntry packEntry = new LanguageEntry(string, string2, string3, bl);
            // Set.add returns false when an equal LanguageEntry is already present, as judged by
            // LanguageEntry's equals and hashCode; that duplicate is reported with its key.
            if (hashSet.add(packEntry)) continue;
            throw new JsonParseException(ErrorStrings.strings[0x6CD7 & 0xF6] + string + ErrorStrings.strings[0x2DF & 0x45F7]);
        }
        return new LanguageMetadata(hashSet);
    }
}
