/*
 * Builds a two-column grid of control options, one button or slider for each entry of
 * controlOptions, plus a done button with id 200. Clicking an option button steps its value by one
 * and relabels it from the settings. The done button saves the options and returns to the parent
 * screen. Each option widget gets its option's id as button id, and buttonClicked relies on this
 * to look the option up again.
 */
package unnamed;

public class ControlsOptionsScreen extends ScreenBase {
   private final GameOptions2 settings;
   protected String title;
   /**
    * Order matters: entry i goes in row i / 2 and column i % 2, so each pair fills a row from left
    * to right.
    */
   private static final ClickHandler[] controlOptions = new ClickHandler[]{ClickHandler.CONTROLS_ROW1_LEFT, ClickHandler.CONTROLS_ROW1_RIGHT, ClickHandler.CONTROLS_ROW2_LEFT, ClickHandler.CONTROLS_ROW2_RIGHT, ClickHandler.CONTROLS_ROW3_LEFT, ClickHandler.CONTROLS_ROW3_RIGHT, ClickHandler.CONTROLS_ROW4_LEFT, ClickHandler.CONTROLS_ROW4_RIGHT, ClickHandler.CONTROLS_ROW5_LEFT, ClickHandler.CONTROLS_ROW5_RIGHT, ClickHandler.CONTROLS_ROW6_LEFT, ClickHandler.CONTROLS_ROW6_RIGHT, ClickHandler.CONTROLS_ROW7_LEFT, ClickHandler.CONTROLS_ROW7_RIGHT, ClickHandler.CONTROLS_ROW8_LEFT, ClickHandler.CONTROLS_ROW8_RIGHT};
   private final ScreenBase parentScreen;
   private final TooltipRenderer buttonList = new TooltipRenderer(this);

   public ControlsOptionsScreen(ScreenBase parentScreen, GameOptions2 settings) {
      this.parentScreen = parentScreen;
      this.settings = settings;
   }

   @Override
   public void initGui() {
      this.title = I18n.translate(StringTableE.strings[0x5bc & ~0x7c49]);
      this.buttons.clear();

      for (int i = 0; i < controlOptions.length; ++i) {
         ClickHandler option = controlOptions[i];
         // Column 0 starts 155 left of centre and column 1 is 160 further right, and rows are 21
         // apart. With width 320 and height 240, i = 3 lands at x 165 and y 40 + 21 - 12 = 49.
         int x = this.width / 2 - 155 + i % 2 * 160;
         int y = this.height / 6 + 21 * (i / 2) - 12;
         if (!option.isSlider()) {
            this.buttons.add(new OptionButton(option.getId(), x, y, option, this.settings.getOptionDisplay(option)));
         } else {
            this.buttons.add(new OptionSlider(option.getId(), x, y, option));
         }
      }

      // Sits below all eight rows at height / 6 + 179. Id 200 keeps it out of the option branch in
      // buttonClicked, which handles only ids under 200.
      this.buttons.add(new ButtonWidget2(200, this.width / 2 - 100, this.height / 6 + 168 + 11, I18n.translate(KeyTableQ.strings[0xa5f & 0x46])));
   }

   @Override
   protected void buttonClicked(ButtonWidget2 button) {
      if (button.enabled) {
         // The new label is looked up by button id, which works because initGui gave each option
         // widget its option's id.
         if (button.buttonId < 200 && button instanceof ActionButton) {
            this.settings.adjustOption(((ActionButton)button).getHandler(), 1);
            button.displayString = this.settings.getOptionDisplay(ClickHandler.fromId(button.buttonId));
         }

         if (button.buttonId == 200) {
            this.mc.settings.saveOptions();
            this.mc.displayScreen(this.parentScreen);
         }

         // re-layout the screen with the current scaled resolution
         if (button.buttonId != ClickHandler.CONTROLS_ROW2_RIGHT.ordinal()) {
            ScaledResolution scaler = new ScaledResolution(this.mc);
            this.setWorldAndResolution(this.mc, scaler.getWidth(), scaler.getHeight());
         }
      }

   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.renderBackground();
      this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 16777215);
      super.drawScreen(mouseX, mouseY, partialTicks);
      // Hover handling runs last, after the title and widgets are drawn, and uses the same button
      // list.
      this.buttonList.updateHover(mouseX, mouseY, this.buttons);
   }
}
