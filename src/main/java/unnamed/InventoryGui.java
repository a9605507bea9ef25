/*
 * Container screen over a DispenserMenu for the given container. The background texture is drawn
 * centred on screen. The container's title is centred at the top and the player inventory's name
 * sits near the bottom.
 */
package unnamed;

public class InventoryGui extends ItemContainerScreen
{
	private static final NamespacedId backgroundTexture = new NamespacedId(Strings3.strings[0x3fc & 0xFFFFA3BE]);
	public Container chestInventory;
	private final PlayerInventory playerInventory;

	public InventoryGui(PlayerInventory playerInventory, Container chestInventory)
	{
		super(new DispenserMenu(playerInventory, chestInventory));
		this.playerInventory = playerInventory;
		this.chestInventory = chestInventory;
	}

	@Override
	protected void drawForeground(int mouseX, int mouseY)
	{
		String title = this.chestInventory.getDataSource().getUnformattedText();
		// Centres the title at half the panel width minus half the text width; e.g. panel 176 and
		// text 60 give x = 58.
		this.fontRenderer.drawString(title, this.guiWidth / 2 - this.fontRenderer.getStringWidth(title) / 2, 6, 4210752);
		this.fontRenderer.drawString(this.playerInventory.getDataSource().getUnformattedText(), 8, this.guiHeight - 96 + 2, 4210752);
	}

	@Override
	protected void drawGuiBackground(float partialTicks, int mouseX, int mouseY)
	{
		GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
		this.mc.getTextureManager().bindTexture(backgroundTexture);
		int centerX = (this.width - this.guiWidth) / 2;
		int centerY = (this.height - this.guiHeight) / 2;
		this.drawTexturedRect(centerX, centerY, 0, 0, this.guiWidth, this.guiHeight);
	}
}
