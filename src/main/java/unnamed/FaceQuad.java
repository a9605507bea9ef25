/*
 * Holds one four-vertex quad as packed int data, with each vertex's position floats at offsets 0
 * to 2 and its UV floats at offsets 4 and 5. Each call to getVertexData first switches the array
 * between a 28-int and a 56-int layout, depending on DisplayManager. The sprite is either given or
 * found lazily from the UV bounds. Remapped UVs are cached and rebuilt when the array length
 * changes.
 */
package unnamed;

public class FaceQuad {
   protected final int tintIndex;
   protected final Direction facing;
   /**
    * Stays null until getSprite when the three-argument constructor is used.
    */
   private Sprite sprite = null;
   protected int[] vertexData;
   private int[] uvData = null;

   public Sprite getSprite() {
      // The lookup runs only once; later calls return the cached sprite even if the UVs change.
      if (sprite == null) {
         sprite = spriteFromBounds(getVertexData());
      }
      return sprite;
   }

   public int[] getUvData() {
      int[] data = getVertexData();
      if (uvData == null || uvData.length != data.length) {
         // This is cached and recomputed whenever the vertex layout stride changes.
         uvData = remapUvs(data, getSprite());
      }
      return uvData;
   }

   private static int[] expandVertexData(int[] inData) {
      // Doubles the per-vertex stride, for example from 7 to 14 ints. Each vertex's 7 ints are
      // copied to the start of its new slot, and the rest is left zero.
      int[] outData = new int[inData.length / 4 * 2 * 4];
      int step = inData.length / 4;
      int outStep = outData.length / 4;
      for (int v = 0; v < 4; v++) {
         System.arraycopy(inData, v * step, outData, v * outStep, step);
      }
      return outData;
   }

   private static int[] shrinkVertexData(int[] inData) {
      // Halves the stride, for example from 14 to 7 ints, keeping only the first half of each
      // vertex's slot.
      int[] outData = new int[inData.length / 4 / 2 * 4];
      int inStep  = inData.length / 4;
      int step    = outData.length / 4;
      for(int v = 0; v < 4; ++v) {
         System.arraycopy(inData, v * inStep, outData, v * step, step);
      }

      return outData;
   }

   /**
    * Works on a copy, so the quad's own vertex data keeps its original UVs. The stride is taken
    * from the array length, so the same offsets work in either layout.
    */
   private static int[] remapUvs(int[] originalData, Sprite sprite) {
      int[] outData = originalData.clone();
      int step = outData.length / 4;
      for (int v = 0; v < 4; v++) {
         int index = v * step;
         float u = Float.intBitsToFloat(outData[index + 4]);
         float t = Float.intBitsToFloat(outData[index + 4 + 1]);
         float us = sprite.toFrameX(u);
         float ts = sprite.toFrameY(t);
         outData[index + 4]     = Float.floatToRawIntBits(us);
         outData[index + 4 + 1] = Float.floatToRawIntBits(ts);
      }
      return outData;
   }
   public Direction getFacing() { return facing; }
   public int[] getVertexData() {
      fixVertexLayout();
      return vertexData;
   }
   public boolean hasTintIndex() {return tintIndex != -1;}
   public int getTintIndex()     {return tintIndex;}

   private static Sprite spriteFromBounds(int[] data) {
      // Starting at min 1 and max 0 assumes UVs in [0, 1]; a value outside that range still widens
      // the bounds.
      float startU = 1.0f;
      float startT = 1.0f;
      float endU = 0.0f;
      float endT = 0.0f;

      int step = data.length / 4;

      // Find the min/max UV over the four vertices
      for (int v = 0; v < 4; v++) {
         int index = v * step;
         float u = Float.intBitsToFloat(data[index + 4]);
         float t = Float.intBitsToFloat(data[index + 4 + 1]);
         startU = Math.min(startU, u);
         startT = Math.min(startT, t);
         endU   = Math.max(endU, u);
         endT   = Math.max(endT, t);
      }

      // Looks up the tile at the centre of the UV box. For example, u from 0.25 to 0.5 and t from
      // 0.0 to 0.125 give (0.375, 0.0625).
      return Minecraft.getInstance().getTextureMap().getTileAt((startU + endU)/ 2, (startT + endT)/ 2);
   }

   /**
    * Switches the vertex data between the 28-int and the 56-int layout, depending on whether the scene is active
    */
   private void fixVertexLayout() {
      if (DisplayManager.isSceneActive()) {
         // This is 28 ints, four vertices of 7 ints each. Only an array of exactly this length is
         // expanded, so any other length is left alone.
         if (vertexData.length == 4 * (3 + 1 + 2 + 1)) {
            vertexData = expandVertexData(vertexData);
         }
      } else {
         // Only an array of exactly 56 ints is shrunk back to 28.
         if (vertexData.length == 56) {
            vertexData = shrinkVertexData(vertexData);
         }
      }
   }

   public FaceQuad(int[] vertexData, int tintIndex, Direction facing, Sprite sprite) {
      this.vertexData = vertexData;
      this.tintIndex  = tintIndex;
      this.facing     = facing;
      this.sprite      = sprite;
      fixVertexLayout();
   }

   @Override
   public String toString() {
      return StringTable1.strings[0x1e76 & ~0x7de9] + vertexData.length / 7 + StringTable1.strings[0x2657 & ~0x35c0] + tintIndex + StringTable1.strings[~0x2925 & 0x219] + facing +
              StringTable1.strings[~0x79a6 & 0x3219] + sprite;
   }

   /**
    * The sprite is left null here and is found later from the UV bounds on the first getSprite
    * call.
    */
   public FaceQuad(int[] vertexData, int tintIndex, Direction facing) {
      this.vertexData = vertexData;
      this.tintIndex = tintIndex;
      this.facing    = facing;
      fixVertexLayout();
   }
}
