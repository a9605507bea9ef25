package unnamed;

public abstract class AbstractTexture implements Texture {
}
