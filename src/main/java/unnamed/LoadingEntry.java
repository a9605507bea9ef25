/*
 * List entry that draws a centred translated caption and, below it in grey (0x808080), a text
 * frame that cycles with system time; mouse input is ignored, and presses report false.
 */
package unnamed;

public class LoadingEntry implements ListEntry {
    private final Minecraft minecraft = Minecraft.getInstance();

    @Override
    public void drawEntry(int entryIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean selected) {
        // Centres the caption line vertically in the slot; the frame line goes one font height
        // lower.
        int textY = y + slotHeight / 2 - this.minecraft.fontRenderer.fontHeight / 2;
        this.minecraft.fontRenderer.drawString(I18n.translate(ErrorStrings.strings[0x3bf & 0x23ff]), this.minecraft.currentScreen.width / 2 - this.minecraft.fontRenderer.getStringWidth(I18n.translate(ErrorStrings.strings[~0xc40 & 0x3bf])) / 2, textY, 16777215);
        String frame;
        // animation frame changes every 300 ms
        switch((int) (Minecraft.getSystemTime() / 300L % 4L)) {
            case 0:
            default:
                frame = ErrorStrings.strings[0x11de & 0x2fe];
                break;
            case 1:
            case 3:
                frame = ErrorStrings.strings[0xdf & ~0x3f20];
                break;
            case 2:
                frame = ErrorStrings.strings[0x40e8 & 0x26e2];
        }

        this.minecraft.fontRenderer.drawString(frame, this.minecraft.currentScreen.width / 2 - this.minecraft.fontRenderer.getStringWidth(frame) / 2, textY + this.minecraft.fontRenderer.fontHeight, 8421504);
    }

    @Override
    public void mouseDragged(int entryIndex, int relX, int relY) {
    }

    @Override
    public boolean mousePressed(int entryIndex, int relX, int relY, int mouseX, int mouseY, int clickCount) {
        return false;
    }

    @Override
    public void mouseReleased(int entryIndex, int relX, int relY, int mouseX, int mouseY, int dummy) {
    }
}
