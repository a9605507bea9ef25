/*
 * Gson deserializer that builds a ModelProfile from a JSON object, reading each field only when
 * its key from the Strings3 table is present. Scalars use Gson's getAs accessors, so a value of
 * the wrong kind throws there. The two transform maps go through readEntries, and channels is
 * deserialized through the context with the type AchTypeToken supplies. deserialize is the Gson
 * entry point and forwards to parse.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ProfileDeserializer implements JsonDeserializer<ModelProfile> {

    /**
     * Keeps the string form of each primitive element in order and skips objects, arrays and
     * nulls; ["a", 3, {}] yields ["a", "3"].
     */
    public static String[] toStringArray(JsonArray arr) {
        ArrayList tmp = new ArrayList();
        int i = 0;

        for (int size = arr.size(); i < size; ++i) {
            JsonElement element = arr.get(i);
            if (element.isJsonPrimitive()) {
                tmp.add(element.getAsString());
            }
        }
        return (String[]) tmp.toArray(new String[0]);
    }

    /**
     * Any input that isn't an object yields null. Each absent key leaves the ModelProfile default in
     * place.
     */
    public ModelProfile parse(JsonElement element, Type type, JsonDeserializationContext ctx) {
        if (!element.isJsonObject()) {
            return null;
        } else {
            JsonObject obj = element.getAsJsonObject();
            ModelProfile prof = new ModelProfile();
            if (obj.has(Strings3.strings[134])) {
                prof.name = obj.get(Strings3.strings[134]).getAsString();
            }

            if (obj.has(Strings3.strings[135])) {
                prof.parentName = obj.get(Strings3.strings[135]).getAsString();
            }

            if (obj.has(Strings3.strings[136])) {
                prof.alpha = obj.get(Strings3.strings[136]).getAsFloat();
            }

            if (obj.has(Strings3.strings[137])) {
                prof.scale = obj.get(Strings3.strings[137]).getAsFloat();
            }

            if (obj.has(Strings3.strings[138])) {
                prof.speedScale = obj.get(Strings3.strings[138]).getAsFloat();
            }

            if (obj.has(Strings3.strings[139])) {
                prof.visible = obj.get(Strings3.strings[139]).getAsBoolean();
            }

            if (obj.has(Strings3.strings[140])) {
                // parts and nodes are filled in place on the new profile's own maps.
                this.readEntries(prof.parts, obj.get(Strings3.strings[140]), ctx);
            }

            if (obj.has(Strings3.strings[141])) {
                this.readEntries(prof.nodes, obj.get(Strings3.strings[141]), ctx);
            }

            if (obj.has(Strings3.strings[142])) {
                prof.tag = obj.get(Strings3.strings[142]).getAsString();
            }

            if (obj.has(Strings3.strings[143])) {
                // channels is replaced by the context's result rather than merged.
                prof.channels = (Map) ctx.deserialize(obj.get(Strings3.strings[143]), (new AchTypeToken(this)).getType());
            }

            return prof;
        }
    }

    public ModelProfile deserialize(JsonElement element, Type type, JsonDeserializationContext ctx) {
        return this.parse(element, type, ctx);
    }

    // Accepts either a plain array of names or an object mapping names to transforms
    private void readEntries(Map<String, Transform> map, JsonElement element, JsonDeserializationContext ctx) {
        // Clearing first means the JSON replaces any defaults, and input that is neither array nor
        // object leaves the map empty.
        map.clear();
        String[] names;
        int count;
        int i;
        String name;
        Iterator it;
        Map.Entry entry;
        Transform node;
        if (element.isJsonArray()) {
            JsonArray arr = element.getAsJsonArray();
            names = toStringArray(arr);
            count = names.length;

            // Array form: each name gets a default Transform(name), and a repeated name keeps one
            // entry.
            for (i = 0; i < count; ++i) {
                name = names[i];
                map.put(name, new Transform(name));
            }
        } else if (element.isJsonObject()) {
            JsonObject object = (JsonObject) element;
            Set entries = object.entrySet();
            it = entries.iterator();

            while (it.hasNext()) {
                entry = (Map.Entry) it.next();
                // Object form: each value becomes a Transform whose name is overwritten with the
                // key.
                node = (Transform) ctx.deserialize((JsonElement) entry.getValue(), Transform.class);
                node.name = (String) entry.getKey();
                map.put(node.name, node);
            }
        }

    }
}
