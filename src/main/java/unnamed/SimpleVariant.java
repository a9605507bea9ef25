/*
 * A ModelVariant that returns the lists, flags, particle and transforms it was built with,
 * normally by VariantBuilder.build; it never reports itself as a fallback.
 */
package unnamed;

import java.util.List;

public class SimpleVariant
implements ModelVariant {
    /**
     * Holds one list per Direction, indexed by ordinal, so the outer list needs an entry for every
     * Direction value or getFaceQuads throws.
     */
    protected final List<List<FaceQuad>> faceQuads;
    protected final Sprite particle;
    protected final List<FaceQuad> quads;
    protected final ModelTransforms transforms;
    protected final boolean ambientOcclusion;
    protected final boolean gui3d;

    @Override
    public boolean isGui3d() {
        return this.gui3d;
    }

    @Override
    public List<FaceQuad> getFaceQuads(Direction direction) {
        return this.faceQuads.get(direction.ordinal());
    }

    @Override
    public ModelTransforms getTransforms() {
        return this.transforms;
    }

    @Override
    public boolean isAmbientOcclusion() {
        return this.ambientOcclusion;
    }

    @Override
    public List<FaceQuad> getQuads() {
        return this.quads;
    }

    @Override
    public boolean isFallback() {
        return false;
    }

    /**
     * Lists are stored as given, not copied; the first flag is gui3d and the second is ambient
     * occlusion.
     */
    public SimpleVariant(List<FaceQuad> list, List<List<FaceQuad>> list2, boolean bl, boolean bl2, Sprite sprite, ModelTransforms modelTransforms) {
        this.quads = list;
        this.faceQuads = list2;
        this.gui3d = bl;
        this.ambientOcclusion = bl2;
        this.particle = sprite;
        this.transforms = modelTransforms;
    }

    @Override
    public Sprite getParticle() {
        return this.particle;
    }
}
