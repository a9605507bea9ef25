/*
 * Renders one HUD element as a selectable slot at its scaled on-screen position, with a hover
 * highlight. Elements that have children also get a remove icon in the bottom-right corner.
 * Hovering publishes the element through the static DragSelectScreen.hoveredElement, which this
 * class never clears.
 */
package unnamed;

import java.awt.Color;
import java.util.function.Consumer;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class HudElementSlot extends Widget2 {
  private final GameEntry item;
  private final NamespacedId removeIcon;

  public HudElementSlot(GameEntry item, Consumer clickHandler) {
    super(0, 0, 0, 0, clickHandler);
    this.item = item;
    this.removeIcon = new NamespacedId(StringTable3.strings[886]);
  }

  @Override
  public void renderAt(int mouseX, int mouseY, float partialTicks) {
    if (this.enabled) {
      // Slot size is the element's own size times its border scale, truncated to int. The hover
      // box, background and remove icon all use these scaled values.
      float scaleFactor = ((SizedElement)this.item).border.getScale();
      int scaledWidth = (int)((float)((SizedElement)this.item).getWidth() * scaleFactor);
      int scaledHeight = (int)((float)((SizedElement)this.item).getHeight() * scaleFactor);
      float slotX = PositionHelper.offsetPosition(this.item, (int)this.item.getOffsetX(), scaledWidth);
      float slotY = PositionHelper.offsetSize(this.item, (int)this.item.getOffsetY(), scaledHeight);
      this.hovered = (float)mouseX >= slotX && (float)mouseY >= slotY && (float)mouseX <= slotX + (float)scaledWidth && (float)mouseY <= slotY + (float)scaledHeight;
      if (this.hovered) {
        DragSelectScreen.hoveredElement = this.item;
      }

      GL11.glPushMatrix();
      RenderHelper.drawRect(slotX, slotY, slotX + (float)scaledWidth, slotY + (float)scaledHeight, this.hovered ? HudManager.themeColor(50) : new Color(20, 20, 20, 50).getRGB());
      RenderHelper.drawBorder(slotX, slotY, slotX + (float)scaledWidth, slotY + (float)scaledHeight, this.hovered ? HudManager.themeColor(255) : new Color(0, 0, 0, 255).getRGB());
      // Scales about the slot's top-left corner: translate there, scale, translate back.
      // render(slotX, slotY) then draws from the same origin but enlarged or shrunk, and the
      // surrounding push/pop keeps this out of the icon drawing.
      if (scaleFactor != 1.0F) {
        GL11.glTranslatef(slotX, slotY, 0.0F);
        GL11.glScalef(scaleFactor, scaleFactor, 1.0F);
        GL11.glTranslatef(-slotX, -slotY, 0.0F);
      }

      ((SizedElement)this.item).render(slotX, slotY);
      GL11.glPopMatrix();
      GL11.glPushMatrix();
      if (!this.item.children.isEmpty() && this.hovered) {
        // The icon is 10 px when scaledHeight exceeds 10, otherwise 8.
        int rmSize = scaledHeight > 10 ? 10 : 8;
        GlState.enableBlend();
        // A shadow copy is drawn 1 px right and down in translucent black before the visible icon.
        RenderHelper.setColor((new Color(0, 0, 0, 150)).getRGB());
        this.tessellator.getTextureManager().bindTexture(this.removeIcon);
        RenderHelper.drawTexture(slotX + (float)scaledWidth - (float)rmSize + 1.0F, slotY + (float)scaledHeight - (float)rmSize + 1.0F, 0.0F, 0.0F, rmSize, rmSize, rmSize, rmSize);
        // Uses strict bounds over the icon square. Mouse state is polled during rendering, so
        // holding the left button over the icon calls scheduleSelf on every rendered frame, not
        // once per click.
        if ((float)mouseX > slotX + (float)scaledWidth - (float)rmSize && (float)mouseX < slotX + (float)scaledWidth && (float)mouseY > slotY + (float)scaledHeight - (float)rmSize && (float)mouseY < slotY + (float)scaledHeight) {
          RenderHelper.setColor(HudManager.themeColor(255));
          if (Mouse.isButtonDown(0)) {
            this.item.scheduleSelf();
          }
        } else {
          GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        }

        this.tessellator.getTextureManager().bindTexture(this.removeIcon);
        RenderHelper.drawTexture(slotX + (float)scaledWidth - (float)rmSize, slotY + (float)scaledHeight - (float)rmSize, 0.0F, 0.0F, rmSize, rmSize, rmSize, rmSize);
      }

      GL11.glPopMatrix();
    }
  }
}
