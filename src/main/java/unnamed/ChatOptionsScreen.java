/*
 * Options screen that lays out one control per entry of a fixed option list in a two-column grid,
 * plus a done button, and writes changes back to the shared options object. initGui builds a
 * slider for each slider-type entry and a labeled button for the rest. buttonClicked cycles a
 * labeled option by one step and refreshes its label from the options. Button 200 saves settings
 * and returns to the screen that opened this one.
 */
package unnamed;

public class ChatOptionsScreen extends ScreenBase {
    private final GameOptions2 options;
    private final ScreenBase parentScreen;
    /**
     * The order sets each entry's grid cell: entry n goes to column n % 2 and row n / 2, so these
     * ten entries fill five rows.
     */
    private static final ClickHandler[] OPTION_TYPES = new ClickHandler[]{
            ClickHandler.CHAT_VISIBILITY, ClickHandler.CHAT_COLOR, ClickHandler.CHAT_LINKS, ClickHandler.FOG_DISTANCE, ClickHandler.CHAT_LINKS_PROMPT, ClickHandler.CHAT_SCALE, ClickHandler.CHAT_HEIGHT_FOCUSED, ClickHandler.CHAT_HEIGHT_UNFOCUSED, ClickHandler.CHAT_WIDTH, ClickHandler.REDUCED_DEBUG_INFO
    };
    private String title;

    @Override
    public void initGui() {
        int index = 0;
        this.title = I18n.translate(ErrorStrings.strings[0xbf3 & ~0xc0c]);

        for (ClickHandler option : OPTION_TYPES) {
            if (option.isSlider()) {
                // Example: index 3 gives x = width/2 - 155 + 160 = width/2 + 5 and y = height/6 +
                // 24, the right cell of the second row.
                this.buttons.add(new OptionSlider2(option.getId(), this.width / 2 - 155 + index % 2 * 160, this.height / 6 + 24 * (index >> 1), option));
            } else {
                this.buttons.add(new ActionButton(option.getId(), this.width / 2 - 155 + index % 2 * 160, this.height / 6 + 24 * (index >> 1), option, this.options.getOptionDisplay(option)));
            }

            ++index;
        }

        // Placed at height/6 + 120, one row below the last grid row at height/6 + 96.
        this.buttons.add(new ButtonWidget2(200, this.width / 2 - 100, this.height / 6 + 120, I18n.translate(Strings3.strings[0x47 & ~0xbb9])));
    }

    @Override
    public void drawScreen(int width, int alpha, float y) {
        this.renderBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 20, 16777215);
        super.drawScreen(width, alpha, y);
    }

    public ChatOptionsScreen(ScreenBase parentScreen, GameOptions2 options) {
        this.parentScreen = parentScreen;
        this.options = options;
    }

    @Override
    protected void buttonClicked(ButtonWidget2 button) {
        if (button.enabled) {
            // Ids under 100 are option controls, and only labeled buttons are cycled here; sliders
            // are not handled in this method.
            if (button.buttonId < 100 && button instanceof ActionButton) {
                this.options.adjustOption(((ActionButton)button).getHandler(), 1);
                button.displayString = this.options.getOptionDisplay(ClickHandler.byId(button.buttonId));
            }

            if (button.buttonId == 200) {
                this.mc.gameSettings.saveOptions();
                this.mc.displayScreen(this.parentScreen);
            }
        }
    }
}
