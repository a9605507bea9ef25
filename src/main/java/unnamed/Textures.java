package unnamed;

public enum Textures {
    ;
}
