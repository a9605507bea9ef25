/*
 * Builds and runs an options screen. initGui lays out one control per entry of BUTTON_TYPES in two
 * columns, then six action buttons in three rows and a done button, rebuilding them all on each
 * call. buttonClicked dispatches on the button id: ids below 200 step an option, 200 saves and
 * returns to the parent, and the other action ids save and open a sub-screen that gets this screen
 * as its parent and the same options object. drawScreen paints the title and two footer strings
 * before the buttons, then hands the mouse position to a TooltipRenderer bound to this screen.
 */
package unnamed;

public class OptionsMenu extends ScreenBase {
    /**
     * Screen shown again when the done button is pressed.
     */
    private final ScreenBase parent;
    /**
     * Replaced by a translated string each time initGui runs.
     */
    protected String title = StringTable5.strings[706];
    private final GameOptions2 options;
    private final TooltipRenderer optionsList = new TooltipRenderer(this);
    /**
     * The order fixes the layout: even indices go left and odd ones right, two per row, so the 12
     * entries fill six rows.
     */
    private static final ClickHandler[] BUTTON_TYPES = new ClickHandler[]{ClickHandler.GRAPHICS, ClickHandler.TARGET_LIGHT_LEVEL, ClickHandler.TOOLTIP_MODE, ClickHandler.FRAMERATE_LIMIT, ClickHandler.AO_LEVEL, ClickHandler.SHOW_HOTBAR, ClickHandler.PERSPECTIVE_MODE, ClickHandler.USE_NATIVE_FULLSCREEN, ClickHandler.GAMMA, ClickHandler.BLOCK_ALTERNATIVES, ClickHandler.FOG_FANCY, ClickHandler.FOG_START};

    public static int getHeight(ButtonWidget2 button) {
        return button.height;
    }

    @Override
    public void initGui() {
        this.title = I18n.format(StringTable5.strings[707]);
        // Clearing first keeps repeated initGui calls, such as the resize in buttonClicked, from
        // stacking duplicate buttons.
        this.buttons.clear();
        // two columns of option controls
        for (int i = 0; i < OptionsMenu.BUTTON_TYPES.length; ++i) {
            ClickHandler option = OptionsMenu.BUTTON_TYPES[i];
            // Left column at centre - 155, right column 160 px further; e.g. i = 3 lands at centre
            // + 5 on row 1, y = height / 6 + 9.
            int x = this.width / 2 - 155 + i % 2 * 160;
            int y = this.height / 6 + 21 * (i / 2) - 12;
            // Slider options get an OptionSlider; the others get an OptionButton labelled with the
            // option's current display text.
            if (option.isSlider()) {
                this.buttons.add(new OptionSlider(option.getId(), x, y, option));
                continue;
            }
            this.buttons.add(new OptionButton(option.getId(), x, y, option, this.options.getOptionDisplay(option)));
        }
        // Starts on the row after the last option row: 12 / 2 = 6 rows, so height / 6 + 114.
        int rowY = this.height / 6 + 21 * (OptionsMenu.BUTTON_TYPES.length / 2) - 12;
        int leftX = this.width / 2 - 155;
        this.buttons.add(new ActionButton(231, leftX, rowY, LanguageLoader.translate(StringTable5.strings[708])));
        int rightX = this.width / 2 - 155 + 160;
        this.buttons.add(new ActionButton(202, rightX, rowY, LanguageLoader.translate(StringTable5.strings[709])));
        rowY += 21;
        leftX = this.width / 2 - 155;
        this.buttons.add(new ActionButton(201, leftX, rowY, LanguageLoader.translate(StringTable5.strings[710])));
        rightX = this.width / 2 - 155 + 160;
        this.buttons.add(new ActionButton(212, rightX, rowY, LanguageLoader.translate(StringTable5.strings[711])));
        rowY += 21;
        leftX = this.width / 2 - 155;
        this.buttons.add(new ActionButton(211, leftX, rowY, LanguageLoader.translate(StringTable5.strings[712])));
        rightX = this.width / 2 - 155 + 160;
        this.buttons.add(new ActionButton(222, rightX, rowY, LanguageLoader.translate(StringTable5.strings[713])));
        // Done button, id 200, centred and placed apart from the option rows.
        this.buttons.add(new ButtonWidget2(200, this.width / 2 - 100, this.height / 6 + 168 + 11, I18n.format(Strings3.strings[70])));
    }

    public static void drawGradient(ScreenBase screen, int left, int top, int right, int bottom, int startColor, int endColor) {
        screen.drawGradientRect(left, top, right, bottom, startColor, endColor);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.renderBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 0xFFFFFF);
        String leftText = StringTable5.strings[722];
        // Both footer strings are gray and sit 10 px above the bottom, one at the left margin and
        // one right-aligned 2 px from the right edge.
        this.drawString(this.fontRenderer, leftText, 2, this.height - 10, 0x808080);
        String rightText = StringTable5.strings[723];
        int rightWidth = this.fontRenderer.getStringWidth(rightText);
        this.drawString(this.fontRenderer, rightText, this.width - rightWidth - 2, this.height - 10, 0x808080);
        // The superclass draws the buttons after the text, and hover tracking runs last with the
        // current button list.
        super.drawScreen(mouseX, mouseY, partialTicks);
        this.optionsList.updateHover(mouseX, mouseY, this.buttons);
    }

    public static int getWidth(ButtonWidget2 button) {
        return button.width;
    }

    @Override
    protected void buttonClicked(ButtonWidget2 button) {
        if (button.enabled) {
            // Captured before any handling, so a change made by the option step below is detected.
            int perspectiveMode = this.options.perspectiveMode;
            // Steps the option one notch through the button's handler, then refreshes the label
            // from the option matched by button id; the action buttons all use ids of 200 or more,
            // so they skip this.
            if (button.buttonId < 200 && button instanceof ActionButton) {
                this.options.adjustOption(((ActionButton)button).getHandler(), 1);
                button.displayString = this.options.getOptionDisplay(ClickHandler.byId(button.buttonId));
            }
            if (button.buttonId == 200) {
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(this.parent);
            }
            // the layout depends on this setting, so rebuild the screen at the new size
            if (this.options.perspectiveMode != perspectiveMode) {
                ScaledResolution scaler = new ScaledResolution(this.mc);
                int scaledWidth = scaler.getWidth();
                int scaledHeight = scaler.getHeight();
                this.setWorldAndResolution(this.mc, scaledWidth, scaledHeight);
            }
            if (button.buttonId == 201) {
                // Each navigation saves mc.gameSettings before replacing the screen.
                this.mc.gameSettings.saveOptions();
                VideoOptionsScreen videoOptionsScreen = new VideoOptionsScreen(this, this.options);
                this.mc.displayGuiScreen(videoOptionsScreen);
            }
            if (button.buttonId == 202) {
                this.mc.gameSettings.saveOptions();
                ControlsOptionsScreen controlsOptionsScreen = new ControlsOptionsScreen(this, this.options);
                this.mc.displayGuiScreen(controlsOptionsScreen);
            }
            if (button.buttonId == 211) {
                this.mc.gameSettings.saveOptions();
                QualityOptionsScreen screenOptions = new QualityOptionsScreen(this, this.options);
                this.mc.displayGuiScreen(screenOptions);
            }
            if (button.buttonId == 212) {
                this.mc.gameSettings.saveOptions();
                DetailOptionsScreen detailOptionsScreen = new DetailOptionsScreen(this, this.options);
                this.mc.displayGuiScreen(detailOptionsScreen);
            }
            if (button.buttonId == 222) {
                this.mc.gameSettings.saveOptions();
                GameOptionsScreen settingsOptionsScreen = new GameOptionsScreen(this, this.options);
                this.mc.displayGuiScreen(settingsOptionsScreen);
            }
            if (button.buttonId == 231) {
                // Four checks run in order; the first that holds shows its message pair and
                // returns without saving or leaving the screen, and only when none holds is
                // SettingsScreen opened. The last check's messages are passed untranslated.
                if (DisplayManager.isMultisampled() || DisplayManager.hasSamples()) {
                    DisplayManager.postMessage(LanguageLoader.translate(StringTable5.strings[714]), LanguageLoader.translate(StringTable5.strings[715]));
                    return;
                }
                if (DisplayManager.hasMultipleProcessors()) {
                    DisplayManager.postMessage(LanguageLoader.translate(StringTable5.strings[716]), LanguageLoader.translate(StringTable5.strings[717]));
                    return;
                }
                if (DisplayManager.isTextureCompressed()) {
                    DisplayManager.postMessage(LanguageLoader.translate(StringTable5.strings[718]), LanguageLoader.translate(StringTable5.strings[719]));
                    return;
                }
                if (this.mc.moduleManager.getModule(FullBrightModule.class).isSelected()) {
                    DisplayManager.postMessage(StringTable5.strings[720], StringTable5.strings[721]);
                    return;
                }
                this.mc.gameSettings.saveOptions();
                SettingsScreen settingsScreen = new SettingsScreen(this);
                this.mc.displayGuiScreen(settingsScreen);
            }
        }
    }

    public OptionsMenu(ScreenBase screenBase, GameOptions2 gameSettings) {
        this.parent = screenBase;
        this.options = gameSettings;
    }
}
