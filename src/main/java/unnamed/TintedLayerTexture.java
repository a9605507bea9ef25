package unnamed;

public class TintedLayerTexture extends AbstractTexture {
}
