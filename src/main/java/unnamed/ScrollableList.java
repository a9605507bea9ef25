/*
 * A scrollable list panel whose rows come from the subclass through getItemCount, drawItem,
 * onItemActivated and beforeDraw. updateAndDraw is called each frame. It turns a left-button press
 * into a click, a content drag or a scrollbar-thumb drag, and it plays back wheel scrolling queued
 * by onMouseWheel while the button is up. It then clamps the offset and draws the visible rows and
 * the thumb. Rows are laid out itemHeight apart starting 4 pixels below top, and the click test,
 * hover test and clamp all account for that 4-pixel shift.
 */
package unnamed;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public abstract class ScrollableList {
    protected final Minecraft context;
    public final int width;
    public final int height;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final String title;
    protected final int itemHeight;
    /**
     * Holds 23 per-frame scroll steps. updateAndDraw multiplies each one by 2 and by the wheel
     * direction.
     */
    private final double[] flingDecelTable;
    private boolean hovered;
    private float scrollOffset;
    private float scrollFactor;
    /**
     * Encodes the mouse state. -1 means the button was up last frame, so the next press is new. -2
     * means the current press began outside the list, or no release has been seen since
     * construction. A value of 0 or more is an active drag from that y.
     */
    private float dragY;
    /**
     * Index of the next table step to play, or -1 when no wheel scroll is running.
     */
    private int flingIndex;
    private int wheelDirection;
    private long lastClickTime;
    /**
     * The selected row, or -1 when nothing is selected.
     */
    protected int selectedIndex;

    public ScrollableList(final Minecraft context, final int left, final int top, final int width, final int height, final int itemHeight, final String title) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
        this.right = left + width;
        this.bottom = top + height;
        this.itemHeight = itemHeight;
        this.title = title;
        this.selectedIndex = ~0 & ~0;
        this.flingIndex = ~0 & ~0;
        this.dragY = 1.1940298f * -1.6750001f;
        // Per-frame scroll steps played back after a mouse wheel notch
        final double[] i = new double[~0x6d68 & 0x5f];
        i[0x2020 & 0x219] = 4.562056827586207 * 1.1153846153846154;
        i[0x6a35 & 0x49] = 70.54215918933333 * 0.06818181818181818;
        i[0x330e & ~0x3fad] = 14.80008726231579 * 0.23170731707317074;
        i[0x2033 & ~0x6afc] = 0.13793103448275862 * 23.694072303999995;
        i[0x26 & ~0x33fb] = 65.407785984 * 0.041237113402061855;
        i[0x46d5 & 7] = 3.5542984294399997 * 0.5681818181818182;
        i[0x340f & 0x906] = 0.4631513080754718 * 4.076923076923077;
        i[0x207 & ~0x7b70] = 1.064516129032258 * 1.5910232281212118;
        i[~0x7f77 & 0x110c] = 38.751727104000025 * 0.037037037037037035;
        i[0x2229 & ~0x6f76] = 2.237021696000001 * 0.5384615384615384;
        i[0x90a & 0x208a] = 2.1666666666666665 * 0.32756874830769217;
        i[~0x4aa4 & 0xb] = 1.1794871794871795 * 0.4953653300869568;
        i[0x23cd & ~0x7ff3] = 0.4945054945054945 * 1.0199246350222224;
        i[0x232d & 0x48f] = 0.35526315789473684 * 1.0682318601481486;
        i[0x3d1e & ~0x7d51] = 0.21855516077419354 * 1.2916666666666667;
        i[0x20f & 0x401f] = 0.675 * 0.31364257185185224;
        i[0x2ab8 & 0x4013] = 1.4594594594594594 * 0.0666931851851854;
        i[0x15 & 0x4bb9] = 0.01679738092307692 * 5.352941176470588;
        i[0x92 & ~0x76ed] = 0.19030380387096654 * 0.3263157894736842;
        i[0x81b & ~0x7f6c] = 0.27692307692307694 * 0.1096742400000007;
        i[0x17c & 0x4414] = 7.5 * 0.0019369045333333427;
        i[~0x37ea & 0x3237] = 0.00013542400000000475 * 46.0;
        i[~0x7d61 & 0x5c16] = 0.6705882352941176 * 0.002576842105263086;
        this.flingDecelTable = i;
    }

    protected abstract void beforeDraw();

    protected abstract void onItemActivated(final int p0, final boolean p1);

    protected abstract void drawItem(final int p0, final int p1, final int p2, final int p3, final int p4, final int p5, final boolean p6);

    protected abstract int getItemCount();

    public void updateAndDraw(final int mouseX, final int mouseY) {
        this.beforeDraw();
        this.hovered = this.left <= mouseX && mouseX <= this.left + this.width && this.top <= mouseY && mouseY <= this.bottom ? (0x4403 & ~0x5ffa) != 0 : (0x20 & ~0x65f6) != 0;
        final int itemCount = this.getItemCount();
        final int right = this.left + this.width;
        // The scrollbar is the rightmost 6 pixels, and rows end 1 pixel left of it.
        final int scrollBarLeft = right - (0x400e & ~0x5cf9);
        final int itemRight = scrollBarLeft - (0x167 & 0x11);
        final int top = this.top;
        final int bottom = this.bottom;
        final int listHeight = bottom - top;
        if (Mouse.isButtonDown(0x1010 & 0x6a40)) {
            // The product is -1, so only the first frame of a press gets here.
            if (this.dragY == -1.2051282f * 0.82978725f) {
                if (this.hovered) {
                    // Subtracting 4 undoes the row start offset. For example, with top 100,
                    // scrollOffset 0, itemHeight 20 and mouseY 130, relativeY is 26, which gives
                    // index 1.
                    final int relativeY = mouseY - this.top + (int)this.scrollOffset - (~0x6cb3 & 0x2886);
                    final int clickedIndex = relativeY / this.itemHeight;
                    // relativeY must also be 0 or more, because integer division truncates toward
                    // zero and -3 / 20 would otherwise give index 0.
                    if ((0xa8 & 0x6000) <= clickedIndex && clickedIndex < itemCount && mouseX <= itemRight && (0x894 & 0x2001) <= relativeY) {
                        // A second click on the already selected row within 500 ms counts as a
                        // double click. onItemActivated runs before the selection changes.
                        this.onItemActivated(clickedIndex, clickedIndex == this.selectedIndex && System.currentTimeMillis() - this.lastClickTime < (0xe9de299d00912df4L & 0x1621d662b40041f6L) ? (0x1027 & 0x4019) != 0 : (~0x6dfc & 0x914) != 0);
                        // Clicking the selected row again clears the selection, so a third quick
                        // click is not a double click.
                        this.selectedIndex = ((this.selectedIndex == clickedIndex) ? (~0 & ~0) : clickedIndex);
                        this.lastClickTime = System.currentTimeMillis();
                    }
                    if (scrollBarLeft <= mouseX && mouseX <= right) {
                        this.scrollFactor = 1.2714286f * -0.78651685f;
                        // i is the scroll range, kept at 1 or more so the division below never
                        // divides by zero.
                        int i = this.contentHeight() - listHeight - (~0x7b59 & 0x290c);
                        if (i < (0x871 & 0x2607)) {
                            i = (~0x15b6 & 0x1001);
                        }
                        // The thumb height is kept between 32 and listHeight - 8.
                        int thumbHeight = (int)((float)(listHeight * listHeight) / this.contentHeight());
                        if (thumbHeight < (0x28a1 & ~0x7ec3)) {
                            thumbHeight = (0x3220 & 0x170);
                        }
                        if (thumbHeight > listHeight - (0x3649 & 0x8a8)) {
                            thumbHeight = listHeight - (0x3048 & ~0x7df7);
                        }
                        // For example, with listHeight 200 and contentHeight 400, i is 196 and the
                        // thumb is 100. scrollFactor becomes -1.96, so dragging the thumb down 10
                        // pixels adds 19.6 to the offset.
                        this.scrollFactor /= (listHeight - thumbHeight) / (float)i;
                    }
                    else {
                        // With factor 1, dragging the content down 10 pixels lowers the offset by
                        // 10, so the rows follow the mouse.
                        this.scrollFactor = 1.0f;
                    }
                    this.dragY = (float)mouseY;
                }
                else {
                    // This is -2: a press that starts outside the list is ignored until the button
                    // is released.
                    this.dragY = -43.333332f * 0.046153847f;
                }
            }
            else if (this.dragY >= 0.0f) {
                this.scrollOffset -= ((mouseY - this.dragY) * this.scrollFactor);
                this.dragY = (float)mouseY;
            }
        }
        else {
            if (this.flingIndex != (~0 & ~0)) {
                // The multiplier works out to 2. One step of s moves the offset by 2s in the wheel
                // direction, and playback only advances while the button is up.
                this.scrollOffset = (float)(this.scrollOffset + this.flingDecelTable[this.flingIndex] * this.wheelDirection * (2.547945205479452 * 0.7849462365591398));
                this.flingIndex += 0x1099 & ~0x1cdc;
                if (this.flingIndex >= this.flingDecelTable.length) {
                    this.flingIndex = (~0 & ~0);
                }
            }
            // This is -1, which arms the next press as a new click.
            this.dragY = -0.103896104f * 9.625f;
        }
        this.clampScroll();
        final int firstItemY = this.top + (0x1044 & 0x90c) - (int)this.scrollOffset;
        for (int j = 0x1c8e & ~0x7f8f; j < itemCount; ++j) {
            final int y = firstItemY + j * this.itemHeight;
            final int rowHeight = this.itemHeight - (~0x7363 & 0x1264);
            // Together with the y - 2 start of the hover test, each row's hover band is exactly
            // itemHeight tall, so neighbouring bands meet without gap or overlap.
            final int rowBottom = y + rowHeight + (0xe2a & ~0x4f69);
            // Rows entirely above top or below bottom are skipped.
            if (this.top <= y + rowHeight && y <= this.bottom) {
                GlState.color(1.0f, 1.0f, 1.0f, 1.0f);
                GlState.prepareRender();
                this.drawItem(j, itemRight, y, rowHeight, mouseX, mouseY, this.left <= mouseX && mouseX < itemRight && y - (0x1087 & 0x6302) <= mouseY && mouseY < rowBottom ? (0x801 & 0x4481) != 0 : (0x564 & ~0x6dfd) != 0);
            }
        }
        final int scrollRange = this.contentHeight() - listHeight - (0x64d & 0x6114);
        if (scrollRange > 0) {
            int thumbHeight = listHeight * listHeight / this.contentHeight();
            if (thumbHeight < (~0x3e5f & 0x1a78)) {
                thumbHeight = (~0x22dd & 0x228);
            }
            if (thumbHeight > listHeight - (0xaaa & ~0x6fb3)) {
                thumbHeight = listHeight - (0x282a & ~0x7fb7);
            }
            // For example, with scrollOffset 98, listHeight 200, thumb 100 and range 196, the
            // thumb is drawn 50 pixels below top.
            int thumbY = (int)this.scrollOffset * (listHeight - thumbHeight) / scrollRange + this.top;
            if (thumbY < this.top) {
                thumbY = this.top;
            }
            GuiDrawHelper.drawColoredRect(scrollBarLeft, thumbY, right, thumbY + thumbHeight, ~0x351f33 & ~0x3f260e);
        }
        // Resets GL shading and enables two GL capabilities once the list has been drawn.
        GlState.shadeModel(0x1d40 & ~0x40d4);
        GL11.glEnable((0x5dfb & 0xde1) ^ (~0x5ffe & 0xde6));
        GL11.glEnable(~0x742f & 0xfc0);
    }

    public void onMouseWheel() {
        if (this.hovered) {
            final int eventDWheel = Mouse.getEventDWheel();
            if (eventDWheel != 0) {
                // Wheel up gives -1, which lowers the offset and moves toward the top. Each notch
                // restarts playback at step 0.
                this.wheelDirection = ((eventDWheel > 0) ? (~0 & ~0) : (0x5b & 0x1201));
                this.flingIndex = (0x110 & 0x482);
            }
        }
    }

    private void clampScroll() {
        // The largest offset is contentHeight - listHeight + 4, so 204 for 400 and 200. A negative
        // limit is halved and then forced to 0 by the check below, so short lists never scroll.
        int i = this.contentHeight() - (this.bottom - this.top - (0x44 & 0x610e));
        if (i < 0) {
            i /= (0xc07 & 0x12ca);
        }
        if (this.scrollOffset > i) {
            this.scrollOffset = i;
        }
        if (this.scrollOffset < 0.0f) {
            this.scrollOffset = 0.0f;
        }
    }

    protected int contentHeight() {
        return this.getItemCount() * this.itemHeight;
    }
}
