package unnamed;

/**
 * Drawing variant chosen in the settings.
 */
public enum RenderMode {
    SIMPLE, DETAILED, PHYSICS, ALTERNATE;
}
