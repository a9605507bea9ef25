/*
 * Button that may carry a ClickHandler; only the first constructor sets one, so getHandler can
 * return null, and the first two constructors use a fixed 150 by 20 size.
 */
package unnamed;

public class ActionButton extends ButtonWidget2 {
   private final ClickHandler handler;

   public ActionButton(int buttonId, int x, int y, ClickHandler handler, String text) {
      super(buttonId, x, y, 150, 20, text);
      this.handler = handler;
   }

   public ActionButton(int buttonId, int x, int y, String text) {
      this(buttonId, x, y, (ClickHandler)null, text);
   }

   public ActionButton(int buttonId, int x, int y, int width, int height, String text) {
      super(buttonId, x, y, width, height, text);
      this.handler = null;
   }

   public ClickHandler getHandler() {
      return this.handler;
   }
}
