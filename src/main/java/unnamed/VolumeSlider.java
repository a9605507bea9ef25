package unnamed;

/**
 * A slider of the sound options: it moves one sound category's volume from 0 to 1.
 */
public class VolumeSlider extends ButtonWidget2 {
   private final DetailOptionsGui screen;
   private final FloatOption category;
   private final String label;
   private float volume;
   private boolean pressed;

   public VolumeSlider(DetailOptionsGui screen, String label, int x, int y, FloatOption category, boolean wide) {
      super(category.ordinal(), x, y, wide ? 310 : 150, 20, "");
      this.screen = screen;
      this.category = category;
      this.label = label;
      this.volume = screen.settings.getFloatOption(category);
      this.displayString = label + ": " + screen.getDisplayString(category);
   }

   @Override
   protected int getHoverState(boolean mouseOver) {
      return 0;
   }

   @Override
   protected void renderExtras(Minecraft mc, int mouseX, int mouseY) {
      if (!this.visible) {
         return;
      }

      if (this.pressed) {
         this.setVolume(mouseX);
      }

      GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
      this.drawTexturedQuad(this.xPosition + (int)(this.volume * (float)(this.width - 8)), this.yPosition, 0, 66, 4, 20);
      this.drawTexturedQuad(this.xPosition + (int)(this.volume * (float)(this.width - 8)) + 4, this.yPosition, 196, 66, 4, 20);
   }

   @Override
   public boolean mousePressed(Minecraft mc, int mouseX, int mouseY) {
      if (super.mousePressed(mc, mouseX, mouseY)) {
         this.setVolume(mouseX);
         this.pressed = true;
         return true;
      }

      return false;
   }

   @Override
   public void mouseDragged(int mouseX, int mouseY) {
      if (this.pressed) {
         Minecraft.getInstance().getSoundHandler().playSound(SimpleParticle.ofSpriteScale(new NamespacedId("gui.button.press"), 1.0F));
      }

      this.pressed = false;
   }

   private void setVolume(int mouseX) {
      this.volume = MathHelper.clamp((float)(mouseX - (this.xPosition + 4)) / (float)(this.width - 8), 0.0F, 1.0F);
      this.screen.settings.setFloatOption(this.category, this.volume);
      this.screen.settings.saveOptions();
      this.displayString = this.label + ": " + this.screen.getDisplayString(this.category);
   }
}
