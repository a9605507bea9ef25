/*
 * Lets the user move selected HUD entries by dragging their slots, or nudge the hovered one with
 * the arrow keys. initGui builds one HudElementSlot for each special, selected entry. A press on a
 * slot stores that entry as draggedElement along with a grab offset. drawScreen then moves the
 * entry every frame while the left button is held, and mouseReleased snaps it and places it a
 * final time. A press that misses every slot starts a selection rectangle instead, tracked through
 * dragStartX and dragStartY.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class DragSelectScreen extends ComponentScreen {

    /**
     * Static and shared, so it can be reached without a screen reference. It is cleared when the
     * screen closes.
     */
    public static GameEntry hoveredElement = null;
    private final ScreenBase parentScreen;
    private ScaledResolution scaleHelper;
    private GameEntry draggedElement;
    private int dragOffsetX;
    private int dragOffsetY;
    private int dragStartX;
    private int dragStartY;

    @Override
    protected void mouseReleased(int mouseX, int mouseY, int state) {
        super.mouseReleased(mouseX, mouseY, state);
        // Zero means no rectangle is in progress, so a press on column or row 0 draws none.
        dragStartX = 0;
        dragStartY = 0;
        if (draggedElement != null) {
            // Snapping runs before the last dragElementTo, which reads the element's anchor again.
            // The field is then cleared so later frames stop moving the element.
            draggedElement.snapToNearestSide();
            this.dragElementTo(mouseX, mouseY);
            draggedElement = null;
        }
    }

    /**
     * Turns the mouse point into a position relative to the element's anchor. PositionHelper
     * converts the anchor's on-screen coordinate into an offset, which is subtracted from the
     * mouse point, and the grab offset is added so the element keeps the point where it was
     * grabbed. The element must be a SizedElement, and initGui must already have set scaleHelper.
     */
    private void dragElementTo(int mouseX, int mouseY) {
        ScreenAnchor owner = draggedElement.getPosition().getOwner();
        float offsetPosition = PositionHelper.offsetPosition(draggedElement, (int) owner.getX(scaleHelper.getWidth()), ((SizedElement) draggedElement).getWidth());
        float startX = mouseX - offsetPosition + (float) dragOffsetX;
        float offsetSize = PositionHelper.offsetSize(draggedElement, (int) draggedElement.getPosition().getOwner().getY(scaleHelper.getHeight()), ((SizedElement) draggedElement).getHeight());
        float startY = mouseY - offsetSize + (float) dragOffsetY;
        draggedElement.setPosition(new HudPosition(draggedElement.getPosition().getOwner(), startX, startY));
    }

    @Override
    public void onGuiClosed() {
        super.onGuiClosed();
        // Key repeat was turned on in initGui so held arrow keys keep nudging. It is turned off
        // here.
        Keyboard.enableRepeatEvents(false);
        hoveredElement = null;
        mc.services.hud.keyBindingSettings.onStop();
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        super.keyTyped(typedChar, keyCode);
        if (hoveredElement != null) {
            float deltaX = 0f;
            float deltaY = 0f;
            switch (keyCode) {
                case Keyboard.KEY_UP:
                    deltaY -= 1;
                    break;
                case Keyboard.KEY_LEFT:
                    deltaX -= 1f;
                    break;
                case Keyboard.KEY_RIGHT:
                    deltaX += 1f;
                    break;
                case Keyboard.KEY_DOWN:
                    deltaY += 1;
                    break;
            }

            // Each arrow key moves the element one unit on one axis. Any other key leaves both
            // deltas at 0, and the position is not rewritten.
            if (deltaX != 0 || deltaY != 0) {
                float newX = hoveredElement.getPosition().getWidth() + deltaX;
                float newY = hoveredElement.getPosition().getHeight() + deltaY;
                hoveredElement.setPosition(new HudPosition(hoveredElement.getPosition().getOwner(), newX, newY));
            }

        }
    }

    public DragSelectScreen(ScreenBase parentScreen) {
        this.parentScreen = parentScreen;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawVerticalLine(this.width / 2, 0, this.height, 0x40ffffff);
        this.drawHorizontalLine(0, this.width, this.height / 2, 0x40ffffff);

        int black = new Color(0, 0, 0, 100).getRGB();
        RenderHelper.drawRect(0f, 0f, this.width, this.height, black);
        if (draggedElement != null && Mouse.isButtonDown(0)) {
            dragElementTo(mouseX, mouseY);
        }

        // The rectangle needs a recorded start, and the mouse must have moved on both axes. min
        // and max order the corners so the outline is correct whichever way the user drags.
        if (Mouse.isButtonDown(0) && dragStartX != 0 && dragStartY != 0 && dragStartX != mouseX && dragStartY != mouseY) {
            int color = new Color(150, 150, 150, 100).getRGB();
            RenderHelper.drawRect(dragStartX, dragStartY, mouseX, mouseY, color);
            int startX = Math.min(dragStartX, mouseX);
            int startY = Math.min(dragStartY, mouseY);
            int endX = Math.max(dragStartX, mouseX);
            int endY = Math.max(dragStartY, mouseY);
            RenderHelper.drawOutline(startX, startY, endX, endY, new Color(150, 150, 150, 150).getRGB());
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int button) {
        super.mouseClicked(mouseX, mouseY, button);
        // Only a press that lands on no slot starts a rectangle, so dragging a slot does not also
        // draw one.
        if (!components.stream().filter(component -> component instanceof HudElementSlot).anyMatch(c -> c.hovered)) {
            dragStartX = mouseX;
            dragStartY = mouseY;
        }
    }

    @Override
    public void initGui() {
        super.initGui();
        scaleHelper = new ScaledResolution(mc);
        // Components are rebuilt from the service list every time, so the slots match the current
        // selection.
        this.components.clear();
        for (GameEntry element : mc.services.hud.serviceManager.getServices()) {
            if (element.isSpecial() && element.isSelected()) {
                components.add(new HudElementSlot(element, value -> {
                    this.draggedElement = element;
                    // LWJGL counts mouse Y from the bottom, so Y is flipped against displayHeight.
                    // Both axes are divided by the GUI scale to match screen coordinates.
                    float absMouseX = (float) Mouse.getX() / scaleHelper.getScale();
                    float absMouseY = (float) (mc.displayHeight - Mouse.getY()) / scaleHelper.getScale();
                    dragOffsetX = (int) (-(absMouseX - element.getOffsetX()) - PositionHelper.scalePosition(element, ((SizedElement) element).getWidth()));
                    dragOffsetY = (int) (-(absMouseY - element.getOffsetY()) - PositionHelper.scaleSize(element, ((SizedElement) element).getHeight()));
                }));
            }
        }

        panels.clear();
        // A centred bar 72 wide near the bottom holds three 14-pixel icon buttons. The first
        // returns to parentScreen, and the third opens ConfigScreen with this screen as its
        // parent.
        panels.add(new Layout(this.width / 2 - 36, this.height - 25, this.width / 2 + 36, this.height - 7, 13, 14, Orientation.VERTICAL)
                .setOffsets(2, 2).placeNext(new IconButton(14, 14, w.q[~0x2c64 & ~0x2d5d & (0x17db & ~0x7874)], value -> mc.openScreen(parentScreen)), Flow.DEFAULT)
                .placeNext(new IconButton(14, 14, w.q[~0x7c2a & ~0x396a & (0x2bad & 0xaef)], value -> {
                }), Flow.DEFAULT, false)
                .placeNext(new IconButton(14, 14, w.q[~0x517b & ~0x7431 & (0x42dc & ~0x3409)], value -> mc.openScreen(new ConfigScreen(this))), Flow.DEFAULT));
        Keyboard.enableRepeatEvents(true);
    }
}
