/*
 * Screen for choosing among the entries the LanguageManager supplies. initGui creates two bottom
 * buttons and a ProfileSelectList. drawScreen draws the list, then a title and a grey footer line,
 * then the buttons through the base class. Button id 100 cycles the FORCE_UNICODE_FONT option and
 * resets the layout, id 6 returns to the parent screen, id 5 does nothing, and any other id goes
 * to the list. Mouse input goes to the base class and then to the list, and closing the screen
 * rebuilds the chat.
 */
package unnamed;

public class LanguageScreen extends ScreenBase {
   private ProfileSelectList profileList;
   protected ScreenBase parentScreen;
   ActionButton doneButton;
   final GameOptions2 settings;
   final LanguageManager profiles;
   ActionButton cancelButton;

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.profileList.drawScreen(mouseX, mouseY);
      this.drawCenteredString(this.fontRenderer,
                              I18n.translate(ErrorStrings.strings[0x43f2 & 0x13f2]),
                              this.width / 2, 16,
                              16777215);
      this.drawCenteredString(this.fontRenderer,
                              StringTable5.strings[~0x7eae & 0x1f5]
                                    + I18n.translate(StringTable2.strings[0x87a & 0x17a])
                                    + StringTable5.strings[~0x2e89 & 0x496],
                              this.width / 2, this.height - 56,
                              8421504);
      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   public LanguageScreen(ScreenBase parentScreen, GameOptions2 GameOptions2, LanguageManager packRepo) {
      this.parentScreen = parentScreen;
      this.settings = GameOptions2;
      this.profiles = packRepo;
   }

   @Override
   public void onGuiClosed() {
      this.mc.ingameGui.getChatGui().rebuildChat();
   }

   @Override
   protected void buttonClicked(ButtonWidget2 button) {
      // Disabled buttons are ignored entirely.
      if (button.enabled) {
         switch (button.buttonId) {
            case 5:
               break;
            case 6:
               this.mc.displayScreen(this.parentScreen);
               break;
            case 100:
               if (button instanceof ActionButton) {
                  // The option is advanced by one step and the label refreshed. The screen is then
                  // reset to the current scaled width and height.
                  this.settings.adjustOption(((ActionButton)button).getHandler(), 1);
                  button.displayString = this.settings.getOptionDisplay(ClickHandler.FORCE_UNICODE_FONT);
                  ScaledResolution scaler = new ScaledResolution(this.mc);
                  int scaledWidth = scaler.getWidth();
                  int scaledHeight = scaler.getHeight();
                  this.setWorldAndResolution(this.mc, scaledWidth, scaledHeight);
               }
               break;
            default:
               this.profileList.onActionButton(button);
         }
      }
   }

   @Override
   public void initGui() {
      // doneButton has id 100 and the FORCE_UNICODE_FONT handler, so it works as the font toggle.
      // cancelButton has id 6 and returns to the parent. ProfileSelectList.slotClicked rewrites
      // both labels after a selection.
      this.buttons.add(this.doneButton = new ActionButton(
                          100, this.width / 2 - 155,
                          this.height - 38, ClickHandler.FORCE_UNICODE_FONT,
                          this.settings.getOptionDisplay(ClickHandler.FORCE_UNICODE_FONT)));
      this.buttons.add(
         this.cancelButton = new ActionButton(6, this.width / 2 - 155 + 160, this.height - 38,
                                              I18n.translate(Strings3.strings[0x747 & 0xce])));
      this.profileList = new ProfileSelectList(this, this.mc);
      this.profileList.setScrollKeys(7, 8);
   }

   @Override
   public void handleMouseInput() {
      super.handleMouseInput();
      this.profileList.handleMouseInput();
   }
}
