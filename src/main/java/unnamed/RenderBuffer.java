package unnamed;

public class RenderBuffer {
}
