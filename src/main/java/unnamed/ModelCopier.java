package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ModelCopier
{
    /**
     * Deep copy: vertex arrays are cloned so edits to the copy leave the source alone, while
     * sprites and transforms are shared. Face lists follow the order of Direction.VALUES.
     */
    public static BakedModel copy(final BakedModel bakedModel) {
        final List copyQuads = copyQuads(bakedModel.getQuads());
        final Direction[] directions = Direction.VALUES;
        final ArrayList<List<BakedQuad>> list = new ArrayList<List<BakedQuad>>();
        for (final Direction direction : directions) {
            final List faceQuads = bakedModel.getFaceQuads(direction);
            list.add(copyQuads(faceQuads));
        }
        return new SimpleVariant(copyQuads, list, bakedModel.isGui3d(), bakedModel.isAmbientOcclusion(), bakedModel.getParticle(), bakedModel.getTransforms());
    }
    
    public static List copyQuads(final List list) {
        final ArrayList<BakedQuad> copied = new ArrayList<BakedQuad>();
        for (final BakedQuad bakedQuad : (List<BakedQuad>) list) {
            copied.add(copyQuad(bakedQuad));
        }
        return copied;
    }
    
    public static BakedQuad copyQuad(final BakedQuad bakedQuad) {
        // Only the vertex array is cloned; tint, facing and sprite are passed through.
        return new BakedQuad(bakedQuad.getVertexData().clone(), bakedQuad.getTintIndex(), bakedQuad.getFacing(), bakedQuad.getSprite());
    }
}
