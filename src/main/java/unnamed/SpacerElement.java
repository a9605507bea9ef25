/*
 * Blank tile that takes a base-size slot but draws nothing, so needs no key binding.
 */
package unnamed;

public class SpacerElement extends HudElement {

    @Override
    public void render() {
        // A spacer draws nothing
    }

    public SpacerElement(Minecraft font, KeystrokesPanel statusBar) {
        super(font, null, statusBar);
    }
}
