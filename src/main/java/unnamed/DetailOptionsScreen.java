/*
 * Lays out seven detail options in the same two-column grid as the other option screens, plus a
 * done button with id 200. The first option's button is created disabled. Clicking an enabled
 * option button steps its value by one and refreshes the label through the button id. Done saves
 * the options and returns to the parent screen.
 */
package unnamed;

public class DetailOptionsScreen extends ScreenBase {
   /**
    * Seven entries, so the fourth row holds only a left-column widget (i = 6 gives row 3, column
    * 0).
    */
   private static final ClickHandler[] detailOptions = new ClickHandler[]{ClickHandler.DETAIL_ROW1_LEFT, ClickHandler.DETAIL_ROW1_RIGHT, ClickHandler.DETAIL_ROW2_LEFT, ClickHandler.DETAIL_ROW2_RIGHT, ClickHandler.DETAIL_ROW3_LEFT, ClickHandler.DETAIL_ROW3_RIGHT, ClickHandler.DETAIL_ROW4_LEFT};
   private final ScreenBase parentScreen;
   private final TooltipRenderer buttonList = new TooltipRenderer(this);
   protected String title;
   private final GameOptions2 settings;

   public DetailOptionsScreen(ScreenBase parentScreen, GameOptions2 settings) {
      this.parentScreen = parentScreen;
      this.settings = settings;
   }

   @Override
   protected void buttonClicked(ButtonWidget2 button) {
      if (button.enabled) {
         // Ids under 200 are option widgets. Their id equals the option id, so fromId finds the
         // option whose label must be refreshed.
         if (button.buttonId < 200 && button instanceof ActionButton) {
            this.settings.adjustOption(((ActionButton)button).getHandler(), 1);
            button.displayString = this.settings.getOptionDisplay(ClickHandler.fromId(button.buttonId));
         }

         // Saving happens before the parent screen is shown, so the parent sees the stored values.
         if (button.buttonId == 200) {
            this.mc.settings.saveOptions();
            this.mc.displayScreen(this.parentScreen);
         }
      }

   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.renderBackground();
      this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 16777215);
      super.drawScreen(mouseX, mouseY, partialTicks);
      // Runs after the widgets are drawn and uses the same button list for hover checks.
      this.buttonList.updateHover(mouseX, mouseY, this.buttons);
   }

   @Override
   public void initGui() {
      this.title = I18n.translate(LookupStrings3.strings[~0x5f12 & 0x13e9]);
      this.buttons.clear();

      for (int i = 0; i < detailOptions.length; ++i) {
         ClickHandler option = detailOptions[i];
         // x is 155 left of centre for even i and 5 right of centre for odd i. With height 240,
         // row 1 starts at y 40 + 21 - 12 = 49.
         int x = this.width / 2 - 155 + i % 2 * 160;
         int y = this.height / 6 + 21 * (i / 2) - 12;
         if (!option.isSlider()) {
            OptionButton button = new OptionButton(option.getId(), x, y, option, this.settings.getOptionDisplay(option));
            this.buttons.add(button);
            // Only the non-slider branch can disable a widget, so this works only while the option
            // is not a slider.
            if (option == ClickHandler.DETAIL_ROW1_LEFT) {
               button.enabled = false;
            }
         } else {
            this.buttons.add(new OptionSlider(option.getId(), x, y, option));
         }
      }

      // Id 200 keeps the done button out of the option branch in buttonClicked.
      this.buttons.add(new ButtonWidget2(200, this.width / 2 - 100, this.height / 6 + 168 + 11, I18n.translate(KeyTableQ.strings[0x2046 & 0xee])));
   }
}
