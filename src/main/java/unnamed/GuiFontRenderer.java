package unnamed;

public class GuiFontRenderer {
}
