package unnamed;

/** Posted when a key is pressed in game, with its key code. */
public class MenuActionEvent extends Event {
   private final int actionId;

   public MenuActionEvent(int actionId) {
      this.actionId = actionId;
   }

   public int getActionId() {
      return this.actionId;
   }
}
