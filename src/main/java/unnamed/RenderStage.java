package unnamed;

public enum RenderStage {
    FRACTION, LABEL_SCALE, RESET, SCALE, SHADOW, THEME, TOGGLE_FIRST, TOGGLE_SECOND;
}
