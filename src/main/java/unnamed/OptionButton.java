/*
 * An option button that keeps its option and returns it through provideContext.
 */
package unnamed;

public class OptionButton extends ActionButton implements ContextProvider {
   private final ClickHandler option;

   public OptionButton(int id, int x, int y, ClickHandler option, String text) {
      super(id, x, y, option, text);
      this.option = option;
   }

   @Override
   public ClickHandler provideContext() {
      return this.option;
   }
}
