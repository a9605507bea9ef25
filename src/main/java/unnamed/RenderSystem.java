package unnamed;

public class RenderSystem {
}
