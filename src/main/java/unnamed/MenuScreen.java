/*
 * An options screen that lays out option controls, a world-setting button with an optional lock
 * toggle, and a grid of buttons that lead to sub-screens. initGui places the sliderOptions entries
 * in a two-column grid and keeps counting the same grid index to place the world button.
 * buttonClicked dispatches on button id: ids below 100 cycle an option, 108 advances the world
 * value, and 109 opens a confirmation whose answer comes back through respond. Most navigation ids
 * save the settings before switching screens. respond shows this screen again and, on a confirmed
 * 109, locks the value and disables both controls.
 */
package unnamed;

public class MenuScreen extends ScreenBase implements ConfirmCallback
{

    /** Button for the world setting; disabled once it is locked. */
    private ButtonWidget2 realmsButton;
    /**
     * Options placed in the grid ahead of the world button. Each entry becomes a slider or a
     * cycling ActionButton depending on isSlider. With the single entry here, the world button
     * falls into grid slot 1, the right column.
     */
    private static final ClickHandler[] sliderOptions = new ClickHandler[] {ClickHandler.FOV};
    /** This GUI's title. */
    protected String title = KeyTableR.strings[0x2bc & 0x769c];
    /**
     * Created only in singleplayer, non-hardcore worlds, and null otherwise. respond dereferences
     * it for id 109, which can only come from the confirmation this button opens.
     */
    private TriStateButton extraButton;

    /** Reference to the screen object that created this. Used for navigating between screens. */
    private final ScreenBase backScreen;
    /**
     * The options store passed in. It supplies labels and option cycling, and it is handed on to
     * the sub-screens.
     */
    private final GameOptions2 optionStore;

    /**
     * Saves the options.
     */
    @Override
    public void onGuiClosed()
    {
        this.mc.gameSettings.saveOptions();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.renderBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 15, 16777215);
        // The superclass draws after the background and title, so the buttons appear on top of
        // them.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void buttonClicked(ButtonWidget2 button)
    {
    	// Clicks on disabled buttons are ignored.
    	if (button.enabled)
        {
            // Ids below 100 belong to option controls, but only ActionButton instances are cycled
            // here. The label is then looked up by button id, so each button's id must equal its
            // handler's id, which initGui ensures by passing context.getId().
            if (button.buttonId < 100 && button instanceof ActionButton)
            {
                ClickHandler context = ((ActionButton)button).getHandler();
                this.optionStore.adjustOption(context, 1);
                button.displayString = this.optionStore.getOptionDisplay(ClickHandler.getById(button.buttonId));
            }
            if (button.buttonId == 108)
            {
                // The new value is the current id plus one, passed through Difficulty.fromId; what
                // happens past the last id depends on fromId. The label is rebuilt right after.
                this.mc.world.getWorldInfo().setGameMode(Difficulty.fromId(this.mc.world.getDifficulty().getId() + 1));
                this.realmsButton.displayString = this.getWorldLabel(this.mc.world.getDifficulty());
            }
            if (button.buttonId == 109)
            {
                // This screen is passed as the callback with id 109, so the answer comes back to
                // respond with that id.
                this.mc.displayGuiScreen(new ConfirmScreen(this, (new FormattedText(LookupStrings3.strings[~0x1007 & 0x13f8])).getFormattedText(), (new FormattedText(LookupStrings3.strings[0xffb & 0x3f9], new FormattedText(this.mc.world.getWorldInfo().getGameMode().getDisplayName()))).getFormattedText(), 109));
            }
            if (button.buttonId == 110)
            {
                // Each navigation branch saves the settings before switching. Ids 107, 108, 109
                // and 8675309 switch screens or act without saving here.
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(new ServerJoinScreen(this));
            }
            if (button.buttonId == 101)
            {
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(new OptionsMenu(this, this.optionStore));
            }
            if (button.buttonId == 100)
            {
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(new KeyBindingsScreen(this, this.optionStore));
            }
            if (button.buttonId == 102)
            {
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(new LanguageScreen(this, this.optionStore, this.mc.getLanguageManager()));
            }
            if (button.buttonId == 103)
            {
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(new ChatOptionsScreen(this, this.optionStore));
            }
            if (button.buttonId == 200)
            {
                this.mc.gameSettings.saveOptions();
                // Returns to the screen that opened this one.
                this.mc.displayGuiScreen(this.backScreen);
            }
            if (button.buttonId == 105)
            {
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(new PackScreen(this));
            }
            if (button.buttonId == 106)
            {
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(new DetailOptionsGui(this, this.optionStore));
            }
            if (button.buttonId == 107)
            {
                this.mc.displayGuiScreen(new NoticeScreen(this));
            }
            if (button.buttonId == 8675309)
            {
                this.mc.musicTicker.playRandomMusic();
            }
        }
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    @Override
    public void initGui()
    {
        // i counts grid slots. x = width/2 - 155 + (i % 2) * 160 and y = height/6 - 12 + 24 * (i
        // >> 1); with a 427 by 240 screen, slot 1 lands at x 218, y 28.
        int i = 0;
        // Replaces the field's default title with a translated string every time the GUI is built.
        this.title = I18n.translate(LookupStrings3.strings[0x13ee & ~0x7811]);

        for (ClickHandler context : sliderOptions)
        {
            if (context.isSlider())
            {
                this.buttons.add(new OptionSlider2(context.getId(), this.width / 2 - 155 + i % 2 * 160, this.height / 6 - 12 + 24 * (i >> 1), context));
            }
            else
            {
                ActionButton ActionButton = new ActionButton(context.getId(), this.width / 2 - 155 + i % 2 * 160, this.height / 6 - 12 + 24 * (i >> 1), context, this.optionStore.getOptionDisplay(context));
                this.buttons.add(ActionButton);
            }

            ++i;
        }

        // The world button exists only while a world is loaded, and it takes the next grid slot
        // after the options.
        if (this.mc.world != null)
        {
            Difficulty enumdifficulty = this.mc.world.getDifficulty();
            this.realmsButton = new ButtonWidget2(108, this.width / 2 - 155 + i % 2 * 160, this.height / 6 - 12 + 24 * (i >> 1), 150, 20, this.getWorldLabel(enumdifficulty));
            this.buttons.add(this.realmsButton);

            // In singleplayer outside hardcore, the world button shrinks by 20 px and the 109
            // toggle takes the freed space at its right edge. Both stay enabled only while the
            // toggle is unchecked. In every other case the world button is disabled and no toggle
            // is created.
            if (this.mc.isSingleplayer() && !this.mc.world.getWorldInfo().isHardcoreModeEnabled())
            {
                this.realmsButton.setWidth(this.realmsButton.getWidth() - 20);
                this.extraButton = new TriStateButton(109, this.realmsButton.xPosition + this.realmsButton.getWidth(), this.realmsButton.yPosition);
                this.buttons.add(this.extraButton);
                this.extraButton.setChecked(this.mc.world.getWorldInfo().areCheatsEnabled());
                this.extraButton.enabled = !this.extraButton.isChecked();
                this.realmsButton.enabled = !this.extraButton.isChecked();
            }
            else
            {
                this.realmsButton.enabled = false;
            }
        }
        // Fixed rows at height/6 + 42, 66, 90 and 114, with the left column at width/2 - 155 and
        // the right at width/2 + 5. The 8675309 button shares the 106 row in the right column, and
        // the 200 button is centered lower at height/6 + 168 using the constructor without a size.
        this.buttons.add(new ButtonWidget2(106, this.width / 2 - 155, this.height / 6 + 48 - 6, 150, 20, I18n.translate(LookupStrings3.strings[0x3ef & ~0x410])));
        this.buttons.add(new ButtonWidget2(101, this.width / 2 - 155, this.height / 6 + 72 - 6, 150, 20, I18n.translate(LookupStrings3.strings[0x1bf1 & ~0x780b])));
        this.buttons.add(new ButtonWidget2(100, this.width / 2 + 5, this.height / 6 + 72 - 6, 150, 20, I18n.translate(LookupStrings3.strings[0x77f1 & 0x3f1])));
        this.buttons.add(new ButtonWidget2(102, this.width / 2 - 155, this.height / 6 + 96 - 6, 150, 20, I18n.translate(LookupStrings3.strings[0x17f2 & ~0x740c])));
        this.buttons.add(new ButtonWidget2(103, this.width / 2 + 5, this.height / 6 + 96 - 6, 150, 20, I18n.translate(LookupStrings3.strings[0x33ff & ~0x700c])));
        this.buttons.add(new ButtonWidget2(105, this.width / 2 - 155, this.height / 6 + 120 - 6, 150, 20, I18n.translate(LookupStrings3.strings[0xbf4 & 0x73f7])));
        this.buttons.add(new ButtonWidget2(110, this.width / 2 + 5, this.height / 6 + 120 - 6, 150, 20, I18n.translate(LookupStrings3.strings[0x3f5 & ~0xc00])));
        this.buttons.add(new ButtonWidget2(200, this.width / 2 - 100, this.height / 6 + 168, I18n.translate(KeyTableQ.strings[0x2846 & 0x42e6])));
        this.buttons.add(new RandomSoundButton(this, 8675309, this.width / 2 + 5, this.height / 6 + 48 - 6, 150, 20, LookupStrings3.strings[~0x5c09 & 0x3fe]));
    }

    public String getWorldLabel(Difficulty difficulty)
    {
        // The label is a text node with two children, a translated prefix and the difficulty's
        // display name, which getFormattedText then flattens into one string.
        TreeNode ichatcomponent = new TextNode(KeyTableQ.strings[0x4904 & ~0x7bb6]);
        ichatcomponent.addChild(new FormattedText(LookupStrings3.strings[~0x6808 & 0x23f7]));
        ichatcomponent.findByName(KeyTableQ.strings[~0x5e12 & 0x41fd]);
        ichatcomponent.addChild(new FormattedText(difficulty.getDisplayName()));
        return ichatcomponent.getFormattedText();
    }

    @Override
	public void respond(boolean result, int id)
    {
        // This screen is shown again whatever the answer. Only a confirmed 109 with a loaded world
        // goes on to lock the value and disable both buttons.
        this.mc.displayGuiScreen(this);

        if (id == 109 && result && this.mc.world != null)
        {
            this.mc.world.getWorldInfo().setDifficultyLocked(true);
            this.extraButton.setChecked(true);
            this.extraButton.enabled = false;
            this.realmsButton.enabled = false;
        }
    }

    public MenuScreen(ScreenBase parentScreen, GameOptions2 gameSettings)
    {
        // Kept so the 200 button can return to it.
        this.backScreen = parentScreen;
        this.optionStore = gameSettings;
    }
}
