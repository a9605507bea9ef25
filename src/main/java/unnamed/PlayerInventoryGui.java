/*
 * Inventory screen that switches to CreativeInventoryGui whenever the player controller reports
 * creative mode, both at init and on each update. drawGuiBackground renders the player entity
 * turned towards the mouse position that drawScreen stores. drawPlayer is static so other screens
 * reuse it. Buttons 0 and 1 open a map screen and a tabbed menu screen, each given this screen as
 * parent.
 */
package unnamed;

public class PlayerInventoryGui extends VillageOverlay {
	private float mouseX;
	private float mouseY;

	@Override
	public void initGui() {
		this.buttons.clear();

		if (this.mc.playerController.isInCreativeMode()) {
			this.mc.displayGuiScreen(new CreativeInventoryGui(this.mc.player));
		}
		else {
			super.initGui();
		}
	}

	/**
	 * Overwrites the entity's body, head and look angles so it faces the mouse offset, renders it,
	 * then restores all five saved angles so the entity keeps its real pose. Each angle uses
	 * atan(offset / 40), which bounds the turn: mouseX 40 gives atan(1) ≈ 0.785, so rotationYaw ≈
	 * 31.4 and renderYawOffset ≈ 15.7.
	 */
	public static void drawPlayer(int x, int y, int scale, float mouseX, float mouseY, AbstractLivingEntity entity) {
		GlState.enableColorMaterial();
		GlState.pushMatrix();
		GlState.translate(x, y, 50.0F);
		// The negative X scale mirrors the model; together with the 180-degree Z rotation below,
		// the net effect flips only Y, turning it upright in screen space.
		GlState.scale(-scale, scale, scale);
		GlState.rotate(180.0F, 0.0F, 0.0F, 1.0F);
		float savedYawOffset = entity.renderYawOffset;
		float savedRotationYaw = entity.rotationYaw;
		float savedRotationPitch = entity.rotationPitch;
		float savedPrevHeadYaw = entity.prevRotationYawHead;
		float savedHeadYaw = entity.rotationYawHead;
		GlState.rotate(135.0F, 0.0F, 1.0F, 0.0F);
		// Lighting is set up while rotated 135 degrees about Y and the rotation is then undone, so
		// the light direction stays at that angle relative to the model.
		LightingHelper.enableStandardLighting();
		GlState.rotate(-135.0F, 0.0F, 1.0F, 0.0F);
		GlState.rotate(-(float)Math.atan(mouseY / 40.0F) * 20.0F, 1.0F, 0.0F, 0.0F);
		// turn the entity towards the mouse
		entity.renderYawOffset = (float)Math.atan(mouseX / 40.0F) * 20.0F;
		entity.rotationYaw = (float)Math.atan(mouseX / 40.0F) * 40.0F;
		entity.rotationPitch = -(float)Math.atan(mouseY / 40.0F) * 20.0F;
		entity.rotationYawHead = entity.rotationYaw;
		entity.prevRotationYawHead = entity.rotationYaw;
		GlState.translate(0.0F, 0.0F, 0.0F);
		EntityRenderManager renderManager = Minecraft.getInstance().getRenderManager();
		renderManager.setYaw(180.0F);
		renderManager.setDebugBoxes(false);
		renderManager.renderEntityDefault(entity, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F);
		renderManager.setDebugBoxes(true);
		entity.renderYawOffset = savedYawOffset;
		entity.rotationYaw = savedRotationYaw;
		entity.rotationPitch = savedRotationPitch;
		entity.prevRotationYawHead = savedPrevHeadYaw;
		entity.rotationYawHead = savedHeadYaw;
		GlState.popMatrix();
		LightingHelper.disableStandardLighting();
		GlState.disableRescaleNormal();
		GlState.setActiveTexture(GlCompat.texture1Unit);
		GlState.disableTexture2D();
		GlState.setActiveTexture(GlCompat.texture0Unit);
	}

	@Override
	protected void drawForeground(int mouseX, int mouseY) {
		this.fontRenderer.drawString(I18n.translate(StringTableE.strings[0x1079 & 0x539]), 86, 16, 4210752);
	}

	@Override
	protected void buttonClicked(ButtonWidget2 button) {
		if (button.buttonId == 0) {
			this.mc.displayGuiScreen(new MapScreen(this, this.mc.player.getStatWriter()));
		}

		if (button.buttonId == 1) {
			this.mc.displayGuiScreen(new TabbedMenuScreen(this, this.mc.player.getStatWriter()));
		}
	}

	public PlayerInventoryGui(PlayerEntity player) {
		super(player.moveHelper);
		this.allowUserInput = true;
	}

	@Override
	protected void drawGuiBackground(float partialTicks, int mouseX, int mouseY) {
		GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
		this.mc.getTextureManager().bindTexture(this.texture);
		int centerX = this.guiLeft;
		int centerY = this.guiTop;
		this.drawTexturedRect(centerX, centerY, 0, 0, this.guiWidth, this.guiHeight);
		int playerCenterX = centerX + 51;
		int playerCenterY = centerY + 75;
		int playerSize = 30;
		// Offsets are measured from a point 50 above the entity anchor, so a mouse there gives
		// atan(0) = 0 and a straight-ahead pose.
		drawPlayer(playerCenterX, playerCenterY, playerSize, playerCenterX - this.mouseX, (playerCenterY - 50) - this.mouseY, this.mc.player);
	}

	@Override
	public void updateScreen() {
		if (this.mc.playerController.isInCreativeMode()) {
			this.mc.displayGuiScreen(new CreativeInventoryGui(this.mc.player));
		}

		this.updateLayout();
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		super.drawScreen(mouseX, mouseY, partialTicks);
		this.mouseX = mouseX;
		this.mouseY = mouseY;
	}
}
