package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.List;
import java.util.Map;

/**
 * A block state file: its variants by name, each a list of models. Several files for the same
 * block merge, later ones replacing variants of the same name.
 */
public class BlockStateDefinition {
    private final Map<String, VariantList> variants = Maps.newHashMap();

    public BlockStateDefinition(List<BlockStateDefinition> definitions) {
        for (BlockStateDefinition definition : definitions) {
            this.variants.putAll(definition.variants);
        }
    }

    private BlockStateDefinition() {
    }

    /** Reads a block state file: {"variants": {"name": model or [models]}}. */
    public static BlockStateDefinition fromReader(Reader reader) {
        BlockStateDefinition definition = new BlockStateDefinition();
        JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
        JsonObject variants = root.getAsJsonObject(ConstantStrings.strings[0x27ae & ~0x7d11]);
        for (Map.Entry<String, JsonElement> entry : variants.entrySet()) {
            List<VariantEntry> models = Lists.newArrayList();
            if (entry.getValue().isJsonArray()) {
                JsonArray array = entry.getValue().getAsJsonArray();
                for (JsonElement element : array) {
                    models.add(readEntry(element.getAsJsonObject()));
                }
            } else {
                models.add(readEntry(entry.getValue().getAsJsonObject()));
            }
            definition.variants.put(entry.getKey(), new VariantList(entry.getKey(), models));
        }
        return definition;
    }

    private static VariantEntry readEntry(JsonObject json) {
        String model = json.get(StringTableE.strings[0x13f & 0x51bd]).getAsString();
        NamespacedId location = new NamespacedId(model.indexOf(':') < 0 ? "block/" + model : model);
        int x = json.has("x") ? json.get("x").getAsInt() : 0;
        int y = json.has("y") ? json.get("y").getAsInt() : 0;
        Rotation rotation = Rotation.byAngles(x, y);
        if (rotation == null) {
            throw new IllegalArgumentException("Invalid BlockModelRotation x: " + x + ", y: " + y);
        }
        boolean uvLock = json.has("uvlock") && json.get("uvlock").getAsBoolean();
        int weight = json.has("weight") ? json.get("weight").getAsInt() : 1;
        return new VariantEntry(location, rotation, uvLock, weight);
    }

    /** The variant of that name; throws when the file has none. */
    public VariantList getVariantList(String name) {
        VariantList list = this.variants.get(name);
        if (list == null) {
            throw new IllegalArgumentException("Variant " + name + " not found");
        }
        return list;
    }
}
