package unnamed;

/** The foliage option: a change redraws the loaded world so its plants follow it. */
class ColorOption extends ElementBuilder {
   final GeneralSettings options;

   ColorOption(GeneralSettings screen, GameEntry binding, String name) {
      super(binding, name);
      this.options = screen;
   }

   @Override
   public ElementBuilder setValue(Object value) {
      ElementBuilder result = super.setValue(value);
      if (this.options.game.world != null) {
         this.options.game.renderGlobal.onWorldLoaded();
      }

      return result;
   }
}
