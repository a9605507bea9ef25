package unnamed;

/**
 * A flat title screen button: a bar whose shade and text colour tell its three states (disabled,
 * idle and hovered), with the label centred on it.
 */
public class TriColorBar extends ButtonWidget2 {
   public TriColorBar(int buttonId, int x, int y, int width, int height, String text) {
      super(buttonId, x, y, width, height, text);
   }

   @Override
   public void render(Minecraft mc, int mouseX, int mouseY) {
      if (!this.visible) {
         return;
      }

      this.hovered = this.isMouseOver(mc, mouseX, mouseY);
      int alpha = !this.enabled ? 60 : this.hovered ? 160 : 100;
      RenderHelper.drawRoundedRectFilled(this.xPosition, this.yPosition, this.xPosition + this.width, this.yPosition + this.height, 2, MenuStyle.shade(alpha));
      GlState.disableLighting();
      int color = !this.enabled ? 0xA0A0A0 : this.hovered ? 0xFFFFA0 : 0xE0E0E0;
      this.drawCenteredString(mc.fontRenderer, this.displayString, this.xPosition + this.width / 2, this.yPosition + (this.height - 8) / 2, color);
   }
}
