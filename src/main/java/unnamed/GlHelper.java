package unnamed;

public class GlHelper {
}
