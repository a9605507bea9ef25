/*
 * Builds a quad from a copy of another quad's vertex data. The facing is taken from those
 * vertices, and each corner's UV is rewritten from its position projected onto that face. The
 * result is then mapped into the given sprite. The copy leaves the source quad unchanged.
 */
package unnamed;

import java.util.Arrays;

/***
 * A copy of another quad whose UVs are recomputed from the vertex positions and mapped onto the given sprite.
 */
public class UvFaceQuad extends FaceQuad {
   private final Sprite uvMapper;

   private void updateAllUvs() {
      for (int corner = 0; corner < 4; ++corner)
         updateUvCorner(corner);
   }

   public UvFaceQuad(FaceQuad clone, Sprite uvMapper) {
      // The super constructor runs fixVertexLayout before updateAllUvs, so the UVs are written
      // into whichever layout is current.
      super(Arrays.copyOf(clone.getVertexData(), clone.getVertexData().length), clone.tintIndex, FaceUtils.facingFromVertexData(clone.getVertexData()));
      this.uvMapper = uvMapper;
      updateAllUvs();
   }

   private void updateUvCorner(int cornerIndex) {
      // Uses the current stride, 7 or 14, so the offset lands on the corner's first int in either
      // layout.
      int uvBase = vertexData.length / 4 * cornerIndex;
      float newU = 0.0F;
      float newV = 0.0F;
      float x = Float.intBitsToFloat(vertexData[uvBase]);
      float y = Float.intBitsToFloat(vertexData[uvBase + 1]);
      float z = Float.intBitsToFloat(vertexData[uvBase + 2]);
      // Positions are scaled to 0..16 and flipped where needed so the texture faces the right way.
      // For example, SOUTH with x = 0.25 and y = 0.75 gives u = 4 and v = 4.
      switch (facing) {
         case DOWN:
            newU = x * 16.0F;
            newV = (1.0F - z) * 16.0F;
            break;
         case UP:
            newU = x * 16.0F;
            newV = z * 16.0F;
            break;
         case NORTH:
            newU = (1.0F - x) * 16.0F;
            newV = (1.0F - y) * 16.0F;
            break;
         case SOUTH:
            newU = x * 16.0F;
            newV = (1.0F - y) * 16.0F;
            break;
         case WEST:
            newU = z * 16.0F;
            newV = (1.0F - y) * 16.0F;
            break;
         case EAST:
            newU = (1.0F - z) * 16.0F;
            newV = (1.0F - y) * 16.0F;
            break;
      }
      // The sprite converts the 0..16 coordinates into its own UV range, and the result is stored
      // as raw float bits at offsets 4 and 5.
      vertexData[uvBase + 4] = Float.floatToRawIntBits(uvMapper.lerpU(newU));
      vertexData[uvBase + 4 + 1] = Float.floatToRawIntBits(uvMapper.lerpV(newV));
   }
}
