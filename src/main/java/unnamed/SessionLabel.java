package unnamed;

/**
 * Label showing Game.getLabelText(). With no fallback text, nothing draws while it is null.
 */
public class SessionLabel extends ShadowedLabel
{
    @Override
    public Object getText() {
        return game.getLabelText();
    }
    
    public SessionLabel() {
        super(StringTable3.strings[190]);
    }
}
