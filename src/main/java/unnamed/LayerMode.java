package unnamed;

/** Which rule a SmoothLayer applies: warm land next to cold, frozen next to warm, or variant marks. */
public enum LayerMode {
    EDGE,
    SMOOTH,
    VARIANT;
}
