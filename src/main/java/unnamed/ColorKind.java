package unnamed;

public enum ColorKind {
    ;
}
