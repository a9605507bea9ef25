/*
 * Deep-copies a baked model. copy rebuilds the general quad list and one face list per Direction
 * value, passing each through copyQuads and copyQuad. It then wraps them in a new SimpleVariant
 * with the source's GUI-3D and ambient-occlusion flags, particle sprite and transforms. Each quad
 * gets a cloned vertex array, so editing a copy's vertex data leaves the source model unchanged;
 * tint index, facing and sprite are passed on as the same references.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ModelCopier
{
    public static ModelVariant copy(final ModelVariant bakedModel) {
        final List copyQuads = copyQuads(bakedModel.getQuads());
        final Direction[] directions = Direction.VALUES;
        final ArrayList<List<FaceQuad>> list = new ArrayList<List<FaceQuad>>();
        // Face lists are appended in Direction.VALUES order, so index i of the list holds the
        // copies for VALUES[i].
        for (final Direction direction : directions) {
            final List faceQuads = bakedModel.getFaceQuads(direction);
            list.add(copyQuads(faceQuads));
        }
        return new SimpleVariant(copyQuads, list, bakedModel.isGui3d(), bakedModel.isAmbientOcclusion(), bakedModel.getParticle(), bakedModel.getTransforms());
    }
    
    public static List copyQuads(final List list) {
        final ArrayList<FaceQuad> copied = new ArrayList<FaceQuad>();
        for (final FaceQuad bakedQuad : (List<FaceQuad>) list) {
            copied.add(copyQuad(bakedQuad));
        }
        return copied;
    }
    
    public static FaceQuad copyQuad(final FaceQuad bakedQuad) {
        return new FaceQuad(bakedQuad.getVertexData().clone(), bakedQuad.getTintIndex(), bakedQuad.getFacing(), bakedQuad.getSprite());
    }
}
