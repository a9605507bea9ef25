package unnamed;

public enum ShaderStage {
    FRAGMENT, VERTEX;
}
