/*
 * Draws a boss health bar with the boss name centred above it, using the shared BossBarState
 * fields for the name, the remaining ticks and the fill ratio. onUpdate counts displayTicks down
 * while a name is set. render draws the real bar while ticks remain. Otherwise, when the current
 * screen is a DragSelectScreen, it draws an animated preview through onHover.
 */
package unnamed;

public class BossBarOverlay extends SizedElement {

	private final ElementBuilder titleText;
	/**
	 * Read by both draw paths to decide whether the name text is drawn at all.
	 */
	private final ElementBuilder titleVisible = new ElementBuilder(this, ConstantStrings.strings[0x577d & 0xb69 & (0xbd5 & 0x2b5)])
			.setBoolean((0x2805 & 0x711) != (0x65d8 & ~0x73cb));
	/**
	 * Started lazily on the first preview; its current value drives the preview's fill.
	 */
	private final CosineEaseGenerator titleTimer;

	public BossBarOverlay() {
		super(ConstantStrings.strings[0x4e83 & 0x783 & (0x4278 & ~0x34ab)], ~0x7f70 & 0x11e);
		this.titleText = new ElementBuilder(this, Strings3.strings[~0x5460 & ~0x6461 & (0x43fc & 0x43df)])
				.setBoolean((~0x66fe & 0x40b1) != 0);
		this.setVisible((1 & ~0x6fee & (0x639e & ~0x7766)) != (0x5b78 & ~0x729a));
		this.setPosition(new HudPosition(ScreenAnchor.titleTexture, 0.0F, 33.467743F * 0.74698794F));
		this.titleTimer = new CosineEaseGenerator(0x70201fa5L & 0x420034b0c4c0ffaL);
	}

	@Override
	public int getHeight() {
		return 0x4253 & ~0x6b69;
	}

	@Override
	public int getWidth() {
		return 0x20b6 & 0xb6;
	}

	@Override
	public void onHover(float pMouseX, float pMouseY) {
		// Starting only once keeps the animation running continuously across repeated preview
		// frames.
		if (!this.titleTimer.hasStarted()) {
			this.titleTimer.start();
			this.titleTimer.resume();
		}

		String s = ConstantStrings.strings[0x6792 & ~0x6c41 & (0x3a2f & 0x361f)];
		// Writes the shared ratio, so later real bars read this preview value until something else
		// sets it.
		BossBarState.healthRatio = this.titleTimer.currentValue();
		int i = 0x8b6 & 0x64b6;
		// Truncating the cast means a ratio near zero gives a width of 0, and the fill draw below
		// is skipped.
		int j = (int) (BossBarState.healthRatio * (i + (~0x7bfe & 3)));
		GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
		this.game.getTextureManager().bindTexture(GuiDrawHelper.borderTexture);
		// The full-width background is drawn first so the partial fill is layered over it.
		this.game.drawHelper.drawTexturedRectAt(pMouseX, pMouseY + 11.351352F * 1.0571429F, 0x2022 & 0x498, ~0x5735 & 0x104a, i, 0x3d9f & ~0x7dda);

		if (j > 0) {
			this.game.drawHelper.drawTexturedRectAt(pMouseX, pMouseY + 2.3F * 5.2173915F, 0x109a & 0x640, 0x467f & ~0x57b0, j, 0x634d & 0x1807);
		}

		if (this.titleVisible.getBoolValue()) {
			RenderHelper.drawCenteredString(s, pMouseX + i / 2.0F, pMouseY + 2.0F, 0xfaffffff & 0xffffff, this.titleText.getBoolValue());
		}
	}

	@Override
	public void onUpdate() {
		String s = BossBarState.sourceName;
		int i = BossBarState.displayTicks;

		// Ticks only count down while a name is set and the count is above the threshold.
		if (s != null && i > ((0x7409 & ~0x436b & (0x63dd & 0x45af)) - (56 / (0x24ae ^ 0x2ed0)))) {
			BossBarState.displayTicks -= 0x211 & ~0x7efe;
		}
	}

	@Override
	public void render(float pMouseX, float pMouseY) {
		String s = BossBarState.sourceName;
		int i = BossBarState.displayTicks;

		if (s != null && i > 0) {
			int j = 0x5f6 & ~0x6f40;
			int k = (int) (BossBarState.healthRatio * (j + (5 & ~0x7fde)));
			GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
			this.game.getTextureManager().bindTexture(GuiDrawHelper.borderTexture);
			this.game.drawHelper.drawTexturedRectAt(pMouseX, pMouseY + 9.310345F * 1.2888889F, 0x85 & ~0x3a9f, 0x5cb & 0x7a, j, 0x4125 & 0x417);

			if (k > 0) {
				this.game.drawHelper.drawTexturedRectAt(pMouseX, pMouseY + 1.1860465F * 10.117647F, 0xa48 & 0x4502, ~0x3790 & 0x14f, k, 0x905 & 0x2005);
			}

			if (this.titleVisible.getBoolValue()) {
				RenderHelper.drawCenteredString(s, pMouseX + j / 2.0F, pMouseY + 2.0F, 0x80ffffff & 0x72ffffff, this.titleText.getBoolValue());
			}
		} else if (this.game.currentScreen instanceof DragSelectScreen) {
			// The preview keeps the element visible for positioning when no boss data is active.
			this.onHover(pMouseX, pMouseY);
		}
	}
}
