/*
 * An option slider that keeps its option and returns it through provideContext.
 */
package unnamed;

public class OptionSlider extends OptionSlider2 implements ContextProvider {
   private final ClickHandler option2;

   public OptionSlider(int id, int x, int y, ClickHandler option) {
      super(id, x, y, option);
      this.option2 = option;
   }

   @Override
   public ClickHandler provideContext() {
      return this.option2;
   }
}
