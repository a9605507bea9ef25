package unnamed;

public class ShaderLinkHelper {
}
