/*
 * Shows a list of message lines, optionally followed by an animated tip, and returns to the parent
 * screen when its button is pressed. Whether the panel can be dismissed is set at construction:
 * only closable panels get a button, and only they pass keys on to the base handler. The short
 * constructor always builds a closable panel without the tip.
 */
package unnamed;

public class MessagePanel extends ScreenBase {
	private final ScreenBase parentScreen;
	private final String title;
	private final String[] lines;
	private final boolean closable;
	private final boolean showTip;

	public MessagePanel(ScreenBase parentScreen, boolean closable, 
			boolean showTip, String... message) {
		this.parentScreen = parentScreen;
		this.closable = closable;
		this.showTip = showTip;
		// The varargs array is kept as is; calling with no message gives an empty array, so no
		// lines are drawn.
		lines = message;
		title = I18n.translate(Strings3.strings[70], 
				new Object[0]);
	}

	public MessagePanel(ScreenBase parentScreen, String... message) {
		this.parentScreen = parentScreen;
		// The expression is true, so panels built with this constructor are always closable.
		closable = 13145 - 16026 * 0 != 0;
		showTip = false;
		lines = message;
		title = I18n.translate(Strings3.strings[70], 
				new Object[35 - 35]);
	}

	@Override
	protected void buttonClicked(ButtonWidget2 button) {
		mc.displayGuiScreen(parentScreen);
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		renderBackground();
		// Lines start at y 110 and move down 10 each; the tip, when shown, takes the next free
		// line.
		int yPos = 110;
		String[] textLines = lines;
		int lineCount = textLines.length;

		for (int i = 0; i < lineCount; ++i) {
			String line = textLines[i];
			drawCenteredString(fontRenderer, line, width / 2, yPos, 0xFFFFFF);
			yPos += 10;
		}

		if (showTip) {
			String tipText;
			// tip text cycles through four steps, 300 ms each
			switch ((int) (SystemTimer.getTime() / 300L % 4L)) {
			case 1:
			case 3:
				tipText = ErrorStrings.strings[223];
				break;
			case 2:
				tipText = ErrorStrings.strings[224];
				break;
			default:
				tipText = ErrorStrings.strings[222];
				break;
			}
			drawCenteredString(fontRenderer, tipText, width / 2, yPos, 0xFFFFFF);
		}

		super.drawScreen(mouseX, mouseY, partialTicks);
	}

	@Override
	protected void keyTyped(char keyChar, int keyCode) {
		// When not closable, keys are swallowed here so the base handler cannot act on them.
		if (closable) {
			super.keyTyped(keyChar, keyCode);
		}

	}

	@Override
	public void initGui() {
		// Non-closable panels leave the button list untouched, so they show no close button.
		if (closable) {
			buttons.clear();
			buttons.add(new ButtonWidget2(0, width / 2 - 100, 
					height / 6 + 168, title));
		}

	}
}
