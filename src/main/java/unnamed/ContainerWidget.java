/*
 * Abstract base for a rectangular widget that owns a list of child widgets. Each render call,
 * while enabled, refreshes the hover flag from the mouse position, runs the updateState hook for
 * subclasses, then passes the same arguments to every child in list order.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public abstract class ContainerWidget {
    public final List<Widget2> children = Lists.newArrayList();
    public boolean hovered;
    protected final int x;
    public boolean enabled;
    protected final int width;
    protected final int height;

    protected final int y;

    /**
     * The bounds test is inclusive on all four edges, so a widget 10 wide at x=0 takes the inside
     * branch for mx from 0 through 10.
     */
    public boolean isMouseOver(int mx, int my) {
        return mx >= x && mx <= (x + width) && my >= y && my <= (y + height) ? (0x881&0x4559)!=0 : (0x2220&0x912)!=0;
    }

    public void render(int mouseX, int mouseY, float partialTicks) {
        if (enabled) {
            hovered = isMouseOver(mouseX, mouseY);
            updateState(partialTicks);

            children.forEach(widget -> widget.renderAt(mouseX, mouseY, partialTicks));
        }
    }

    public void updateState(float partialTicks) {}

    public ContainerWidget(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        enabled = (0x8a3&~0x5bea)!=0;
    }


}
