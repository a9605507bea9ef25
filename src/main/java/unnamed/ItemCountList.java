/*
 * A scrolling list with one 10-pixel row per entry of the registry's stat list. Each row shows the
 * stat's name on the left and its formatted progress right-aligned, and rows alternate white and
 * grey by parity. Clicks and selection do nothing, and the background is drawn by the owning
 * screen.
 */
package unnamed;

class ItemCountList extends SlotList {

    final TabbedMenuScreen screen;

    @Override
    protected void updateSlots() {
        screen.renderBackground();
    }

    public ItemCountList(TabbedMenuScreen screen, Minecraft host) {
        // The row height of 10 here must match the per-row height in getContentHeight.
        super(host, screen.width, screen.height, 32, screen.height - 64, 10);
        this.screen = screen;
        setHighlightOnHover(false);
    }

    @Override
    protected void drawSlot(int slot, int x, int y, int boxHeight, int mouseX, int mouseY) {
        StatBase2 stat = AchievementRegistry.statList.get(slot);
        screen.drawString(screen.fontRenderer, stat.getFormattedText().getString(), x + 2, y + 1, slot % 2 == 0 ? 0xFFFFFF : 0x909090);
        String text = stat.format(screen.mapState.getProgress(stat));
        // The right edge is x + 215; subtracting the text width right-aligns each value against
        // it.
        screen.drawString(screen.fontRenderer, text, x + 2 + 213 - screen.fontRenderer.getStringWidth(text), y + 1, slot % 2 == 0 ? 0xFFFFFF : 0x909090);
    }

    @Override
    protected int getContentHeight() {
        return this.getSlotCount() * 10;
    }

    @Override
    protected int getSlotCount() {
        return AchievementRegistry.statList.size();
    }

    @Override
    protected boolean isSlotSelected(int slot) {
        return false;
    }

    @Override
    protected void slotClicked(int slot, boolean doubleClick, int mouseX, int mouseY) {
    }
}
