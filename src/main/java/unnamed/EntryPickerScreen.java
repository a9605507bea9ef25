/*
 * Lets the player pick one of a fixed set of generator-settings presets or type a settings string,
 * then hands the text to a CustomizeWorldScreen. A static block fills the shared entry list once
 * when the class loads. initGui builds the input field pre-filled from the parent's settings
 * string, a fresh EntryList and the done and cancel buttons. Choosing an entry writes its payload
 * text into the field; done passes the field's text to parentScreen.loadSettings and returns to
 * the parent, cancel only returns. The done button's enabled state comes from canConfirm through
 * updateDoneButton.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.lwjgl.input.Keyboard;

public class EntryPickerScreen extends ScreenBase
{
    private String titleText;
    private String subtitleText;
    /**
     * Replaced by a translated header each time initGui runs.
     */
    protected String headerText = LookupStrings3.strings[182 & 955];
    EntryList entryList;
    private final CustomizeWorldScreen parentScreen;
    private ButtonWidget2 doneButton;
    TextInputField inputField;
    /**
     * Shared by all instances; filled in the static block and read by EntryList.
     */
    static final List<PickerEntry> entries = Lists.<PickerEntry>newArrayList();

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.renderBackground();
        // Draw order: background, list, texts, input field, then buttons from the base class on
        // top.
        this.entryList.drawScreen(mouseX, mouseY);
        this.drawCenteredString(this.fontRenderer, this.headerText, this.width / 2, 8, 16777215);
        this.drawString(this.fontRenderer, this.titleText, 50, 30, 10526880);
        this.drawString(this.fontRenderer, this.subtitleText, 50, 70, 10526880);
        this.inputField.renderWidget();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Called when the screen is unloaded. Used to disable keyboard repeat events
     */
    @Override
    public void onGuiClosed()
    {
        Keyboard.enableRepeatEvents(false);
    }

    /**
     * Called when the mouse is clicked.
     */
    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        // The input field sees the click before the base class handles buttons.
        this.inputField.mouseClicked(mouseX, mouseY, mouseButton);
        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    /**
     * Fired when a key is typed. This is the equivalent of KeyListener.keyTyped(KeyEvent e).
     */
    @Override
    protected void keyTyped(char character, int keyCode)
    {
        // Keys the field consumes never reach the base handler.
        if (!this.inputField.textboxKeyTyped(character, keyCode))
        {
            super.keyTyped(character, keyCode);
        }
    }

    private boolean canConfirm()
    {
        // Confirm needs either a valid selection or field text longer than one character, e.g. "a"
        // with no selection gives false.
        return this.entryList.selectedIndex > -1 && this.entryList.selectedIndex < entries.size() || this.inputField.getText().length() > 1;
    }

    static
    {
        // Each preset pairs a parsed settings string, an icon and a translated label.
        GeneratorSettingsBuilder settings = GeneratorSettingsBuilder.fromString(LookupStrings3.strings[695 & 11447]);
        ResourceLocation icon = new ResourceLocation(LookupStrings3.strings[2810 & 17848]);
        entries.add(new PickerEntry(I18n.translate(LookupStrings3.strings[11705 & 187]), icon, settings));
        GeneratorSettingsBuilder settings1 = GeneratorSettingsBuilder.fromString(LookupStrings3.strings[12731 & ~14149]);
        ResourceLocation icon1 = new ResourceLocation(LookupStrings3.strings[251 & ~32576]);
        entries.add(new PickerEntry(I18n.translate(LookupStrings3.strings[5885 & 16572]), icon1, settings1));
        GeneratorSettingsBuilder settings2 = GeneratorSettingsBuilder.fromString(LookupStrings3.strings[447 & ~32578]);
        ResourceLocation icon2 = new ResourceLocation(LookupStrings3.strings[702 & 8638]);
        entries.add(new PickerEntry(I18n.translate(LookupStrings3.strings[191 & 10687]), icon2, settings2));
        GeneratorSettingsBuilder settings3 = GeneratorSettingsBuilder.fromString(LookupStrings3.strings[4553 & ~32061]);
        ResourceLocation icon3 = new ResourceLocation(LookupStrings3.strings[961 & 4303]);
        entries.add(new PickerEntry(I18n.translate(LookupStrings3.strings[3267 & ~31789]), icon3, settings3));
        GeneratorSettingsBuilder settings4 = GeneratorSettingsBuilder.fromString(LookupStrings3.strings[~29500 & 8403]);
        ResourceLocation icon4 = new ResourceLocation(LookupStrings3.strings[228 & 20949]);
        entries.add(new PickerEntry(I18n.translate(LookupStrings3.strings[~28218 & 215]), icon4, settings4));
        GeneratorSettingsBuilder settings5 = GeneratorSettingsBuilder.fromString(LookupStrings3.strings[~23081 & 742]);
        ResourceLocation icon5 = new ResourceLocation(LookupStrings3.strings[727 & 16847]);
        entries.add(new PickerEntry(I18n.translate(LookupStrings3.strings[~10773 & 200]), icon5, settings5));
        GeneratorSettingsBuilder settings6 = GeneratorSettingsBuilder.fromString(LookupStrings3.strings[19945 & 8909]);
        ResourceLocation icon6 = new ResourceLocation(LookupStrings3.strings[~11057 & 2267]);
        entries.add(new PickerEntry(I18n.translate(LookupStrings3.strings[14543 & ~15140]), icon6, settings6));
    }

    /**
     * Called from the main game loop to update the screen.
     */
    @Override
    public void updateScreen()
    {
        this.inputField.tickCursor();
        super.updateScreen();
    }

    /**
     * Handles mouse input.
     */
    @Override
    public void handleMouseInput()
    {
        super.handleMouseInput();
        this.entryList.handleMouseInput();
    }

    /**
     * Called when a button is pressed.
     */
    @Override
    protected void buttonClicked(ButtonWidget2 button)
    {
        // Id 0 applies the field text to the parent before returning; id 1 returns without
        // changes.
        switch (button.buttonId)
        {
            case 0:
                this.parentScreen.loadSettings(this.inputField.getText());
                this.mc.displayScreen(this.parentScreen);
                break;
            case 1:
                this.mc.displayScreen(this.parentScreen);
                break;
            default:
                break;
        }
    }

    public EntryPickerScreen(CustomizeWorldScreen screen)
    {
        this.parentScreen = screen;
    }

    public void updateDoneButton()
    {
        // Needs doneButton and inputField to exist, so it may only run after initGui has built
        // them.
        this.doneButton.enabled = this.canConfirm();
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    @Override
    public void initGui()
    {
        this.buttons.clear();
        Keyboard.enableRepeatEvents(true);
        this.headerText = I18n.translate(LookupStrings3.strings[179 & ~21836]);
        this.titleText = I18n.translate(LookupStrings3.strings[437 & 12988]);
        this.subtitleText = I18n.translate(LookupStrings3.strings[8629 & 16565]);
        // A new EntryList on each initGui starts with no selection.
        this.inputField = new TextInputField(2, this.fontRenderer, 50, 40, this.width - 100, 20);
        this.entryList = new EntryList(this);
        this.inputField.setMaxStringLength(2000);
        this.inputField.setText(this.parentScreen.getSettingsString());
        this.buttons.add(this.doneButton = new ButtonWidget2(0, this.width / 2 - 102, this.height - 27, 100, 20, I18n.translate(LookupStrings3.strings[~30537 & 25078])));
        this.buttons.add(new ButtonWidget2(1, this.width / 2 + 3, this.height - 27, 100, 20, I18n.translate(KeyTableQ.strings[2087 & 20535])));
        // Runs last, after the field text, list and done button are all set.
        this.updateDoneButton();
    }
}
