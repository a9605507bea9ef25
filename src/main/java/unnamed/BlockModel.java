package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * A JSON block or item model: its boxes, texture names and display transforms, each of which it
 * may take from a parent model. Texture values starting with '#' name another texture entry.
 */
public class BlockModel {
    private static final Gson GSON = new GsonBuilder()
        .registerTypeAdapter(BlockModel.class, new Deserializer())
        .registerTypeAdapter(ModelElement.class, new ElementDeserializer())
        .registerTypeAdapter(ModelFace.class, new FaceDeserializer())
        .registerTypeAdapter(FaceUv.class, new FaceUvDeserializer())
        .registerTypeAdapter(PartTransform.class, new PartTransform.Deserializer())
        .registerTypeAdapter(ModelTransforms.class, new ModelTransformsDeserializer())
        .create();
    private final List<ModelElement> elements;
    private final boolean gui3d;
    private final boolean ambientOcclusion;
    private final ModelTransforms transforms;
    protected final Map<String, String> textures;
    protected BlockModel parent;
    protected NamespacedId parentLocation;
    public String name = "";

    public static BlockModel load(Reader reader) {
        return GSON.fromJson(reader, BlockModel.class);
    }

    public static BlockModel fromString(String json) {
        return load(new StringReader(json));
    }

    protected BlockModel(NamespacedId parentLocation, List<ModelElement> elements, Map<String, String> textures, boolean ambientOcclusion, boolean gui3d, ModelTransforms transforms) {
        this.elements = elements;
        this.ambientOcclusion = ambientOcclusion;
        this.gui3d = gui3d;
        this.textures = textures;
        this.parentLocation = parentLocation;
        this.transforms = transforms;
    }

    public BlockModel(List<ModelElement> elements, Map<String, String> textures, boolean ambientOcclusion, boolean gui3d, ModelTransforms transforms) {
        this(null, elements, textures, ambientOcclusion, gui3d, transforms);
    }

    public List<ModelElement> getElements() {
        return this.hasParent() && this.elements.isEmpty() ? this.parent.getElements() : this.elements;
    }

    private boolean hasParent() {
        return this.parent != null;
    }

    public boolean isAmbientOcclusion() {
        return this.hasParent() ? this.parent.isAmbientOcclusion() : this.ambientOcclusion;
    }

    public boolean isGui3d() {
        return this.gui3d;
    }

    public boolean isTopLevel() {
        return this.parentLocation == null || this.parent != null && this.parent.isTopLevel();
    }

    public void linkParent(Map<NamespacedId, BlockModel> models) {
        if (this.parentLocation != null) {
            this.parent = models.get(this.parentLocation);
        }
    }

    public boolean hasTexture(String name) {
        return !"missingno".equals(this.resolveTexture(name));
    }

    /**
     * Follows '#' references through this model and its parents, the child's entries first; an
     * unknown name gives "missingno".
     */
    public String resolveTexture(String name) {
        return this.resolve(name.startsWith("#") ? name : "#" + name, 0);
    }

    private String resolve(String reference, int depth) {
        String value = depth > 32 ? null : this.lookup(reference.substring(1));
        if (value == null) {
            return "missingno";
        }
        return value.startsWith("#") ? this.resolve(value, depth + 1) : value;
    }

    private String lookup(String key) {
        String value = this.textures.get(key);
        return value == null && this.hasParent() ? this.parent.lookup(key) : value;
    }

    public NamespacedId getParentLocation() {
        return this.parentLocation;
    }

    public BlockModel getRootModel() {
        return this.hasParent() ? this.parent.getRootModel() : this;
    }

    public ModelTransforms getTransforms() {
        return this.transforms;
    }

    /**
     * Fails when a model is, through its parents, its own ancestor.
     */
    public static void checkForCycles(Map<NamespacedId, BlockModel> models) {
        for (BlockModel model : models.values()) {
            BlockModel slow = model.parent;
            BlockModel fast = slow == null ? null : slow.parent;
            while (slow != fast) {
                if (fast == null || fast.parent == null) {
                    slow = null;
                    break;
                }
                slow = slow.parent;
                fast = fast.parent.parent;
            }
            if (slow != null) {
                throw new IllegalStateException("Model parent loop at " + model.name);
            }
        }
    }

    static class Deserializer implements JsonDeserializer<BlockModel> {
        @Override
        public BlockModel deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            JsonObject object = json.getAsJsonObject();
            List<ModelElement> elements = Lists.newArrayList();
            if (object.has("elements")) {
                for (JsonElement element : object.getAsJsonArray("elements")) {
                    elements.add((ModelElement)context.deserialize(element, ModelElement.class));
                }
            }
            String parent = JsonHelper.getString(object, "parent", "");
            if (parent.isEmpty() && elements.isEmpty()) {
                throw new JsonParseException("BlockModel requires either elements or parent, found neither");
            }
            Map<String, String> textures = Maps.newHashMap();
            if (object.has("textures")) {
                for (Map.Entry<String, JsonElement> entry : object.getAsJsonObject("textures").entrySet()) {
                    textures.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
            boolean ambientOcclusion = JsonHelper.getBoolean(object, "ambientocclusion", true);
            ModelTransforms transforms = object.has("display") ? (ModelTransforms)context.deserialize(object.getAsJsonObject("display"), ModelTransforms.class) : ModelTransforms.DEFAULT;
            return new BlockModel(parent.isEmpty() ? null : new NamespacedId(parent), elements, textures, ambientOcclusion, true, transforms);
        }
    }
}
