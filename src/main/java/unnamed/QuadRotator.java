/*
 * Produces texture-rotated and mirrored variants of baked quads for one sprite's setting. The
 * constructor maps a keyword to rotationSymmetry (1, 2 or 4) and flipsRotation. getRotated
 * combines a rotation and a flip into a cache key, then returns the cached variant for that source
 * quad or builds one with rotateQuad. rotateQuad copies the vertex data and moves UV pairs between
 * the four vertices. Quads whose UVs do not all lie on sprite edges come back unchanged.
 */
package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;

public class QuadRotator
{
    public boolean flipsRotation;
    /**
     * Eight slots indexed by rotation in bits 0-1 and flip in bit 2; slot 0 is never filled
     * because key 0 means no change.
     */
    private final Map[] cache;
    public int rotationSymmetry;
    
    // True when every vertex UV lies on an edge of the sprite
    private boolean isAxisAligned(final FaceQuad bakedQuad) {
        final Sprite sprite = bakedQuad.getSprite();
        final float minU = sprite.getMinU();
        final float maxU = sprite.getMaxU();
        // The tolerance is 1/256 of the sprite's span; for a sprite with U from 0.25 to 0.5 it is
        // about 0.00098.
        final float toleranceU = (maxU - minU) / 256.0f;
        final float minV = sprite.getMinV();
        final float maxV = sprite.getMaxV();
        final float toleranceV = (maxV - minV) / 256.0f;
        final int[] vertexData = bakedQuad.getVertexData();
        // The per-vertex stride is derived from the array length on the assumption of four
        // vertices, and the UV pair sits at ints 4 and 5 of each vertex.
        for (int length = vertexData.length / 4, i = 0; i < 4; ++i) {
            final int offset = i * length;
            final float u = Float.intBitsToFloat(vertexData[offset + 4]);
            final float v = Float.intBitsToFloat(vertexData[offset + 4 + 1]);
            if (!this.nearlyEqual(u, minU, toleranceU)) {
                if (!this.nearlyEqual(u, maxU, toleranceU)) {
                    return false;
                }
            }
            if (!this.nearlyEqual(v, minV, toleranceV)) {
                if (!this.nearlyEqual(v, maxV, toleranceV)) {
                    return false;
                }
            }
        }
        return true;
    }
    
    private boolean nearlyEqual(final float value, final float target, final float tolerance) {
        return MathHelper.abs(value - target) < tolerance;
    }
    
    public QuadRotator(final String value) {
        this.rotationSymmetry = 1;
        this.flipsRotation = false;
        this.cache = new Map[8];
        if (value.equals(KeyTableQ.strings[0x137b & 0x6379])) {
            this.rotationSymmetry = 4;
        }
        else if (value.equals(KeyTableQ.strings[0x237b & ~0x2485])) {
            this.rotationSymmetry = 2;
        }
        else if (value.equals(KeyTableQ.strings[~0x5c00 & 0x77b])) {
            this.flipsRotation = true;
        }
        else if (value.equals(KeyTableQ.strings[0x637e & 0x77d])) {
            this.rotationSymmetry = 4;
            this.flipsRotation = true;
        }
        else if (value.equals(KeyTableQ.strings[0x677d & 0x37d])) {
            this.rotationSymmetry = 2;
            this.flipsRotation = true;
        }
        else {
            // After an unrecognised keyword, the symmetry stays 1 and there is no flip, so
            // needsRotation is false.
            DisplayManager.logWarning(KeyTableQ.strings[~0x7c81 & 0x4b7e] + value);
        }
    }
    
    // Moves each vertex's UV to a neighbouring vertex, rotating or mirroring the texture
    private int[] rotateUvs(final int[] vertexData, final int rotation, final boolean flip) {
        final int[] rotated = vertexData.clone();
        // Tracing rotation 1 without flip: start is 3, so vertex 0's UV goes to vertex 3, 1 to 0,
        // 2 to 1 and 3 to 2. With a flip and rotation 0, start 7 gives target 3 and the order runs
        // backwards: 0 to 3, 1 to 2, 2 to 1, 3 to 0.
        int start = 4 - rotation;
        if (flip) {
            start += 3;
        }
        int target = start % 4;
        final int stride = rotated.length / 4;
        for (int i = 0; i < 4; ++i) {
            final int from = i * stride;
            final int to = target * stride;
            // Only the UV ints are overwritten; the position and other ints keep the cloned
            // values.
            rotated[to + 4] = vertexData[from + 4];
            rotated[to + 4 + 1] = vertexData[from + 4 + 1];
            if (flip) {
                --target;
                if (target < 0) {
                    target = 3;
                }
            }
            else {
                ++target;
                if (target > 3) {
                    target = 0;
                }
            }
        }
        return rotated;
    }
    
    /**
     * The rotation must be 0 to 3 for the key to be meaningful; for example, rotation 2 with a
     * flip gives key 6. Key 0 or an out-of-range key returns the source quad uncached. The method
     * is synchronized because the slot maps are created and filled lazily.
     */
    public synchronized FaceQuad getRotated(final FaceQuad bakedQuad, final int rotation, final boolean flip) {
        int key = rotation;
        if (flip) {
            key = (rotation | 0x4);
        }
        if (key <= 0 || key >= this.cache.length) {
            return bakedQuad;
        }
        Map identityHashMap = this.cache[key];
        if (identityHashMap == null) {
            // The map compares by identity, so only the same FaceQuad instance hits the cache, not
            // an equal copy.
            identityHashMap = new IdentityHashMap<>(1);
            this.cache[key] = identityHashMap;
        }
        FaceQuad value = (FaceQuad) identityHashMap.get(bakedQuad);
        if (value == null) {
            value = this.rotateQuad(bakedQuad, rotation, flip);
            identityHashMap.put(bakedQuad, value);
        }
        return value;
    }
    
    public boolean needsRotation() {
        return this.rotationSymmetry == 2 || this.rotationSymmetry == 4 || this.flipsRotation;
    }
    
    private FaceQuad rotateQuad(final FaceQuad bakedQuad, final int rotation, final boolean flip) {
        final int[] vertexData = bakedQuad.getVertexData();
        final int tintIndex = bakedQuad.getTintIndex();
        final Direction facing = bakedQuad.getFacing();
        final Sprite sprite = bakedQuad.getSprite();
        // A non-aligned quad is returned as it is, and getRotated caches that too, so the check
        // runs once per quad and key.
        if (!this.isAxisAligned(bakedQuad)) {
            return bakedQuad;
        }
        return new FaceQuad(this.rotateUvs(vertexData, rotation, flip), tintIndex, facing, sprite);
    }
}
