/*
 * Implements a single-line editable text box: it holds the text, an anchor index (cursorPosition),
 * a moving index (selectionEnd) and a horizontal scroll offset that keeps the moving index in
 * view. Keyboard input enters through textboxKeyTyped and mouse input through mouseClicked, and
 * both are routed to writeText, deleteWords, deleteFromCursor, setSelectionPos and
 * setCursorPosition. An edit is kept only if the validator accepts the full new text, and
 * writeText and deleteWords then report it to the responder with this field's id. renderWidget
 * reads the same indices and scroll offset to draw the text, the caret and an inverted selection
 * box, blinking the caret from cursorCounter, which tickCursor advances.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

public class TextInputField extends GuiDrawHelper {
    private String text;
    private int maxLength;
    /**
     * Told of each change made by writeText and deleteWords, not by setText; may be null.
     */
    private OptionListener responder;
    protected final FontRenderer fontRenderer;
    public int x;
    public int y;
    public final int width;
    public final int height;
    private boolean enabled;
    private boolean allowEdit;
    /**
     * When false, mouseClicked leaves the focus as it is.
     */
    private boolean canLoseFocus;
    /**
     * Index of the first visible character; setCursorPosition keeps it within 0..text length.
     */
    protected int lineScrollOffset;
    protected int cursorCounter;
    /**
     * Anchor of the selection; getSelectionEnd returns it, renderWidget draws the caret here, and
     * deletions work from it.
     */
    private int cursorPosition;
    /**
     * Moving end of the selection; getCursorPosition returns it. Equal to cursorPosition when
     * nothing is selected.
     */
    private int selectionEnd;
    private int disabledColor;
    private int enabledColor;
    private boolean isFocused;
    private boolean shadow;
    private final int id;

    /**
     * Moves only selectionEnd, growing or shrinking the selection from the anchor, after clamping
     * to 0..length, then scrolls the view so the new position is visible. Without a font renderer
     * only the index is set.
     */
    public void setCursorPosition(int position) {
        int length = this.text.length();
        if (position > length) {
            position = length;
        }
        if (position < 0) {
            position = 0;
        }
        this.selectionEnd = position;
        if (this.fontRenderer != null) {
            if (this.lineScrollOffset > length) {
                this.lineScrollOffset = length;
            }
            int innerWidth = this.getInnerWidth();
            String visible = this.fontRenderer.trimStringToWidth(this.text.substring(this.lineScrollOffset), innerWidth);
            int visibleEnd = visible.length() + this.lineScrollOffset;
            // At the left edge of the view, the offset moves back by the length of a width-trimmed
            // copy of the whole text, so earlier characters reappear; the clamp below stops it at
            // 0.
            if (position == this.lineScrollOffset) {
                this.lineScrollOffset -= this.fontRenderer.trimStringToWidthDirected(this.text, innerWidth, true).length();
            }
            // Past the right edge the view scrolls just enough: with offset 0, ten visible
            // characters and position 14, the offset becomes 4.
            if (position > visibleEnd) {
                this.lineScrollOffset += position - visibleEnd;
            } else if (position <= this.lineScrollOffset) {
                this.lineScrollOffset -= this.lineScrollOffset - position;
            }
            this.lineScrollOffset = MathUtil.clampInt(this.lineScrollOffset, 0, length);
        }
    }

    public void setCanLoseFocus(boolean canLoseFocus) {
        this.canLoseFocus = canLoseFocus;
    }

    public void moveCursorBy(int offset) {
        // Goes through setSelectionPos, so both ends move and any selection collapses.
        this.setSelectionPos(this.selectionEnd + offset);
    }

    public boolean isFocused() {
        return this.isFocused;
    }

    public int getId() {
        return this.id;
    }

    public int getWordPosition(int count, int start) {
        return this.findWordPosition(count, start, true);
    }

    public int getCursorPosition() {
        return this.selectionEnd;
    }

    public String getText() {
        return this.text;
    }

    public String getSelectedText() {
        // Orders the two ends, so the result is the same whichever way the selection was made;
        // equal ends give an empty string.
        int start = this.cursorPosition < this.selectionEnd ? this.cursorPosition : this.selectionEnd;
        int end = this.cursorPosition < this.selectionEnd ? this.selectionEnd : this.cursorPosition;
        return this.text.substring(start, end);
    }

    /**
     * Accepts everything until setValidator replaces it; it is checked against the full candidate
     * text before any change is kept.
     */
    private Predicate<String> validator = Predicates.alwaysTrue();

    public void setValidator(Predicate<String> validator) {
        this.validator = validator;
    }

    public void setDisabledColor(int color) {
        this.disabledColor = color;
    }

    public void setEnabledColor(int color) {
        this.enabledColor = color;
    }

    public void setMaxStringLength(int length) {
        this.maxLength = length;
        // Lowering the limit truncates the current text at once; the indices are not adjusted
        // here.
        if (this.text.length() > length) {
            this.text = this.text.substring(0, length);
        }
    }

    public void setAllowEdit(boolean allowEdit) {
        this.allowEdit = allowEdit;
    }

    public int getMaxStringLength() {
        return this.maxLength;
    }

    // moves |count| words from start; a negative count moves backwards
    public int findWordPosition(int count, int start, boolean skipSpaces) {
        // Forward steps jump to the next space, then over a run of spaces if skipSpaces; with no
        // further space the step ends at the text length. Backward steps first back over spaces
        // before the position, then over the word to its start. Example: "ab cd" from 0 forward
        // once gives 3, and from 5 backward once gives 3.
        int position = start;
        boolean backwards = count < 0;
        int steps = Math.abs(count);
        for (int i = 0; i < steps; ++i) {
            if (!backwards) {
                int length = this.text.length();
                if ((position = this.text.indexOf(32, position)) == -1) {
                    position = length;
                    continue;
                }
                while (skipSpaces && position < length && this.text.charAt(position) == ' ') {
                    ++position;
                }
                continue;
            }
            while (skipSpaces && position > 0 && this.text.charAt(position - 1) == ' ') {
                --position;
            }
            while (position > 0 && this.text.charAt(position - 1) != ' ') {
                --position;
            }
        }
        return position;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void renderWidget() {
        // Nothing is drawn while disabled.
        if (this.isEnabled()) {
            // The framed style draws a border and a dark box, pads the text 4 px from the left and
            // centres it vertically.
            if (this.isShadow()) {
                GuiDrawHelper.drawColoredRect(this.x - 1, this.y - 1, this.x + this.width + 1, this.y + this.height + 1, -6250336);
                GuiDrawHelper.drawColoredRect(this.x, this.y, this.x + this.width, this.y + this.height, -16777216);
            }
            int color = this.allowEdit ? this.enabledColor : this.disabledColor;
            // Positions are taken relative to the first visible character; a negative or too large
            // caret offset means the caret is scrolled out of view.
            int cursorOffset = this.cursorPosition - this.lineScrollOffset;
            int selectionOffset = this.selectionEnd - this.lineScrollOffset;
            String visible = this.fontRenderer.trimStringToWidth(this.text.substring(this.lineScrollOffset), this.getInnerWidth());
            boolean cursorVisible = cursorOffset >= 0 && cursorOffset <= visible.length();
            // The caret blinks in six-tick phases of cursorCounter, shown while the quotient is
            // even, and only when focused and in view.
            boolean drawCursor = this.isFocused && this.cursorCounter / 6 % 2 == 0 && cursorVisible;
            int textX = this.shadow ? this.x + 4 : this.x;
            int textY = this.shadow ? this.y + (this.height - 8) / 2 : this.y;
            int drawX = textX;
            // The selection end is clamped to the visible text so the box never measures hidden
            // characters.
            if (selectionOffset > visible.length()) {
                selectionOffset = visible.length();
            }
            if (visible.length() > 0) {
                // Text up to the caret is drawn first; the returned x is where the caret and the
                // rest of the text go.
                String beforeCursor = cursorVisible ? visible.substring(0, cursorOffset) : visible;
                drawX = this.fontRenderer.drawStringWithShadow(beforeCursor, textX, textY, color);
            }
            // a vertical bar is drawn unless the cursor sits at the end of text that can still grow
            boolean barCursor = this.cursorPosition < this.text.length() || this.text.length() >= this.getMaxStringLength();
            int cursorX = drawX;
            if (!cursorVisible) {
                // An out-of-view caret is placed at the right edge when it lies beyond the view
                // and at the left edge when it lies before it.
                cursorX = cursorOffset > 0 ? textX + this.width : textX;
            } else if (barCursor) {
                // The bar takes the pixel column just left of the next character, and the rest of
                // the text shifts left by one to meet it.
                cursorX = drawX - 1;
                --drawX;
            }
            if (visible.length() > 0 && cursorVisible && cursorOffset < visible.length()) {
                this.fontRenderer.drawStringWithShadow(visible.substring(cursorOffset), drawX, textY, color);
            }
            if (drawCursor) {
                if (barCursor) {
                    GuiDrawHelper.drawColoredRect(cursorX, textY - 1, cursorX + 1, textY + 1 + this.fontRenderer.FONT_HEIGHT, -3092272);
                } else {
                    // At the end of text that can still grow, the caret is
                    // StringTable5.strings[959] drawn in the text colour instead of a bar.
                    this.fontRenderer.drawStringWithShadow(StringTable5.strings[959], cursorX, textY, color);
                }
            }
            if (selectionOffset != cursorOffset) {
                // The box spans from the caret x to one pixel before the selection end, measured
                // on the visible text.
                int selectionX = textX + this.fontRenderer.getStringWidth(visible.substring(0, selectionOffset));
                this.drawSelectionBox(cursorX, textY - 1, selectionX - 1, textY + 1 + this.fontRenderer.FONT_HEIGHT);
            }
        }
    }

    public boolean isShadow() {
        return this.shadow;
    }

    public void moveCursorToEnd() {
        this.setSelectionPos(this.text.length());
    }

    public void tickCursor() {
        // Advances the counter renderWidget reads; the caret phase changes every six calls.
        ++this.cursorCounter;
    }

    protected void drawSelectionBox(int x1, int y1, int x2, int y2) {
        VertexBatch vertexBatch;
        int swap;
        // Sorts the corners so x1 and y1 hold the larger values, then clamps both x values to the
        // field's right edge so a selection reaching past the view is cut off.
        if (x1 < x2) {
            swap = x1;
            x1 = x2;
            x2 = swap;
        }
        if (y1 < y2) {
            swap = y1;
            y1 = y2;
            y2 = swap;
        }
        if (x2 > this.x + this.width) {
            x2 = this.x + this.width;
        }
        if (x1 > this.x + this.width) {
            x1 = this.x + this.width;
        }
        Tessellator tessellator = Tessellator.getInstance();
        vertexBatch = tessellator.getBuffer();
        GlState.color(0.0f, 0.0f, 255.0f, 255.0f);
        GlState.disableTexture2D();
        GlState.enableColorLogic();
        // GL_OR_REVERSE, inverts the pixels under the selection
        GlState.colorLogicOp(5387);
        // One quad (mode 7, GL_QUADS) in position-only format, drawn with texturing off and the
        // colour logic op on; both are restored afterwards.
        vertexBatch.begin(7, DefaultVertexFormats.POSITION);
        vertexBatch.vertex(x1, y2, 0.0).nextVertex();
        vertexBatch.vertex(x2, y2, 0.0).nextVertex();
        vertexBatch.vertex(x2, y1, 0.0).nextVertex();
        vertexBatch.vertex(x1, y1, 0.0).nextVertex();
        tessellator.draw();
        GlState.disableColorLogic();
        GlState.enableTexture2D();
    }

    public void writeText(String input) {
        int inserted;
        String result = Strings3.strings[0];
        // Only allowed characters are inserted; the rest of the input is dropped.
        String filtered = CharUtil.filterAllowedCharacters(input);
        int start = this.cursorPosition < this.selectionEnd ? this.cursorPosition : this.selectionEnd;
        int end = this.cursorPosition < this.selectionEnd ? this.selectionEnd : this.cursorPosition;
        // Room left is the limit minus the current length plus the selected span, since the
        // selection is replaced: limit 32, 30 characters, nothing selected and input "abcd" gives
        // 2, so only "ab" goes in.
        int available = this.maxLength - this.text.length() - (start - end);
        if (this.text.length() > 0) {
            // The new text is the part before the selection, then the inserted characters, then
            // the part after the selection.
            result = result + this.text.substring(0, start);
        }
        if (available < filtered.length()) {
            result = result + filtered.substring(0, available);
            inserted = available;
        } else {
            result = result + filtered;
            inserted = filtered.length();
        }
        if (this.text.length() > 0 && end < this.text.length()) {
            result = result + this.text.substring(end);
        }
        // A rejected result leaves the text, the indices and the responder untouched.
        if (this.validator.apply(result)) {
            this.text = result;
            // Net effect is setSelectionPos(start + inserted): the caret lands just after the
            // inserted text with no selection, e.g. start 5 and 2 inserted puts it at 7.
            this.moveCursorBy(start - this.selectionEnd + inserted);
            if (this.responder != null) {
                this.responder.setString(this.id, this.text);
            }
        }
    }

    public void mouseClicked(int mouseX, int mouseY, int button) {
        // The hit test is half-open: the right and bottom edges count as outside.
        boolean inside = mouseX >= this.x && mouseX < this.x + this.width && mouseY >= this.y && mouseY < this.y + this.height;
        if (this.canLoseFocus) {
            this.setFocused(inside);
        }
        if (this.isFocused && inside && button == 0) {
            int offsetX = mouseX - this.x;
            if (this.shadow) {
                offsetX -= 4;
            }
            String visible = this.fontRenderer.trimStringToWidth(this.text.substring(this.lineScrollOffset), this.getInnerWidth());
            // The caret goes after as many visible characters as fit in the click's x offset, less
            // the 4 px padding when framed; a click at the left edge gives lineScrollOffset.
            this.setSelectionPos(this.fontRenderer.trimStringToWidth(visible, offsetX).length() + this.lineScrollOffset);
        }
    }

    public void deleteFromCursor(int count) {
        // With a selection, deletes it like an empty insert; otherwise removes everything from the
        // anchor to the count-th word boundary found by getNthWordFromCursor. Empty text is left
        // alone.
        if (this.text.length() != 0) {
            if (this.selectionEnd != this.cursorPosition) {
                this.writeText(Strings3.strings[0]);
            } else {
                this.deleteWords(this.getNthWordFromCursor(count) - this.cursorPosition);
            }
        }
    }

    public int getSelectionEnd() {
        return this.cursorPosition;
    }

    public int getInnerWidth() {
        // Subtracts the 4 px padding on each side used by the framed style.
        return this.isShadow() ? this.width - 8 : this.width;
    }

    public void setFocused(boolean focused) {
        // Restarting the counter on gaining focus makes the caret start in its visible phase.
        if (focused && !this.isFocused) {
            this.cursorCounter = 0;
        }
        this.isFocused = focused;
    }

    public void setText(String value) {
        // The validator sees the untruncated value; if it passes, the value is cut to maxLength
        // and the caret moves to the end. The responder is not called.
        if (this.validator.apply(value)) {
            if (value.length() > this.maxLength) {
                this.text = value.substring(0, this.maxLength);
            } else {
                this.text = value;
            }
            this.moveCursorToEnd();
        }
    }

    public boolean textboxKeyTyped(char typedChar, int keyCode) {
        // Returns true when the key was consumed, even if editing is off and nothing changed;
        // false when unfocused, or for keys that are neither handled nor allowed characters.
        if (!this.isFocused) {
            return false;
        }
        if (ScreenBase.isSelectAllKey(keyCode)) {
            // Puts the anchor at the end and the moving end at 0, which selects the whole text.
            this.moveCursorToEnd();
            this.setCursorPosition(0);
            return true;
        }
        if (ScreenBase.isCopyKey(keyCode)) {
            // Copy and cut work even when editing is off; cut deletes only when allowEdit holds.
            ScreenBase.setClipboardString(this.getSelectedText());
            return true;
        }
        if (ScreenBase.isPasteKey(keyCode)) {
            if (this.allowEdit) {
                this.writeText(ScreenBase.getClipboardString());
            }
            return true;
        }
        if (ScreenBase.isCutKey(keyCode)) {
            ScreenBase.setClipboardString(this.getSelectedText());
            if (this.allowEdit) {
                this.writeText(Strings3.strings[0]);
            }
            return true;
        }
        switch (keyCode) {
            // backspace
            case 14: {
                // Ctrl-backspace removes back to the previous word boundary; plain backspace
                // removes one character.
                if (ScreenBase.isCtrlKeyDown()) {
                    if (this.allowEdit) {
                        this.deleteFromCursor(-1);
                    }
                } else if (this.allowEdit) {
                    this.deleteWords(-1);
                }
                return true;
            }
            // home
            case 199: {
                // With Shift only the moving end goes to 0, extending the selection; plain Home
                // collapses both ends to 0.
                if (ScreenBase.isShiftKeyDown()) {
                    this.setCursorPosition(0);
                } else {
                    this.clearSelection();
                }
                return true;
            }
            // left arrow
            case 203: {
                // With Shift only the moving end moves, by a word under Ctrl or by one character
                // otherwise; without Shift both ends move.
                if (ScreenBase.isShiftKeyDown()) {
                    if (ScreenBase.isCtrlKeyDown()) {
                        this.setCursorPosition(this.getWordPosition(-1, this.getCursorPosition()));
                    } else {
                        this.setCursorPosition(this.getCursorPosition() - 1);
                    }
                } else if (ScreenBase.isCtrlKeyDown()) {
                    this.setSelectionPos(this.getNthWordFromCursor(-1));
                } else {
                    this.moveCursorBy(-1);
                }
                return true;
            }
            // right arrow
            case 205: {
                if (ScreenBase.isShiftKeyDown()) {
                    if (ScreenBase.isCtrlKeyDown()) {
                        this.setCursorPosition(this.getWordPosition(1, this.getCursorPosition()));
                    } else {
                        this.setCursorPosition(this.getCursorPosition() + 1);
                    }
                } else if (ScreenBase.isCtrlKeyDown()) {
                    this.setSelectionPos(this.getNthWordFromCursor(1));
                } else {
                    this.moveCursorBy(1);
                }
                return true;
            }
            // end
            case 207: {
                if (ScreenBase.isShiftKeyDown()) {
                    this.setCursorPosition(this.text.length());
                } else {
                    this.moveCursorToEnd();
                }
                return true;
            }
            // delete
            case 211: {
                if (ScreenBase.isCtrlKeyDown()) {
                    if (this.allowEdit) {
                        this.deleteFromCursor(1);
                    }
                } else if (this.allowEdit) {
                    this.deleteWords(1);
                }
                return true;
            }
        }
        // Any other allowed character is typed over the selection; disallowed ones return false so
        // the caller can handle them.
        if (CharUtil.isAllowedCharacter(typedChar)) {
            if (this.allowEdit) {
                this.writeText(Character.toString(typedChar));
            }
            return true;
        }
        return false;
    }

    public int getNthWordFromCursor(int count) {
        // Counts words from the anchor, cursorPosition, not from the moving end.
        return this.getWordPosition(count, this.getSelectionEnd());
    }

    public void setResponder(OptionListener listener) {
        this.responder = listener;
    }

    public TextInputField(int id, FontRenderer fontRenderer, int x, int y, int width, int height) {
        // Defaults: 32-character limit, framed style, editable, focus can be lost, enabled and
        // unfocused.
        this.text = Strings3.strings[0];
        this.maxLength = 32;
        this.shadow = true;
        this.canLoseFocus = true;
        this.allowEdit = true;
        this.enabledColor = 0xE0E0E0;
        this.disabledColor = 0x707070;
        this.enabled = true;
        this.id = id;
        this.fontRenderer = fontRenderer;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setSelectionPos(int position) {
        // Moves both the anchor and the moving end to the clamped position, collapsing any
        // selection, and scrolls to it through setCursorPosition.
        this.cursorPosition = position;
        int length = this.text.length();
        this.cursorPosition = MathUtil.clampInt(this.cursorPosition, 0, length);
        this.setCursorPosition(this.cursorPosition);
    }

    public void clearSelection() {
        this.setSelectionPos(0);
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void deleteWords(int count) {
        String result;
        // With a selection, deletes it; otherwise removes |count| characters before the anchor for
        // a negative count or after it for a positive one, and moves the caret back by the same
        // amount when deleting backwards.
        if (this.text.length() != 0) {
            if (this.selectionEnd != this.cursorPosition) {
                this.writeText(Strings3.strings[0]);
            } else {
                boolean backwards = count < 0;
                int start = backwards ? this.cursorPosition + count : this.cursorPosition;
                int end = backwards ? this.cursorPosition : this.cursorPosition + count;
                result = Strings3.strings[0];
                // Ranges past either end are tolerated: a start below 0 skips the prefix and an
                // end at or past the length skips the suffix. E.g. "abc" with the anchor at 2 and
                // count -1 gives "ac" and anchor 1.
                if (start >= 0) {
                    result = this.text.substring(0, start);
                }
                if (end < this.text.length()) {
                    result = result + this.text.substring(end);
                }
                if (this.validator.apply(result)) {
                    this.text = result;
                    if (backwards) {
                        this.moveCursorBy(count);
                    }
                    if (this.responder != null) {
                        this.responder.setString(this.id, this.text);
                    }
                }
            }
        }
    }

    public void setMaxLength(int length) {
        this.setMaxStringLength(length);
    }

    public void setTextColor(int color) {
        this.setEnabledColor(color);
    }
}
