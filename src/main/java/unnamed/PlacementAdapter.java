/*
 * Converts Placement to and from a JSON object that holds the integer index and the serialized
 * TreeNode state. The public deserialize and serialize methods only forward to
 * deserializePlacement and serializePlacement, and getKey names the metadata section handled.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class PlacementAdapter
extends MetadataSerializerBase<Placement>
implements JsonSerializer<Placement> {
    public JsonElement serializePlacement(Placement placement, Type type, JsonSerializationContext jsonSerializationContext) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(StringTable4.strings[~0x59C1 & 0x4267], Integer.valueOf(placement.getIndex()));
        // The TreeNode is delegated to the context, so its JSON form is whatever Gson produces for
        // TreeNode.
        jsonObject.add(ConstantStrings.strings[0x1EF & ~0x26B0], jsonSerializationContext.serialize(placement.getState()));
        return jsonObject;
    }

    public Placement deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return this.deserializePlacement(jsonElement, type, jsonDeserializationContext);
    }

    public JsonElement serialize(Placement object, Type type, JsonSerializationContext jsonSerializationContext) {
        return this.serializePlacement(object, type, jsonSerializationContext);
    }

    public Placement deserializePlacement(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // A missing or JSON-null state gives a null element, and Gson's deserialize returns null
        // for it. That case is rejected just below with a JsonParseException.
        TreeNode treeNode = (TreeNode)jsonDeserializationContext.deserialize(jsonObject.get(ConstantStrings.strings[~0x7890 & 0x1CF]), TreeNode.class);
        if (treeNode == null) {
            throw new JsonParseException(StringTable4.strings[0x5BA7 & ~0x79CA]);
        }
        // The index is read after the state, so a placement missing both reports the state error
        // first.
        int n = JsonUtils.getInt(jsonObject, StringTable4.strings[0x336 & 0x16AE]);
        return new Placement(treeNode, n);
    }

    @Override
    public String getKey() {
        return ConstantStrings.strings[0x1B36 & 0x6536];
    }
}
