package unnamed;

/** Posted when the window's scaled resolution changes, with the new one. */
public class ScreenOpenEvent extends Event {
   private final ScaledResolution screenStack;

   public ScreenOpenEvent(ScaledResolution screenStack) {
      this.screenStack = screenStack;
   }

   public ScaledResolution getScreenStack() {
      return this.screenStack;
   }
}
