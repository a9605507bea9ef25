package unnamed;

/** The hopper's screen: its five slots above the player's inventory. */
public class GuiDualInventory extends ItemContainerScreen {
	private static final NamespacedId background = new NamespacedId("textures/gui/container/hopper.png");
	private final PlayerInventory playerInventory;
	private final Container hopper;

	public GuiDualInventory(PlayerInventory playerInventory, Container hopper) {
		super(new HopperMenu(playerInventory, hopper, Minecraft.getInstance().player));
		this.playerInventory = playerInventory;
		this.hopper = hopper;
		this.guiHeight = 133;
	}

	@Override
	protected void drawForeground(int mouseX, int mouseY) {
		this.fontRenderer.drawString(this.hopper.getDataSource().getUnformattedText(), 8, 6, 4210752);
		this.fontRenderer.drawString(this.playerInventory.getDataSource().getUnformattedText(), 8, this.guiHeight - 96 + 2, 4210752);
	}

	@Override
	protected void drawGuiBackground(float partialTicks, int mouseX, int mouseY) {
		GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
		this.mc.getTextureManager().bindTexture(background);
		this.drawTexturedQuad((this.width - this.guiWidth) / 2, (this.height - this.guiHeight) / 2, 0, 0, this.guiWidth, this.guiHeight);
	}
}
