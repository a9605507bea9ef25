package unnamed;

public class ShaderContext {
}
