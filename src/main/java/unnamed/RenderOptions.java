package unnamed;

public class RenderOptions {
}
