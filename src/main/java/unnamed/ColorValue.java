package unnamed;

public enum ColorValue {
    ;
}
