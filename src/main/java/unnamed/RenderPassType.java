package unnamed;

public enum RenderPassType {
    CUTOUT, OPAQUE, TRANSPARENT;
}
