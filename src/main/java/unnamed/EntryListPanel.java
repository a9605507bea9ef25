/*
 * Shows a scrolling list with one row for each CacheEntry from the client's entry manager, drawing
 * two centred text lines per row. drawScreen records the mouse position, clamps scrolling, works
 * out where the content starts, and draws the header and rows inside a scissor rectangle. It then
 * draws a scrollbar when the content is taller than the view and restores the GL state it changed.
 * A click stores the row index in selectedIndex. That index drives the line animation in
 * drawSlots, and a double click opens EntryEditScreen for that entry. Rows are read from the entry
 * list on every call, so list changes show on the next frame without any slot update.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class EntryListPanel extends SlotList {

    /**
     * Starts at -1, which matches no list index. slotClicked sets it and isSlotSelected compares
     * against it.
     */
    private int selectedIndex;
    /**
     * Supplies the client and size to the constructor and is passed to EntryEditScreen as the
     * screen to return to.
     */
    public EntryListScreen screen;

    public int getSelectedIndex() {
        return selectedIndex;
    }
    public EntryListPanel(EntryListScreen screen) {
        super(screen.mc
                , screen.width
                , screen.height
                , 0x2849 & 0x44
                , screen.height - (0x2862 & 0x1048)
                , 0x301e & 0x25e);
        this.setVisible((0x600b & ~0x6b9e) != 0);
        this.selectedIndex = (~0 & ~0);
        this.screen = screen;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        updateSlots();
        int scrollbarX = getScrollbarX() + ((0x4907 & 0x86));
        clampScroll();
        GlState.disableLighting();
        GlState.disableFog();
        
        Tessellator tessellator = Tessellator.getInstance();
    // contentY subtracts scrollAmount, so scrolling by 100 moves the header and every row up by
    // 100; contentX depends only on width and getListContentWidth, not on scrolling.
    int contentX = leftEdge + (this.width / (0x24e & ~0x1f7c) - getListContentWidth() / (0x300b & 0x602)) + (0x3a2 & 0x404b);
    int contentY = topEdge + ((0x1124 & 0x2ad4)) - (int)scrollAmount;
        if (hasHeader) {
            drawHeader(contentX, contentY, tessellator);
        }
        // Paired with the glDisable right after drawSlots, so this state covers only the rows and
        // not the header or the scrollbar.
        GL11.glEnable(0x1c19 & 0xcb7);

        // glScissor takes framebuffer pixels with the origin at the bottom left, so GUI values are
        // multiplied by the scale and y is flipped: height 240, bottomEdge 200, topEdge 40 and
        // scale 2 give y 80 and height 320.
        GL11.glScissor((0x4139 & 0xc42)
                , (this.height - bottomEdge) * getGuiScale()
                , this.width * getGuiScale()
                , (bottomEdge - topEdge) * getGuiScale());

        drawSlots(contentX, contentY, mouseX, mouseY);

        GL11.glDisable(0x1c95 & ~0x31a6);
        GlState.disableDepth();
        GlState.enableBlend();
        GlState.tryBlendFuncSeparate((~0x7c55 & 0x342)
                , (0x2343 & 0x4387)
                , (~0x7ee7 & 0x1606)
                , (~0x37dc & 0x1281));
        GlState.disableAlpha();
        GlState.shadeModel((~0x62ee & 0x1dc5));
        GlState.disableTexture2D();
        // No scrollbar when nothing can be scrolled, which also keeps getMaxScroll out of the
        // divisor below when it is zero.
        if (getMaxScroll() > 0) {
            // The bar is as tall, relative to the view, as the view is relative to the content: a
            // view of 200 and content of 800 give 200*200/800 = 50, then clamped between two fixed
            // limits.
            int scrollBarHeight = MathHelper.clamp(
                    (((bottomEdge - topEdge)
                            * (bottomEdge - topEdge))
                                /getContentHeight())
                            , (0x402a & 0x860)
                            , (bottomEdge - topEdge) - (0x2448 & ~0x7f77));

            // Past either end the bar shrinks by the overscroll distance: scrollAmount -10 removes
            // 10, and maxScroll+6 removes 6. The loss is capped at a fixed multiple of the bar
            // height.
            scrollBarHeight -= (int)Math.min(scrollAmount < 0 ? (int)(-scrollAmount) : scrollAmount > getMaxScroll() ? (int)scrollAmount - getMaxScroll() : (0x524d & 0x2012),
                    scrollBarHeight * (0.14673913043478262 * 5.111111111111111));

            // Calculate scrollbar Y position
            int scrollbarY = Math.min(Math.max((getScrollAmountInt() * (bottomEdge - topEdge - scrollBarHeight) / getMaxScroll()) + topEdge, topEdge),
                    bottomEdge - scrollBarHeight);
            // The position above multiplies before dividing to keep integer precision. With
            // topEdge 20, bottomEdge 220, a bar of 50, maxScroll 600 and scroll 300 it gives
            // 300*150/600+20 = 95, clamped to 20..170. This first rectangle is the track over the
            // whole visible height.
            RenderHelper.drawRoundedRectFilled(scrollbarX - ((0x417 & 0x2b2d)), topEdge,
                    scrollbarX - ((0x4045 & 0x35)) + (0x4013 & ~0x529c),
                    bottomEdge - ((0x4201 & 0x1ca5)),
                    0.20618556F * 7.275F,
                    new Color((0x2028 & ~0x377d),
                            (0x52 & 0x8a0),
                            (~0x637e & 0x2140),
                            (0x464 & 0x236c)).getRGB());

            // The thumb is drawn twice at scrollbarY with different insets and colours, the second
            // layered over the first.
            RenderHelper.drawRoundedRectFilled(
                    scrollbarX - ((0x121f & 0x2405)),
                    scrollbarY, scrollbarX - ((0x635 & 0x945))
                            + (0x2047 & 0x119b),
                    scrollbarY + scrollBarHeight - (0x4049 & ~0x78fa),
                    1.0652174F * 1.4081633F,
                    new Color((~0x3d28 & 0x18f6),
                            (0x11f & ~0x6de0),
                            (0x83d & 0x41bc)).getRGB());

            RenderHelper.drawRoundedRectFilled(
                    scrollbarX - ((0x605 & 0x3d)),
                    scrollbarY, scrollbarX - ((0x1145 & ~0x5ff8))
                            + 0.90909094F * 3.0249999F,
                    scrollbarY + scrollBarHeight - 12.361112F * 0.101123594F,
                    0.27272728F * 5.5F,
                    new Color((~0x7f29 & 0x48f7),
                            (~0xee0 & 0x25f),
                            (~0x7c03 & 0x4c3c)).getRGB());
        }
        // The texture, shading, alpha and blend changes made above are undone after postDraw, so
        // GUI drawing that follows starts from the usual state.
        postDraw(mouseX, mouseY);
        GlState.enableTexture2D();
        GlState.shadeModel((0x5d00 & 0x1d92));
        GlState.enableAlpha();
        GlState.disableBlend();
        // Scrollbar dragging is handled after the frame is drawn, so a drag changes scrollAmount
        // for the next frame.
        super.handleScrollbarDrag();
    }

    @Override
    protected void updateSlots() {
        // Nothing to update; slots are read directly from the entry list.
    }

    /**
     * Converts GUI units to framebuffer pixels for glScissor in drawScreen.
     */
    private int getGuiScale() {
        return minecraft.client.getResolution().getScaleFactor();
    }

    @Override
    protected void drawSlot(int slotIndex, int xIn, int yIn, int slotHeight, int mouseXIn, int mouseYIn) {
        // slotIndex must lie within the entry list, or get throws; drawSlots keeps it below
        // getSlotCount.
        CacheEntry entry = minecraft.client.entryManager.getEntries().get(slotIndex);
        int left = leftEdge + (this.width / (0x4012 & ~0x5cd8) - getListContentWidth() / (0x4362 & 0xc02));
        int right = leftEdge + (this.width / (0x4822 & ~0x78fd) + getListContentWidth() / (0x2082 & ~0x7fbd));
        // The first line joins title, tier and subtitle with fixed separators, and the entry's
        // level is passed as the text colour argument.
        HudManager.fontRenderer.drawCenteredString(
                entry.getTitle()
                        + Strings3.table[0x4388 & 0x4b39 & (0x2f29 & 0x5fa9)]
                        + entry.getTier().toString()
                        + Strings3.table[0x13eb & 0x1bef & (~0x40f0 & 0x2f1d)]
                        + entry.getSubtitle()
                        + Strings3.table[~0x6434 & ~0x2c74 & (~0x58a5 & 0x2f7e)]
                , xIn + (right - left) / (0x4a22 & 0x144a ),
                yIn,
                entry.getLevel());

        // The second line shows rank, hits and misses, drawn a fixed distance below the first
        // within the same row.
        HudManager.fontRenderer.drawCenteredString(
                Strings3.table[~0x3cf4 & ~0x18b4 & (0x6fcb & ~0x5030)]
                        + entry.getRank()
                        + Strings3.table[0x531f & 0x730d & (0x7dd & 0x27de)]
                        + entry.getHits()
                        + Strings3.table[0x6b6d & 0x6bed & (0x138f & 0x43af)]
                        + entry.getMisses()
                , xIn + (right - left) / (~0x77fd & 0x33),  yIn + (~0x6f71 & 0x464b)
                , (~0 & ~0));
    }

    @Override
    protected void slotClicked(int slotIndex, boolean isDoubleClick, int mouseX, int mouseY) {
        // Any click selects the row, even without a double click.
        selectedIndex = slotIndex;

        if (isDoubleClick) {
            // The entry is read again by index, and the edit screen receives this panel's parent
            // screen so it can return there.
            CacheEntry entry = minecraft.client.entryManager.getEntries().get(selectedIndex);
            minecraft.displayGuiScreen(new EntryEditScreen(this.screen, entry));
        }
    }

    @Override
    protected int getSlotCount() {
        // Read live on every call, which is why updateSlots has nothing to refresh.
        return minecraft.client.entryManager.getEntries().size();
    }

    @Override
    protected void drawSlots(int contentX, int contentY, int mouseX, int mouseY) {
        int slotCount = getSlotCount();
        for (int i = (0x20c0 & 0x4727); i < slotCount; i++) {
            // Rows are slotHeight apart starting below the header padding: with contentY 20,
            // slotHeight 30 and padding 10, row 2 starts at 90.
            int itemY = contentY + (i * slotHeight) + headerPadding;
            int slotHeightMinusPadding = slotHeight - ((4 & ~0x55f8));

            // Slot lies outside the visible area
            if (itemY > bottomEdge || itemY + slotHeightMinusPadding < topEdge) {
                // Rows wholly below bottomEdge or above topEdge also get drawOutOfBoundsSlot;
                // nothing skips them, so the hover lines and drawSlot still run for them.
                drawOutOfBoundsSlot(i, contentX, itemY);
            }

            // Hover animation
            if (highlightOnHover) {
                int left = leftEdge + (this.width / (0x6a8b & 0x116) - getListContentWidth() / (~0x576d & 0x1402));
                int right = leftEdge + this.width / (0x7252 & 0x2) + getListContentWidth() / (0x2052 & ~0x2d7c);
                // One animation per row index, created on first use and kept in
                // slotHoverAnimations across frames so the easing carries on between them.
                EaseAnimation anim = slotHoverAnimations.get(i);
                if (anim == null) {
                    anim = new EaseAnimation();
                    slotHoverAnimations.put(i, anim);
                }

                // The target follows selection, not mouse position: the selected row eases toward
                // 1 and every other row back toward 0.
                double target = (isSlotSelected(i)
                        ? 1.0
                        : 0.0
                );
                anim.animateWith(target, 0.7142857142857143 * 0.56, Easings.LINEAR, (0x1821 & 0x4019) != 0);
                anim.update();

                // The top line grows rightward from left and the bottom line leftward from right:
                // with left 100, right 300 and a current value of 0.5, the top spans 100..200 and
                // the bottom 200..300.
                if (anim.getCurrent() > 0.0) {
                    DrawUtils.drawLine(left,
                            itemY - ((~0x5f3d & 0x1003)),
                            left + (right - left) * anim.getCurrent(),
                            itemY - ((~0x6fc9 & 0xb83)),
                            1.0F,
                            0x11f0f3e0 & 0x22e0e0e7);
                    DrawUtils.drawLine(right - (right - left) * anim.getCurrent(),
                            itemY - ((~0x573c & 0x100e)) + slotHeightMinusPadding + ((0x1844 & ~0x3c5b)),
                            right,
                            itemY - ((0x143 & ~0x7375)) + slotHeightMinusPadding + ((0x20c & ~0x5fab)),
                            1.0F,
                            0x2cf1e8f5 & 0x1ece6e2);
                }
                // Resets the colour to opaque white so drawSlot's text does not start from
                // whatever colour the lines left set.
                GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
            }

            drawSlot(i, contentX, itemY, slotHeightMinusPadding, mouseX, mouseY);
        }
    }
    @Override
    protected boolean isSlotSelected(int slotIndex) {
        // The result depends only on whether slotIndex equals selectedIndex; drawSlots uses it to
        // set each row's animation target.
        return (selectedIndex == slotIndex) ? ((0x2007 & 0x861) != 0) : ((0xa20 & ~0x6fef) != 0);
    }

}
