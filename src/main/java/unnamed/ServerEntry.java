/*
 * Server list entry that draws three text lines: a heading, the server's MOTD, then its address or
 * a replacement text. A press selects the entry on the owning list screen, and a quick second
 * press also joins the server.
 */
package unnamed;

public class ServerEntry implements ListEntry {
    private long lastClickTime = 0L;
    protected final Minecraft minecraft;
    private final ServerListScreen owner;
    protected final ServerData serverData;

    @Override
    public boolean mousePressed(int entryIndex, int relX, int relY, int mouseX, int mouseY, int clickCount) {
        // Selects before the timing check, so a double click joins the entry that was just
        // selected.
        this.owner.selectEntry(entryIndex);
        // a second click within 250 ms joins the server
        if (Minecraft.getSystemTime() - this.lastClickTime < 250L) {
            this.owner.joinSelected();
        }

        // Stored on every press, so each press within 250 ms of the previous one triggers a join.
        this.lastClickTime = Minecraft.getSystemTime();
        // Returns false whether or not a join happened.
        return false;
    }

    @Override
    public void mouseReleased(int entryIndex, int relX, int relY, int mouseX, int mouseY, int dummy) {
    }

    public ServerData getServerData() {
        return this.serverData;
    }

    @Override
    public void drawEntry(int entryIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean isSelected) {
        // Text starts 35 pixels in (32 plus 3); lines sit at y+1, y+12 and y+23 in white, grey
        // (0x808080) and dark grey (0x303030).
        this.minecraft.fontRenderer.drawString(I18n.translate(StringTable5.strings[~0x3854 & 0x3bab]), x + 32 + 3, y + 1, 16777215);
        this.minecraft.fontRenderer.drawString(this.serverData.getMotd(), x + 32 + 3, y + 12, 8421504);
        // When the option that hides server addresses is set, the third line shows a translated text instead of the
        // address.
        if (this.minecraft.gameSettings.storedSwitch) {
            this.minecraft.fontRenderer.drawString(I18n.translate(StringTable5.strings[~0x5811 & 0x1bad]), x + 32 + 3, y + 12 + 11, 3158064);
        } else {
            this.minecraft.fontRenderer.drawString(this.serverData.getAddress(), x + 32 + 3, y + 12 + 11, 3158064);
        }
    }

    protected ServerEntry(ServerListScreen owner, ServerData serverData) {
        this.owner = owner;
        this.serverData = serverData;
        this.minecraft = Minecraft.getInstance();
    }

    @Override
    public void mouseDragged(int entryIndex, int relX, int relY) {
    }
}
