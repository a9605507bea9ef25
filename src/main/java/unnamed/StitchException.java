package unnamed;

/**
 * Thrown when a sprite no longer fits into the atlas at its maximum size.
 */
public class StitchException extends RuntimeException {
    public StitchException(TextureHolder holder, String message) {
        super(message);
    }
}
