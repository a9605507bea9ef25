/*
 * Fills a format string with the display name of the key code bound to gameSettings.keyBlock; if
 * formatting throws, it returns a fixed prefix plus the exception's message.
 */
package unnamed;

class DebugTextFormatter implements StatNameFormatter {
    final Minecraft owner;

    DebugTextFormatter(Minecraft owner) {
        this.owner = owner;
    }

    @Override
    public String formatText(String text) {
        try {
            return String.format(text, GameOptions2.getKeyNameText(this.owner.gameSettings.keyBlock.getKeyCode()));
        } catch (Exception e) {
            return KeyTableQ.keys[~0x6ef8 & 0x4387] + e.getLocalizedMessage();
        }
    }
}
