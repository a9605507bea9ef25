package unnamed;

public class GuiVisibilityHandler {
}
