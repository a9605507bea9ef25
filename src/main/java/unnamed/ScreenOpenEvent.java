package unnamed;

/** Posted when the window's scaled resolution changes, with the new one. */
public class ScreenOpenEvent extends Event {
   private final MapScaler screenStack;

   public ScreenOpenEvent(MapScaler screenStack) {
      this.screenStack = screenStack;
   }

   public MapScaler getScreenStack() {
      return this.screenStack;
   }
}
