/*
 * Builds vertex data in one growable direct buffer and keeps a per-quad sprite tag so quads can be
 * drawn grouped by texture or sorted back to front. A caller runs begin, then for each vertex the
 * element writers in the format's element order followed by nextVertex, and ends with
 * finishBuilding. The element index advances after each write and wraps per vertex. The byte, int,
 * short and float views share one memory block and are recreated together whenever ensureCapacity
 * swaps in a larger buffer. Methods such as setColor, shadeVertex, packedNormal and offsetVertices
 * patch the last four vertices in place.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.BitSet;

import org.lwjgl.opengl.GL11;

public class VertexBatch {
   /**
    * Layout of one vertex: getSize is in bytes and getIntegerSize is in ints, and every offset
    * below is derived from them.
    */
   private VertexFormat format;
   public int drawMode;
   public int vertexCount;
   /**
    * Owns the vertex memory; intBuffer, floatBuffer and shortBuffer are views on it and must be
    * rebuilt whenever it is replaced.
    */
   private ByteBuffer byteBuffer;
   private VertexFormatElement element;
   /**
    * Index into the format's elements of the next element to write for the vertex at position
    * vertexCount.
    */
   private int elementIndex;
   /**
    * When set, texCoord maps coordinates through this sprite and tags the current quad with it; it
    * can only be set while tagging is on.
    */
   private Sprite fixedTexture = null;
   /**
    * One sprite per quad, indexed by vertex / 4; null turns texture tagging off.
    */
   private Sprite[] textures = null;
   private double offsetX;
   private double offsetY;
   public FloatBuffer floatBuffer;
   public IntBuffer intBuffer;
   public VertexTracker listener;
   /**
    * Set by pause: putColor4 then writes nothing and shadeVertex stores -1 instead of a scaled
    * colour. begin clears it.
    */
   private boolean paused;
   /**
    * null turns tagging off; ORDERED keeps texture runs in quad order in drawBatched.
    */
   private RenderPass sortMode = null;
   private ShortBuffer shortBuffer;
   private boolean building;
   /**
    * Indexed by sprite index; marks the sprites already drawn during one drawBatched call.
    */
   private boolean[] seenTextures = new boolean[256];
   private double offsetZ;
   /**
    * Keeps the last tag array while tagging is off so it can be reused instead of reallocated;
    * ensureCapacity drops it after growing.
    */
   private Sprite[] cachedTextures = null;

   /**
    * Wraps to 0 after the last element and recurses past padding elements so writers never target
    * them; e.g. with elements position, colour, padding the index goes 0, 1, then skips 2 and
    * lands on 0.
    */
   private void nextElement() {
      this.elementIndex++;
      this.elementIndex %= this.format.getElementCount();
      this.element = this.format.getElement(this.elementIndex);
      if(this.element.getUsage() == ElementUsage.PADDING) {
         this.nextElement();
      }

   }

   /**
    * Unpacks an ARGB int, e.g. 0x80FF0000 gives alpha 128, red 255, green 0, blue 0. It stores the
    * result in the colour slot of the vertex that lies vertexFromEnd places back.
    */
   private void setVertexColor(int color, int vertexFromEnd) {
      int index = this.vertexIndex(vertexFromEnd);
      int red = color >> 16 & 255;
      int green = color >> 8 & 255;
      int blue = color & 255;
      int alpha = color >> 24 & 255;
      this.putRawColor(index, red, green, blue, alpha);
   }

   /**
    * Tags the last complete quad, (vertexCount / 4) - 1, so it needs at least four vertices; it
    * does nothing while tagging is off.
    */
   public void setTexture(Sprite sprite) {
      if(this.textures != null) {
         int quadCount = this.vertexCount / 4;
         this.textures[quadCount - 1] = sprite;
      }

   }

   /**
    * Draws each texture's quads under one bind. The walk visits the quads, and for each sprite not
    * yet drawn, drawTextureRun draws its runs and returns where to resume. Quads tagged with the
    * key texture are skipped during the walk and drawn at the end from the first such quad. Quads
    * with a null tag match no sprite and are not drawn here.
    */
   public void drawBatched() {
      if(this.textures != null) {
         TextureManager textureManager = DisplayManager.getInstance().getTextureManager();
         int textureCount = textureManager.getTextureCount();
         // Sprite indices are used directly as slots, so the array must reach textureCount.
         if(this.seenTextures.length <= textureCount) {
            this.seenTextures = new boolean[textureCount + 1];
         }

         Arrays.fill(this.seenTextures, false);
         int firstKeyQuad = -1;
         int quadCount = this.vertexCount / 4;

         for(int quad = 0; quad < quadCount; ++quad) {
            Sprite sprite = this.textures[quad];
            if(sprite != null) {
               int spriteIndex = sprite.getIndex();
               if(!this.seenTextures[spriteIndex]) {
                  if(sprite == TextureUtil2.keyTexture) {
                     if(firstKeyQuad < 0) {
                        firstKeyQuad = quad;
                     }
                  } else {
                     // Subtracts 1 because the loop adds 1 before the next pass, so the walk
                     // resumes exactly at the returned quad.
                     quad = this.drawTextureRun(sprite, quad) - 1;
                     // In ORDERED mode the sprite is left unmarked: drawTextureRun stopped after
                     // its first run, and its later runs must be drawn when the walk reaches them.
                     if(this.sortMode != RenderPass.ORDERED) {
                        this.seenTextures[spriteIndex] = true;
                     }
                  }
               }
            }
         }

         // quads using the key texture are drawn last
         if(firstKeyQuad >= 0) {
            this.drawTextureRun(TextureUtil2.keyTexture, firstKeyQuad);
         }
      }

   }

   /**
    * Number of whole vertices the int view can hold, as bytes over bytes per vertex; e.g. 524288
    * ints at 7 ints per vertex gives 2097152 / 28 = 74898.
    */
   private int computeCapacity() {
      return this.intBuffer.capacity() * 4 / (this.format.getIntegerSize() * 4);
   }

   public VertexBatch color(float red, float green, float blue, float alpha) {
      return this.putColor4((int)(red * 255.0F), (int)(green * 255.0F), (int)(blue * 255.0F), (int)(alpha * 255.0F));
   }

   /**
    * Int index of the colour slot of the vertex lying vertexFromEnd places before vertexCount.
    * E.g. with 28-byte vertices, colour offset 12, vertexCount 8 and vertexFromEnd 1: (7 * 28 +
    * 12) / 4 = 52.
    */
   public int vertexIndex(int vertexFromEnd) {
      return ((this.vertexCount - vertexFromEnd) * this.format.getSize() + this.format.getColorOffset()) / 4;
   }

   /**
    * Limits the byte buffer to exactly the built bytes, intCount() * 4, so readers of
    * getByteBuffer see only those. Calling it without an open build throws IllegalStateException.
    */
   public void finishBuilding() {
      if(!this.building) {
         throw new IllegalStateException(StringTable4.strings[0x4613 & ~0x4c78]);
      } else {
         this.building = false;
         this.byteBuffer.position(0);
         this.byteBuffer.limit(this.intCount() * 4);
      }
   }

   /**
    * Copies the built ints, a copy of the format and the tags of the built quads into a snapshot
    * that restore can load back.
    */
   public VertexSnapshot toSnapshot() {
      this.intBuffer.rewind();
      int count = this.intCount();
      this.intBuffer.limit(count);
      int[] data = new int[count];
      this.intBuffer.get(data);
      // Restores the limit and puts the position at the end of the data so appending continues
      // where it left off.
      this.intBuffer.limit(this.intBuffer.capacity());
      this.intBuffer.position(count);
      Sprite[] snapshotTextures = null;
      if(this.textures != null) {
         int quadCount = this.vertexCount / 4;
         snapshotTextures = new Sprite[quadCount];
         System.arraycopy(this.textures, 0, snapshotTextures, 0, quadCount);
      }

      return new VertexSnapshot(data, new VertexFormat(this.format), snapshotTextures);
   }

   public boolean isPaused() {
      return this.paused;
   }

   public int intCount() {
      return this.vertexCount * this.format.getIntegerSize();
   }

   public boolean hasTextures() {
      return this.textures != null;
   }

   /**
    * Draws quads from fromQuad, inclusive, to toQuad, exclusive, at four vertices each; an empty
    * or reversed range draws nothing.
    */
   private void drawRange(int fromQuad, int toQuad) {
      int quadCount = toQuad - fromQuad;
      if(quadCount > 0) {
         GL11.glDrawArrays(this.drawMode, fromQuad * 4, quadCount * 4);
      }

   }

   public int getVertexCount() {
      return this.vertexCount;
   }

   /**
    * Overwrites the colour of the last four vertices, vertexFromEnd 1 to 4, with alpha 255.
    */
   public void setColorAll(float red, float green, float blue) {
      for(int vertex = 0; vertex < 4; ++vertex) {
         this.setColor(red, green, blue, vertex + 1);
      }

   }

   /**
    * Ensures room for one vertex's worth of ints, doubled while a scene is active.
    */
   public void reserveElement() {
      this.ensureCapacity(this.format.getIntegerSize());
   }

   /**
    * Writes the colour element of the vertex being built (index vertexCount, not yet counted),
    * converting by the element's component type. For float components the 0..255 values are
    * divided by 255, so 255 becomes 1.0.
    */
   public VertexBatch putColor4(int red, int green, int blue, int alpha) {
      if(this.paused) {
         return this;
      } else {
         // Byte offset: the start of the current vertex plus the offset of the current element
         // within it.
         int offset = this.vertexCount * this.format.getSize() + this.format.getOffset(this.elementIndex);
         switch(TypeIndexMap.indexByType[this.element.getType().ordinal()]) {
         case 1:
            this.byteBuffer.putFloat(offset, (float)red / 255.0F);
            this.byteBuffer.putFloat(offset + 4, (float)green / 255.0F);
            this.byteBuffer.putFloat(offset + 8, (float)blue / 255.0F);
            this.byteBuffer.putFloat(offset + 12, (float)alpha / 255.0F);
            break;
         case 2:
         case 3:
            this.byteBuffer.putFloat(offset, (float)red);
            this.byteBuffer.putFloat(offset + 4, (float)green);
            this.byteBuffer.putFloat(offset + 8, (float)blue);
            this.byteBuffer.putFloat(offset + 12, (float)alpha);
            break;
         case 4:
         case 5:
            this.byteBuffer.putShort(offset, (short)red);
            this.byteBuffer.putShort(offset + 2, (short)green);
            this.byteBuffer.putShort(offset + 4, (short)blue);
            this.byteBuffer.putShort(offset + 6, (short)alpha);
            break;
         case 6:
         case 7:
            // Byte components are written in reverse order when the platform is big-endian.
            if(ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
               this.byteBuffer.put(offset, (byte)red);
               this.byteBuffer.put(offset + 1, (byte)green);
               this.byteBuffer.put(offset + 2, (byte)blue);
               this.byteBuffer.put(offset + 3, (byte)alpha);
            } else {
               this.byteBuffer.put(offset, (byte)alpha);
               this.byteBuffer.put(offset + 1, (byte)blue);
               this.byteBuffer.put(offset + 2, (byte)green);
               this.byteBuffer.put(offset + 3, (byte)red);
            }
         }

         this.nextElement();
         return this;
      }
   }

   /**
    * Replaces the built data with the snapshot's ints, its vertex count and a copy of its format.
    * The int view is cleared first, so the data lands at index 0 and the position ends just past
    * it.
    */
   public void restore(VertexSnapshot snapshot) {
      this.intBuffer.clear();
      this.ensureCapacity(snapshot.getData().length);
      this.intBuffer.put(snapshot.getData());
      this.vertexCount = snapshot.getVertexCount();
      this.format = new VertexFormat(snapshot.getFormat());
      // Tagging is switched to match the snapshot. If the snapshot has tags, the cached array is
      // reused when large enough. If not, the current array is cached and tagging is turned off.
      if(snapshot.textures != null) {
         if(this.textures == null) {
            this.textures = this.cachedTextures;
         }

         if(this.textures == null || this.textures.length < this.computeCapacity()) {
            this.textures = new Sprite[this.computeCapacity()];
         }

         Sprite[] snapshotTextures = snapshot.textures;
         System.arraycopy(snapshotTextures, 0, this.textures, 0, snapshotTextures.length);
      } else {
         if(this.textures != null) {
            this.cachedTextures = this.textures;
         }

         this.textures = null;
      }

   }

   /**
    * Reorders quads farthest first from (x, y, z), shifted by the same translation that vertex()
    * adds, so both are in stored coordinates. Each quad is scored by the squared distance from its
    * centre. An index permutation is sorted with DepthComparator, and the vertex data and tags are
    * then permuted to match.
    */
   public void sortByDistance(float x, float y, float z) {
      int quadCount = this.vertexCount / 4;
      float[] distances = new float[quadCount];

      for(int quad = 0; quad < quadCount; ++quad) {
         // The float offset of a quad equals quad times the vertex size in bytes, since a quad
         // holds four vertices of getIntegerSize floats each.
         distances[quad] = distanceSq(this.floatBuffer, (float)(x + this.offsetX), (float)(y + this.offsetY), (float)(z + this.offsetZ), this.format.getIntegerSize(), quad * this.format.getSize());
      }

      Integer[] order = new Integer[quadCount];

      for(int quad = 0; quad < order.length; ++quad) {
         order[quad] = quad;
      }

      // After sorting, order[i] is the original quad that must end up at position i.
      Arrays.sort(order, new DepthComparator(this, distances));
      // apply the permutation in place, one cycle at a time
      BitSet visited = new BitSet();
      // getSize is bytes per vertex, which equals ints per quad, so stride is one quad's length in
      // ints.
      int stride = this.format.getSize();
      int[] saved = new int[stride];

      // Each unvisited slot starts a cycle; e.g. with order [2, 0, 1], quad 2 is saved, quad 1
      // moves to slot 2, quad 0 to slot 1, and the saved quad 2 goes to slot 0.
      for(int start = 0; (start = visited.nextClearBit(start)) < order.length; ++start) {
         int source = order[start];
         if(source != start) {
            this.intBuffer.limit(source * stride + stride);
            this.intBuffer.position(source * stride);
            // Saves the quad that belongs at start, because the first copy of the cycle overwrites
            // its slot.
            this.intBuffer.get(saved);
            int target = source;
            int next = order[source];

            while(target != start) {
               this.intBuffer.limit(next * stride + stride);
               this.intBuffer.position(next * stride);
               // The slice spans exactly one quad, from position to limit, so put copies that quad
               // into the target slot.
               IntBuffer slice = this.intBuffer.slice();
               this.intBuffer.limit(target * stride + stride);
               this.intBuffer.position(target * stride);
               this.intBuffer.put(slice);
               // Marks filled slots so their cycle is not started again.
               visited.set(target);
               target = next;
               next = order[next];
            }

            this.intBuffer.limit(start * stride + stride);
            this.intBuffer.position(start * stride);
            this.intBuffer.put(saved);
         }

         visited.set(start);
      }

      // Restores the limit and the end position so later writes append after the data.
      this.intBuffer.limit(this.intBuffer.capacity());
      this.intBuffer.position(this.intCount());
      // Tags are permuted with the same order so each quad keeps its sprite.
      if(this.textures != null) {
         Sprite[] sorted = new Sprite[this.vertexCount / 4];

         for(int quad = 0; quad < order.length; ++quad) {
            int source = order[quad];
            sorted[quad] = this.textures[source];
         }

         System.arraycopy(sorted, 0, this.textures, 0, sorted.length);
      }

   }

   /**
    * capacity is in ints and is doubled while a scene is active, as in ensureCapacity; all views
    * are taken from the single direct buffer.
    */
   public VertexBatch(int capacity) {
      if(DisplayManager.isSceneActive()) {
         capacity *= 2;
      }

      this.byteBuffer = BufferAllocator.createDirectByteBuffer(capacity * 4);
      this.intBuffer = this.byteBuffer.asIntBuffer();
      this.shortBuffer = this.byteBuffer.asShortBuffer();
      this.floatBuffer = this.byteBuffer.asFloatBuffer();
      VertexTracker.createState(this);
   }

   public void setOffset(double x, double y, double z) {
      this.offsetX = x;
      this.offsetY = y;
      this.offsetZ = z;
   }

   /**
    * Writes one int into the slot at getUvOffset(1) of each of the last four vertices in turn;
    * stride is ints per vertex, so the four writes are one vertex apart.
    */
   public void setLastVertexInts(int first, int second, int third, int fourth) {
      int index = (this.vertexCount - 4) * this.format.getIntegerSize() + this.format.getUvOffset(1) / 4;
      int stride = this.format.getSize() >> 2;
      this.intBuffer.put(index, first);
      this.intBuffer.put(index + stride, second);
      this.intBuffer.put(index + stride * 2, third);
      this.intBuffer.put(index + stride * 3, fourth);
   }

   /**
    * Passing null turns tagging off: it caches the tag array and clears the fixed sprite.
    */
   public void setSortMode(RenderPass mode) {
      this.sortMode = mode;
      if(mode == null) {
         if(this.textures != null) {
            this.cachedTextures = this.textures;
         }

         this.textures = null;
         this.fixedTexture = null;
      }

   }

   /**
    * Commits the vertex just written. It counts the vertex, moves the int position to the end,
    * ensures room for the next vertex and restarts at element 0.
    */
   public void nextVertex() {
      ++this.vertexCount;
      this.intBuffer.position(this.intCount());
      this.ensureCapacity(this.format.getIntegerSize());
      this.elementIndex = 0;
      this.element = this.format.getElement(this.elementIndex);
      if(DisplayManager.isSceneActive()) {
         VertexTracker.restoreNormals(this);
      }

   }

   /**
    * Clears the counts, sets the mode, format and first element, unpauses, and reopens the limit
    * that finishBuilding narrowed. Tagging is enabled only when DisplayManager.hasMultisample() is
    * true and a sort mode is set; otherwise the array is cached and tagging is off. Calling begin
    * again before finishBuilding throws.
    */
   public void begin(int mode, VertexFormat vertexFormat) {
      if(this.building) {
         throw new IllegalStateException(StringTable4.strings[0x5206 & 0xe83]);
      } else {
         this.building = true;
         this.reset();
         this.drawMode = mode;
         this.format = vertexFormat;
         this.element = vertexFormat.getElement(this.elementIndex);
         this.paused = false;
         this.byteBuffer.limit(this.byteBuffer.capacity());
         if(DisplayManager.isSceneActive()) {
            VertexTracker.readVertexLayout(this);
         }

         if(DisplayManager.hasMultisample()) {
            if(this.sortMode != null) {
               if(this.textures == null) {
                  this.textures = this.cachedTextures;
               }

               if(this.textures == null || this.textures.length < this.computeCapacity()) {
                  this.textures = new Sprite[this.computeCapacity()];
               }
            }
         } else {
            if(this.textures != null) {
               this.cachedTextures = this.textures;
            }

            this.textures = null;
         }

      }
   }

   public void setPackedColorAll(int color) {
      for(int vertex = 0; vertex < 4; ++vertex) {
         this.setVertexColor(color, vertex + 1);
      }

   }

   /**
    * Writes two values into the current element, as lightmap does with sky and block. The float
    * type stores them converted and the int types store them raw; the short and byte types store
    * the second value first.
    */
   public VertexBatch putPair(int first, int second) {
      int offset = this.vertexCount * this.format.getSize() + this.format.getOffset(this.elementIndex);
      switch(TypeIndexMap.indexByType[this.element.getType().ordinal()]) {
      case 1:
         this.byteBuffer.putFloat(offset, (float)first);
         this.byteBuffer.putFloat(offset + 4, (float)second);
         break;
      case 2:
      case 3:
         this.byteBuffer.putInt(offset, first);
         this.byteBuffer.putInt(offset + 4, second);
         break;
      case 4:
      case 5:
         this.byteBuffer.putShort(offset, (short)second);
         this.byteBuffer.putShort(offset + 2, (short)first);
         break;
      case 6:
      case 7:
         this.byteBuffer.put(offset, (byte)second);
         this.byteBuffer.put(offset + 1, (byte)first);
      }

      this.nextElement();
      return this;
   }

   /**
    * Grows the buffer when fewer than ints ints remain after the current position; ints is doubled
    * while a scene is active.
    */
   private void ensureCapacity(int ints) {
      if(DisplayManager.isSceneActive()) {
         ints *= 2;
      }

      if(ints > this.intBuffer.remaining()) {
         // grow in steps of 2 MiB
         int remainder = this.byteBuffer.capacity() % 2097152;
         // The new size keeps the old remainder modulo 2 MiB and adds enough whole 2 MiB steps to
         // fit position + ints. E.g. capacity 8192 bytes, position 2000, ints 100: needed 8400
         // bytes, (8400 - 8192) / 2097152 = 0 steps, new size 8192 + 2097152 = 2105344.
         int needed = this.intBuffer.position() + ints;
         int steps = (needed * 4 - remainder) / 2097152;
         int newSize = remainder + (steps + 1) * 2097152;
         int position = this.intBuffer.position();
         ByteBuffer newBuffer = BufferAllocator.createDirectByteBuffer(newSize);
         // Copies from byte 0 up to the old limit so the built data survives; the views are then
         // recreated and positioned where the int view was.
         this.byteBuffer.position(0);
         newBuffer.put(this.byteBuffer);
         newBuffer.rewind();
         this.byteBuffer = newBuffer;
         this.floatBuffer = this.byteBuffer.asFloatBuffer();
         this.intBuffer = this.byteBuffer.asIntBuffer();
         this.intBuffer.position(position);
         this.shortBuffer = this.byteBuffer.asShortBuffer();
         // There are two shorts per int, so the short position is twice the int position.
         this.shortBuffer.position(position << 1);
         // The tag array is resized to the new vertex capacity with existing tags kept, and the
         // cache is dropped.
         if(this.textures != null) {
            Sprite[] oldTextures = this.textures;
            this.textures = new Sprite[this.computeCapacity()];
            System.arraycopy(oldTextures, 0, this.textures, 0, Math.min(oldTextures.length, this.textures.length));
            this.cachedTextures = null;
         }
      }

   }

   /**
    * Writes the texture-coordinate element of the current vertex. With a fixed sprite and tagging
    * on, u and v are first mapped through the sprite, and the current quad, vertexCount / 4, is
    * tagged with it.
    */
   public VertexBatch texCoord(double u, double v) {
      if(this.fixedTexture != null && this.textures != null) {
         u = (double)this.fixedTexture.toFrameX((float)u);
         v = (double)this.fixedTexture.toFrameY((float)v);
         this.textures[this.vertexCount / 4] = this.fixedTexture;
      }

      int offset = this.vertexCount * this.format.getSize() + this.format.getOffset(this.elementIndex);
      switch(TypeIndexMap.indexByType[this.element.getType().ordinal()]) {
      case 1:
         this.byteBuffer.putFloat(offset, (float)u);
         this.byteBuffer.putFloat(offset + 4, (float)v);
         break;
      case 2:
      case 3:
         this.byteBuffer.putInt(offset, (int)u);
         this.byteBuffer.putInt(offset + 4, (int)v);
         break;
      case 4:
      case 5:
         this.byteBuffer.putShort(offset, (short)((int)v));
         this.byteBuffer.putShort(offset + 2, (short)((int)u));
         break;
      case 6:
      case 7:
         this.byteBuffer.put(offset, (byte)((int)v));
         this.byteBuffer.put(offset + 1, (byte)((int)u));
      }

      this.nextElement();
      return this;
   }

   public void pause() {
      this.paused = true;
   }

   /**
    * Scales each channel to 0..255 and clamps it, e.g. 1.2 gives 306 and then 255. It stores the
    * colour opaque in the vertex vertexFromEnd places back.
    */
   public void setColor(float red, float green, float blue, int vertexFromEnd) {
      int index = this.vertexIndex(vertexFromEnd);
      int redValue = (int)(red * 255.0F);
      int greenValue = (int)(green * 255.0F);
      int blueValue = (int)(blue * 255.0F);
      redValue = MathHelper.clamp(redValue, 0, 255);
      greenValue = MathHelper.clamp(greenValue, 0, 255);
      blueValue = MathHelper.clamp(blueValue, 0, 255);
      this.putRawColor(index, redValue, greenValue, blueValue, 255);
   }

   /**
    * Squared distance from (x, y, z) to the average of the first three floats of a quad's four
    * vertices. stride is floats per vertex, and offset is the float index of the quad's first
    * vertex.
    */
   private static float distanceSq(FloatBuffer buffer, float x, float y, float z, int stride, int offset) {
      float x0 = buffer.get(offset);
      float y0 = buffer.get(offset + 1);
      float z0 = buffer.get(offset + 2);
      float x1 = buffer.get(offset + stride);
      float y1 = buffer.get(offset + stride + 1);
      float z1 = buffer.get(offset + stride + 2);
      float x2 = buffer.get(offset + stride * 2);
      float y2 = buffer.get(offset + stride * 2 + 1);
      float z2 = buffer.get(offset + stride * 2 + 2);
      float x3 = buffer.get(offset + stride * 3);
      float y3 = buffer.get(offset + stride * 3 + 1);
      float z3 = buffer.get(offset + stride * 3 + 2);
      float dx = (x0 + x1 + x2 + x3) * 0.25F - x;
      float dy = (y0 + y1 + y2 + y3) * 0.25F - y;
      float dz = (z0 + z1 + z2 + z3) * 0.25F - z;
      return dx * dx + dy * dy + dz * dz;
   }

   /**
    * Multiplies the red, green and blue bytes of a stored colour by the given factors and keeps
    * alpha, e.g. red 200 at factor 0.5 becomes 100. Which byte holds red follows the native byte
    * order, as in putRawColor.
    */
   public void shadeVertex(float red, float green, float blue, int vertexFromEnd) {
      int index = this.vertexIndex(vertexFromEnd);
      int shaded = -1;
      if(!this.paused) {
         int packed = this.intBuffer.get(index);
         if(ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
            int redValue = (int)(red * (float)(packed >> 0 & 255));
            int greenValue = (int)(green * (float)(packed >> 8 & 255));
            int blueValue = (int)(blue * (float)(packed >> 16 & 255));
            int alphaBits = packed & -16777216;
            shaded = alphaBits | blueValue << 16 | greenValue << 8 | redValue;
         } else {
            int redValue = (int)(red * (float)(packed >> 24 & 255));
            int greenValue = (int)(green * (float)(packed >> 16 & 255));
            int blueValue = (int)(blue * (float)(packed >> 8 & 255));
            int alphaBits = packed & 255;
            shaded = redValue << 24 | greenValue << 16 | blueValue << 8 | alphaBits;
         }
      }

      this.intBuffer.put(index, shaded);
   }

   /**
    * Packs a normal into one int as signed bytes scaled by 127, with x in the low byte, and writes
    * it to the normal slot of the last four vertices; e.g. (1, 0, -1) gives bytes 0x7F, 0x00, 0x81
    * and the int 0x0081007F.
    */
   public void packedNormal(float x, float y, float z) {
      byte normalX = (byte)((int)(x * 127.0F));
      byte normalY = (byte)((int)(y * 127.0F));
      byte normalZ = (byte)((int)(z * 127.0F));
      int packedX = normalX & 255;
      int packedY = (normalY & 255) << 8;
      int packedZ = (normalZ & 255) << 16;
      int packed = packedX | packedY | packedZ;
      int stride = this.format.getSize() >> 2;
      int index = (this.vertexCount - 4) * stride + this.format.getNormalOffset() / 4;
      this.intBuffer.put(index, packed);
      this.intBuffer.put(index + stride, packed);
      this.intBuffer.put(index + stride * 2, packed);
      this.intBuffer.put(index + stride * 3, packed);
   }

   /**
    * Takes effect only while tagging is on; reset and setSortMode(null) clear it.
    */
   public void setFixedTexture(Sprite sprite) {
      if(this.textures != null) {
         this.fixedTexture = sprite;
      }

   }

   public int getDrawMode() {
      return this.drawMode;
   }

   public VertexFormat getFormat() {
      return this.format;
   }

   /**
    * Adds (x, y, z) plus the current translation to the first three ints of each of the last four
    * vertices, read and written as float bits. It therefore relies on position being the first
    * element.
    */
   public void offsetVertices(double x, double y, double z) {
      int stride = this.format.getIntegerSize();
      int start = (this.vertexCount - 4) * stride;

      for(int vertex = 0; vertex < 4; ++vertex) {
         int xIndex = start + vertex * stride;
         int yIndex = xIndex + 1;
         int zIndex = yIndex + 1;
         this.intBuffer.put(xIndex, Float.floatToRawIntBits((float)(x + this.offsetX) + Float.intBitsToFloat(this.intBuffer.get(xIndex))));
         this.intBuffer.put(yIndex, Float.floatToRawIntBits((float)(y + this.offsetY) + Float.intBitsToFloat(this.intBuffer.get(yIndex))));
         this.intBuffer.put(zIndex, Float.floatToRawIntBits((float)(z + this.offsetZ) + Float.intBitsToFloat(this.intBuffer.get(zIndex))));
      }

   }

   /**
    * Writes the position element of the current vertex with the translation added. The float type
    * stores floats and the int types store their float bits; the short and byte types truncate to
    * integers.
    */
   public VertexBatch vertex(double x, double y, double z) {
      if(DisplayManager.isSceneActive()) {
         VertexTracker.ensureLayout(this);
      }

      int offset = this.vertexCount * this.format.getSize() + this.format.getOffset(this.elementIndex);
      switch(TypeIndexMap.indexByType[this.element.getType().ordinal()]) {
      case 1:
         this.byteBuffer.putFloat(offset, (float)(x + this.offsetX));
         this.byteBuffer.putFloat(offset + 4, (float)(y + this.offsetY));
         this.byteBuffer.putFloat(offset + 8, (float)(z + this.offsetZ));
         break;
      case 2:
      case 3:
         this.byteBuffer.putInt(offset, Float.floatToRawIntBits((float)(x + this.offsetX)));
         this.byteBuffer.putInt(offset + 4, Float.floatToRawIntBits((float)(y + this.offsetY)));
         this.byteBuffer.putInt(offset + 8, Float.floatToRawIntBits((float)(z + this.offsetZ)));
         break;
      case 4:
      case 5:
         this.byteBuffer.putShort(offset, (short)((int)(x + this.offsetX)));
         this.byteBuffer.putShort(offset + 2, (short)((int)(y + this.offsetY)));
         this.byteBuffer.putShort(offset + 4, (short)((int)(z + this.offsetZ)));
         break;
      case 6:
      case 7:
         this.byteBuffer.put(offset, (byte)((int)(x + this.offsetX)));
         this.byteBuffer.put(offset + 1, (byte)((int)(y + this.offsetY)));
         this.byteBuffer.put(offset + 2, (byte)((int)(z + this.offsetZ)));
      }

      this.nextElement();
      return this;
   }

   /**
    * Binds the sprite and draws every run of consecutive quads tagged with it from startQuad on.
    * It returns the quad right after the first run, or quadCount when no run ends before the last
    * quad; in ORDERED mode it returns after the first run. E.g. with tags A, A, B, A from 0, quads
    * 0..2 and 3..4 are drawn and 2 is returned.
    */
   private int drawTextureRun(Sprite sprite, int startQuad) {
      GL11.glBindTexture(3553, sprite.displayList);
      int nextStart = -1;
      int runStart = -1;
      int quadCount = this.vertexCount / 4;

      for(int quad = startQuad; quad < quadCount; ++quad) {
         Sprite current = this.textures[quad];
         if(current == sprite) {
            if(runStart < 0) {
               runStart = quad;
            }
         } else if(runStart >= 0) {
            this.drawRange(runStart, quad);
            if(this.sortMode == RenderPass.ORDERED) {
               return quad;
            }

            runStart = -1;
            if(nextStart < 0) {
               nextStart = quad;
            }
         }
      }

      if(runStart >= 0) {
         this.drawRange(runStart, quadCount);
      }

      if(nextStart < 0) {
         nextStart = quadCount;
      }

      return nextStart;
   }

   /**
    * Writes the normal element. The short and byte types scale by 32767 and 127 and mask to the
    * component width, e.g. -1.0 as a short becomes 0x8001.
    */
   public VertexBatch normal(float x, float y, float z) {
      int offset = this.vertexCount * this.format.getSize() + this.format.getOffset(this.elementIndex);
      switch(TypeIndexMap.indexByType[this.element.getType().ordinal()]) {
      case 1:
         this.byteBuffer.putFloat(offset, x);
         this.byteBuffer.putFloat(offset + 4, y);
         this.byteBuffer.putFloat(offset + 8, z);
         break;
      case 2:
      case 3:
         this.byteBuffer.putInt(offset, (int)x);
         this.byteBuffer.putInt(offset + 4, (int)y);
         this.byteBuffer.putInt(offset + 8, (int)z);
         break;
      case 4:
      case 5:
         this.byteBuffer.putShort(offset, (short)((int)(x * 32767.0F) & '\uffff'));
         this.byteBuffer.putShort(offset + 2, (short)((int)(y * 32767.0F) & '\uffff'));
         this.byteBuffer.putShort(offset + 4, (short)((int)(z * 32767.0F) & '\uffff'));
         break;
      case 6:
      case 7:
         this.byteBuffer.put(offset, (byte)((int)(x * 127.0F) & 255));
         this.byteBuffer.put(offset + 1, (byte)((int)(y * 127.0F) & 255));
         this.byteBuffer.put(offset + 2, (byte)((int)(z * 127.0F) & 255));
      }

      this.nextElement();
      return this;
   }

   /**
    * Stores one colour int at an int index, with red in the low byte on little-endian platforms
    * and in the high byte on big-endian ones.
    */
   public void putRawColor(int index, int red, int green, int blue, int alpha) {
      if(ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
         this.intBuffer.put(index, alpha << 24 | blue << 16 | green << 8 | red << 0);
      } else {
         this.intBuffer.put(index, red << 24 | green << 16 | blue << 8 | alpha << 0);
      }

   }

   /**
    * Appends pre-built vertex ints at the end after ensuring room. The count grows by data.length
    * / getIntegerSize, so a partial trailing vertex is copied but not counted.
    */
   public void putRawInts(int[] data) {
      if(DisplayManager.isSceneActive()) {
         VertexTracker.writeStackTop(this, data);
      }

      this.ensureCapacity(data.length);
      this.intBuffer.position(this.intCount());
      this.intBuffer.put(data);
      this.vertexCount += data.length / this.format.getIntegerSize();
      if(DisplayManager.isSceneActive()) {
         VertexTracker.completeQuad(this);
      }

   }

   /**
    * Clears the count, the element state and the fixed sprite, but leaves the buffer contents, the
    * tags and the building flag unchanged.
    */
   public void reset() {
      this.vertexCount = 0;
      this.element = null;
      this.elementIndex = 0;
      this.fixedTexture = null;
   }

   public ByteBuffer getByteBuffer() {
      return this.byteBuffer;
   }

   public VertexBatch pos(double x, double y, double z) {
      return this.vertex(x, y, z);
   }

   public VertexBatch tex(double u, double v) {
      return this.texCoord(u, v);
   }

   public VertexBatch color(int red, int green, int blue, int alpha) {
      return this.putColor4(red, green, blue, alpha);
   }

   public VertexBatch colorInt(int red, int green, int blue, int alpha) {
      return this.putColor4(red, green, blue, alpha);
   }

   public void endVertex() {
      this.nextVertex();
   }

   public void setTranslation(double x, double y, double z) {
      this.setOffset(x, y, z);
   }

   public void finishDrawing() {
      this.finishBuilding();
   }

   public void colorAll(float red, float green, float blue) {
      this.setColorAll(red, green, blue);
   }

   public void noColor() {
      this.pause();
   }

   /**
    * Passes sky as the first value and block as the second to putPair.
    */
   public VertexBatch lightmap(int sky, int block) {
      return this.putPair(sky, block);
   }
}
