/*
 * Tab that is always clickable and draws a 16x16 icon from the shared icons sheet at u=128;
 * clicking it forwards to the TabManager's screen callback.
 */
package unnamed;

class HomeTab implements TabEntry
{
	@Override
	public void drawIcon(float partialTicks, int alpha)
	{
		Minecraft.getInstance().getTextureManager().bindTexture(HotbarOverlay.iconsTexture);
		GuiDrawHelper.drawSizedTexturedRect(0, 0, 128.0F, 0.0F, 16, 16, 256.0F, 256.0F);
	}

	@Override
	public TreeNode getTitle2()
	{
		return new TextNode(StringTable3.strings[~0x7e8e & 0x1925]);
	}

	@Override
	public void onClick(TabManager tabManager)
	{
		tabManager.notifyCallback();
	}

	@Override
	public boolean isClickable()
	{
		return true;
	}
}
