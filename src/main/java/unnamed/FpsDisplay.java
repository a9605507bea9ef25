/*
 * Label whose text is fetched from game.getLabelText() on each render.
 */
package unnamed;

public class FpsDisplay extends ShadowedLabel
{
    @Override
    public Object getText() {
        return game.getLabelText();
    }
    
    public FpsDisplay() {
        super(StringTable3.strings[190]);
    }
}
