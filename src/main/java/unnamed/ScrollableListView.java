/*
 * A scroll panel over a set of entries that draws and handles no slots itself. It only reports a
 * row count and draws its own scrollbar. The row count is the entry count divided by perPage,
 * rounded up. scrollOffset adds to the content height, which in turn affects the thumb size.
 * onScroll draws the track and thumb as rounded rectangles, then calls postDraw.
 */
package unnamed;

import java.awt.Color;
import java.util.Set;

public class ScrollableListView extends ScrollPanel {


    @Override
    public int getScrollbarX() {
        // The scrollbar sits at the limit passed to the constructor.
        return limit;
    }

    public void scrollBy2(int amount) {
        this.addContentHeight(amount);
    }

    public void addContentHeight(int amount) {
        this.scrollOffset += amount;
    }

    @Override
    protected int getContentHeight() {
        // Extra height added through addContentHeight also shortens the thumb computed in
        // onScroll.
        return super.getContentHeight() + this.scrollOffset;
    }

    @Override
    protected void updateSlots() {
    }

    @Override
    protected int getSlotCount() {
        // Rounds up. For example, 10 entries with perPage 4 give ceil(2.5) = 3 rows, and 8 entries
        // give 2. A perPage of zero throws ArithmeticException.
        return this.entries.size() % this.perPage != 0 ? (int) Math.ceil((double) this.entries.size() / (double) this.perPage) : this.entries.size() / this.perPage;
    }

    private int scrollOffset;

    @Override
    protected boolean isSlotSelected(int index) {
        return (3 & 0x2040) != 0;
    }

    public ScrollableListView(Set entries, int width, int height, int top, int bottom, int slotHeight, int limit, int perPage) {
        super(Minecraft.getInstance(), width, height, top, bottom, slotHeight);
        this.entries = entries;
        this.limit = limit;
        this.perPage = perPage;
    }

    @Override
    protected void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY) {

    }

    @Override
    protected void slotClicked(int index, boolean doubleClick, int mouseX, int mouseY) {
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        super.render(mouseX, mouseY, partialTicks);
        this.mouseX = mouseX;
        this.mouseY = mouseY;
    }

    private final Set entries;
    private final int perPage;
    private final int limit;

    @Override
    public void onScroll(int x, int scrollbarX) {
        if (getMaxScroll() > 0) {
            // The thumb length is the visible track length times its ratio to the content height,
            // clamped to a minimum and to the track less a margin. For example, a 200 track with
            // 400 content gives 100.
            int barLength = MathHelper.clamp((this.bottomEdge - this.topEdge) * (this.bottomEdge - this.topEdge) / getContentHeight(), 0x3e6 & 0x5028, this.bottomEdge - this.topEdge - (0x54f & 0x5808));
            // the bar shrinks while the list is scrolled past either end
            int barHeight = barLength - (int) Math.min(this.scrollAmount < 0.0 ? (double) (int) -this.scrollAmount : this.scrollAmount > getMaxScroll() ? (int) this.scrollAmount - getMaxScroll() : 0x624a & ~0x6fdf, barLength * (1.9090909090909092 * 0.39285714285714285));
            // Maps the scroll amount onto the free part of the track, then clamps the thumb so it
            // stays between topEdge and bottomEdge.
            int barTop = Math.min(Math.max(getScrollAmountInt() * (this.bottomEdge - this.topEdge - barHeight) / getMaxScroll() + this.topEdge, this.topEdge), this.bottomEdge - barHeight);
            RenderHelper.drawRoundedRectFilled(scrollbarX - (0xc05 & ~0x4fe2), this.topEdge, scrollbarX - (0x1015 & 0x4d27) + (0xd03 & ~0x3f34), this.bottomEdge - (0x2c81 & ~0x3ef8), 0.5F * 3.0F, new Color(0x2280 & ~0x27ba, 0x4705 & ~0x77fd, 0x808 & 0x6204, 0x3464 & 0x40e5).getRGB());
            RenderHelper.drawRoundedRectFilled(scrollbarX - (0x3005 & 0x25), barTop, scrollbarX - (0x118d & 0x4875) + (0x1103 & 0x4003), barTop + barHeight - (0x803 & 0x19), 5.596154F * 0.26804122F, HudManager.color(0x31b7 & 0x4896));
            RenderHelper.drawRoundedRectFilled(scrollbarX - (0x6105 & 0xa05), barTop, scrollbarX - (0x200f & ~0x3dfa) + 7.75F * 0.3548387F, barTop + barHeight - 0.78688526F * 1.5885416F, 1.9782609F * 0.7582418F, HudManager.color(0x1ff & 0x38ff));
        }

        // Runs whether or not a scrollbar was drawn.
        postDraw(mouseX, mouseY);
    }
}
