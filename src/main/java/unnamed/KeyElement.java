/*
 * Key tile that labels itself with LWJGL's keyboard name for the bound key code and is half the
 * base height.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

public class KeyElement extends HudElement {

    @Override
    public void render() {
        boolean active = this.updateActive();
        drawBackground(active);
        String keyName = Keyboard.getKeyName(this.binding.getKeyCode());
        this.drawText(keyName, (this.getWidth() - this.font.fontRenderer.getStringWidth(keyName)) / 2, (this.getHeight() - this.font.fontRenderer.fontHeight) / 2 + 1, active);
    }

    @Override
    public float getHeight() {
        return super.getHeight() / 2;
    }

    public KeyElement(Minecraft font, KeyBinding keyBinding, KeystrokesPanel panel) {
        super(font, keyBinding, panel);
    }

    @Override
    public float getWidth() {
        // Width is a fixed multiple of the panel scale plus a fixed margin, whatever the label's
        // length.
        return super.getWidth() * (4.071429F * 0.7368421F) + 0.4385965F * 9.12F;
    }
}
