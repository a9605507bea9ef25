/*
 * Button whose id is its RenderStage ordinal and whose text is the stage's translated name plus
 * the current value of the matching option in Formatter. describeMode reads those statics at call
 * time, so the text goes stale after an option changes until refreshName is called. Stages without
 * their own case use Formatter.getOptionValue.
 */
package unnamed;

public class ModeButton extends ButtonWidget2
{
    public RenderStage getMode()
    {
        return this.mode;
    }

    private static String describeMode(RenderStage mode)
    {
        // The separator is appended once here, and each case then adds only the value text.
        String text = I18n.format(mode.getTranslationKey()) + SharedStrings.strings[~0x3a02 & 0x39ed];
        switch (mode)
        {
            case MODE_OPTION:
                // Toggles and levels go through SettingsScreen's formatters, while property
                // options describe themselves.
                text = text + SettingsScreen.describeLevel(Formatter.modeOption);
                break;
            case TOGGLE_OPTION:
                text = text + SettingsScreen.describeToggle(Formatter.toggleOption);
                break;
            case SECOND_TOGGLE_OPTION:
                text = text + SettingsScreen.describeToggle(Formatter.secondToggleOption);
                break;
            case SCALE_OPTION:
                text = text + SettingsScreen.formatScale(Formatter.scaleOption);
                break;
            case SECOND_SCALE_OPTION:
                text = text + SettingsScreen.formatScale(Formatter.secondScaleOption);
                break;
            case FRACTION_OPTION:
                text = text + SettingsScreen.formatFraction(Formatter.fractionOption);
                break;
            case THIRD_TOGGLE_OPTION:
                text = text + SettingsScreen.describeToggle(Formatter.thirdToggleOption);
                break;
            case PROPERTY_OPTION:
                text = text + Formatter.propertyOption.getDescription();
                break;
            case SECOND_PROPERTY_OPTION:
                text = text + Formatter.secondPropertyOption.getDescription();
                break;
            case FOURTH_TOGGLE_OPTION:
                text = text + SettingsScreen.describeToggle(Formatter.fourthToggleOption);
                break;
            case FIFTH_TOGGLE_OPTION:
                text = text + SettingsScreen.describeToggle(Formatter.fifthToggleOption);
                break;
            default:
                text = text + Formatter.getOptionValue(mode);
        }
        return text;
    }

    public ModeButton(RenderStage mode, int x, int y, int w, int h) {
        // describeMode must run before super is called, because the text is a constructor
        // argument; mode is assigned only afterwards.
        super(mode.ordinal(), x, y, w, h, describeMode(mode));
        this.mode = mode;
    }

    /**
     * Recomputes the text from the same static options.
     */
    public void refreshName()
    {
        this.displayString = describeMode(this.mode);
    }


    private final RenderStage mode;
}
