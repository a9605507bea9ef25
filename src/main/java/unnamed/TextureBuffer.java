package unnamed;

public class TextureBuffer {
}
