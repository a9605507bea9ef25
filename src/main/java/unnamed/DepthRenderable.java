package unnamed;

public class DepthRenderable {
}
