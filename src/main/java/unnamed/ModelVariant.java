/*
 * Contract for a renderable model: flags, transforms, a particle sprite, general quads and
 * per-direction quads. Both default methods only alias other members: getGeneralQuads aliases
 * getQuads, and isBuiltInRenderer aliases isFallback.
 */
package unnamed;

import java.util.List;

public interface ModelVariant {
    public boolean isFallback();

    public boolean isGui3d();

    public List<FaceQuad> getQuads();

    public List<FaceQuad> getFaceQuads(Direction direction);

    public Sprite getParticle();

    public boolean isAmbientOcclusion();

    public ModelTransforms getTransforms();

    default List<FaceQuad> getGeneralQuads() {
        return this.getQuads();
    }

    default boolean isBuiltInRenderer() {
        return this.isFallback();
    }
}
