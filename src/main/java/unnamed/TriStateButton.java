/*
 * A 20-by-20 check button that draws one of six ButtonSprite regions from the shared widget
 * texture. The sprite is chosen by checked state, then enabled state, then hover. The checked
 * state changes only through setChecked, so callers set it and read it back with isChecked.
 */
package unnamed;

public class TriStateButton extends ButtonWidget2 {
   private boolean checked = false;

   public void setChecked(boolean checked) {
      this.checked = checked;
   }

   @Override
   public void render(Minecraft mc, int mouseX, int mouseY) {
      if (this.visible) {
         mc.getTextureManager().bindTexture(ButtonWidget2.widgetTexture);
         GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
         // Hover uses inclusive left and top edges and exclusive right and bottom edges. For
         // example, with xPosition 10 and width 20, mouseX 10 through 29 counts as inside.
         boolean hovered = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width 
                     && mouseY < this.yPosition + this.height;
         ButtonSprite sprite;
         if (this.checked) {
            // The disabled test comes before hover, so a disabled button never shows a hover
            // sprite.
            if (!this.enabled) {
               sprite = ButtonSprite.CHECKED_DISABLED;
            } else if (hovered) {
               sprite = ButtonSprite.CHECKED_HOVER;
            } else {
               sprite = ButtonSprite.CHECKED;
            }
         } else if (!this.enabled) {
            sprite = ButtonSprite.UNCHECKED_DISABLED;
         } else if (hovered) {
            sprite = ButtonSprite.UNCHECKED_HOVER;
         } else {
            sprite = ButtonSprite.UNCHECKED;
         }

         this.drawTexturedQuad(this.xPosition, this.yPosition, sprite.getTextureX(), sprite.getTextureY(), this.width, this.height);
      }
   }

   public TriStateButton(int buttonId, int x, int y) {
      super(buttonId, x, y, 20, 20, Strings3.strings[0x40d9 & 0x2d00]);
   }

   public boolean isChecked() {
      return this.checked;
   }
}
