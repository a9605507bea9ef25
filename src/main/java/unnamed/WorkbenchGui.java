/*
 * Screen over a Holder menu built from two containers and a HorseEntity. It draws the background
 * and optional extra panels that depend on the entity's hasTradeItem and isNovice flags. It then
 * draws the entity itself via PlayerInventoryGui.drawPlayer, facing the stored mouse position.
 */
package unnamed;

public class WorkbenchGui extends ItemContainerScreen {
	private float mouseX;
	private final HorseEntity container3;
	private final Container playerInventory;
	private float mouseY;
	private static final NamespacedId backgroundTexture = new NamespacedId(Strings3.strings[0x4c57 & ~0x7f18]);
	private final Container topInventory;

	public WorkbenchGui(Container playerInventory, Container topInventory, HorseEntity container3) {
		super(new Holder(playerInventory, topInventory, container3, Minecraft.getInstance().player));
		this.playerInventory = playerInventory;
		this.topInventory = topInventory;
		this.container3 = container3;
		this.allowUserInput = false;
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		// Stored in fields because drawGuiBackground uses these, not its own parameters, for the
		// entity's facing.
		this.mouseX = mouseX;
		this.mouseY = mouseY;
		super.drawScreen(mouseX, mouseY, partialTicks);
	}

	@Override
	protected void drawForeground(int mouseX, int mouseY) {
		this.fontRenderer.drawString(this.topInventory.getDataSource().getUnformattedText(), 8, 6, 4210752);
		this.fontRenderer.drawString(this.playerInventory.getDataSource().getUnformattedText(), 8, this.guiHeight - 96 + 2, 4210752);
	}

	@Override
	protected void drawGuiBackground(float partialTicks, int mouseX, int mouseY) {
		GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
		this.mc.getTextureManager().bindTexture(backgroundTexture);
		int centerX = (this.width - this.guiWidth) / 2;
		int centerY = (this.height - this.guiHeight) / 2;
		this.drawTexturedRect(centerX, centerY, 0, 0, this.guiWidth, this.guiHeight);

		if (this.container3.hasTradeItem()) {
			// The extra panels come from texture rows below the main panel: v = guiHeight for the
			// 90x54 area and v = guiHeight + 54 for the 18x18 slot.
			this.drawTexturedRect(centerX + 79, centerY + 17, 0, this.guiHeight, 90, 54);
		}

		if (this.container3.isNovice()) {
			this.drawTexturedRect(centerX + 7, centerY + 35, 0, this.guiHeight + 54, 18, 18);
		}

		int playerSize = 17;
		// Offsets are taken from (x + 51, y + 25), 35 above the entity anchor, so a mouse at that
		// point gives atan(0) = 0 and a straight-ahead pose.
		PlayerInventoryGui.drawPlayer(centerX + 51, centerY + 60, playerSize, (centerX + 51) - this.mouseX, (centerY + 75 - 50) - this.mouseY, this.container3);
	}
}
