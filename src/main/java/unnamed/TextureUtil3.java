/*
 * Static helpers to allocate, fill, filter, read back and mipmap OpenGL 2D textures.
 * allocateMipmapTexture reserves storage for each level. Uploads go through uploadImageRows or
 * uploadLevelRows, which cut the pixels into chunks of at most 4,194,304 ints, copy each chunk
 * into the shared uploadBuffer and send it with glTexSubImage2D. Each chunk has to be sent before
 * the next copy overwrites the buffer. generateMipmaps builds missing levels by averaging 2×2
 * blocks, and the static block fills missingTexture with a two-colour checkerboard and uploads it.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.IntBuffer;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class TextureUtil3 {
    private static final Logger logger = LogManager.getLogger();
    /**
     * Assigned in the static block from missingTexture's pixels, then filled before missingTexture
     * uploads.
     */
    public static final int[] missingTextureData;
    /**
     * Holds 2^22 ints; every chunk size below is chosen so that a copy fits in it.
     */
    private static final IntBuffer uploadBuffer = BufferAllocator.createIntBuffer(4194304);
    /**
     * Declared before the static block, so it already exists when that block reads its pixels.
     */
    public static final DynamicTexture missingTexture = new DynamicTexture(16, 16);
    private static final int[] tmpPixels;

    public static int getMaxTextureSize() {
        return GlState.getMaxTextureSize();
    }

    public static void allocateTexture(final int textureId, final int width, final int height) {
        allocateMipmapTexture(textureId, 0, width, height);
    }

    public static void bindTexture(final int textureId) {
        GlState.bindTexture(textureId);
    }

    /**
     * With blur, the min filter is linear (trilinear when mipmapped) and the mag filter linear.
     * Without blur, mag is nearest and min is nearest, or DisplayManager's filter when mipmapping.
     */
    public static void setTextureFilter(final boolean blur, final boolean mipmap) {
        if (blur) {
            GL11.glTexParameteri(3553, 10241, mipmap ? 9987 : 9729);
            GL11.glTexParameteri(3553, 10240, 9729);
        }
        else {
            final int minFilter = DisplayManager.getMinFilter();
            GL11.glTexParameteri(3553, 10241, mipmap ? minFilter : 9728);
            GL11.glTexParameteri(3553, 10240, 9728);
        }
    }

    public static int uploadTexture(final int textureId, final BufferedImage bufferedImage) {
        return uploadTextureMipmap(textureId, bufferedImage, false, false);
    }

    private static int blendChannel(final int color0, final int color1, final int color2, final int color3, final int shift) {
        final float sum = ((float)Math.pow((color0 >> shift & 0xFF) / 255.0f, 2.2) + (float)Math.pow((color1 >> shift & 0xFF) / 255.0f, 2.2)) + (float)Math.pow((color2 >> shift & 0xFF) / 255.0f, 2.2) + (float)Math.pow((color3 >> shift & 0xFF) / 255.0f, 2.2);
        return (int)((float)Math.pow(sum * 0.25, 0.45454545454545453) * 255.0);
    }

    /**
     * Swaps row i with row height-1-i through one temporary row; for odd heights the middle row
     * stays put, so height 3 swaps only rows 0 and 2.
     */
    public static void flipRows(final int[] array, final int width, final int height) {
        final int[] row = new int[width];
        for (int i = 0; i < height / 2; ++i) {
            System.arraycopy(array, i * width, row, 0, width);
            System.arraycopy(array, (height - 1 - i) * width, array, i * width, width);
            System.arraycopy(row, 0, array, (height - 1 - i) * width, width);
        }
    }

    /**
     * Only level 0 is allocated, then the whole image is uploaded at the origin.
     */
    public static int uploadTextureMipmap(final int textureId, final BufferedImage bufferedImage, final boolean blur, final boolean clamp) {
        allocateTexture(textureId, bufferedImage.getWidth(), bufferedImage.getHeight());
        return uploadTextureAt(textureId, bufferedImage, 0, 0, blur, clamp);
    }

    /**
     * After the copy, position 0 and limit length make GL read exactly length ints; a length
     * beyond the capacity would overflow the buffer.
     */
    private static void copyToBuffer(final int[] array, final int offset, final int length) {
        uploadBuffer.clear();
        uploadBuffer.put(array, offset, length);
        uploadBuffer.position(0).limit(length);
    }

    /**
     * Width must be positive because it divides the buffer size. Width 4096 and height 2048 give
     * 1024 rows per pass, so two passes at rows 0 and 1024.
     */
    private static void uploadLevelRows(final int level, final int[] array, final int width, final int height, final int x, final int y, final boolean blur, final boolean clamp, final boolean mipmap) {
        final int rowsPerPass = 4194304 / width;
        setTextureFilter(blur, mipmap);
        setTextureWrap(clamp);
        for (int i = 0; i < width * height; i += width * Math.min(rowsPerPass, height - i / width)) {
            final int row = i / width;
            final int min = Math.min(rowsPerPass, height - row);
            copyToBuffer(array, i, width * min);
            // BGRA with the 8_8_8_8_REV type reads each int as packed ARGB, and y + row places the
            // chunk.
            GL11.glTexSubImage2D(3553, level, x, y + row, width, min, 32993, 33639, uploadBuffer);
        }
    }

    /**
     * A null stream gives null, and the stream is closed whether or not reading succeeds. An
     * IOException passes out unchecked through sneakyThrow; ImageIO returns null for formats it
     * cannot read.
     */
    public static BufferedImage readImage(final InputStream input) {
        try {
            if (input == null) {
                return null;
            }
            try {
                return ImageIO.read(input);
            }
            finally {
                IOUtils.closeQuietly(input);
            }
        }
        catch (IOException ex) {
            throw sneakyThrow(ex);
        }
    }

    private static void uploadImageRows(final BufferedImage bufferedImage, final int x, final int y, final boolean blur, final boolean clamp) {
        final int width = bufferedImage.getWidth();
        final int height = bufferedImage.getHeight();
        final int rowsPerPass = 4194304 / width;
        // The scratch array holds one full chunk; getRGB fills only the rows of the current pass.
        final int[] array = new int[rowsPerPass * width];
        setBlurFilter(blur);
        setTextureWrap(clamp);
        for (int i = 0; i < width * height; i += width * Math.min(rowsPerPass, height - i / width)) {
            final int row = i / width;
            final int min = Math.min(rowsPerPass, height - row);
            final int length = width * min;
            bufferedImage.getRGB(0, row, width, min, array, 0, width);
            uploadRows(array, length);
            GL11.glTexSubImage2D(3553, 0, x, y + row, width, min, 32993, 33639, uploadBuffer);
        }
    }

    public static void saveTextures(final String name, final int textureId, final int levels, final int width, final int height) {
        setupTexture(textureId);
        // Alignment 1 (GL_PACK_ALIGNMENT, GL_UNPACK_ALIGNMENT) keeps rows tightly packed for
        // readback.
        GL11.glPixelStorei(3333, 1);
        GL11.glPixelStorei(3317, 1);
        // Levels run from 0 through levels inclusive, each with width and height shifted right by
        // the level.
        for (int i = 0; i <= levels; ++i) {
            final File file = new File(name + StringTable5.strings[~0x6c40 & 0x23ff] + i + Strings3.strings[~0x7f72 & 0x24c]);
            final int levelWidth = width >> i;
            final int levelHeight = height >> i;
            final int size = levelWidth * levelHeight;
            final IntBuffer intBuffer = BufferUtils.createIntBuffer(size);
            final int[] array = new int[size];
            GL11.glGetTexImage(3553, i, 32993, 33639, intBuffer);
            intBuffer.get(array);
            // Type 2 is BufferedImage.TYPE_INT_ARGB, which matches the BGRA readback ints.
            final BufferedImage bufferedImage = new BufferedImage(levelWidth, levelHeight, 2);
            bufferedImage.setRGB(0, 0, levelWidth, levelHeight, array, 0, levelWidth);
            try {
                ImageIO.write(bufferedImage, StringPool.strings[0x22b & 0x5f7a], file);
                TextureUtil3.logger.debug(StringPool.strings[0x62b & ~0x65c0], new Object[] { file.getAbsolutePath() });
            }
            catch (Exception e) {
                TextureUtil3.logger.debug(StringPool.strings[~0x6cd1 & 0x2a2c], e);
            }
        }
    }

    /**
     * Returns row-major ARGB ints, or null when the image cannot be decoded.
     */
    public static int[] loadPixels(final ResourceManager resourceManager, final NamespacedId namespacedId) {
        final BufferedImage image = readImage(resourceManager.getResource(namespacedId).getInputStream());
        if (image == null) {
            return null;
        }
        final int width = image.getWidth();
        final int height = image.getHeight();
        final int[] array = new int[width * height];
        image.getRGB(0, 0, width, height, array, 0, width);
        return array;
    }

    private static int blendAverage(final int color0, final int color1, final int color2, final int color3, final boolean hasTransparency) {
        return ColorBlender.blend4(color0, color1, color2, color3);
    }

    private static void uploadRows(final int[] array, final int length) {
        copyToBuffer(array, 0, length);
    }

    /**
     * Level i uses size and offset shifted by i, so x = 32 becomes 8 at level 2; the mipmap filter
     * is chosen only when there is more than one level.
     */
    public static void uploadMipmapLevels(final int[][] array, final int width, final int height, final int x, final int y, final boolean blur, final boolean clamp) {
        for (int i = 0; i < array.length; ++i) {
            uploadLevelRows(i, array[i], width >> i, height >> i, x >> i, y >> i, blur, clamp, 1 < array.length);
        }
    }

    static void setupTexture(final int textureId) {
        GlState.setupTexture(textureId);
    }

    /**
     * Clamp sets both axes to GL_CLAMP_TO_EDGE; otherwise both use GL_REPEAT.
     */
    public static void setTextureWrap(final boolean clamp) {
        if (clamp) {
            GL11.glTexParameteri(3553, 10242, 33071);
            GL11.glTexParameteri(3553, 10243, 33071);
        }
        else {
            GL11.glTexParameteri(3553, 10242, 10497);
            GL11.glTexParameteri(3553, 10243, 10497);
        }
    }

    /**
     * Level 0 of the result is the input's level 0. Each later level keeps a supplied array[j] or
     * is averaged from the level above, so the input needs at least levels + 1 entries.
     */
    public static int[][] generateMipmaps(final int levels, final int width, final int[][] array) {
        final int[][] array2 = new int[levels + 1][];
        array2[0] = array[0];
        if (levels > 0) {
            boolean hasTransparency = false;
            for (int i = 0; i < array.length; ++i) {
                if (array[0][i] >> 24 == 0) {
                    hasTransparency = true;
                    break;
                }
            }
            for (int j = 1; j <= levels; ++j) {
                if (array[j] != null) {
                    array2[j] = array[j];
                }
                else {
                    final int[] array3 = array2[j - 1];
                    // Each built level has a quarter of the pixels, and its height is derived from
                    // the length. With width 16 at level 1, k = 3 and l = 2 average source pixels
                    // 70, 71, 86 and 87, which is the 2×2 block at rows 4–5, columns 6–7.
                    final int[] array4 = new int[array3.length >> 2];
                    final int levelWidth = width >> j;
                    final int levelHeight = array4.length / levelWidth;
                    final int sourceWidth = levelWidth << 1;
                    for (int k = 0; k < levelWidth; ++k) {
                        for (int l = 0; l < levelHeight; ++l) {
                            final int index = 2 * (k + l * sourceWidth);
                            array4[k + l * levelWidth] = blendAverage(array3[index + 0], array3[index + 1], array3[index + 0 + sourceWidth], array3[index + 1 + sourceWidth], hasTransparency);
                        }
                    }
                    array2[j] = array4;
                }
            }
        }
        return array2;
    }

    private static void setBlurFilter(final boolean blur) {
        setTextureFilter(blur, false);
    }

    /**
     * Binds the texture, uploads the image at (x, y) and returns the same id.
     */
    public static int uploadTextureAt(final int textureId, final BufferedImage bufferedImage, final int x, final int y, final boolean blur, final boolean clamp) {
        setupTexture(textureId);
        uploadImageRows(bufferedImage, x, y, blur, clamp);
        return textureId;
    }

    public static void allocateMipmapTexture(final int textureId, final int levels, final int width, final int height) {
        // Binding and setup run under the class lock. Parameter calls after it affect whatever
        // texture is bound when they run.
        synchronized (TextureUtil3.class) {
            bindTexture(textureId);
            setupTexture(textureId);
        }
        // Sets max level, min LOD 0, max LOD equal to levels and LOD bias 0; negative levels skip
        // both the parameters and the storage loop.
        if (levels >= 0) {
            GL11.glTexParameteri(3553, 33085, levels);
            GL11.glTexParameterf(3553, 33082, 0.0f);
            GL11.glTexParameterf(3553, 33083, levels);
            GL11.glTexParameterf(3553, 34049, 0.0f);
        }
        for (int j = 0; j <= levels; ++j) {
            // Null data only reserves storage, halving width and height at each level.
            GL11.glTexImage2D(3553, j, 6408, width >> j, height >> j, 0, 32993, 33639, (IntBuffer)null);
        }
    }

    /**
     * Uploads level 0 at the origin without blur, clamp or mipmap filtering; storage of at least
     * width × height must already exist.
     */
    public static void uploadPixels(final int textureId, final int[] array, final int width, final int height) {
        setupTexture(textureId);
        uploadLevelRows(0, array, width, height, 0, 0, false, false, false);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The unchecked cast is erased, so the original exception propagates unchanged, and the
        // return type lets callers write throw.
        throw (T) thrown;
    }

    static {
        missingTextureData = TextureUtil3.missingTexture.getPixels();
        final int black = -16777216;
        final int magenta = -524040;
        // Rows 0–7 get eight magenta then eight black pixels and rows 8–15 the reverse, which
        // forms 8×8 quadrants; the pixel array needs at least 256 entries.
        final int[] array = { -524040, -524040, -524040, -524040, -524040, -524040, -524040, -524040 };
        final int[] array2 = { -16777216, -16777216, -16777216, -16777216, -16777216, -16777216, -16777216, -16777216 };
        final int length = array.length;
        for (int i = 0; i < 16; ++i) {
            System.arraycopy((i < length) ? array : array2, 0, TextureUtil3.missingTextureData, 16 * i, length);
            System.arraycopy((i < length) ? array2 : array, 0, TextureUtil3.missingTextureData, 16 * i + length, length);
        }
        TextureUtil3.missingTexture.uploadPixels();
        // Allocated with four entries.
        tmpPixels = new int[4];
    }

    /** The mipmap levels of one frame, as the sprite uploads them. */
    public static int[][] uploadPixels(final int levels, final int width, final int[][] frame) {
        // Same result as generateMipmaps with these arguments.
        return generateMipmaps(levels, width, frame);
    }
}
