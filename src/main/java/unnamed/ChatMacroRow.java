/*
 * Builds one editable row of the chat macro screen: a text field for the entry's label, a key
 * button that captures a key for the entry, and a button that deletes the entry. Clicking the key
 * button stores it in the screen's shared button field. The next typeChar then turns the typed key
 * into a code, checks it against every game key binding, and writes end and amount on the entry.
 * The screen's panel field holds whichever row's text field has focus, and deleting an entry
 * rebuilds the whole screen from the record store.
 */
package unnamed;

import java.util.List;

public class ChatMacroRow implements ChatMacroList.Row {
    /**
     * True when a game key binding already uses the entry's code end, unless that binding's code
     * equals amount; such a key is drawn with the error colour.
     */
    public boolean invalid;
    public Minecraft game;
    public ChatMacro entry;
    public ChatMacroScreen screen;
    public TextInputField textField;
    /**
     * Index 0 is the key button, with id -start, and index 1 is the delete button, with id start;
     * mouseClicked tells them apart by the sign of the id.
     */
    public ButtonWidget2[] widgets;

    public ChatMacroRow(ChatMacroScreen screen, ChatMacro entry, Minecraft mc) {
        this.screen = screen;
        this.entry = entry;
        this.game = mc;
        this.widgets = new ButtonWidget2[2];
        for (KeyBinding binding : KeyBinding.ALL) {
            if (binding.getKeyCode() == entry.end && binding.getKeyCode() != entry.amount) {
                this.invalid = (0x0 | 0x3b) != 0;
                break;
            }
        }
        // Label rules, in order: amount 0 gives Strings3 entry 19, end 1 gives StringTable4 entry
        // 200, and any other value gives the key name, with the error colour in front when the key
        // clashes.
        this.widgets[0] = new ButtonWidget2(-entry.start, screen.width / 2 + 50, 0,
                50, 20,
                (entry.amount == 0 ? Strings3.values[19]
                        : entry.end == 1
                        ? StringTable4.values[200]
                        : (this.invalid ? ChatFormat.ERROR : Strings3.values[0]) + GameOptions2.getKeyNameText(entry.end)));
        this.widgets[1] = new ButtonWidget2(entry.start, screen.width / 2 + 100, 0, 50,
                20, StringTable4.values[201]);
        this.textField = new TextInputField(entry.start, game.fontRenderer, screen.width / 2 - 165, 0, 200,
                20);
        this.textField.setMaxLength(100);
        this.textField.setText(entry.label);
    }

    /**
     * Every key goes to the text field first, so the label follows the typing; the key becomes the
     * macro's key only while a key button is selected.
     */
    public void typeChar(char chr, int keyCode) {
        this.textField.textboxKeyTyped(chr, keyCode);
        this.entry.label = this.textField.getText().trim();
        if (this.screen.button != null) {
            for (ButtonWidget2 widget : this.widgets) {
                // The selected key button has id -start, so its negation equals the id of the
                // owning row's delete button; only that row takes the key.
                if (-this.screen.button.buttonId == widget.buttonId) {
                    int code = 0;
                    // A nonzero key code wins; otherwise a char above zero is shifted past 256 to
                    // keep it apart from key codes, so char 'a' (97) with key code 0 gives 353;
                    // with both zero the code is 0.
                    if (keyCode != 0) {
                        code = keyCode;
                    } else if (chr > 0) {
                        code = chr + 256;
                    }
                    this.invalid = false;
                    this.entry.end = code;
                    // amount still holds its old value here, so a binding equal to the previous
                    // accepted key does not count as a clash.
                    for (KeyBinding binding : KeyBinding.ALL) {
                        if (binding.getKeyCode() == this.entry.end && binding.getKeyCode() != this.entry.amount) {
                            this.invalid = (0x2c65 ^ 0x2c64) != 0;
                            break;
                        }
                    }
                    // A clashing key keeps end for the label but sets amount to -1.
                    this.entry.amount = !this.invalid ? code : -1;
                    this.screen.button.displayString = this.entry.end == 1
                            ? StringTable4.values[200]
                            : (this.invalid ? ChatFormat.ERROR : Strings3.values[0])
                            + GameOptions2.getKeyNameText(this.entry.end);
                    // Clearing the selection ends capture, so later keys only edit the text.
                    this.screen.button = null;
                    break;
                }
            }
        }
    }

    @Override
    public void mouseReleased(int i, int j, int k) {}

    @Override
    public boolean mouseClicked(int i, int j, int k, int l, int m, int n) {
        boolean wasFocused = this.textField.isFocused();
        this.textField.mouseClicked(j, k, l);
        // Only a change into focus moves the shared panel: the field that had focus before is
        // unfocused, so a single text field on the screen keeps focus.
        if (this.textField.isFocused() != wasFocused && this.textField.isFocused()) {
            if (this.screen.panel != null) {
                this.screen.panel.setFocused((0xb8e6 ^ 0xb8e6) != 0);
            }
            this.screen.panel = this.textField;
        }
        for (ButtonWidget2 widget : this.widgets) {
            widget.isMouseOver(this.game, j, k);
            if (widget.getHovered()) {
                if (this.screen.panel != null) {
                    this.screen.panel.setFocused((0xc02b ^ 0xc02b) != 0);
                }
                List<ChatMacro> records = this.game.modules.recordStore.records;
                // The delete button has the non-negative id. Removing the record, zeroing amount
                // and opening a fresh screen with the same parent rebuilds every row; the loop
                // stops because this row is gone.
                if (widget.buttonId >= 0) {
                    records.remove(this.entry);
                    this.entry.amount = 0;
                    this.game.displayScreen(new ChatMacroScreen(this.screen.parentScreen));
                    break;
                }
                if (this.screen.button != null) {
                    // Restore the label of the previously selected key button.
                    for (ChatMacro match : records) {
                        // The record is found by start matching the negated id of the selected
                        // button, and its label is rebuilt by the constructor's rules; this row's
                        // invalid flag holds the result of the clash check.
                        if (match.start == -this.screen.button.buttonId) {
                            this.invalid = (0xcb34 ^ 0xcb34) != 0;
                            for (KeyBinding binding : KeyBinding.ALL) {
                                if (binding.getKeyCode() == match.end && binding.getKeyCode() != match.amount) {
                                    this.invalid = (0x5b63 ^ 0x5b62) != 0;
                                    break;
                                }
                            }
                            this.screen.button.displayString = match.amount == 0 ? Strings3.values[19]
                                    : match.end == (0xc96a ^ 0xc96b)
                                    ? StringTable4.values[200]
                                    : (this.invalid ? ChatFormat.ERROR : Strings3.values[0])
                                    + GameOptions2.getKeyNameText(match.end);
                            break;
                        }
                    }
                }
                // The clicked key button becomes the selection and shows a prompt: the current key
                // in highlight colour between ErrorStrings entries 923 and 924.
                this.screen.button = widget;
                String valueText = this.entry.amount == 0 ? Strings3.values[19]
                        : this.entry.end == (0x845d ^ 0x845c) ? StringTable4.values[200]
                        : GameOptions2.getKeyNameText(this.entry.end);
                widget.displayString = ChatFormat.NORMAL + ErrorStrings.values[923]
                        + ChatFormat.HIGHLIGHT + valueText + ChatFormat.NORMAL + ErrorStrings.values[924];
            }
        }
        // Returns false whatever was clicked.
        return false;
    }

    @Override
    public void mouseDragged(int i, int j, int k, int l, int m, int n) {
        for (ButtonWidget2 widget : this.widgets) {
            widget.mouseDragged(j, k);
        }
    }

    @Override
    public void drawScreen(int i, int j, int k, int l, int m, int n, int o, boolean p) {
        // A mouse y below the list's bottom is pushed to the int maximum, so the buttons are not
        // hovered outside the visible list.
        if (o > this.screen.handler.bottom) {
            o = 0x7fffffff;
        }
        int column = 0x2d61 ^ 0x2d61;
        for (ButtonWidget2 widget : this.widgets) {
            // The columns match the constructor, with the key button at centre plus 50 and the
            // delete button at centre plus 100; k is the row's top.
            widget.xPosition = this.screen.width / 2
                    + (column == 0 ? 50 : 100);
            widget.yPosition = k;
            widget.render(this.game, n, o);
            column++;
        }
        this.textField.y = k;
        this.textField.renderWidget();
    }
}
