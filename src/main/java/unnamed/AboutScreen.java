/*
 * Shows a read-only about panel with the user name, the date the screen was built, a version
 * string and a shutdown countdown, drawn as nine centred lines under a single button. The
 * constructor fixes the name, date and version; initGui places the button; drawScreen lays the
 * text out each frame and then lets the base class draw the buttons. Clicking the button closes
 * the screen.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class AboutScreen extends ScreenBase {
	private final String userName;
	private final String currentDate;
	private final String version;

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		renderBackground();
		int yPos = 70;
		// The watchdog may have no countdown yet, in which case the text shows 16 instead of a
		// live tick count.
		ShutdownCountdown shutdownCountdown = mc.services.watchdog.countdown;
		int countdown = shutdownCountdown == null ? 16 : shutdownCountdown.countdownTicks;
		String[] textLines = new String[9];
		textLines[0] = StringTable5.strings[425] + userName 
				+ StringTable5.strings[426];
		textLines[1] = Strings3.strings[0];
		textLines[2] = StringTable5.strings[427] + currentDate;
		textLines[3] = StringTable5.strings[428] + version;
		textLines[4] = Strings3.strings[0];
		textLines[5] = StringTable5.strings[429] + countdown 
				+ StringTable5.strings[430];
		textLines[6] = StringTable5.strings[431];
		textLines[7] = Strings3.strings[0];
		textLines[8] = StringTable5.strings[432];

		// Lines start at y 70 and step down 10 pixels each, so the nine lines end at y 150 (70 + 8
		// × 10), above the button at height / 6 + 144.
		for (String line : Arrays.asList(textLines)) {
			drawCenteredString(fontRenderer, line, width / 2, yPos, 0xFFFFFF);
			yPos += 9 + 1;
		}

		// Called last so the button is drawn on top of the text.
		super.drawScreen(mouseX, mouseY, partialTicks);
	}

	public AboutScreen(String userName, String version) {
		this.userName = userName;
		// The date is formatted once here, so it stays fixed for as long as this screen instance
		// lives.
		currentDate = (new SimpleDateFormat(StringTable5.strings[423])).format(new Date());
		this.version = version;
	}

	@Override
	protected void buttonClicked(ButtonWidget2 button) {
		mc.closeScreen();
	}

	/**
	 * Left empty so key presses never reach the base handler; only the button closes this screen.
	 */
	@Override
	protected void keyTyped(char keyChar, int keyCode) {
	}

	@Override
	public void initGui() {
		buttons.clear();
		buttons.add(new ButtonWidget2(0, width / 2 - 100, 
				height / 6 + 144, I18n.translate(StringTable5.strings[424], 
						new Object[0])));
	}
}
