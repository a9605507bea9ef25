package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.nio.ByteBuffer;

import org.junit.BeforeClass;
import org.junit.Test;

public class VertexBatchTest {
   @BeforeClass
   public static void options() throws ReflectiveOperationException {
      TextureDataTest.options();
   }

   /** The buffer's bytes from the start, as the draw call reads them. */
   static ByteBuffer drawn(VertexBatch batch) {
      batch.finishBuilding();
      return batch.getByteBuffer();
   }

   /** Each call writes its element at that element's offset in the vertex, in the format's order. */
   @Test
   public void verticesFollowTheFormatLayout() {
      VertexFormat format = DefaultVertexFormats.POSITION_TEX_COLOR;
      assertEquals(24, format.getSize());
      assertEquals(20, format.getColorOffset());
      VertexBatch batch = new VertexBatch(64);
      batch.begin(7, format);
      for (int i = 0; i < 4; ++i) {
         batch.pos(i, 2.5, -i).tex(0.25 * i, 0.5).color(10 * i, 20, 30, 255).endVertex();
      }
      assertEquals(4, batch.getVertexCount());
      ByteBuffer bytes = drawn(batch);
      assertEquals(4 * 24, bytes.limit());
      int v = 3 * 24;
      assertEquals(3.0F, bytes.getFloat(v), 0.0F);
      assertEquals(2.5F, bytes.getFloat(v + 4), 0.0F);
      assertEquals(-3.0F, bytes.getFloat(v + 8), 0.0F);
      assertEquals(0.75F, bytes.getFloat(v + 12), 0.0F);
      assertEquals(0.5F, bytes.getFloat(v + 16), 0.0F);
      assertEquals(30, bytes.get(v + 20));
      assertEquals(20, bytes.get(v + 21));
      assertEquals(30, bytes.get(v + 22));
      assertEquals(-1, bytes.get(v + 23));
   }

   /** A baked quad's ints go in whole; colour, normal and light are then set on its four vertices. */
   @Test
   public void bakedQuadGetsColourNormalAndLight() {
      VertexFormat format = DefaultVertexFormats.ITEM;
      VertexBatch batch = new VertexBatch(64);
      batch.begin(7, format);
      batch.setOffset(10, 0, 0);
      batch.pos(0, 0, 0).color(255, 255, 255, 255).tex(0, 0).lightmap(240, 15).endVertex();
      int[] quad = new int[4 * format.getIntegerSize()];
      for (int i = 0; i < 4; ++i) {
         quad[i * 7] = Float.floatToRawIntBits(i);
      }
      batch.putRawInts(quad);
      assertEquals(5, batch.getVertexCount());
      batch.colorAll(0.5F, 1.0F, 2.0F);
      batch.setLastVertexInts(1, 2, 3, 0x00F000F0);
      batch.offsetVertices(1, 2, 3);
      ByteBuffer bytes = drawn(batch);
      // the first vertex: offset added to its position, light as block then sky
      assertEquals(10.0F, bytes.getFloat(0), 0.0F);
      assertEquals(15, bytes.getShort(24));
      assertEquals(240, bytes.getShort(26));
      int last = 4 * 28;
      assertEquals(3.0F + 11.0F, bytes.getFloat(last), 0.0F);
      assertEquals(2.0F, bytes.getFloat(last + 4), 0.0F);
      assertEquals(127, bytes.get(last + 12) & 255);
      assertEquals(255, bytes.get(last + 13) & 255);
      assertEquals(255, bytes.get(last + 14) & 255);
      assertEquals(255, bytes.get(last + 15) & 255);
      assertEquals(0x00F000F0, bytes.getInt(last + 24));
      assertEquals(2, bytes.getInt(2 * 28 + 24));

      VertexFormat normals = DefaultVertexFormats.BLOCK;
      VertexBatch lit = new VertexBatch(64);
      lit.begin(7, normals);
      lit.putRawInts(new int[4 * normals.getIntegerSize()]);
      lit.packedNormal(0.0F, -1.0F, 1.0F);
      ByteBuffer normal = drawn(lit);
      for (int i = 0; i < 4; ++i) {
         assertEquals(0, normal.get(i * 28 + normals.getNormalOffset()));
         assertEquals(-127, normal.get(i * 28 + normals.getNormalOffset() + 1));
         assertEquals(127, normal.get(i * 28 + normals.getNormalOffset() + 2));
      }
   }

   /** Translucent quads are put back to front as seen from the camera, each quad kept whole. */
   @Test
   public void translucentQuadsSortFarthestFirst() {
      VertexBatch batch = new VertexBatch(64);
      batch.begin(7, DefaultVertexFormats.POSITION_COLOR);
      float[] depths = {2, 9, 5};
      for (float z : depths) {
         for (int i = 0; i < 4; ++i) {
            batch.pos(i % 2, i / 2, z).color((int) z, 0, 0, 255).endVertex();
         }
      }
      batch.sortByDistance(0.5F, 0.5F, 0.0F);
      ByteBuffer bytes = drawn(batch);
      float[] sorted = {9, 5, 2};
      for (int quad = 0; quad < 3; ++quad) {
         for (int i = 0; i < 4; ++i) {
            int v = (quad * 4 + i) * 16;
            assertEquals(sorted[quad], bytes.getFloat(v + 8), 0.0F);
            assertEquals((int) sorted[quad], bytes.get(v + 12));
            assertEquals(i / 2, bytes.getFloat(v + 4), 0.0F);
         }
      }
   }

   /** A full buffer grows and keeps what was written; building must begin and end in turn. */
   @Test
   public void bufferGrowsAndBuildingIsPaired() {
      VertexBatch batch = new VertexBatch(8);
      batch.begin(7, DefaultVertexFormats.POSITION);
      for (int i = 0; i < 1000; ++i) {
         batch.pos(i, -i, 0.5).endVertex();
      }
      try {
         batch.begin(7, DefaultVertexFormats.POSITION);
         fail();
      } catch (IllegalStateException expected) {
         // still building
      }
      ByteBuffer bytes = drawn(batch);
      assertEquals(1000 * 12, bytes.limit());
      assertEquals(0.0F, bytes.getFloat(0), 0.0F);
      assertEquals(999.0F, bytes.getFloat(999 * 12), 0.0F);
      assertEquals(-999.0F, bytes.getFloat(999 * 12 + 4), 0.0F);
      try {
         batch.finishBuilding();
         fail();
      } catch (IllegalStateException expected) {
         // not building
      }
   }
}
