package unnamed;

public class ShaderUtil {
}
