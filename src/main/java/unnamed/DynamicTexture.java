package unnamed;

public class DynamicTexture extends AbstractTexture {
}
