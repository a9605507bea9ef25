/*
 * Describes one part by key and display name, with flags and a list of child bone names. It offers
 * helpers that evaluate points on bones through an Evaluator, switch child bone looping on or off,
 * and produce random jitter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RenderPart {

    public final String displayName;
    public List<String> childNames = new ArrayList<>();
    public int flags = 1;

    public RenderPart withFlags(int flags) {
        this.flags = flags;
        return this;
    }

    /**
     * Scales by about 20/30, so 90 pixels gives roughly 60; the int cast truncates toward zero.
     */
    protected int toDisplaySize(int pixels) {
        float renderScale = 1.0F * 30.0F;
        float guiScale = 51.57895F * 0.3877551F;
        return (int) (((float) pixels / renderScale) * guiScale);
    }

    public final String key;
    /**
     * Each child name must exist in the bones map, otherwise get returns null and the assignment
     * throws.
     */
    public void disableParts(Evaluator evaluator) {
        for (String s : childNames)
            evaluator.takeState().bones.get(s).looping = false;
    }

    public RenderPart(String key, String displayName) {
        this.key = key;
        this.displayName = displayName;
    }

    public RenderPart asElement() {
        return this;
    }

    // evaluates the offset point and makes it relative to the bone's own origin
    public Vec4 renderAt(Evaluator evaluator, Bone bone, float xO, float yO, float zO, float t) {
        Vec4 zero = evaluator.evaluate(bone, 0f, 0f, 0f, t);
        float xZ = zero.x;
        float yZ = zero.y;
        float zZ = zero.z;
        zero = evaluator.evaluate(bone, xO, yO, zO, t);
        // w is taken from the offset evaluation and is not subtracted.
        zero.set(zero.x - xZ, zero.y - yZ, zero.z - zZ, zero.w);
        return zero;
    }

    public Vec4 renderCentered(Evaluator evaluator, Bone bone, float t) {
        // The y offset multiplies out to about 0.1, so this measures a point about 0.1 along y
        // from the bone's origin.
        return renderAt(evaluator, bone, 0f, 0.1891892F * 0.5285714F, 0f, t);
    }

    public Vec4 renderNamed(Evaluator evaluator, ModelSkeleton skeleton, String key, float xO, float yO, float zO, float t) {
        return evaluator.evaluate(skeleton.bonesByName.get(key), xO, yO, zO, t);
    }

    public String getKey() {
        return key;
    }
    private final static Random random = new Random();

    /**
     * Returns a value uniformly in [-f/2, f/2); f = 2 gives a result between -1 and 1. Every part
     * shares one static Random.
     */
    public float jitter(float f) {
        return random.nextFloat() * f - (f / 2f);
    }

    public void enableParts(Evaluator evaluator) {
        for (String s : childNames)
            evaluator.takeState().bones.get(s).looping = true;
    }

    public String getLookupKey() {
        return ConstantStrings.strings[0x57bd & 0x33b9 & (0x4339 & 0x4379)] + key;
    }

}
