/*
 * Base for every screen widget: it holds bounds, hover and enabled state, and an optional click
 * handler. renderAt drives a frame by recording the mouse, refreshing hovered, drawing the
 * background via render and then the foreground via renderContent, and finally calling mouseMoved
 * when enabled. Subclasses override these hooks and tick for animations. Drawn positions are
 * posX/posY plus offsets, so a parent can shift a widget without changing its base position.
 */
package unnamed;

import java.awt.Color;
import java.util.function.Consumer;

public abstract class Widget2 {
    public final ComponentScreen owner;
    protected final Minecraft tessellator;
    public final boolean consumeClicks;
    protected final Consumer clickHandler;
    public int posX;
    public int posY;
    public int width;
    public int height;
    public boolean hovered;
    protected int mouseX;
    protected int mouseY;
    public boolean enabled;
    private int offsetX;
    private int offsetY;

    public Widget2(int x, int y, int w, int h, boolean consumeClicks, Consumer clickHandler, ComponentScreen owner) {
        this.tessellator = Minecraft.getInstance();
        this.posX = x;
        this.posY = y;
        this.width = w;
        this.height = h;
        this.consumeClicks = consumeClicks;
        this.clickHandler = clickHandler;
        this.owner = owner;
        this.enabled = true;
    }

    public Widget2(int x, int y, int w, int h, boolean interactive, Consumer clickHandler) {
        this(x, y, w, h, interactive, clickHandler, null);
    }

    public Widget2(int x, int y, int w, int h, boolean interactive) {
        this(x, y, w, h, interactive, null, null);
    }

    public Widget2(int x, int y, int w, int h, Consumer clickHandler) {
        this(x, y, w, h, false, clickHandler, null);
    }

    public boolean updateHover(int mouseX, int mouseY) {
        // Edges are inclusive; the -1/0 int is only a flag, turned into hovered and the return
        // value.
        int inside = mouseX >= this.getAbsoluteX() && mouseX <= this.getAbsoluteX() + this.width && mouseY >= this.getAbsoluteY() && mouseY <= this.getAbsoluteY() + this.height ? -1 : 0;
        this.hovered = inside != 0;
        return inside != 0;
    }

    public void render(float partialTicks) {
        RenderHelper.drawRoundedRectFilled(getAbsoluteX(), getAbsoluteY(), getAbsoluteX() + width, getAbsoluteY() + height, 2.0F, new Color(0, 0, 0, 75).getRGB());
    }

    /**
     * Tests an arbitrary rectangle rather than the widget's own, yet still writes hovered, so
     * calling it overrides the last updateHover result.
     */
    public boolean containsPoint(int x, int y, int w, int h, int pointX, int pointY) {
        int inside = pointX >= x && pointX <= x + w && pointY >= y && pointY <= y + h ? -1 : 0;
        this.hovered = inside != 0;
        return inside != 0;
    }

    public void renderAt(int mouseX, int mouseY, float partialTicks) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        // ItemToggle is excluded, so its hovered changes only through containsPoint or direct
        // assignment.
        if (!(this instanceof ItemToggle)) {
            this.updateHover(mouseX, mouseY);
        }

        this.render(partialTicks);
        this.renderContent(partialTicks);
        if (this.enabled) {
            this.mouseMoved(mouseX, mouseY);
        }

    }

    public void renderContent(float partialTicks) {
    }

    public void mouseMoved(int mouseX, int mouseY) {
    }

    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        // The handler receives this widget. The return value tells callers whether the click hit
        // an enabled, hovered widget.
        if (this.enabled && this.hovered) {
            if (this.clickHandler != null) {
                this.clickHandler.accept(this);
            }
        }

        return this.enabled && this.hovered;
    }

    public void mouseDragged(int mouseX, int mouseY, int button) {
    }

    public void keyTyped(char typedChar, int keyCode) {
    }

    public void init() {
    }

    public void tick() {
    }

    /**
     * Unlike the other offset setters, returns this so calls can be chained.
     */
    public Widget2 setOffsetX(int offset) {
        this.offsetX = offset;
        return this;
    }

    public void setOffsetY(int offset) {
        this.offsetY = offset;
    }

    public void addOffsetX(int offset) {
        this.offsetX += offset;
    }

    public void addOffsetY(int offset) {
        this.offsetY += offset;
    }

    public int getAbsoluteX() {
        return this.posX + this.offsetX;
    }

    public int getAbsoluteY() {
        return this.posY + this.offsetY;
    }
}
