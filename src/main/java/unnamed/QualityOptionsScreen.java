/*
 * Options screen that lays out a fixed list of eighteen video options as buttons or sliders in two
 * columns, plus two preset buttons and a done button. Clicking an option button cycles its setting
 * and relabels it. The presets apply a graphics preset, and done saves the options and returns to
 * the parent screen. Every enabled click ends by passing the current scaled size to
 * setWorldAndResolution.
 */
package unnamed;

public class QualityOptionsScreen extends ScreenBase {
   private final ScreenBase parentScreen;
   protected String title;
   private final GameOptions2 settings;
   private static final ClickHandler[] videoOptions = new ClickHandler[]{ClickHandler.FIRST_OPTION, ClickHandler.SECOND_OPTION, ClickHandler.THIRD_OPTION, ClickHandler.FOURTH_OPTION, ClickHandler.FIFTH_OPTION, ClickHandler.SIXTH_OPTION, ClickHandler.SEVENTH_OPTION, ClickHandler.EIGHTH_OPTION, ClickHandler.NINTH_OPTION, ClickHandler.TENTH_OPTION, ClickHandler.ELEVENTH_OPTION, ClickHandler.TWELFTH_OPTION, ClickHandler.THIRTEENTH_OPTION, ClickHandler.FOURTEENTH_OPTION, ClickHandler.FIFTEENTH_OPTION, ClickHandler.SIXTEENTH_OPTION, ClickHandler.SEVENTEENTH_OPTION, ClickHandler.EIGHTEENTH_OPTION};

   public QualityOptionsScreen(ScreenBase guiscreen, GameOptions2 settings) {
      this.parentScreen = guiscreen;
      this.settings = settings;
   }

   @Override
   public void initGui() {
      this.title = I18n.translate(LookupStrings2.strings[0x16c3 & 0x143]);
      this.buttons.clear();

      for(int i = 0; i < videoOptions.length; ++i) {
         ClickHandler option = videoOptions[i];
         // Index i goes to column i % 2 and row i / 2, with columns 160 px apart and rows 21 px
         // apart; e.g. i = 3 at width 400 lands at x = 200 − 155 + 160 = 205, one row below the
         // first.
         int x = this.width / 2 - 155 + i % 2 * 160;
         int y = this.height / 6 + 21 * (i / 2) - 12;
         if (!option.isSlider()) {
            this.buttons.add(new OptionButton(option.getOrdinal(), x, y, option, this.settings.getOptionDisplay(option)));
         } else {
            this.buttons.add(new OptionSlider(option.getOrdinal(), x, y, option));
         }
      }

      // Ids 210 and 211 are the presets and 200 is done, all outside the range buttonClicked
      // treats as options.
      this.buttons.add(new ButtonWidget2(210, this.width / 2 - 155, this.height / 6 + 168 + 11, 70, 20, TextUtils.translate(LookupStrings2.strings[0x84c & 0x655])));
      this.buttons.add(new ButtonWidget2(211, this.width / 2 - 155 + 80, this.height / 6 + 168 + 11, 70, 20, TextUtils.translate(LookupStrings2.strings[0x424d & ~0x67ba])));
      this.buttons.add(new ActionButton(200, this.width / 2 + 5, this.height / 6 + 168 + 11, I18n.translate(LookupStrings2.strings[0x41ce & ~0x7fb8])));
   }

   @Override
   protected void buttonClicked(ButtonWidget2 button) {
      if (button.enabled) {
         // Only ActionButtons with ids below 200 are cycled, which excludes the done button. The
         // label is then refreshed from the option whose ordinal equals the button id.
         if (button.buttonId < 200 && button instanceof ActionButton) {
            this.settings.adjustOption(((ActionButton)button).getHandler(), 1);
            button.displayString = this.settings.getOptionDisplay(ClickHandler.byOrdinal(button.buttonId));
         }

         if (button.buttonId == 200) {
            this.mc.gameSettings.saveOptions();
            this.mc.displayGuiScreen(this.parentScreen);
         }

         if (button.buttonId == 210) {
            this.mc.gameSettings.applyGraphicsPreset(true);
         }

         if (button.buttonId == 211) {
            this.mc.gameSettings.applyGraphicsPreset(false);
         }

         ScaledResolution scaledresolution = new ScaledResolution(this.mc);
         this.setWorldAndResolution(this.mc, scaledresolution.getWidth(), scaledresolution.getHeight());
      }

   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      // Draws the background first, then the title centred at y 15, and then super draws the
      // widgets over both.
      this.renderBackground();
      this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 16777215);
      super.drawScreen(mouseX, mouseY, partialTicks);
   }
}
