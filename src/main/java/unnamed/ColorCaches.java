package unnamed;

public class ColorCaches {
}
