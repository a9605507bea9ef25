/*
 * Shows a multi-line tooltip for an options element once the pointer has rested on it. updateHover
 * is called with the pointer position and the element list. Moving more than 5 pixels restarts a
 * 700 ms timer. After that delay it hit-tests the elements, reads up to ten translated lines for a
 * ContextProvider, and draws them in a fixed 300-pixel box centred on the screen.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TooltipRenderer {
	private long lastMoveTime;
	private int lastX;
	private int lastY;
	private final ScreenBase screen;

	private static String[] getTooltipLines(ClickHandler handler) {
		String key = handler.getTooltip();
		return readLines(key);
	}

	/**
	 * Returns the first element in list order whose rectangle holds the point; the right and
	 * bottom edges are exclusive.
	 */
	private ButtonWidget2 findElementAt(int x, int y, List elements) {
		Iterator iterator = elements.iterator();

		while(iterator.hasNext()) {
			ButtonWidget2 element = (ButtonWidget2)iterator.next();
			int width = OptionsMenu.getWidth(element);
			int height = OptionsMenu.getHeight(element);
			if(x >= element.xPosition && y >= element.yPosition && x < element.xPosition + width && y < element.yPosition + height) {
				return element;
			}
		}

		return null;
	}

	public void updateHover(int x, int y, List elements) {
		// From a last position of (100,100), a move to (104,103) keeps the timer, but a move to
		// (106,100) restarts it.
		if(Math.abs(x - this.lastX) > 5 || Math.abs(y - this.lastY) > 5) {
			this.lastX = x;
			this.lastY = y;
			this.lastMoveTime = System.currentTimeMillis();
		} else if(System.currentTimeMillis() >= this.lastMoveTime + 700L) {
			int left = this.screen.width / 2 - 150;
			int top = this.screen.height / 6 - 7;
			// The box moves down when the pointer is in the upper area: with a height of 240, top
			// is 33, so y <= 131 moves top to 138 and the bottom to 232.
			if(y <= top + 98) {
				top += 105;
			}

			int right = left + 150 + 150;
			int bottom = top + 84 + 10;
			ButtonWidget2 element = this.findElementAt(x, y, elements);
			if(element instanceof ContextProvider) {
				String[] lines = getTooltipLines(((ContextProvider)element).provideContext());
				if(lines == null) {
					return;
				}

				OptionsMenu.drawGradient(this.screen, left, top, right, bottom, -536870912, -536870912);

				for(int i = 0; i < lines.length; ++i) {
					String line = lines[i];
					int color = 14540253;
					if(line.endsWith(StringTable5.strings[0x625f & 0x155d])) {
						color = 16719904;
					}

					// Lines start 5 pixels inside the box and are spaced 11 pixels apart; lines
					// ending in the table suffix use the second colour.
					Minecraft.getRenderEngine().fontRenderer.drawString(line, (float)(left + 5), (float)(top + 5 + i * 11), color);
				}
			}

		}
	}

	/**
	 * Reads key + separator + 1..10 and stops at the first missing key, so if 1 and 2 exist and 3
	 * is missing, 4 is never read. Returns null when none exist, and updateHover then draws
	 * nothing.
	 */
	private static String[] readLines(String key) {
		ArrayList lines = new ArrayList();

		for(int i = 0; i < 10; ++i) {
			String line = LanguageLoader.translateOrDefault(key + StringTable5.strings[0x1f3 & ~0x773c] + (i + 1), (String)null);
			if(line == null) {
				break;
			}

			lines.add(line);
		}

		if(lines.size() <= 0) {
			return null;
		} else {
			String[] array = new String[0];
			return (String[])lines.toArray(array);
		}
	}

	public TooltipRenderer(ScreenBase screen) {
		this.lastX = 0;
		this.lastY = 0;
		this.lastMoveTime = 0L;
		this.screen = screen;
	}
}
