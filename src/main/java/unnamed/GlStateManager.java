package unnamed;

public class GlStateManager {
}
