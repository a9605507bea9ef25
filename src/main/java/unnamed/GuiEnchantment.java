package unnamed;

/** The enchanting table's screen: the item and lapis slots, and three offers with their words and level costs. */
public class GuiEnchantment extends ItemContainerScreen {
	private static final NamespacedId background = new NamespacedId("textures/gui/container/enchanting_table.png");
	private final PlayerInventory playerInventory;
	private final NamedSpawner table;
	private final HoverMenu menu;

	public GuiEnchantment(PlayerInventory playerInventory, World world, NamedSpawner table) {
		super(new HoverMenu(playerInventory, world, new BlockPos(0, 0, 0)));
		this.playerInventory = playerInventory;
		this.table = table;
		this.menu = (HoverMenu) this.container;
	}

	@Override
	protected void drawForeground(int mouseX, int mouseY) {
		this.fontRenderer.drawString(this.table.getDataSource().getUnformattedText(), 12, 5, 4210752);
		this.fontRenderer.drawString(this.playerInventory.getDataSource().getUnformattedText(), 8, this.guiHeight - 96 + 2, 4210752);
	}

	@Override
	protected void drawGuiBackground(float partialTicks, int mouseX, int mouseY) {
		GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
		this.mc.getTextureManager().bindTexture(background);
		int left = (this.width - this.guiWidth) / 2, top = (this.height - this.guiHeight) / 2;
		this.drawTexturedQuad(left, top, 0, 0, this.guiWidth, this.guiHeight);
		NameGenerator.getInstance().setSeed(this.menu.seed);
		for (int i = 0; i < 3; ++i) {
			int level = this.menu.enchantLevels[i];
			String words = NameGenerator.getInstance().generateName();
			GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
			this.mc.getTextureManager().bindTexture(background);
			boolean affordable = level > 0 && (this.mc.player.foodLevel >= level || this.mc.player.abilities.creativeMode);
			this.drawTexturedQuad(left + 60, top + 14 + 19 * i, 0, affordable ? 166 : 185, 108, 19);
			if (level > 0) {
				String text = String.valueOf(level);
				this.fontRenderer.drawSplitString(words, left + 80, top + 16 + 19 * i, 84 - this.fontRenderer.getStringWidth(text), affordable ? 6839882 : 3419941);
				this.fontRenderer.drawStringWithShadow(text, left + 60 + 104 - this.fontRenderer.getStringWidth(text), top + 16 + 19 * i + 7, affordable ? 8453920 : 4226832);
			}
		}
	}

	/** A click on an offer asks the server to enchant with it. */
	@Override
	protected void mouseClicked(int mouseX, int mouseY, int button) {
		super.mouseClicked(mouseX, mouseY, button);
		int left = (this.width - this.guiWidth) / 2, top = (this.height - this.guiHeight) / 2;
		for (int i = 0; i < 3; ++i) {
			int x = mouseX - (left + 60), y = mouseY - (top + 14 + 19 * i);
			if (x >= 0 && y >= 0 && x < 108 && y < 19 && this.menu.handleClientEvent(this.mc.player, i)) {
				this.mc.playerController.sendPairPacket(this.container.windowId, i);
			}
		}
	}
}
