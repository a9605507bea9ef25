package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Decodes an image into a GL-ready pixel buffer, padded to power-of-two sides.
 */
public interface ImageLoader {
    ByteBuffer loadStream(InputStream in) throws IOException;

    ByteBuffer load(InputStream in, boolean flipped, int[] transparent) throws IOException;

    ByteBuffer loadImage(InputStream in, boolean flipped, boolean forceAlpha, int[] transparent) throws IOException;

    ByteBuffer loadDirect();

    void setTileEdges(boolean tileEdges);

    int getWidth();

    int getHeight();

    int getPaddedWidth();

    int getPaddedHeight();

    int getAlphaFlag();
}
