package unnamed;

public class TextureLocations {
}
