package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.lwjgl.util.vector.Vector3f;

/**
 * How an item model is turned, moved and scaled in one display context. Rotation is in degrees;
 * translation is in sixteenths of a block in the JSON and in blocks here.
 */
public class PartTransform {
    public static final PartTransform DEFAULT = new PartTransform(new Vector3f(), new Vector3f(), new Vector3f(1.0F, 1.0F, 1.0F));
    public final Vector3f rotation;
    public final Vector3f translation;
    public final Vector3f scale;

    public PartTransform(Vector3f rotation, Vector3f translation, Vector3f scale) {
        this.rotation = rotation;
        this.translation = translation;
        this.scale = scale;
    }

    public void apply() {
        if (this != DEFAULT) {
            GlState.translate(this.translation.x, this.translation.y, this.translation.z);
            GlState.rotate(this.rotation.y, 0.0F, 1.0F, 0.0F);
            GlState.rotate(this.rotation.x, 1.0F, 0.0F, 0.0F);
            GlState.rotate(this.rotation.z, 0.0F, 0.0F, 1.0F);
            GlState.scale(this.scale.x, this.scale.y, this.scale.z);
        }
    }

    static class Deserializer implements JsonDeserializer<PartTransform> {
        @Override
        public PartTransform deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            JsonObject object = json.getAsJsonObject();
            Vector3f rotation = read(object, "rotation", 0.0F);
            Vector3f translation = read(object, "translation", 0.0F);
            translation.scale(0.0625F);
            clamp(translation, -1.5F, 1.5F);
            Vector3f scale = read(object, "scale", 1.0F);
            clamp(scale, -4.0F, 4.0F);
            return new PartTransform(rotation, translation, scale);
        }

        private static Vector3f read(JsonObject object, String key, float fallback) {
            float[] values = JsonHelper.readFloatArray(object.get(key), 3, new float[]{fallback, fallback, fallback});
            return new Vector3f(values[0], values[1], values[2]);
        }

        private static void clamp(Vector3f vector, float min, float max) {
            vector.x = Math.max(min, Math.min(max, vector.x));
            vector.y = Math.max(min, Math.min(max, vector.y));
            vector.z = Math.max(min, Math.min(max, vector.z));
        }
    }
}
