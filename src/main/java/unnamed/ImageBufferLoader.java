/*
 * Decodes an image stream with ImageIO and repacks it into a direct, native-ordered byte buffer
 * laid out for a texture whose sides are grown until they cover the image. toBuffer does the work.
 * It picks one of two shared component colour models depending on whether alpha is needed, draws
 * the image into a padded raster, optionally copies edge pixels into the padding, and optionally
 * clears alpha for one exact colour. Width, height, padded size and alpha flag are instance state
 * overwritten by each toBuffer call, so the getters describe only the last image loaded.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBufferByte;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Hashtable;

import javax.imageio.ImageIO;

public class ImageBufferLoader implements ImageLoader {
    /**
     * When true, toBuffer copies the image's border pixels into the padding it adds.
     */
    private boolean tileEdges = (0x4613 & 0x3025) != 0;
    private int width;
    private int height;
    private int paddedWidth;
    private int paddedHeight;
    /**
     * Records which of the two raster layouts the most recent toBuffer call chose.
     */
    private int alphaFlag;
    /**
     * Both colour models are built once in the static block and shared by every instance.
     */
    private static final ColorModel opaqueColorModel;
    private static final ColorModel alphaColorModel;

    @Override
    public ByteBuffer load(InputStream ref, boolean remote, int[] transform) throws IOException {
        // Delegates with a fixed forceAlpha value; the caller's array is passed on as the
        // transparent colour.
        return this.loadImage(ref, remote, (0x10a2 & 0x2001) != 0, transform);
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getPaddedWidth() {
        return this.paddedWidth;
    }

    @Override
    public int getPaddedHeight() {
        return this.paddedHeight;
    }

    @Override
    public void setTileEdges(boolean tileEdges) {
        this.tileEdges = tileEdges;
    }

    /**
     * Copies a w by h region of the image onto the same image, shifted by dx and dy, so edge
     * pixels can be repeated into the padding.
     */
    private void drawTile(BufferedImage target, int sx, int sy, int w, int h, int dx, int dy) {
        ((Graphics2D)target.getGraphics()).drawImage(target.getSubimage(sx, sy, w, h), sx + dx, sy + dy, null);
    }

    @Override
    public int getAlphaFlag() {
        return this.alphaFlag;
    }

    @Override
    public ByteBuffer loadImage(InputStream in, boolean flipped, boolean forceAlpha, int[] transparent) throws IOException {
        // A non-null transparent colour replaces the caller's forceAlpha choice with a fixed
        // value.
        int alpha = forceAlpha ? 1 : 0;
        if (transparent != null) {
            alpha = ~0x7fea & 0x33c1;
        }
        return this.toBuffer(ImageIO.read(in), flipped, alpha != 0, transparent);
    }

    @Override
    public ByteBuffer loadDirect() {
        throw new RuntimeException(ErrorStrings.values[0x47ed & 0x1cf & (0x7fcc & 0x79ee)]);
    }

    public ByteBuffer toBuffer(BufferedImage img, boolean flipped, boolean forceAlpha, int[] transparent) {
        int texWidth = ~0x7fed & 0x7aab;
        int texHeight = 0x20a3 & 0x125a;
        WritableRaster raster = null;
        // Each padded side grows by repeated multiplication until it is at least as large as the
        // image's side.
        while (texWidth < img.getWidth()) {
            texWidth *= ~0x7ff5 & 0x143;
        }
        while (texHeight < img.getHeight()) {
            texHeight *= 0x6c02 & 0x1013;
        }
        this.width = img.getWidth();
        this.height = img.getHeight();
        this.paddedHeight = texHeight;
        this.paddedWidth = texWidth;
        BufferedImage buf = null;
        // The alpha layout is used when the decoded image already has alpha or the caller forces
        // it; otherwise the opaque layout is used.
        int activeAlpha = !img.getColorModel().hasAlpha() && !forceAlpha ? 0x2512 & 0x840 : 0x4007 & 0x841;
        if (activeAlpha != 0) {
            this.alphaFlag = 0x7029 & 0x922;
            // The raster is sized to the padded dimensions, not the image's, so the unused area
            // lies beyond the image's width and height.
            raster = Raster.createInterleavedRaster(~0x3ff0 & 0x3060, texWidth, texHeight, 0x10a4 & 0x2d57, null);
            buf = new BufferedImage(alphaColorModel, raster, (0x40 & 0x53b9) != 0, new Hashtable());
        } else {
            this.alphaFlag = 0x51a & 0xa1c;
            raster = Raster.createInterleavedRaster(0 & ~0x7c7f, texWidth, texHeight, 0x208b & 0x27, null);
            buf = new BufferedImage(opaqueColorModel, raster, (~0x5abf & 0x40bb) != 0, new Hashtable());
        }
        Graphics2D g = (Graphics2D)buf.getGraphics();
        if (activeAlpha != 0) {
            // Only in the alpha layout is the whole texture first filled with fully transparent
            // black, so the padding carries zero alpha.
            g.setColor(new Color(0.0f, 0.0f, 0.0f, 0.0f));
            g.fillRect(~0x7def & 0x1002, 0x18e4 & ~0x5df7, texWidth, texHeight);
        }
        // A negative y scale mirrors the drawing, and drawing at minus the image height puts the
        // flipped rows back inside the raster's top area.
        if (flipped) {
            double scale = 2.111111111111111 * 0.47368421052631576;
            g.scale(1.0, -scale);
            g.drawImage(img, 0x3141 & 0x40ac, -this.height, null);
        } else {
            g.drawImage(img, ~0x43ac & 0x4120, 0x2802 & 0x148, null);
        }
        // Edge copies happen only when the padded side leaves room beyond the image, first for
        // rows and then for columns.
        if (this.tileEdges) {
            if (this.height < texHeight - (0x4041 & 0x212b)) {
                this.drawTile(buf, 0xb84 & 0x2000, 0x50 & 0x5821, this.width, ~0x5dfe & 0x1095, 0x2182 & 0x5e30, texHeight - (0x91 & 0x2129));
                this.drawTile(buf, 0x1182 & ~0x77aa, this.height - (0x4a25 & 0x1581), this.width, 1 & 0x5367, 0x504 & 0x1062, 0x6081 & ~0x67ac);
            }
            if (this.width < texWidth - (0x15 & 0x58c1)) {
                this.drawTile(buf, 0x2012 & 0x2e5, ~0x77e5 & 0x3141, 1 & ~0x4af6, this.height, texWidth - (0x1123 & 0x4459), 0x4301 & 0x46a);
                this.drawTile(buf, this.width - (0x2083 & 0x845), ~0x6b76 & 0x814, 0x4405 & 0x3323, this.height, 0x211 & 0x48a1, 0x5b00 & ~0x5fdd);
            }
        }
        // This is the raster's own backing array, so the edits below change the pixel data that
        // gets copied out.
        byte[] imageData = ((DataBufferByte)buf.getRaster().getDataBuffer()).getData();
        if (transparent != null) {
            // Clear the alpha of every pixel whose colour matches the transparent colour
            for (int pixel = 0x36ad & 0x4010; pixel < imageData.length; pixel += 4) {
                int match = 0x5101 & ~0x7b7c;
                for (int channel = 0x10 & 0x58c0; channel < (0x3403 & ~0x7760); ++channel) {
                    // Java bytes are signed, so negative values are shifted by a constant before
                    // being compared with the int colour components.
                    int comp = imageData[pixel + channel] < 0 ? (0x1118 & 0x2942) + imageData[pixel + channel] : imageData[pixel + channel];
                    if (comp != transparent[channel]) {
                        match = 0x2508 & ~0x3f7d;
                    }
                }
                if (match != 0) {
                    imageData[pixel + (0x1a03 & 0x1a3)] = (byte)(0x6490 & ~0x7eff);
                }
            }
        }
        // The pixels are copied into a direct buffer in native order, and flip sets the limit to
        // the data length and the position back to zero so the buffer can be read from the start.
        ByteBuffer textureBuffer = ByteBuffer.allocateDirect(imageData.length);
        textureBuffer.order(ByteOrder.nativeOrder());
        textureBuffer.put(imageData, 0xc80 & 0x2010, imageData.length);
        textureBuffer.flip();
        // The Graphics2D is released only after all drawing into buf has finished.
        g.dispose();
        return textureBuffer;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public ByteBuffer loadStream(InputStream ref) throws IOException {
        return this.load(ref, (0x6255 & 0x180b) != 0, null);
    }

    static {
        // Each model pairs a colour space with per-component bit sizes and alpha settings; the
        // first becomes the alpha layout and the second the opaque one.
        ColorSpace cs1 = ColorSpace.getInstance(0xfea & 0x23e8);
        int[] bits = new int[0x2234 & ~0x7eb8];
        bits[~0x6d7a & 0x508] = ~0x5fe6 & 0x4228;
        bits[0x448d & 0x2021] = 0x60b & 0x3108;
        bits[~0x7ffd & 0x6962] = ~0x7fb7 & 0x3a19;
        bits[0x220b & ~0x6fdc] = 0x588 & ~0x7fe5;
        alphaColorModel = new ComponentColorModel(cs1, bits, (0x301 & 0x4045) != 0, (0x11c0 & 0x2004) != 0, ~0x7ffc & 0x923, 4 & ~0x4eff);
        ColorSpace cs = ColorSpace.getInstance(~0x6017 & 0x63ea);
        int[] bits1 = new int[~0x769b & 0x4414];
        bits1[0x5b11 & 0x2006] = 0x50e & 0x3898;
        bits1[~0x7b96 & 0x4115] = ~0x7ff3 & 0x1ea8;
        bits1[0xc53 & 0x3022] = 0x462c & ~0x5667;
        bits1[0x4a03 & 0x4af] = ~0x5fcf & 0x55ca;
        opaqueColorModel = new ComponentColorModel(cs, bits1, (0x4411 & ~0x6d1b) != 0, (~0x5d51 & 0x4040) != 0, ~0x6dd4 & 0x4141, ~0x61ae & 0x188);
    }
}
