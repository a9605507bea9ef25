package unnamed;

public class FontRenderer2 {
}
