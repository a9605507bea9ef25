/*
 * Collects general and per-direction quads plus flags, transforms and a particle, then build wraps
 * them in a SimpleVariant. It starts either empty from a BlockModel's flags and transforms, or as
 * a copy of an existing variant in which every quad is rewrapped as a UvFaceQuad with a given
 * sprite.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class VariantBuilder {
    private ModelTransforms transforms;
    private final boolean gui3d;
    private final List<List<FaceQuad>> faceQuads;
    private boolean ambientOcclusion;
    private final List<FaceQuad> quads = Lists.newArrayList();
    private Sprite particle;

    public VariantBuilder withParticle(Sprite sprite) {
        this.particle = sprite;
        return this;
    }

    public VariantBuilder(ModelVariant variant, Sprite sprite) {
        this(variant.isGui3d(), variant.isAmbientOcclusion(), variant.getTransforms());
        // The particle is copied from the source variant, not taken from the sprite argument;
        // withParticle can replace it.
        this.particle = variant.getParticle();
        for (Direction direction : Direction.values()) {
            this.addFaceQuads(variant, sprite, direction);
        }
        this.addQuads(variant, sprite);
    }

    private void addQuads(ModelVariant variant, Sprite sprite) {
        for (FaceQuad face : variant.getQuads()) {
            this.addQuad(new UvFaceQuad(face, sprite));
        }
    }

    private void addFaceQuads(ModelVariant variant, Sprite sprite, Direction direction) {
        for (FaceQuad face : variant.getFaceQuads(direction)) {
            this.addFaceQuad(direction, new UvFaceQuad(face, sprite));
        }
    }

    public VariantBuilder addFaceQuad(Direction direction, FaceQuad face) {
        this.faceQuads.get(direction.ordinal()).add(face);
        return this;
    }

    private VariantBuilder(boolean gui3d, boolean ambientOcclusion, ModelTransforms transforms) {
        // Creates one empty list per Direction in ordinal order, which addFaceQuad and
        // SimpleVariant.getFaceQuads both index by ordinal.
        this.faceQuads = Lists.newArrayListWithCapacity(6);
        for (Direction direction : Direction.values()) {
            List<FaceQuad> list = Lists.newArrayList();
            this.faceQuads.add(list);
        }
        this.gui3d = gui3d;
        this.ambientOcclusion = ambientOcclusion;
        this.transforms = transforms;
    }

    public ModelVariant build() {
        // A particle is required, so a builder made from a BlockModel needs withParticle before
        // build.
        if (this.particle == null) {
            throw new RuntimeException(StringTable5.strings[0x978 & 0x3478]);
        }
        // The builder's own lists are passed, not copied, so adding quads after build also changes
        // the built variant.
        return new SimpleVariant(this.quads, this.faceQuads, this.gui3d, this.ambientOcclusion, this.particle, this.transforms);
    }

    public VariantBuilder addQuad(FaceQuad face) {
        this.quads.add(face);
        return this;
    }

    public VariantBuilder(BlockModel model) {
        this(model.isGui3d(), model.isAmbientOcclusion(), model.getTransforms());
    }
}
