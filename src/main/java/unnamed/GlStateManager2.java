package unnamed;

public class GlStateManager2 extends GlState {
}
