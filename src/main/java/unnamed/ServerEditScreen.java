/*
 * Form that edits a ServerData2: a name field, a second field filled from serverIp, and a button
 * that cycles the generator mode. Done copies the name into name and serverName and the second
 * field into value, address, serverIp and serverAddress, then calls the parent's respond(true, 0);
 * cancel calls respond(false, 0). The done button's enabled state is recomputed in initGui and
 * after every key.
 */
package unnamed;

import com.google.common.base.Predicate;

import org.lwjgl.input.Keyboard;

public class ServerEditScreen extends ScreenBase
{
    /** Text field containing the seed. */
    private TextInputField seedField;
    private TextInputField nameField;
    private final ScreenBase parentScreen;
    private final ServerData2 settings;
    private ButtonWidget2 modeButton;

    /**
     * Installed as the second field's validator in initGui.
     */
    private final Predicate<String> textFilter = new TextFilter(this);

    /**
     * Called when the screen is unloaded. Used to disable keyboard repeat events
     */
    @Override
    public void onGuiClosed()
    {
        Keyboard.enableRepeatEvents(false);
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    @Override
    public void initGui()
    {
        Keyboard.enableRepeatEvents(true);
        this.buttons.clear();
        // Button ids: 0 done, 1 cancel, 2 generator mode.
        this.buttons.add(new ButtonWidget2(0, this.width / 2 - 100, this.height / 4 + 96 + 18, I18n.translate(KeyConstants.strings[0x9E & 30])));
        this.buttons.add(new ButtonWidget2(1, this.width / 2 - 100, this.height / 4 + 120 + 18, I18n.translate(KeyTableQ.strings[18535 & 4647])));
        this.buttons.add(this.modeButton = new ButtonWidget2(2, this.width / 2 - 100, this.height / 4 + 72, I18n.translate(KeyConstants.strings[~10208 & 1311]) + KeyTableQ.strings[9199 & 1533] + this.settings.getGeneratorMode().getLabel().getId()));
        this.nameField = new TextInputField(0, this.fontRenderer, this.width / 2 - 100, 66, 200, 20);
        this.nameField.setFocused(true);
        this.nameField.setText(this.settings.name);
        this.seedField = new TextInputField(1, this.fontRenderer, this.width / 2 - 100, 106, 200, 20);
        this.seedField.setMaxStringLength(128);
        this.seedField.setText(this.settings.serverIp);
        this.seedField.setValidator(this.textFilter);
        // Done needs a non-empty second field whose split yields at least one part, and a
        // non-empty name; String.split drops trailing empty strings, so text made only of
        // separator matches yields zero parts.
        this.buttons.get(0).enabled = this.seedField.getText().length() > 0 && this.seedField.getText().split(StringTable2.strings[~30906 & 329]).length > 0 && this.nameField.getText().length() > 0;
    }

    /**
     * Called when a button is pressed.
     */
    @Override
    protected void buttonClicked(ButtonWidget2 button)
    {
        if (!button.enabled)
        {
            return;
        }

        if (button.buttonId == 2)
        {
            // Steps to the next mode ordinal and wraps the last back to the first.
            this.settings.setGeneratorMode(TriState.values()[(this.settings.getGeneratorMode().ordinal() + 1) % TriState.values().length]);
            this.modeButton.displayString = I18n.translate(KeyConstants.strings[20159 & 287]) + KeyTableQ.strings[1533 & 5103] + this.settings.getGeneratorMode().getLabel().getId();
        }
        else if (button.buttonId == 1)
        {
            this.parentScreen.respond(false, 0);
        }
        else if (button.buttonId == 0)
        {
            // Chained assignment gives all listed fields the same text.
            this.settings.name = this.settings.serverName = this.nameField.getText();
            this.settings.value = this.settings.address = this.settings.serverIp = this.settings.serverAddress = this.seedField.getText();
            this.parentScreen.respond(true, 0);
        }
    }

    /**
     * Called from the main game loop to update the screen.
     */
    @Override
    public void updateScreen()
    {
        this.nameField.tickCursor();
        this.seedField.tickCursor();
    }

    /**
     * Called when the mouse is clicked.
     */
    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        // The base class handles buttons before either field checks the click.
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.seedField.mouseClicked(mouseX, mouseY, mouseButton);
        this.nameField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.renderBackground();
        this.drawCenteredString(this.fontRenderer, I18n.translate(KeyConstants.strings[~30470 & 1570]), this.width / 2, 17, 16777215);
        this.drawString(this.fontRenderer, I18n.translate(KeyConstants.strings[~32706 & 673]), this.width / 2 - 100, 53, 10526880);
        this.drawString(this.fontRenderer, I18n.translate(KeyConstants.strings[8994 & 17442]), this.width / 2 - 100, 94, 10526880);
        this.nameField.renderWidget();
        this.seedField.renderWidget();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    public ServerEditScreen(ScreenBase screen, ServerData2 profile)
    {
        this.parentScreen = screen;
        this.settings = profile;
    }

    /**
     * Fired when a key is typed. This is the equivalent of KeyListener.keyTyped(KeyEvent e).
     */
    @Override
    protected void keyTyped(char character, int keyCode)
    {
        this.nameField.textboxKeyTyped(character, keyCode);
        this.seedField.textboxKeyTyped(character, keyCode);

        // Tab (LWJGL key 15) flips each field's focus; initGui focuses only the name field, so
        // this swaps focus between the two.
        if (keyCode == 15)
        {
            this.nameField.setFocused(!this.nameField.isFocused());
            this.seedField.setFocused(!this.seedField.isFocused());
        }

        // Enter (28 or 156) goes through buttonClicked, which returns early if done is disabled.
        if (keyCode == 28 || keyCode == 156)
        {
            this.buttonClicked(this.buttons.get(0));
        }

        // Repeats the done-button check from initGui after each keystroke.
        this.buttons.get(0).enabled = this.seedField.getText().length() > 0 && this.seedField.getText().split(StringTable2.strings[~9902 & 321]).length > 0 && this.nameField.getText().length() > 0;
    }
}
