package unnamed;

public class GuiDrawHelper {
}
