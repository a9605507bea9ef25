/*
 * A named task with an on/off flag, off until set, whose subclasses read and write their state
 * through a CompoundTag in onReceive and onSend; activate is setEnabled(true).
 */
package unnamed;

public abstract class ToggleableTask {
   private boolean enabled;
   public final String name;

   public void activate() {
      this.setEnabled(true);
   }

   public void setEnabled(boolean activate) {
      this.enabled = activate;
   }

   public abstract void onReceive(CompoundTag nbt);

   public boolean isEnabled() {
      return this.enabled;
   }

   public abstract void onSend(CompoundTag nbt);

   public ToggleableTask(final String name) {
      this.name = name;
   }
}
