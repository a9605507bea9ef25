/*
 * Holds a cycling hue setting. getPhase maps the current time to a fraction of one cycle, toColor
 * turns that fraction into a full-saturation colour, and currentColor combines the two.
 */
package unnamed;

import java.awt.Color;

public class RainbowEffect {
   private int period;
   private int offset;
   private boolean active;

   public RainbowEffect(int offset, boolean active, int period) {
      this.offset = offset;
      this.active = active;
      this.period = period;
   }

   public int currentColor() {
      return this.toColor(this.getPhase());
   }

   public void setActive(boolean active) {
      this.active = active;
   }

   public int getOffset() {
      return this.offset;
   }

   public int getPeriod() {
      return this.period;
   }

   public boolean isActive() {
      return this.active;
   }

   public void setOffset(int offset) {
      this.offset = offset;
   }

   public float getPhase() {
      // Dividing the long remainder by a float gives a phase in [0, 1); period 90 cycles every
      // 1000 ms.
      return System.currentTimeMillis() % (long)this.getPeriodMillis() / this.getPeriodMillis();
   }

   public int toColor(float hue) {
      // alpha is taken from the top byte of the stored value
      return RenderHelper.withAlpha(Color.HSBtoRGB(hue, 1.0F, 1.0F), this.offset >> 24 & 255);
   }

   public void setPeriod(int period) {
      this.period = period;
   }

   public float getPeriodMillis() {
      // period must stay below 100, because 100 makes the divisor zero and the long modulo in
      // getPhase then throws ArithmeticException.
      return (100 - this.period) * 100;
   }
}
