package unnamed;

/**
 * Option button that reports the option it was built for as its context.
 */
public class OptionButton extends ActionButton implements ContextProvider {
   private final RenderContext3 option;

   public OptionButton(int id, int x, int y, RenderContext3 option, String text) {
      super(id, x, y, option, text);
      this.option = option;
   }

   @Override
   public RenderContext3 provideContext() {
      return this.option;
   }
}
