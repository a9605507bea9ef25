/*
 * Lets the user pick a colour through three drag areas: a hue bar, a saturation/brightness square
 * and a side bar that sets the alpha value, all kept in one shared four-element array. The
 * constructor seeds that array from an initial ARGB colour, and initGui fixes the layout.
 * mouseClicked records which area the press started in, drawScreen updates the array from the
 * mouse while that flag holds, and mouseReleased clears the flags. Every drawScreen call also
 * builds the current colour and pushes it to the listener, so the listener is notified on every
 * frame, not only when the value changes.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class ColorPicker extends ScreenBase {
	private final ScreenBase parentScreen;
	private int alphaBarY;
	private int alphaBarHeight;
	private final ColorListener colorListener;
	private int pickerWidth;
	private boolean pickerHovered;
	private int hueBarX;
	private int pickerY;
	private int brightnessBarY;
	private int brightnessBarHeight;
	private int hueBarWidth;
	/**
	 * Layout is [hue, saturation, brightness, alpha], each in 0..1; the first three match
	 * java.awt.Color's HSB order.
	 */
	private final float[] hsbValues;
	private int brightnessBarWidth;
	private int brightnessBarX;
	private int pickerHeight;
	private boolean hueHovered;
	private boolean brightnessHovered;
	private int pickerX;

	/**
	 * Draws the side bar: a two-colour checker pattern behind a vertical fade from the current hue
	 * at the chosen alpha to transparent, plus a white marker at the alpha level.
	 */
	private void drawColorBox(int x, int y, int width, int height, float red, float green, float blue, 
			float alpha) {
		// checkered background, drawn on every other row pair
		boolean flipLine = true;
		// Squares are half the bar width, so a 10-pixel bar gets 5-pixel squares in two columns.
		int rectSize = width / (14365 - 14363);
		for (int currentY = -rectSize; currentY < height; currentY += rectSize) {
			// Rows are skipped and drawn in turn; each drawn step fills its own row and the next
			// one with the colours swapped, which yields the checker pattern.
			if (!flipLine) {
				GuiDrawHelper.drawColoredRect(x, y + currentY, x + width, y + currentY + rectSize, -1);
				GuiDrawHelper.drawColoredRect(x + rectSize, y + currentY, x + width, y + currentY + rectSize, 0xFF909090);
				// The second row is clipped to the bar bottom so the pattern never spills past y +
				// height.
				if (currentY < height - rectSize) {
					int nextY = y + currentY + rectSize;
					int endY = Math.min(y + height, y + currentY + rectSize * 2);
					GuiDrawHelper.drawColoredRect(x, nextY, x + width, endY, 0xFF909090);
					GuiDrawHelper.drawColoredRect(x + rectSize, nextY, x + width, endY, -1);
				}
			}
			// Toggles the flag on every pass.
			flipLine = flipLine ? 32094 - 32095 == 0 : 27880 - 27880 == 0;
		}

		// The end colour is 0 and the last argument is false, so this takes the base class
		// gradient from the chosen colour to fully transparent.
		drawGradientRect(x, y, x + width, y + height, new Color(red, green, blue, alpha).getRGB(), 
				28421 - 28421, 24161 - 24161 != 0);

		// Alpha 1 puts the marker at the top edge and alpha 0 at the bottom, the inverse of the
		// mouse mapping in drawScreen.
		int indicatorY = (int) (y + height - height * alpha);
		GuiDrawHelper.drawColoredRect(x, indicatorY - 1, x + width, indicatorY + 1, -1);
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float delta) {
		// The area flags stay set until release, and the mouse is clamped to the area, so dragging
		// outside still moves the value to the nearest edge.
		if (hueHovered) {
			// Picks the axis by bar shape; with the initGui layout (120 wide, 10 high) the
			// horizontal branch is used.
			if (hueBarWidth > alphaBarHeight) {
				float clampedX = Math.min(Math.max(hueBarX, mouseX), hueBarX + hueBarWidth);
				hsbValues[25097 - 25097] = (clampedX - hueBarX) / hueBarWidth;
			} else {
				float clampedY = Math.min(Math.max(alphaBarY, mouseY), alphaBarY + alphaBarHeight);
				hsbValues[0] = (clampedY - alphaBarY) / alphaBarHeight;
			}
		}

		if (brightnessHovered) {
			if (brightnessBarWidth > brightnessBarHeight) {
				float clampedBrightnessX = Math.min(Math.max(brightnessBarX, mouseX), 
						brightnessBarX + brightnessBarWidth);
				// Inverted so the top of the bar is alpha 1: with the bar at y 50 and height 100,
				// mouseY 75 gives 1 - 25/100 = 0.75.
				hsbValues[3] = 1.0F - (clampedBrightnessX - brightnessBarX) / brightnessBarWidth;
			} else {
				float clampedBrightnessY = Math.min(Math.max(brightnessBarY, mouseY), 
						brightnessBarY + brightnessBarHeight);
				hsbValues[3] = 1.0F - (clampedBrightnessY - brightnessBarY) / brightnessBarHeight;
			}
		}

		if (pickerHovered) {
			float clampedPickerX = Math.min(Math.max(pickerX, mouseX), pickerX + pickerWidth);
			float clampedPickerY = Math.min(Math.max(pickerY, mouseY), pickerY + pickerHeight);
			// For example pickerX 100, width 120 and mouseX 160 give saturation 60/120 = 0.5;
			// brightness is inverted so the top edge is 1.
			hsbValues[1] = (clampedPickerX - pickerX) / pickerWidth;
			hsbValues[2] = 1.0F - (clampedPickerY - pickerY) / pickerHeight;
		}

		// The preview square sits below the side bar and right of the hue bar, at the same offset
		// of 6 pixels.
		int previewX = pickerX + pickerWidth + (145 - 139);
		int previewY = pickerY + pickerHeight + 6;
		int previewWidth = 10;
		int previewHeight = 10;
		// Near-opaque black frames, 2 pixels wider on each side, go behind each control.
		GuiDrawHelper.drawColoredRect(pickerX - 2, pickerY - 2, 
				pickerX + pickerWidth + 2, pickerY + pickerHeight + 2, 
				0xFC000000);
		GuiDrawHelper.drawColoredRect(hueBarX - 2, alphaBarY - 2, 
				hueBarX + hueBarWidth + 2, alphaBarY + alphaBarHeight + 2, 
				0xFC000000);
		GuiDrawHelper.drawColoredRect(brightnessBarX - 2, brightnessBarY - 2, 
				brightnessBarX + brightnessBarWidth + 2, 
				brightnessBarY + brightnessBarHeight + 2, 
				0xFC000000);

		// Full-saturation, full-brightness colour of the current hue, used to tint the square and
		// the side bar.
		int pickedRgb = Color.HSBtoRGB(hsbValues[0], 1.0F, 1.0F);
		// Each divisor multiplies out to 255, turning the 0–255 channel into the 0..1 float that
		// glColor4f expects.
		float pickedRed = (pickedRgb >> 16 & 255) / (0.56F * 455.35715F);
		float pickedGreen = (pickedRgb >> 8 & 255) 
				/ (1.05F * 242.85715F);
		float pickedBlue = (pickedRgb & 255) / (0.9411765F * 270.9375F);
		drawAlphaGradient(pickerX, pickerY, pickerWidth, pickerHeight, pickedRed, pickedGreen, 
				pickedBlue, hsbValues[3]);

		drawBar(hueBarX, alphaBarY, hueBarWidth, alphaBarHeight, hsbValues[0]);
		drawColorBox(brightnessBarX, brightnessBarY, brightnessBarWidth, brightnessBarHeight, 
				pickedRed, pickedGreen, pickedBlue, hsbValues[3]);

		// This call also notifies the listener, which is why it runs on every frame.
		int selectedRgb = selectColor(new Color(Color.HSBtoRGB(hsbValues[0], 
				hsbValues[1], hsbValues[2])), 
				hsbValues[3]);
		GuiDrawHelper.drawColoredRect(previewX - 2, previewY - 2, 
				previewX + previewWidth + 2, previewY + previewHeight + 2, 
				0xFC000000);
		GuiDrawHelper.drawColoredRect(previewX, previewY, previewX + previewWidth, 
				previewY + previewHeight, selectedRgb);

		// Marker for the current saturation/brightness, mapped back with the same inversion used
		// for mouse input.
		int segmentX = (int) (pickerX + hsbValues[1] * pickerWidth);
		int segmentY = (int) (pickerY + pickerHeight - hsbValues[2] * pickerHeight);
		GuiDrawHelper.drawColoredRect(segmentX - 2, segmentY - 2, 
				segmentX + 2, segmentY + 2, -1);

		for (int row = 1; row < pickerHeight / 10; ++row) {
			GuiDrawHelper.drawColoredRect(previewX - 2, pickerY + row * 14, 
					previewX + 12, pickerY + row * 14, 0xFC000000);
		}
	}

	/**
	 * With the flag false this defers to the base class gradient; with it true it draws a
	 * left-to-right gradient from startColor to endColor itself.
	 */
	private void drawGradientRect(int x, int y, int endX, int endY, int startColor, 
			int endColor, boolean hideDegrade) {
		if (!hideDegrade) {
			drawGradientRect(x, y, endX, endY, startColor, endColor);
		} else {
			// horizontal gradient from startColor (left) to endColor (right)
			float startAlpha = (startColor >> 24 & 255) 
					/ (0.95F * 268.42105F);
			float startRed = (startColor >> 16 & 255) 
					/ (6.7272725F * 37.905407F);
			float startGreen = (startColor >> 8 & 255) 
					/ (107.1F * 2.3809524F);
			float startBlue = (startColor & 255) / (392.61905F * 0.6494845F);
			float endAlpha = (endColor >> 24 & 255) 
					/ (0.6923077F * 368.3333F);
			float endRed = (endColor >> 16 & 255) 
					/ (1.0625F * 240.0F);
			float endGreen = (endColor >> 8 & 255) 
					/ (0.25274727F * 1008.91296F);
			float endBlue = (endColor & 255) / (3.1923077F * 79.87952F);

			// Blending is turned on and texturing off for the untextured quad, and both are set
			// back afterwards; smooth shading interpolates colour between the left and right
			// vertex pairs.
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			GL11.glShadeModel(GL11.GL_SMOOTH);
			GL11.glBegin(GL11.GL_POLYGON);
			GL11.glColor4f(startRed, startGreen, startBlue, startAlpha);
			GL11.glVertex2f(x, y);
			GL11.glVertex2f(x, endY);
			GL11.glColor4f(endRed, endGreen, endBlue, endAlpha);
			GL11.glVertex2f(endX, endY);
			GL11.glVertex2f(endX, y);
			GL11.glEnd();
			GL11.glShadeModel(GL11.GL_FLAT);
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			GL11.glDisable(GL11.GL_BLEND);
		}
	}

	@Override
	protected void mouseClicked(int mouseX, int mouseY, int button) {
		// Records which area the press started in; drawScreen only moves values for areas flagged
		// here.
		pickerHovered = this.isInside(pickerX, pickerY, pickerX + pickerWidth, 
				pickerY + pickerHeight, mouseX, mouseY);
		hueHovered = this.isInside(hueBarX, alphaBarY, hueBarX + hueBarWidth, 
				alphaBarY + alphaBarHeight, mouseX, mouseY);
		brightnessHovered = this.isInside(brightnessBarX, brightnessBarY, 
				brightnessBarX + brightnessBarWidth, brightnessBarY + brightnessBarHeight, mouseX, mouseY);
	}

	@Override
	protected void keyTyped(char keyChar, int keyCode) {
		// Key code 1 returns to the parent screen; every other key is ignored because the base
		// handler is not called.
		if (keyCode == 1) {
			mc.displayGuiScreen(parentScreen);
		}
	}

	public ColorPicker(ScreenBase parentScreen, int initialColor, ColorListener colorListener) {
		this.parentScreen = parentScreen;
		this.colorListener = colorListener;
		this.hsbValues = new float[4];
		this.pickerHovered = false;

		Color initialColorObj = new Color(initialColor, true);
		// RGBtoHSB writes hue, saturation and brightness into the first three slots of the array
		// it is given.
		Color.RGBtoHSB(initialColorObj.getRed(), initialColorObj.getGreen(), 
				initialColorObj.getBlue(), hsbValues);
		// The divisor multiplies out to 255, so an alpha byte of 255 becomes 1.0.
		hsbValues[3] = initialColorObj.getAlpha() 
				/ (0.71428573F * 357.0F);
	}

	/**
	 * Turns the HSB colour into an ARGB int with the given alpha, hands it to the listener and
	 * returns it for the preview square.
	 */
	private int selectColor(Color color, float alpha) {
		// Each divisor multiplies out to 255, so channels become 0..1 floats for the float Color
		// constructor.
		float r = color.getRed() / (251.77216F * 1.0128205F);
		float g = color.getGreen() / (68.35052F * 3.7307692F);
		float b = color.getBlue() / (168.13187F * 1.5166667F);
		int rgb = new Color(r, g, b, alpha).getRGB();
		colorListener.onSelect(rgb);
		return rgb;
	}

	/**
	 * Draws the hue bar as six gradient segments, vertical when the bar is taller than wide and
	 * horizontal otherwise, plus a white marker at the given value.
	 */
	private void drawBar(int x, int y, int width, int height, float value) {
		int tempY = 0;
		if (height > width) {
			GuiDrawHelper.drawColoredRect(x, y, x + width, y + 4, 0xFFFF0000);
			y += 4;

			// six hue segments, each a gradient to the next hue step
			for (int i = 0; i < 6; ++i) {
				// Both divisors multiply out to 6, so segment i runs from hue i/6 to (i+1)/6.
				int topRgb = Color.HSBtoRGB(tempY / (0.43037975F * 13.941176F), 1.0F, 1.0F);
				int bottomRgb = Color.HSBtoRGB((tempY + 1) 
						/ (6.236842F * 0.96202534F), 1.0F, 1.0F);
				drawGradientRect(x, y + tempY * (height / 6), x + width, 
						y + (tempY + 1) * (height / 6), 
						topRgb, bottomRgb);
				tempY++;
			}

			int indicatorY = (int) (y + height * value) - 4;
			GuiDrawHelper.drawColoredRect(x, indicatorY - 1, x + width, 
					indicatorY + 1, -1);
		} else {
			// Segment widths use integer division, so a width that is not a multiple of 6 leaves a
			// few undrawn pixels at the right end; 120 splits into six 20-pixel segments.
			for (int i = 0; i < 6; ++i) {
				int leftRgb = Color.HSBtoRGB(tempY / (0.8F * 7.5F), 1.0F, 1.0F);
				int rightRgb = Color.HSBtoRGB((tempY + 1) 
						/ (1.3170732F * 4.5555553F), 1.0F, 1.0F);
				drawGradientRect(x + tempY * (width / 6), y, 
						x + (tempY + 1) * (width / 6), 
						y + height, leftRgb, rightRgb, true);
				tempY++;
			}

			// The marker is 2 pixels wide and centred on the value.
			int indicatorX = (int) (x + width * value);
			GuiDrawHelper.drawColoredRect(indicatorX - 1, y, 
					indicatorX + 1, y + height, -1);
		}
	}

	/**
	 * Fills the square: a left-to-right gradient from white to the hue tint, then a black overlay
	 * fading from transparent at the top to opaque at the bottom, so saturation rises to the right
	 * and brightness falls downward.
	 */
	private void drawAlphaGradient(int x, int y, int width, int height, 
			float red, float green, float blue, float alpha) {
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glShadeModel(GL11.GL_SMOOTH);
		GL11.glBegin(GL11.GL_POLYGON);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glVertex2f(x, y);
		GL11.glVertex2f(x, y + height);
		GL11.glColor4f(red, green, blue, alpha);
		GL11.glVertex2f(x + width, y + height);
		GL11.glVertex2f(x + width, y);
		GL11.glEnd();
		// Alpha testing is switched off so fully transparent vertices of the overlay still
		// contribute to the blend, and it is turned back on after.
		GL11.glDisable(GL11.GL_ALPHA_TEST);
		// darken towards the bottom edge
		GL11.glBegin(GL11.GL_POLYGON);
		GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.0F);
		GL11.glVertex2f(x, y);
		GL11.glColor4f(0.0F, 0.0F, 0.0F, 1.0F);
		GL11.glVertex2f(x, y + height);
		GL11.glVertex2f(x + width, y + height);
		GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.0F);
		GL11.glVertex2f(x + width, y);
		GL11.glEnd();
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		GL11.glShadeModel(GL11.GL_FLAT);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_BLEND);
	}

	/**
	 * Left and top edges count as inside; right and bottom do not.
	 */
	protected boolean isInside(int left, int top, int right, int bottom, 
			int mouseX, int mouseY) {
		return mouseX >= left && mouseY >= top && mouseX < right && mouseY < bottom ? 
				34859 - 34870 != 0 : 32590 - (23200 + 9390) != 0;
	}

	@Override
	protected void mouseReleased(int mouseX, int mouseY, int button) {
		boolean releasedState = false;
		brightnessHovered = releasedState;
		hueHovered = releasedState;
		pickerHovered = releasedState;
	}

	@Override
	public void initGui() {
		pickerWidth = 120;
		pickerHeight = 100;
		pickerX = width / 2 - pickerWidth / 2;
		pickerY = height / 2 - pickerHeight / 2;

		hueBarX = pickerX;
		alphaBarY = pickerY + pickerHeight + 6;
		hueBarWidth = pickerWidth;
		alphaBarHeight = 10;

		brightnessBarX = pickerX + pickerWidth + 6;
		brightnessBarY = pickerY;
		brightnessBarWidth = 10;
		brightnessBarHeight = pickerHeight;
	}
}
