package unnamed;

public enum RenderMode {
    ALTERNATE, DETAILED, PHYSICS, SIMPLE;
}
