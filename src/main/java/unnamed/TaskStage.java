package unnamed;

/**
 * A chunk compile task either rebuilds every layer or only re-sorts the translucent one.
 */
public enum TaskStage {
    FULL, PASS;
}
