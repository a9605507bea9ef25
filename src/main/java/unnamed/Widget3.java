/*
 * Base for small UI widgets whose position is base plus offset. updateHover sets hovered from the
 * mouse and, while pressed, forwards the position to onDrag. onMouseClick sets pressed only if
 * hovered was already true, so updateHover must run before a click can register. resetPressed ends
 * the drag.
 */
package unnamed;

public abstract class Widget3 {

    protected boolean pressed;
    protected final int extraX;
    protected final int extraY;
    public int baseX;
    public int baseY;
    private int offsetY;
    private int offsetX;
    public int width;
    public int height;
    public boolean hovered;

    public Widget3(int baseX, int baseY, int width, int height, int extraX, int extraY) {
        this.baseX = baseX;
        this.baseY = baseY;
        this.width = width;
        this.height = height;
        this.extraX = extraX;
        this.extraY = extraY;
    }

    public void onDrag(int mouseX, int mouseY) {
    }

    public Widget3 withOffsetX(int offset) {
        this.offsetX = offset;
        return this;
    }

    public Widget3 withOffsetY(int offset) {
        this.offsetY = offset;
        return this;
    }

    public void updateHover(int mouseX, int mouseY) {
        // Edges are inclusive: a widget 10 wide at x 0 accepts mouse x from 0 to 10.
        this.hovered = mouseX >= this.getAbsoluteX() && mouseX <= this.getAbsoluteX() + this.width
                && mouseY >= this.getAbsoluteY() && mouseY <= this.getAbsoluteY() + this.height;
        if (this.pressed)
            this.onDrag(mouseX, mouseY);
    }

    protected int getAbsoluteX() {
        return this.baseX + this.offsetX;
    }

    protected int getAbsoluteY() {
        return this.baseY + this.offsetY;
    }

    public boolean onMouseClick(int mouseX, int mouseY, int mouseButton) {
        // pressed is never cleared here; only resetPressed clears it.
        if (this.hovered)
            this.pressed = true;

        return this.hovered;
    }

    public void resetPressed() {
        this.pressed = false;
    }
}
