package unnamed;

public enum TransformType {
    FIXED, GROUND, GUI, HAND, HEAD;
}
