/*
 * Furnace screen over a FurnaceMenu. It draws the background texture, then a flame gauge filled
 * bottom-up while the furnace reports it is active, then a left-to-right progress arrow. Both
 * gauges come from four values read through getSlotLimit(0..3) on the furnace container.
 */
package unnamed;

public class FurnaceGui extends ItemContainerScreen {
	private final PlayerInventory playerInventory;
	private final Container furnaceInventory;
	private static final NamespacedId backgroundTexture = new NamespacedId(StringTable2.strings[0x7f & 0x7f]);

	public FurnaceGui(PlayerInventory playerInventory, Container furnaceInventory) {
		super(new FurnaceMenu(playerInventory, furnaceInventory));
		this.playerInventory = playerInventory;
		this.furnaceInventory = furnaceInventory;
	}

	private int getCookProgressScaled(int scale) {
		int cookTime = this.furnaceInventory.getSlotLimit(2);
		int totalCookTime = this.furnaceInventory.getSlotLimit(3);
		// Returns 0 when either value is zero, which also avoids dividing by zero; e.g. 100 of 200
		// at scale 24 gives 12.
		return totalCookTime != 0 && cookTime != 0 ? cookTime * scale / totalCookTime : 0;
	}

	@Override
	protected void drawForeground(int mouseX, int mouseY) {
		String title = this.furnaceInventory.getDataSource().getUnformattedText();
		this.fontRenderer.drawString(title, this.guiWidth / 2 - this.fontRenderer.getStringWidth(title) / 2, 6, 4210752);
		this.fontRenderer.drawString(this.playerInventory.getDataSource().getUnformattedText(), 8, this.guiHeight - 96 + 2, 4210752);
	}

	private int getBurnProgressScaled(int scale) {
		int burnTime = this.furnaceInventory.getSlotLimit(1);

		// A zero total falls back to 200 so the division is defined; e.g. 100 with total 200 at
		// scale 13 gives 6.
		if (burnTime == 0) {
			burnTime = 200;
		}

		return this.furnaceInventory.getSlotLimit(0) * scale / burnTime;
	}

	@Override
	protected void drawGuiBackground(float partialTicks, int mouseX, int mouseY) {
		GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
		this.mc.getTextureManager().bindTexture(backgroundTexture);
		int centerX = (this.width - this.guiWidth) / 2;
		int centerY = (this.height - this.guiHeight) / 2;
		this.drawTexturedRect(centerX, centerY, 0, 0, this.guiWidth, this.guiHeight);
		int burnProgress;

		if (FurnaceBlockEntity.isBrewing(this.furnaceInventory)) {
			burnProgress = this.getBurnProgressScaled(13);
			// Drawn from the bottom up: the top edge and the texture v both move down by 12 -
			// progress, and the height is progress + 1.
			this.drawTexturedRect(centerX + 56, centerY + 36 + 12 - burnProgress, 176, 12 - burnProgress, 14, burnProgress + 1);
		}

		burnProgress = this.getCookProgressScaled(24);
		this.drawTexturedRect(centerX + 79, centerY + 34, 176, 14, burnProgress + 1, 16);
	}
}
