package unnamed;

/**
 * What presses a pressure plate down: any entity, or only living ones.
 */
public enum PressureSensitivity {
    SENSITIVITY_A,
    SENSITIVITY_B
}
