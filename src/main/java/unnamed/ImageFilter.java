/*
 * A two-method contract: a reset call, and a filter call that takes one BufferedImage and returns
 * another.
 */
package unnamed;

import java.awt.image.BufferedImage;

public interface ImageFilter {
    void reset();
    BufferedImage filter(BufferedImage img);
}
