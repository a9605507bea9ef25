/*
 * Shows ten game options in a two-column grid with a reset button (id 210) and a done button (id
 * 200). Option clicks step the value and relabel the button. Done saves and returns to the parent
 * screen. Reset saves first and then opens a ConfirmScreen with this screen as its callback.
 * respond restores the default settings when confirmed and redisplays this screen in either case.
 */
package unnamed;

public class GameOptionsScreen extends ScreenBase implements ConfirmCallback {
   protected String title;
   private final GameOptions2 settings;
   private final TooltipRenderer buttonList = new TooltipRenderer(this);
   /**
    * Entry i goes to row i / 2 and column i % 2, giving five full rows.
    */
   private static final ClickHandler[] gameOptions = new ClickHandler[]{ClickHandler.GAME_ROW1_LEFT, ClickHandler.GAME_ROW1_RIGHT, ClickHandler.GAME_ROW2_LEFT, ClickHandler.GAME_ROW2_RIGHT, ClickHandler.GAME_ROW3_LEFT, ClickHandler.GAME_ROW3_RIGHT, ClickHandler.GAME_ROW4_LEFT, ClickHandler.GAME_ROW4_RIGHT, ClickHandler.GAME_ROW5_LEFT, ClickHandler.GAME_ROW5_RIGHT};
   private final ScreenBase parentScreen;

   public GameOptionsScreen(ScreenBase parentScreen, GameOptions2 settings) {
      this.parentScreen = parentScreen;
      this.settings = settings;
   }

   @Override
   public void initGui() {
      this.title = I18n.translate(StringTable.strings[0x3cf & 0x534d]);
      this.buttons.clear();

      for (int i = 0; i < gameOptions.length; ++i) {
         ClickHandler option = gameOptions[i];
         int x = this.width / 2 - 155 + i % 2 * 160;
         int y = this.height / 6 + 21 * (i / 2) - 12;
         if (!option.isSlider()) {
            OptionButton button = new OptionButton(option.getId(), x, y, option, this.settings.getOptionDisplay(option));
            this.buttons.add(button);
            // Every option button except GAME_ROW4_RIGHT is enabled. Sliders keep whatever state
            // they are built with.
            button.enabled = option != ClickHandler.GAME_ROW4_RIGHT;
         } else {
            this.buttons.add(new OptionSlider(option.getId(), x, y, option));
         }
      }

      // The reset button sits 44 pixels above the done button, at height / 6 + 135, just under the
      // fifth option row.
      this.buttons.add(new ButtonWidget2(210, this.width / 2 - 100, this.height / 6 + 168 + 11 - 44, I18n.translate(StringTable.strings[~0x74b0 & 0x774e])));
      this.buttons.add(new ButtonWidget2(200, this.width / 2 - 100, this.height / 6 + 168 + 11, I18n.translate(KeyTableQ.strings[0x1c56 & ~0x7eb8])));
   }

   @Override
   protected void buttonClicked(ButtonWidget2 button) {
      if (button.enabled) {
         // Id under 200 excludes both the done button and the reset button. The label lookup
         // relies on the button id equalling the option id.
         if (button.buttonId < 200 && button instanceof ActionButton) {
            this.settings.adjustOption(((ActionButton)button).getHandler(), 1);
            button.displayString = this.settings.getOptionDisplay(ClickHandler.fromId(button.buttonId));
         }

         if (button.buttonId == 200) {
            this.mc.settings.saveOptions();
            this.mc.displayScreen(this.parentScreen);
         }

         // The options are saved before the confirmation screen opens. ConfirmScreen receives this
         // screen as callback and the id 9999, which respond does not read.
         if (button.buttonId == 210) {
            this.mc.settings.saveOptions();
            ConfirmScreen confirmScreen = new ConfirmScreen(this, I18n.translate(StringTable.strings[0x3b4f & 0x434f]), KeyTableQ.strings[0x4900 & 0x2081], 9999);
            this.mc.displayScreen(confirmScreen);
         }
      }

   }

   /**
    * Called back by the confirmation screen. It ignores id, and it shows this screen again whether
    * or not the reset was confirmed.
    */
   @Override
   public void respond(boolean confirmed, int id) {
      if (confirmed) {
         this.mc.settings.resetDefaults();
      }

      this.mc.displayScreen(this);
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
