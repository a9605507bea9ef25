/*
 * Holds a copy of built vertex ints, their format and optional per-quad sprite tags, as produced
 * by VertexBatch.toSnapshot and loaded by restore.
 */
package unnamed;

public class VertexSnapshot {
   private final int[] data;
   private final VertexFormat format;
   Sprite[] textures;

   /**
    * Ints divided by ints per vertex, e.g. 56 ints at 7 per vertex gives 8.
    */
   public int getVertexCount() {
      return this.data.length / this.format.getIntegerSize();
   }

   public VertexSnapshot(int[] data, VertexFormat format) {
      this.data = data;
      this.format = format;
   }

   public VertexFormat getFormat() {
      return this.format;
   }

   public VertexSnapshot(int[] data, VertexFormat format, Sprite[] textures) {
      this.data = data;
      this.format = format;
      this.textures = textures;
   }

   public int[] getData() {
      return this.data;
   }
}
