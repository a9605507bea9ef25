/*
 * Yes/no dialog that shows a title and a message wrapped to the screen width, then reports the
 * choice with the stored action id to a callback. initGui adds the two buttons and rewraps the
 * message. startCountdown can keep the buttons disabled for a number of ticks, which updateScreen
 * counts down.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ConfirmScreen extends ScreenBase {
    protected int actionId;
    private int countdown;
    private final String messageText;
    private final List<String> wrappedLines = Lists.newArrayList();
    protected String title;
    protected String rightLabel;
    protected ConfirmCallback callback;
    protected String leftLabel;

    public ConfirmScreen(ConfirmCallback callback, String title, String messageText, String leftLabel, String rightLabel, int actionId) {
        this.callback = callback;
        this.title = title;
        this.messageText = messageText;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.actionId = actionId;
    }

    /**
     * Disables only the buttons present at the time of the call, so it takes effect when called
     * after initGui has added them.
     */
    public void startCountdown(int ticks) {
        this.countdown = ticks;

        for (ButtonWidget2 button : this.buttons) {
            button.enabled = false;
        }

    }

    @Override
    public void updateScreen() {
        super.updateScreen();
        // The counter keeps going below zero, so the buttons are re-enabled once, on the tick it
        // reaches exactly zero; for example, startCountdown(20) enables them on the 20th update.
        --this.countdown;
        if (this.countdown == 0) {
            for (ButtonWidget2 button : this.buttons) {
                button.enabled = true;
            }
        }

    }

    @Override
    protected void buttonClicked(ButtonWidget2 button) {
        // Button 0, the left label, answers true; any other button answers false.
        this.callback.respond(button.buttonId == 0, this.actionId);
    }

    @Override
    public void drawScreen(int width, int alpha, float y) {
        this.renderBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 70, 16777215);
        // Message lines start 20 pixels below the title and step down by the font height; text is
        // white (0xFFFFFF).
        int lineY = 90;

        for (String line : this.wrappedLines) {
            this.drawCenteredString(this.fontRenderer, line, this.width / 2, lineY, 16777215);
            lineY += this.fontRenderer.fontHeight;
        }

        super.drawScreen(width, alpha, y);
    }

    /**
     * Same as the other constructor, but both button labels come from translated table entries.
     */
    public ConfirmScreen(ConfirmCallback callback, String title, String messageText, int actionId) {
        this.callback = callback;
        this.title = title;
        this.messageText = messageText;
        this.actionId = actionId;
        this.leftLabel = I18n.translate(StringTableE.strings[~0x7b09 & 0x50f8]);
        this.rightLabel = I18n.translate(StringTableE.strings[0xf9 & 0xf1]);
    }

    @Override
    public void initGui() {
        this.buttons.add(new ActionButton(0, this.width / 2 - 155, this.height / 6 + 96, this.leftLabel));
        this.buttons.add(new ActionButton(1, this.width / 2 - 155 + 160, this.height / 6 + 96, this.rightLabel));
        // Cleared first because initGui can run again, and a new width changes the wrapping.
        this.wrappedLines.clear();
        this.wrappedLines.addAll(this.fontRenderer.wrapLines(this.messageText, this.width - 50));
    }
}
