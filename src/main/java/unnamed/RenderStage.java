package unnamed;

/**
 * The buttons of the shader settings screen; a button's id is its ordinal.
 */
public enum RenderStage {
    RESET, TOGGLE_FIRST, TOGGLE_SECOND, SCALE, FRACTION, LABEL_SCALE, THEME, SHADOW, MODE_OPTION, TOGGLE_OPTION,
    SECOND_TOGGLE_OPTION, SCALE_OPTION, SECOND_SCALE_OPTION, FRACTION_OPTION, THIRD_TOGGLE_OPTION, PROPERTY_OPTION,
    SECOND_PROPERTY_OPTION, FOURTH_TOGGLE_OPTION, FIFTH_TOGGLE_OPTION, TOGGLE_GRID, DEBUG, MODE, FILTER, FILTER_SECOND, INVERT;

    public String getTranslationKey() {
        return "shaders.option." + this.name().toLowerCase();
    }
}
