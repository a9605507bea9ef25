package unnamed;

/**
 * Where an item model is being drawn, which picks its display transform.
 */
public enum TransformType {
    NONE, HAND, THIRD_PERSON, HEAD, GUI, GROUND, FIXED;
}
