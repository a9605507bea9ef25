/*
 * Base for screens built from a list of widgets plus a list of panels whose children get the same
 * input. Input callbacks, drawing and a background tick task all synchronize on the screen, so the
 * 16 ms tick never runs while a click, key or frame is being handled. The tick executor is created
 * on the first drawScreen and shut down in onGuiClosed, so reopening the screen starts it again on
 * the next frame. An optional ScrollPanel supplies the offset that drawScreen applies to widgets
 * flagged consumeClicks, with a GL scissor box set through setScissor.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.lwjgl.opengl.GL11;

public abstract class ComponentScreen extends ScreenBase
{
    /**
     * Top-level widgets; each one is initialised, ticked, drawn and sent clicks and keys.
     */
    public final List<Widget2> components;
    /**
     * Gates wheel input: handleMouseInput forwards to the scroll bar only while this is set and a
     * bar exists.
     */
    protected boolean active;
    private ScrollPanel scrollBar;
    /**
     * Scroll amount copied from the bar each frame; it keeps its last value when no bar is set.
     */
    private int scrollOffset;
    /**
     * Scissor top edge divided by the GUI scale, set by setScissor; drawScreen uses it to block
     * ItemToggle hover near the top.
     */
    private int headerHeight;
    private boolean scissorEnabled;
    /**
     * Null until the first drawScreen and again after onGuiClosed.
     */
    private ScheduledExecutorService scheduler;
    /**
     * Containers whose children get clicks, keys and ticks directly; the containers themselves are
     * only asked to render.
     */
    public final List<ContainerWidget> panels;
    
    /**
     * Stores the scissor rectangle in window pixels; nothing is clipped until drawScreen switches
     * the scissor test on around a scrolled widget. Example: y 120 at scale 2 gives headerHeight
     * 60.
     */
    protected void setScissor(final ScaledResolution scaledResolution, final int x, final int y, final int width, final int height) {
        this.headerHeight = y / scaledResolution.getScale();
        this.scissorEnabled = (0x2C ^ 0x6D) != 0;
        GL11.glScissor(x, y, width, height);
    }
    
    @Override
    public synchronized void initGui() {
        super.initGui();
        this.components.forEach(Widget2::init);
    }
    
    @Override
    protected synchronized void mouseReleased(final int mouseX, final int mouseY, final int state) {
        super.mouseReleased(mouseX, mouseY, state);
        this.components.forEach(c -> c.mouseDragged(mouseX, mouseY, state));
        this.panels.forEach(i -> i.children.forEach(c -> c.mouseDragged(mouseX, mouseY, state)));
    }
    
    /**
     * Needs a non-null bar because the keys are set on it at once; the scroll helpers below all
     * dereference this field.
     */
    protected void setScrollBar(final ScrollPanel bar) {
        this.scrollBar = bar;
        this.scrollBar.setScrollKeys(7, 8);
    }
    
    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        if (this.scrollBar != null && this.active) {
            this.scrollBar.handleMouseInput();
        }
    }
    
    @Override
    public void onGuiClosed() {
        super.onGuiClosed();
        if (this.scheduler != null) {
            // shutdownNow interrupts a tick in progress and drops later runs; nulling the field
            // lets drawScreen build a new executor if the screen is shown again.
            this.scheduler.shutdownNow();
            this.scheduler = null;
        }
    }
    
    @Override
    protected synchronized void keyTyped(final char ch, final int keyCode) {
        // Key code 1 is Escape in LWJGL; it reaches the base handler only when no KeybindButton is
        // listening, so while one listens Escape goes only to the widgets.
        if (keyCode == 1) {
            if (this.components.stream().noneMatch(widget -> widget instanceof KeybindButton) || this.components.stream().filter(widget -> widget instanceof KeybindButton).noneMatch(widget -> ((KeybindButton)widget).listening)) {
                super.keyTyped(ch, keyCode);
            }
        }
        else {
            super.keyTyped(ch, keyCode);
        }
        // Every key, Escape included, still reaches all widgets and panel children after the base
        // handler.
        this.components.forEach(c -> c.keyTyped(ch, keyCode));
        this.panels.forEach(i -> i.children.forEach(c -> c.keyTyped(ch, keyCode)));
    }
    
    /**
     * Needs setScrollBar first; otherwise this throws NullPointerException.
     */
    protected int getScrollPosition() {
        return this.scrollBar.getScrollAmountInt();
    }
    
    /**
     * Works only when the bar is a ScrollableListView, or the cast throws ClassCastException; the
     * offset is then moved by the same amount from the bar's current amount.
     */
    protected void scrollBy(final int by) {
        ((ScrollableListView)this.scrollBar).scrollBy2(by);
        this.scrollBar.setScrollOffset(this.scrollBar.getScrollAmountInt() + by);
    }
    
    /**
     * Sets the amount directly; clamping waits for the bar's next render.
     */
    protected void setScrollPosition(final int p) {
        this.scrollBar.setScrollOffset(p);
    }
    
    @Override
    public synchronized void drawScreen(final int mouseX, final int mouseY, final float renderPartialTicks) {
        super.drawScreen(mouseX, mouseY, renderPartialTicks);
        // Lazily starts one background thread that ticks every widget and panel child every 16 ms,
        // about 60 times a second.
        if (this.scheduler == null) {
            (this.scheduler = Executors.newSingleThreadScheduledExecutor()).scheduleAtFixedRate(() -> {
                // Locking the screen keeps ticks from interleaving with the synchronized input and
                // draw methods.
                synchronized (this) {
                    try {
                        this.components.forEach(Widget2::tick);
                        this.panels.forEach(i -> i.children.forEach(Widget2::tick));
                    }
                    catch (RuntimeException e) {
                        // Catching here keeps the schedule alive, since scheduleAtFixedRate
                        // cancels later runs once a run throws.
                        e.printStackTrace();
                    }
                }
                return;
            }, 0L, 16L, TimeUnit.MILLISECONDS);
        }
        if (this.scrollBar != null) {
            this.scrollBar.render(mouseX, mouseY, renderPartialTicks);
            this.scrollOffset = this.scrollBar.getScrollAmountInt();
        }
        // Widgets flagged consumeClicks are shifted up by the scroll offset for this draw only and
        // shifted back afterwards, so their stored position never drifts; with offset 30 a widget
        // at y 100 draws at y 70. Other widgets draw with the scissor test off.
        this.components.forEach(widget -> {
            if (widget.consumeClicks) {
                if (this.scissorEnabled) {
                    GL11.glEnable(GL11.GL_SCISSOR_TEST);
                }
                widget.addOffsetY(-this.scrollOffset);
            }
            else {
                GL11.glDisable(GL11.GL_SCISSOR_TEST);
            }
            if (widget instanceof ItemToggle) {
                // ItemToggle hover counts only below the header plus 18 pixels: with headerHeight
                // 60, mouseY must be 79 or more.
                if (mouseY > this.headerHeight + 18) {
                    widget.updateHover(mouseX, mouseY);
                }
                else {
                    widget.hovered = false;
                }
            }
            widget.renderAt(mouseX, mouseY, renderPartialTicks);
            if (widget.consumeClicks) {
                if (this.scissorEnabled) {
                    GL11.glDisable(GL11.GL_SCISSOR_TEST);
                }
                widget.addOffsetY(this.scrollOffset);
            }
            return;
        });
        // Panels draw last, with whatever scissor state the widget loop left.
        this.panels.forEach(i -> i.render(mouseX, mouseY, renderPartialTicks));
    }
    
    @Override
    protected synchronized void mouseClicked(final int mouseX, final int mouseY, final int state) {
        super.mouseClicked(mouseX, mouseY, state);
        this.components.forEach(c -> c.mouseClicked(mouseX, mouseY, state));
        this.panels.forEach(i -> i.children.forEach(c -> c.mouseClicked(mouseX, mouseY, state)));
    }
    
    public ComponentScreen() {
        this.components = Lists.newArrayList();
        this.panels = Lists.newArrayList();
        this.active = ((0x78B6 ^ 0x2D1B) & (0xEC27 ^ 0x8DC7)) != 0;
    }

    /** Grows (or with a negative value shrinks) the scrollable content, as an expanding row does. */
    protected void adjustContentHeight(final int by) {
        ((ScrollableListView)this.scrollBar).addContentHeight(by);
    }
}
