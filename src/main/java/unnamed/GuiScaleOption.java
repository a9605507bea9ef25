package unnamed;

/** The text width option: a change lays the open screen out again, as its text now measures. */
class GuiScaleOption extends ElementBuilder {
   final GeneralSettings options;

   GuiScaleOption(GeneralSettings screen, GameEntry binding, String name) {
      super(binding, name);
      this.options = screen;
   }

   @Override
   public ElementBuilder setValue(Object value) {
      ElementBuilder result = super.setValue(value);
      Minecraft game = this.options.game;
      if (game.currentScreen != null) {
         ScaledResolution scaler = new ScaledResolution(game);
         game.currentScreen.setWorldAndResolution(game, scaler.getWidth(), scaler.getHeight());
      }

      return result;
   }
}
