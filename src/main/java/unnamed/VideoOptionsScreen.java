/*
 * Lays out fourteen video options in a two-column grid of seven full rows, plus a done button with
 * id 200. Clicking an option button steps its value by one and relabels it from the settings
 * through the button id. Done saves the options and returns to the parent screen.
 */
package unnamed;

public class VideoOptionsScreen extends ScreenBase {
   private final ScreenBase parentScreen;
   protected String title;
   private final GameOptions2 settings;
   /**
    * Entry i goes in row i / 2 and column i % 2, so the array order sets the grid order.
    */
   private static final ClickHandler[] videoOptions = new ClickHandler[]{ClickHandler.VIDEO_ROW1_LEFT, ClickHandler.VIDEO_ROW1_RIGHT, ClickHandler.VIDEO_ROW2_LEFT, ClickHandler.VIDEO_ROW2_RIGHT, ClickHandler.VIDEO_ROW3_LEFT, ClickHandler.VIDEO_ROW3_RIGHT, ClickHandler.VIDEO_ROW4_LEFT, ClickHandler.VIDEO_ROW4_RIGHT, ClickHandler.VIDEO_ROW5_LEFT, ClickHandler.VIDEO_ROW5_RIGHT, ClickHandler.VIDEO_ROW6_LEFT, ClickHandler.VIDEO_ROW6_RIGHT, ClickHandler.VIDEO_ROW7_LEFT, ClickHandler.VIDEO_ROW7_RIGHT};
   private final TooltipRenderer buttonList = new TooltipRenderer(this);

   public VideoOptionsScreen(ScreenBase parentScreen, GameOptions2 settings) {
      this.parentScreen = parentScreen;
      this.settings = settings;
   }

   @Override
   public void initGui() {
      this.title = I18n.translate(KeyTableQ.strings[0x47bf & 0xbe3]);
      this.buttons.clear();

      for (int i = 0; i < videoOptions.length; ++i) {
         ClickHandler option = videoOptions[i];
         // Columns sit 155 left of centre and 5 right of it. With width 320 and height 240, i = 13
         // gives x 165 and y 40 + 126 - 12 = 154.
         int x = this.width / 2 - 155 + i % 2 * 160;
         int y = this.height / 6 + 21 * (i / 2) - 12;
         if (!option.isSlider()) {
            this.buttons.add(new OptionButton(option.getId(), x, y, option, this.settings.getOptionDisplay(option)));
         } else {
            this.buttons.add(new OptionSlider(option.getId(), x, y, option));
         }
      }

      // The done button is placed below the seventh row, and id 200 keeps it out of the option
      // branch.
      this.buttons.add(new ButtonWidget2(200, this.width / 2 - 100, this.height / 6 + 168 + 11, I18n.translate(KeyTableQ.strings[0x16c6 & ~0x56b9])));
   }

   @Override
   protected void buttonClicked(ButtonWidget2 button) {
      if (button.enabled) {
         // Option widgets carry their option's id, so fromId finds the option whose label needs
         // refreshing.
         if (button.buttonId < 200 && button instanceof ActionButton) {
            this.settings.adjustOption(((ActionButton)button).getHandler(), 1);
            button.displayString = this.settings.getOptionDisplay(ClickHandler.fromId(button.buttonId));
         }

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
      // Runs after the widgets are drawn, using the same button list.
      this.buttonList.updateHover(mouseX, mouseY, this.buttons);
   }
}
