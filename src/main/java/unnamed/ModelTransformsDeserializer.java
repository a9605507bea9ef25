/*
 * A Gson deserializer for ModelTransforms: deserialize delegates to parseModel, which reads six
 * optional named sub-objects of one JSON object and passes them in a fixed order to the
 * ModelTransforms constructor. getAsJsonObject throws IllegalStateException when the element is
 * not a JSON object.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

class ModelTransformsDeserializer implements JsonDeserializer<ModelTransforms>
{
    /**
     * A missing key gives PartTransform.DEFAULT instead of failing; a present key is handed back
     * to the context, so whatever adapter is registered for PartTransform parses it.
     */
    private PartTransform deserializeOptional(final JsonDeserializationContext ctx, final JsonObject json, final String part) {
        return json.has(part) ? ((PartTransform)ctx.deserialize(json.get(part), PartTransform.class)) : PartTransform.DEFAULT;
    }
    
    /**
     * The six results go to the constructor in exactly this order, so reordering these lines
     * changes which transform each constructor slot receives.
     */
    public ModelTransforms parseModel(final JsonElement json, final Type type, final JsonDeserializationContext ctx) {
        final JsonObject jsonobject = json.getAsJsonObject();
        final PartTransform itemtransform = this.deserializeOptional(ctx, jsonobject, StringTable4.strings[0x11EE & ~0x7E3A]);
        final PartTransform itemtransform2 = this.deserializeOptional(ctx, jsonobject, StringTable4.strings[0x3FD & 0x21C7]);
        final PartTransform itemtransform3 = this.deserializeOptional(ctx, jsonobject, Strings3.strings[0x21AF & ~0x7F21]);
        final PartTransform itemtransform4 = this.deserializeOptional(ctx, jsonobject, ErrorStrings.strings[0x8FE & 0x21FC]);
        final PartTransform itemtransform5 = this.deserializeOptional(ctx, jsonobject, StringTable4.strings[0x11C6 & ~0x7C39]);
        final PartTransform itemtransform6 = this.deserializeOptional(ctx, jsonobject, StringTable5.strings[0x3E6 & 0x532E]);
        return new ModelTransforms(itemtransform, itemtransform2, itemtransform3, itemtransform4, itemtransform5, itemtransform6);
    }
    
    public ModelTransforms deserialize(final JsonElement json, final Type type, final JsonDeserializationContext ctx) {
        return this.parseModel(json, type, ctx);
    }
}
