/*
 * Sign text editor. initGui marks the sign inactive and adds a done button, and keyTyped edits one
 * of four lines. drawScreen renders the sign rotated to match its placement, with a blinking line
 * marker. onGuiClosed sends the lines and the sign position through the network handler and marks
 * the sign active again.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

public class SignEditGui extends ScreenBase {
	private AnimationModule player;
	private int selectedLine;
	private final SignBlockEntity sign;
	private int tickCounter;
	private final SmoothValue signRenderer;
	private ButtonWidget2 doneButton;

	public SignEditGui(SignBlockEntity sign) {
		this.sign = sign;
		this.signRenderer = new SmoothValue();
	}

	@Override
	public void initGui() {
		this.buttons.clear();
		Keyboard.enableRepeatEvents(true);
		this.buttons.add(this.doneButton = new ButtonWidget2(0, this.width / 2 - 100, this.height / 4 + 120, I18n.translate(Strings3.strings[0x3ac6 & 0x46])));
		this.sign.setActive(false);
		this.signRenderer.reset();
		this.player = this.mc.optionRegistry.get(AnimationModule.class);
	}

	@Override
	protected void keyTyped(char typedChar, int keyCode) {
		// up arrow moves to the previous line; down arrow and enter keys to the next
		if (keyCode == 200) {
			// The & 3 wraps the index into 0..3; e.g. 0 - 1 = -1 gives 3, and 3 + 1 gives 0.
			this.selectedLine = this.selectedLine - 1 & 3;
		}

		if (keyCode == 208 || keyCode == 28 || keyCode == 156) {
			this.selectedLine = this.selectedLine + 1 & 3;
		}

		String text = this.sign.commands[this.selectedLine].getUnformattedText();

		// Key code 14 drops the last character; an empty line is left unchanged.
		if (keyCode == 14 && text.length() > 0) {
			text = text.substring(0, text.length() - 1);
		}

		if (CharUtil.isAllowedCharacter(typedChar)) {
			int width = this.fontRenderer.getStringWidth(text + typedChar);

			// A typed character is kept only if the line then renders no wider than 90, which caps
			// each line's width.
			if (width <= 90) {
				text = text + typedChar;
			}
		}

		this.sign.commands[this.selectedLine] = new TextNode(text);

		// Key code 1 acts like pressing the done button, after the edited line has been stored.
		if (keyCode == 1) {
			this.buttonClicked(this.doneButton);
		}
	}

	@Override
	public void onGuiClosed() {
		Keyboard.enableRepeatEvents(false);
		RenderConfig networkHandler = this.mc.getNetHandler();

		if (networkHandler != null) {
			networkHandler.sendPacket(new QuadSlots(this.sign.getPosition(), this.sign.commands));
		}

		this.sign.setActive(true);
	}

	@Override
	protected void buttonClicked(ButtonWidget2 button) {
		if (button.enabled) {
			if (button.buttonId == 0) {
				this.sign.onLoad();
				this.mc.displayGuiScreen((ScreenBase)null);
			}
		}
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		this.renderBackground();

		if (this.player.vsync.isEnabled()) {
			this.signRenderer.update(this.player.renderDistance.getFloatValue());
			// Translating by half the screen minus the scaled half keeps the centre fixed; e.g.
			// value 0.5 and width 400 shift by 100, so the halved content spans 100..300 around
			// 200.
			double translateDeltaX = this.width / 2.0 - this.signRenderer.getValue() * this.width / 2.0F;
			double translateDeltaY = this.height / 2.0 - this.signRenderer.getValue() * this.height / 2.0F;
			GlState.translateDouble(translateDeltaX, translateDeltaY, 0.0D);
			float scale = this.signRenderer.getValue() * this.width / this.width;
			float translateDeltaY2 = this.signRenderer.getValue() * this.height / this.height;
			GlState.scale(scale, translateDeltaY2, 1.0F);
		}

		this.drawCenteredString(this.fontRenderer, I18n.translate(StringTable4.strings[0x3372 & 0x672]), this.width / 2, 40, 16777215);
		GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
		GlState.pushMatrix();
		GlState.translate(this.width / 2, 0.0F, 50.0F);
		float dragScale = 93.75F;
		GlState.scale(-dragScale, -dragScale, -dragScale);
		GlState.rotate(180.0F, 0.0F, 1.0F, 0.0F);
		float rotation;

		if (this.sign.getChunk() == CoreRegistry.standingSign) {
			// Standing signs store one of 16 facings; e.g. 4 gives 4 * 360 / 16 = 90 degrees.
			rotation = this.sign.getCachedValue() * 360 / 16.0F;
			GlState.rotate(rotation, 0.0F, 1.0F, 0.0F);
			GlState.translate(0.0F, -1.0625F, 0.0F);
		}
		else {
			int metadata = this.sign.getCachedValue();
			rotation = 0.0F;

			// Wall signs map 2, 4 and 5 to 180, 90 and -90 degrees; any other value leaves 0.
			if (metadata == 2) {
				rotation = 180.0F;
			}

			if (metadata == 4) {
				rotation = 90.0F;
			}

			if (metadata == 5) {
				rotation = -90.0F;
			}

			GlState.rotate(rotation, 0.0F, 1.0F, 0.0F);
			GlState.translate(0.0F, -1.0625F, 0.0F);
		}

		// blink the cursor on the selected line
		if (this.tickCounter / 6 % 2 == 0) {
			this.sign.selected = this.selectedLine;
		}

		RenderManager.instance.renderEntity(this.sign, -0.5D, -0.75D, -0.5D, 0.0F);
		// Reset right after the draw, so the marker set above only lasts for this render call.
		this.sign.selected = -1;
		GlState.popMatrix();
		super.drawScreen(mouseX, mouseY, partialTicks);
	}

	@Override
	public void updateScreen() {
		++this.tickCounter;
	}
}
