/*
 * Keeps a set of three GL textures for each texture: a base id (x) plus normal (y) and specular
 * (z) ids. getTextureSet creates the extra ids lazily and caches the set on the texture and in
 * textureCache; releaseTexture undoes this. Uploads keep the three layers back to back in one int
 * array of 3·w·h and copy each slice to its texture through one shared direct IntBuffer. The bind
 * methods put the normal and specular layers on extra texture units. The scratch buffers are
 * static, grow to powers of two and are reused, so their contents last only until the next upload.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class TextureUploader {
   /**
    * 4194304 bytes hold 1048576 ints, matching the initial scratchPixels length; ensureIntBuffer
    * always replaces both buffer fields together.
    */
   public static ByteBuffer byteBuffer = BufferUtils.createByteBuffer(4194304);
   public static IntBuffer scratchIntBuffer = byteBuffer.asIntBuffer();
   /**
    * getScratchPixels hands this same array to every caller; it may be longer than asked for and
    * hold earlier data past what the caller writes.
    */
   public static int[] scratchPixels = new int[1048576];
   /**
    * Keyed by base GL id, so textures sharing a base id also share their normal and specular ids.
    */
   public static Map<Integer, IntVec3> textureCache = new HashMap<>();
   public static Sprite pendingTarget = null;
   /**
    * Read by uploadLayers when a normal or specular map is enabled, so bindHeldTexture must have
    * set it first.
    */
   public static IntVec3 currentSet = null;
   public static IntVec3 activeSet = null;
   public static ResourceManager resourceManager = null;

   /**
    * Checks the texture's own field, then the cache by base id, and only then generates two new GL
    * ids; the result is stored back on the texture.
    */
   public static IntVec3 getTextureSet(AbstractTexture tex) {
      IntVec3 set = tex.textureLocation;
      if (set == null) {
         int id = tex.getGlTextureId();
         set = textureCache.get(id);
         if (set == null) {
            set = new IntVec3(id, GL11.glGenTextures(), GL11.glGenTextures());
            textureCache.put(id, set);
         }

         tex.textureLocation = set;
      }

      return set;
   }

   public static int uploadImage(
      int id, BufferedImage src, boolean mipmap, boolean clamp, ResourceManager resourceManager, NamespacedId location, IntVec3 textureSet
   ) {
      int w = src.getWidth();
      int h = src.getHeight();
      int mapSize = w * h;
      // base, normal and specular layers are stored back to back
      int[] allPixels = getScratchPixels(mapSize * 3);
      src.getRGB(0, 0, w, h, allPixels, 0, w);
      loadLayeredImage(resourceManager, location, w, h, allPixels);
      uploadTextureSetData(textureSet, allPixels, w, h, mipmap, clamp);
      return id;
   }

   public static NamespacedId withSuffix(NamespacedId id, String suffix) {
      // String.split takes a regex, and only the part before its first match is kept before the
      // suffix strings are appended.
      return new NamespacedId(
         id.getNamespace(), id.getPath().split(Strings3.strings[0x10cc & 0x41d])[0] + StringTable5.strings[0x3bf & 0x5bbf] + suffix + Strings3.strings[0xe & 0x4b1c]
      );
   }

   public static void loadImageInto(ResourceManager resourceManager, NamespacedId id, int w, int h, int[] allPixels, int offset, int fallback) {
      boolean loaded = false;

      try (InputStream in = resourceManager.getResource(id).getInputStream()) {
         BufferedImage img = ImageIO.read(in);
         // The image must match the base size exactly; ImageIO.read returns null when no reader
         // accepts the data, and either case falls through to the fill.
         if (img != null && img.getWidth() == w && img.getHeight() == h) {
            img.getRGB(0, 0, w, h, allPixels, offset, w);
            loaded = true;
         }
      } catch (IOException e) {
         // a missing or unreadable image falls back to the fill colour below
      }

      if (!loaded) {
         // Fills exactly one layer, from offset to offset + w·h, with the fallback value.
         Arrays.fill(allPixels, offset, offset + w * h, fallback);
      }
   }

   public static int[] getScratchPixels(int size) {
      if (scratchPixels == null) {
         scratchPixels = new int[1048576];
      }

      if (scratchPixels.length < size) {
         // Example: 3·1024·1024 = 3145728 ints exceeds 1048576, so the array becomes 4194304 long
         // and the old contents are dropped.
         scratchPixels = new int[nextPowerOfTwo(size)];
      }

      return scratchPixels;
   }

   public static void loadLayeredImage(ResourceManager resourceManager, NamespacedId resId, int w, int h, int[] allPixels) {
      if (Formatter.hasNormalMap) {
         // Offset w·h is the normal slice and 2·w·h the specular slice; each layer gets its own
         // fallback value when its image can't be used.
         loadImageInto(resourceManager, withSuffix(resId, ErrorStrings.strings[0x715 & 0x2b99]), w, h, allPixels, w * h, -8421377);
      }

      if (Formatter.hasSpecularMap) {
         loadImageInto(resourceManager, withSuffix(resId, StringTable5.strings[0x3fbf & ~0x3c4a]), w, h, allPixels, w * h * 2, 0);
      }
   }

   public static void uploadTextureSetData(IntVec3 set, int[] allPixels, int w, int h, boolean mipmap, boolean clamp) {
      // The mipmap flag picks one of two filter values and clamp picks one of two wrap values; the
      // same pair is applied to all three textures.
      int minFilter = mipmap ? 9729 : 9728;
      int wrapMode = clamp ? 10496 : 10497;
      int mapSize = w * h;
      IntBuffer buf = ensureIntBuffer(mapSize);
      buf.clear();
      // Resetting position to 0 and limit to mapSize after each put tells GL how many ints to read
      // and leaves room for the next layer's put of the same size.
      buf.put(allPixels, 0, mapSize).position(0).limit(mapSize);
      GlState.bindTexture(set.x);
      GL11.glTexImage2D(3553, 0, 6408, w, h, 0, 32993, 33639, buf);
      GL11.glTexParameteri(3553, 10241, minFilter);
      GL11.glTexParameteri(3553, 10240, minFilter);
      GL11.glTexParameteri(3553, 10242, wrapMode);
      GL11.glTexParameteri(3553, 10243, wrapMode);
      buf.put(allPixels, mapSize, mapSize).position(0).limit(mapSize);
      GlState.bindTexture(set.y);
      GL11.glTexImage2D(3553, 0, 6408, w, h, 0, 32993, 33639, buf);
      GL11.glTexParameteri(3553, 10241, minFilter);
      GL11.glTexParameteri(3553, 10240, minFilter);
      GL11.glTexParameteri(3553, 10242, wrapMode);
      GL11.glTexParameteri(3553, 10243, wrapMode);
      buf.put(allPixels, mapSize * 2, mapSize).position(0).limit(mapSize);
      GlState.bindTexture(set.z);
      GL11.glTexImage2D(3553, 0, 6408, w, h, 0, 32993, 33639, buf);
      GL11.glTexParameteri(3553, 10241, minFilter);
      GL11.glTexParameteri(3553, 10240, minFilter);
      GL11.glTexParameteri(3553, 10242, wrapMode);
      GL11.glTexParameteri(3553, 10243, wrapMode);
      // Rebinding the base texture last leaves the caller with the same binding it would have
      // after a plain upload.
      GlState.bindTexture(set.x);
   }

   public static void uploadLayers(int[][] mipData, int w, int h, int xOffset, int yOffset, boolean mipmap, boolean clamp) {
      // The base layer goes through TextureUtil3; the extra layers are then taken from slices 1
      // and 2 of each mip level.
      TextureUtil3.uploadMipmapLevels(mipData, w, h, xOffset, yOffset, mipmap, clamp);
      if (Formatter.hasNormalMap || Formatter.hasSpecularMap) {
         if (Formatter.hasNormalMap) {
            GlState.bindTexture(currentSet.y);
            uploadMipLevels(mipData, w, h, xOffset, yOffset, 1);
         }

         if (Formatter.hasSpecularMap) {
            GlState.bindTexture(currentSet.z);
            uploadMipLevels(mipData, w, h, xOffset, yOffset, 2);
         }

         // Runs only after an extra layer was bound, restoring the base texture as the bound one.
         GlState.bindTexture(currentSet.x);
      }
   }

   public static void drawDebugOverlay(int mipLevel, int w, int h, DynamicTexture tex) {
      IntVec3 set = tex.getTextureLocation();
      int[] pixels = tex.getPixels();
      int mapSize = w * h;
      // The pixel array must hold at least 3·w·h ints, or Arrays.fill throws
      // ArrayIndexOutOfBoundsException.
      Arrays.fill(pixels, mapSize, mapSize * 2, -8421377);
      Arrays.fill(pixels, mapSize * 2, mapSize * 3, 0);
      // Each texture only gets storage allocated and its filter and wrap set here; no pixels are
      // uploaded.
      TextureUtil3.allocateTexture(set.x, w, h);
      TextureUtil3.setTextureFilter(false, false);
      TextureUtil3.setTextureWrap(false);
      TextureUtil3.allocateTexture(set.y, w, h);
      TextureUtil3.setTextureFilter(false, false);
      TextureUtil3.setTextureWrap(false);
      TextureUtil3.allocateTexture(set.z, w, h);
      TextureUtil3.setTextureFilter(false, false);
      TextureUtil3.setTextureWrap(false);
      GlState.bindTexture(set.x);
   }

   public static void bindUnitPair(int second, int third) {
      // Binds both ids without checking the map flags, and only when unit 0 is active so the
      // caller's unit is restored afterwards.
      if (Formatter.multiTextureEnabled && GlState.getActiveUnit() == 33984) {
         GlState.setActiveUnit(33986);
         GlState.bindTexture(second);
         GlState.setActiveUnit(33987);
         GlState.bindTexture(third);
         GlState.setActiveUnit(33984);
      }
   }

   public static void bindHeldTexture(TextureManager tm, NamespacedId loc) {
      // The cast throws ClassCastException for any texture that is not a TileMap.
      TileMap tile = (TileMap)tm.getTexture(loc);
      Formatter.tileFlags = tile.flags;
      Formatter.tileOffsetY = tile.offsetY;
      IntVec3 set = tile.getTextureLocation();
      // currentSet is set before binding, so later uploadLayers calls target this tile map's
      // layers.
      bindTextureSet(currentSet = set);
   }

   static void applyTextureFilters() {
      Texture tex = Minecraft.getInstance().getTextureManager().getTexture(TileMap.atlasLocation);
      if (tex != null) {
         IntVec3 set = tex.getTextureLocation();
         GlState.bindTexture(set.x);
         // Each layer takes its min and mag filter from its own index settings; an index outside
         // the arrays throws ArrayIndexOutOfBoundsException.
         GL11.glTexParameteri(3553, 10241, Formatter.minFilterValues[Formatter.minFilterIndex]);
         GL11.glTexParameteri(3553, 10240, Formatter.magFilterValues[Formatter.magFilterIndex]);
         GlState.bindTexture(set.y);
         GL11.glTexParameteri(3553, 10241, Formatter.minFilterValues[Formatter.normalMinFilterIndex]);
         GL11.glTexParameteri(3553, 10240, Formatter.magFilterValues[Formatter.normalMagFilterIndex]);
         GlState.bindTexture(set.z);
         GL11.glTexParameteri(3553, 10241, Formatter.minFilterValues[Formatter.specularMinFilterIndex]);
         GL11.glTexParameteri(3553, 10240, Formatter.magFilterValues[Formatter.specularMagFilterIndex]);
         // Binding 0 leaves no texture bound on the active unit.
         GlState.bindTexture(0);
      }
   }

   public static void bindTextureSet(IntVec3 set) {
      activeSet = set;
      // normal map goes to texture unit 2, specular map to unit 3
      if (Formatter.multiTextureEnabled && GlState.getActiveUnit() == 33984) {
         if (Formatter.hasNormalMap) {
            GlState.setActiveUnit(33986);
            GlState.bindTexture(set.y);
         }

         if (Formatter.hasSpecularMap) {
            GlState.setActiveUnit(33987);
            GlState.bindTexture(set.z);
         }

         GlState.setActiveUnit(33984);
      }

      // When unit 0 was not active, or multitexturing is off, only the base texture is bound, on
      // whichever unit is active.
      GlState.bindTexture(set.x);
   }

   public static void bindSecondaryUnits(IntVec3 set) {
      bindUnitPair(set.y, set.z);
   }

   public static void bindTexture(Texture tex) {
      tex.getGlTextureId();
      if (tex instanceof TileMap) {
         Formatter.tileFlags = ((TileMap)tex).flags;
         Formatter.tileOffsetY = ((TileMap)tex).offsetY;
         bindTextureSet(tex.getTextureLocation());
      } else {
         // Non-tile-map textures reset the shared tile state, so values from an earlier tile map
         // don't carry over.
         Formatter.tileFlags = 0;
         Formatter.tileOffsetY = 0;
         bindTextureSet(tex.getTextureLocation());
      }
   }

   public static void uploadTextureSet(int id, int[] compositePixels, int upW, int upH, DynamicTexture tex) {
      IntVec3 set = tex.getTextureLocation();
      GlState.bindTexture(set.x);
      // Each layer is copied to the origin of its matching texture; a layer the array is too short
      // for is silently skipped.
      uploadSubImage(compositePixels, upW, upH, 0, 0, 0);
      GlState.bindTexture(set.y);
      uploadSubImage(compositePixels, upW, upH, 0, 0, 1);
      GlState.bindTexture(set.z);
      uploadSubImage(compositePixels, upW, upH, 0, 0, 2);
      GlState.bindTexture(set.x);
   }

   public static void uploadSubImage(int[] pixelsP, int width, int height, int xOffset, int yOffset, int layer) {
      int size = width * height;
      IntBuffer buf = ensureIntBuffer(size);
      buf.clear();
      int offset = layer * size;
      // Example: 16×16 at layer 2 has offset 512 and needs at least 768 ints.
      if (pixelsP.length >= offset + size) {
         buf.put(pixelsP, offset, size).position(0).limit(size);
         GL11.glTexSubImage2D(3553, 0, xOffset, yOffset, width, height, 32993, 33639, buf);
         buf.clear();
      }
   }

   public static void uploadMipLevels(int[][] mipData, int w, int h, int xOffset, int yOffset, int layer) {
      IntBuffer buf = ensureIntBuffer(w * h);
      int maxLevel = mipData.length;
      int mipXOffset = xOffset;
      int mipYOffset = yOffset;
      int mipWidth = w;
      int mipHeight = h;

      // Halves the size and offsets each level: 16×16 gives 256, then 64, then 16 ints, until a
      // side reaches 0 or the mip arrays run out. mipYOffset is shifted in the loop header and the
      // rest in the body.
      for (int level = 0; mipWidth > 0 && mipHeight > 0 && level < maxLevel; mipYOffset >>= 1) {
         int mipSize = mipWidth * mipHeight;
         int[] pixelsP = mipData[level];
         buf.clear();
         // Each level array holds its layers back to back at mipSize·layer; a level too short for
         // the requested layer is skipped.
         if (pixelsP.length >= mipSize * (layer + 1)) {
            buf.put(pixelsP, mipSize * layer, mipSize).position(0).limit(mipSize);
            GL11.glTexSubImage2D(3553, level, mipXOffset, mipYOffset, mipWidth, mipHeight, 32993, 33639, buf);
         }

         mipWidth >>= 1;
         mipHeight >>= 1;
         mipXOffset >>= 1;
         ++level;
      }

      buf.clear();
   }

   public static IntBuffer ensureIntBuffer(int requiredSize) {
      // Only ever grows; the new buffer holds nextPowerOfTwo(requiredSize) ints, so a later
      // smaller request reuses it.
      if (scratchIntBuffer.capacity() < requiredSize) {
         byteBuffer = BufferUtils.createByteBuffer(nextPowerOfTwo(requiredSize) * 4);
         scratchIntBuffer = byteBuffer.asIntBuffer();
      }

      return scratchIntBuffer;
   }

   public static void releaseTexture(AbstractTexture tex, int expectedId) {
      IntVec3 set = tex.textureLocation;
      if (set != null) {
         // Detaches the set and drops its cache entry before deleting, so a later getTextureSet
         // builds fresh ids.
         tex.textureLocation = null;
         textureCache.remove(set.x);
         GlState.deleteTexture(set.y);
         GlState.deleteTexture(set.z);
         // The base id is deleted here only when it differs from expectedId; otherwise only the
         // normal and specular ids are deleted.
         if (set.x != expectedId) {
            GameLog.logWarning(ErrorStrings.strings[0x23af & 0xf1f] + set.x + ErrorStrings.strings[~0x7cef & 0xf36] + expectedId);
            GlState.deleteTexture(set.x);
         }
      }
   }

   public static int nextPowerOfTwo(int v) {
      // Spreads the highest set bit of v−1 into all lower bits, then adds one. Examples: 5 gives
      // 8, 8 gives 8. 0 gives 0, and inputs above 2^30 overflow to Integer.MIN_VALUE.
      --v;
      v |= v >> 1;
      v |= v >> 2;
      v |= v >> 4;
      v |= v >> 8;
      v |= v >> 16;
      return v + 1;
   }

   public static int floorLog2(int v) {
      // Binary search on bit ranges. Example: 1000 has bits in 0xff00, so r = 8 and v = 3; bit 2
      // then gives r = 9. Both 0 and 1 give 0, and any negative gives 31.
      int r = 0;
      if ((v & -65536) != 0) {
         r += 16;
         v >>= 16;
      }

      if ((v & '\uff00') != 0) {
         r += 8;
         v >>= 8;
      }

      if ((v & 240) != 0) {
         r += 4;
         v >>= 4;
      }

      if ((v & 12) != 0) {
         r += 2;
         v >>= 2;
      }

      if ((v & 2) != 0) {
         ++r;
      }

      return r;
   }

   public static Texture createDefaultTexture() {
      DynamicTexture tex = new DynamicTexture(1, 1);
      int[] pixels = tex.getPixels();
      // -1 has all 32 bits set; the single pixel is uploaded at once.
      pixels[0] = -1;
      tex.uploadPixels();
      return tex;
   }

   public static Sprite setPendingTarget(Sprite sprite) {
      // Returns its argument so the call can sit inline where the sprite is used.
      pendingTarget = sprite;
      return sprite;
   }
}
