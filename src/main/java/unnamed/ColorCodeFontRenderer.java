package unnamed;

public class ColorCodeFontRenderer {
}
