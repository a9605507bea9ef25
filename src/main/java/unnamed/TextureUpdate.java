package unnamed;

public class TextureUpdate {
}
