package unnamed;

/**
 * A button of the title screen drawn as an icon: a rounded square with the icon texture in it.
 */
public class IconWidget extends ButtonWidget2 {
   private final NamespacedId icon;
   private final float iconSize;

   public IconWidget(int buttonId, int x, int y, int width, int height, NamespacedId icon) {
      this(buttonId, x, y, width, height, Math.min(width, height) / 2.0F, icon);
   }

   public IconWidget(int buttonId, int x, int y, int width, int height, float iconSize, NamespacedId icon) {
      super(buttonId, x, y, width, height, "");
      this.icon = icon;
      this.iconSize = iconSize;
   }

   @Override
   public void render(Minecraft mc, int mouseX, int mouseY) {
      if (!this.visible) {
         return;
      }

      this.hovered = this.isMouseOver(mc, mouseX, mouseY);
      int alpha = this.hovered ? 160 : 100;
      RenderHelper.drawRoundedRectFilled(this.xPosition, this.yPosition, this.xPosition + this.width, this.yPosition + this.height, 4, MenuStyle.shade(alpha));
      GlState.disableLighting();
      float x = this.xPosition + (this.width - this.iconSize * 2.0F) / 2.0F;
      float y = this.yPosition + (this.height - this.iconSize * 2.0F) / 2.0F;
      RenderUtil.drawTexturedRect(this.icon, this.iconSize, x, y);
   }
}
