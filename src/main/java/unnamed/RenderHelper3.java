package unnamed;

public class RenderHelper3 {
}
