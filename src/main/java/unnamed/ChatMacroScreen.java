/*
 * Screen for editing the ChatMacro entries in mc.storage.levelRecords.records. The ChatMacroList
 * built in initGui draws the rows and takes mouse input and non-leaving key presses. The three
 * buttons add a blank entry, go back, or clear every entry. Leaving by key code 1 or by the back
 * button first removes incomplete entries. onGuiClosed then saves the list. initGui must run
 * before any input or drawing call, because every one of them uses handler.
 */
package unnamed;

public class ChatMacroScreen extends ScreenBase
{
    private String title;
    public TextInputField panel;
    public ScreenBase parentScreen;
    public ChatMacroList handler;
    public ButtonWidget2 button;
    
    public ChatMacroScreen(final ScreenBase parentScreen) {
        this.parentScreen = parentScreen;
    }
    
    @Override
    protected void keyTyped(final char character, final int keyCode) {
        // Key code 1 leaves the screen and every other key goes to the list. An entry is kept only
        // if its label is not blank, its amount is not 0 and its start is not -1. A fresh entry
        // (0, label, -1, -1) is therefore removed.
        if (keyCode == 1) {
            // drop incomplete entries before going back
            this.mc.storage.levelRecords.records.removeIf(levelRecord -> !levelRecord.label.trim().isEmpty() && levelRecord.amount != 0 && levelRecord.start != -1 ? false : true);
            this.mc.displayGuiScreen(this.parentScreen);
        }
        else {
            this.handler.keyTyped(character, keyCode);
        }
    }
    
    @Override
    public void onGuiClosed() {
        super.onGuiClosed();
        // The list is saved on every close, after any pruning done on the way out.
        this.mc.storage.levelRecords.save();
    }
    
    @Override
    protected void buttonClicked(final ButtonWidget2 button) {
        if (button.buttonId == 0) {
            // The new entry starts with amount 0 and start -1, so the exit pruning removes it
            // unless it is edited first. The screen is then displayed again.
            this.mc.storage.levelRecords.records.add(new ChatMacro(0, Strings3.strings[0], -1, -1));
            this.mc.displayGuiScreen(this);
        }
        else if (button.buttonId == 1) {
            // drop incomplete entries before going back
            this.mc.storage.levelRecords.records.removeIf(levelRecord -> !levelRecord.label.trim().isEmpty() && levelRecord.amount != 0 && levelRecord.start != -1 ? false : true);
            this.mc.displayGuiScreen(this.parentScreen);
        }
        else if (button.buttonId == 2) {
            // Removes all entries, complete ones included, with no confirmation.
            this.mc.storage.levelRecords.records.clear();
            this.mc.displayGuiScreen(this);
        }
    }
    
    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.renderBackground();
        this.handler.draw(mouseX, mouseY);
        // The title is drawn after the list, so it appears over it.
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 8, 0xFFFFFF);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
    
    @Override
    public void initGui() {
        this.title = I18n.translate(StringTable2.strings[384], new Object[0]);
        // Three 100-pixel buttons at centre offsets -155, -50 and +55 leave 5-pixel gaps, 29
        // pixels above the bottom edge.
        this.buttons.add(new ButtonWidget2(0, this.width / 2 - 155, this.height - 29, 100, 20, I18n.translate(StringTable2.strings[385], new Object[0])));
        this.buttons.add(new ButtonWidget2(1, this.width / 2 - 50, this.height - 29, 100, 20, I18n.translate(Strings3.strings[70], new Object[0])));
        this.buttons.add(new ButtonWidget2(2, this.width / 2 + 55, this.height - 29, 100, 20, I18n.translate(StringTable5.strings[230], new Object[0])));
        this.handler = new ChatMacroList(this, this.mc);
    }
    
    @Override
    protected void mouseReleased(final int mouseX, final int mouseY, final int state) {
        // The list handles each event before the base screen does.
        this.handler.mouseReleased(mouseX, mouseY, state);
        super.mouseReleased(mouseX, mouseY, state);
    }
    
    @Override
    protected void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) {
        this.handler.mouseClicked(mouseX, mouseY, mouseButton);
        super.mouseClicked(mouseX, mouseY, mouseButton);
    }
    
    @Override
    public void handleMouseInput() {
        this.handler.handleMouseInput();
        super.handleMouseInput();
    }
}
