/*
 * A ModelVariant that carries only display transforms: it reports ambient occlusion on, 3D in GUI
 * off and fallback true, which through the interface default also makes isBuiltInRenderer true.
 */
package unnamed;

import java.util.List;

public class FallbackVariant
implements ModelVariant {
    private ModelTransforms transforms;

    @Override
    public boolean isAmbientOcclusion() {
        return true;
    }

    public FallbackVariant(ModelTransforms transforms) {
        this.transforms = transforms;
    }

    @Override
    public boolean isGui3d() {
        return false;
    }

    @Override
    public Sprite getParticle() {
        // The particle and both quad queries return null, not empty lists.
        return null;
    }

    @Override
    public List<FaceQuad> getQuads() {
        return null;
    }

    @Override
    public boolean isFallback() {
        return true;
    }

    @Override
    public ModelTransforms getTransforms() {
        return this.transforms;
    }

    @Override
    public List<FaceQuad> getFaceQuads(Direction direction) {
        return null;
    }
}
