package unnamed;

public class DrawUtils {
}
