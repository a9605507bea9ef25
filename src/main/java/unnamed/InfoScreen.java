/*
 * Shows a read-only panel with a player name, session id, server address and server name as five
 * centred lines, plus one button that closes the screen. The constructor stores the four values,
 * initGui places the button and drawScreen renders the text before the base class draws the
 * buttons.
 */
package unnamed;

import java.util.Arrays;

public class InfoScreen extends ScreenBase {
	private final String userName;
	private final String sessionId;
	private final String serverIp;
	private final String serverName;

	@Override
	protected void buttonClicked(ButtonWidget2 button) {
		mc.closeScreen();
	}

	@Override
	public void initGui() {
		buttons.clear();
		buttons.add(new ButtonWidget2(0, width / 2 - 100, 
				height / 6 + 144, I18n.translate(StringTable5.strings[424], new Object[0])));
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		renderBackground();
		int yPos = 70;
		// Five lines from y 70, 10 pixels apart, so the last sits at y 110.
		String[] textLines = new String[5];
		textLines[0] = StringTable5.strings[425] + userName + StringTable4.strings[889];
		textLines[1] = Strings3.strings[0];
		textLines[2] = StringTable4.strings[890] + sessionId;
		textLines[3] = StringTable5.strings[428] + serverIp;
		textLines[4] = StringTable4.strings[891] + serverName;

		for (String line : Arrays.asList(textLines)) {
			drawCenteredString(fontRenderer, line, width / 2, yPos, 0xFFFFFF);
			yPos += 9 + 1;
		}

		super.drawScreen(mouseX, mouseY, partialTicks);
	}

	public InfoScreen(String player, String sessionId, String serverIp, String serverName) {
		userName = player;
		this.sessionId = sessionId;
		this.serverIp = serverIp;
		this.serverName = serverName;
	}

	/**
	 * Empty so keys never close the screen; only the button does.
	 */
	@Override
	protected void keyTyped(char keyChar, int keyCode) {
	}
}
