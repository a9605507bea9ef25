package unnamed;

/**
 * A slider of the world customization list: it moves a value between a minimum and maximum and
 * tells the listener under the option's key; the formatter writes its label.
 */
public class RangeSlider extends ButtonWidget2 {
   private final OptionListener listener;
   private final SliderLabelFormatter formatter;
   private final String name;
   private final float min;
   private final float max;
   private float sliderPosition;
   public boolean isMouseDown;

   public RangeSlider(OptionListener listener, int id, int x, int y, String name, float min, float max, float defaultValue,
                        SliderLabelFormatter formatter) {
      super(id, x, y, 150, 20, "");
      this.listener = listener;
      this.formatter = formatter;
      this.name = name;
      this.min = min;
      this.max = max;
      this.sliderPosition = (defaultValue - min) / (max - min);
      this.displayString = this.getDisplayString();
   }

   public float getSliderValue() {
      return this.min + (this.max - this.min) * this.sliderPosition;
   }

   public void setValue(float value, boolean notify) {
      this.sliderPosition = (value - this.min) / (this.max - this.min);
      this.displayString = this.getDisplayString();
      if (notify) {
         this.listener.setFloat(this.buttonId, this.getSliderValue());
      }
   }

   public float getSliderPosition() {
      return this.sliderPosition;
   }

   public void setSliderPosition(float position) {
      this.sliderPosition = position;
      this.displayString = this.getDisplayString();
      this.listener.setFloat(this.buttonId, this.getSliderValue());
   }

   private String getDisplayString() {
      return this.formatter == null ? I18n.translate(this.name) + ": " + this.getSliderValue()
         : this.formatter.formatLabel(this.buttonId, I18n.translate(this.name), this.getSliderValue());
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

      if (this.isMouseDown) {
         this.setSliderPosition(MathHelper.clamp((float)(mouseX - (this.xPosition + 4)) / (float)(this.width - 8), 0.0F, 1.0F));
      }

      GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
      this.drawTexturedQuad(this.xPosition + (int)(this.sliderPosition * (float)(this.width - 8)), this.yPosition, 0, 66, 4, 20);
      this.drawTexturedQuad(this.xPosition + (int)(this.sliderPosition * (float)(this.width - 8)) + 4, this.yPosition, 196, 66, 4, 20);
   }

   /** A press, as the list's rows test it: the knob jumps to the mouse and follows it until the release. */
   @Override
   public boolean isMouseOver(Minecraft mc, int mouseX, int mouseY) {
      if (super.isMouseOver(mc, mouseX, mouseY)) {
         this.setSliderPosition(MathHelper.clamp((float)(mouseX - (this.xPosition + 4)) / (float)(this.width - 8), 0.0F, 1.0F));
         this.isMouseDown = true;
         return true;
      }

      return false;
   }

   /** The release, as the list's rows report it. */
   @Override
   public void mouseDragged(int mouseX, int mouseY) {
      this.isMouseDown = false;
   }
}
