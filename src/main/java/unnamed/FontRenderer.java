package unnamed;

public class FontRenderer {
}
