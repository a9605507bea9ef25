/*
 * Gson deserializer that turns a JSON object into a RenderState, copying a texture id and the lit,
 * enabled and smoothShading flags only when their keys are present; input that isn't an object
 * yields null.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class BoneDeserializer implements JsonDeserializer<RenderState> {

    public RenderState parse(JsonElement element, Type type, JsonDeserializationContext ctx) {
        if (!element.isJsonObject()) {
            return null;
        } else {
            JsonObject obj = element.getAsJsonObject();
            RenderState bone = new RenderState();
            // Keys come from the shared string tables, and an absent key leaves the RenderState's
            // own default in place.
            if (obj.has(Strings3.strings[13])) {
                bone.texture = new NamespacedId(obj.get(Strings3.strings[13]).getAsString());
            }

            if (obj.has(StringPool.strings[806])) {
                bone.lit = obj.get(StringPool.strings[806]).getAsBoolean();
            }

            if (obj.has(StringPool.strings[807])) {
                bone.enabled = obj.get(StringPool.strings[807]).getAsBoolean();
            }

            if(obj.has(ErrorStrings.strings[838])) {
                bone.smoothShading = obj.get(ErrorStrings.strings[838]).getAsBoolean();
            }

            return bone;
        }
    }

    /**
     * Gson entry point; forwards to parse unchanged.
     */
    public RenderState deserialize(JsonElement element, Type type, JsonDeserializationContext ctx) {
        return this.parse(element, type, ctx);
    }
}
