/*
 * Adds mouse dragging, button scrolling and wheel scrolling to SlotList. render calls
 * handleScrollbarDrag each frame, then clamps the amount and calls the onScroll hook with the
 * scrollbar's x range. Wheel and button input never move the list directly: they add to
 * scrollVelocity and start scrollAnimator, which carries out the motion. clickState drives the
 * drag logic: -1 waits for a press, -2 marks a press that must not drag, and zero or more holds
 * the mouse Y of the last drag step.
 */
package unnamed;

import org.lwjgl.input.Mouse;

public abstract class ScrollPanel extends SlotList
{
    protected long startTime;
    protected long lastTime;
    /**
     * Base amount that scrollBy adds to; nothing in this class changes it.
     */
    protected float scrollBase;
    
    /**
     * Hook called from render with the scrollbar's left and right x; empty by default.
     */
    public void onScroll(final int p0, final int p1) {
    }
    
    @Override
    public void handleScrollbarDrag() {
        // Does nothing, not even clamping, while the mouse is outside the list area.
        if (this.isHovering(this.mouseY)) {
            if (Mouse.isButtonDown(0) && this.isVisible()) {
                // A new press is hit-tested once here; later frames only decide whether to drag.
                if (this.clickState == -1) {
                    boolean startDrag = ((0x4928 ^ 0x2248) ^ (0x3D14 ^ 0x66C9)) != 0;
                    if (this.mouseY >= this.topEdge && this.mouseY <= this.bottomEdge) {
                        // Content is centered in the list width; listWidth 320 and content width
                        // 220 give left 50 and right 270.
                        final int left = (this.listWidth - this.getListContentWidth()) / 2;
                        final int right = (this.listWidth + this.getListContentWidth()) / 2;
                        // Y inside the content from the first slot: mouseY 80, topEdge 32,
                        // headerPadding 0 and scrollAmount 20 give 80 - 32 + 20 - 4 = 64, which
                        // with slotHeight 18 is slot 3.
                        final int relativeY = this.mouseY - this.topEdge - this.headerPadding + (int)this.scrollAmount - 4;
                        final int slotIndex = relativeY / this.slotHeight;
                        // relativeY >= 0 is tested on its own because integer division turns
                        // values from -17 to -1 into slot 0 when slotHeight is 18.
                        if (slotIndex < this.getSlotCount() && this.mouseX >= left && this.mouseX <= right && slotIndex >= 0 && relativeY >= 0) {
                            // a second click on the same slot within 250 ms counts as a double click
                            this.slotClicked(slotIndex, slotIndex == this.lastClickedSlot && Minecraft.getSystemTime() - this.lastClickTime < 250L, this.mouseX, this.mouseY);
                            this.lastClickedSlot = slotIndex;
                            this.lastClickTime = Minecraft.getSystemTime();
                        }
                        else if (this.mouseX >= left && this.mouseX <= right && relativeY < 0) {
                            // A press above the first slot goes to the header with coordinates
                            // relative to it and never starts a drag.
                            this.onHeaderClicked(this.mouseX - left, this.mouseY - this.topEdge + (int)this.scrollAmount - 4);
                            startDrag = false;
                        }
                        // The scrollbar hit area is the four pixel columns from getScrollbarX() -
                        // 3 to getScrollbarX().
                        final int scrollbarX = this.getScrollbarX() - 3;
                        if (this.mouseX >= scrollbarX && this.mouseX <= scrollbarX + 3) {
                            this.scrollRatio = -1.0f;
                            // maxScroll below 1 is raised to 1 so the ratio below never divides by
                            // zero or flips sign.
                            int maxScroll = this.getMaxScroll();
                            if (maxScroll < 1) {
                                maxScroll = 1;
                            }
                            // Thumb length is track length squared over content height, kept
                            // between 32 and track minus 8; track 200 and content 800 give 50.
                            final int thumbHeight = MathUtil.clamp((int)((float)((this.bottomEdge - this.topEdge) * (this.bottomEdge - this.topEdge)) / this.getContentHeight()), 32, (this.bottomEdge - this.topEdge) - 8);
                            // Turns thumb movement into scroll movement: track 200, thumb 50 and
                            // maxScroll 600 give -1 / (150 / 600) = -4, so dragging the thumb down
                            // 10 pixels scrolls 40 down.
                            this.scrollRatio /= (float)(this.bottomEdge - this.topEdge - thumbHeight) / maxScroll;
                        }
                        else {
                            // Dragging the list body moves the content with the mouse: moving down
                            // 10 pixels scrolls 10 up.
                            this.scrollRatio = 1.0f;
                        }
                        if (startDrag) {
                            this.clickState = this.mouseY;
                        }
                        else {
                            this.clickState = -2;
                        }
                    }
                    else {
                        this.clickState = -2;
                    }
                }
                else if (this.clickState >= 0) {
                    // Each frame applies only the movement since the last step, then moves the
                    // reference to the current Y.
                    this.scrollAmount -= (this.mouseY - this.clickState) * this.scrollRatio;
                    this.clickState = this.mouseY;
                }
            }
            else {
                // Releasing the button returns to -1, so the next press is hit-tested again.
                this.clickState = -" ".length();
            }
            if (Mouse.isButtonDown(0)) {
                // Keeps the amount in range while the button is held, including during a drag.
                this.clampScroll();
            }
        }
    }
    
    @Override
    public void onActionButton(final ButtonWidget2 button) {
        if (button.enabled) {
            if (button.buttonId == this.scrollUpKey) {
                // Each press adds two thirds of a slot to the velocity using integer division, so
                // slotHeight 18 gives 12; clickState -2 keeps a held mouse button from turning
                // into a drag.
                this.scrollVelocity -= (float)(this.slotHeight * 2 / 3);
                this.clickState = -2;
                if (!this.scrollAnimator.isRunning()) {
                    this.scrollAnimator.start();
                }
            }
            else if (button.buttonId == this.scrollDownKey) {
                this.scrollVelocity += (float)(this.slotHeight * 2 / 3);
                this.clickState = -2;
                if (!this.scrollAnimator.isRunning()) {
                    this.scrollAnimator.start();
                }
            }
        }
    }
    
    /**
     * Offsets from scrollBase, not from the current amount, and does no clamping.
     */
    public void scrollBy(final float value) {
        this.setScrollOffset(this.scrollBase + value);
    }
    
    public void setScrollOffset(final float v) {
        this.scrollAmount = v;
    }
    
    /**
     * Order matters: drag input updates the amount, clampScroll then pulls any overshoot back into
     * range, and only then does the onScroll hook run.
     */
    public void render(final int mouseX, final int mouseY, final float partialTicks) {
        this.handleScrollbarDrag();
        this.clampScroll();
        this.onScroll(this.getScrollbarX(), this.getScrollbarX() + 3);
    }
    
    public ScrollPanel(final Minecraft mcIn, final int listWidth, final int listHeight, final int topIn, final int bottomIn, final int slotHeightIn) {
        super(mcIn, listWidth, listHeight, topIn, bottomIn, slotHeightIn);
    }
    
    @Override
    public void handleMouseInput() {
        if (this.isHovering(this.mouseY)) {
            final int wheel = Mouse.getEventDWheel();
            if (wheel != 0) {
                // wheel up gives 1, wheel down gives -1
                int direction;
                if (wheel > 0) {
                    direction = 1;
                }
                else {
                    direction = -1;
                }
                // Only the wheel's sign counts, so each event adds 16 to the velocity; a step
                // toward the end is ignored once the amount is past getMaxScroll(), and a step
                // toward the start once it is below 0.
                if (this.scrollAmount <= this.getMaxScroll() && direction < 0.0) {
                    this.scrollVelocity += 16.0;
                }
                if (this.scrollAmount >= 0.0 && direction > 0.0) {
                    this.scrollVelocity -= 16.0;
                }
                // The animator starts only when idle, so further wheel steps add velocity to a
                // running motion.
                if (!this.scrollAnimator.isRunning()) {
                    this.scrollAnimator.start();
                }
            }
        }
    }
}
