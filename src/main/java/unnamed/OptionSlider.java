package unnamed;

/**
 * Slider that reports the option it was built for as its context.
 */
public class OptionSlider extends OptionSlider2 implements ContextProvider {
   private final RenderContext3 option2;

   public OptionSlider(int id, int x, int y, RenderContext3 option) {
      super(id, x, y, option);
      this.option2 = option;
   }

   @Override
   public RenderContext3 provideContext() {
      return this.option2;
   }
}
