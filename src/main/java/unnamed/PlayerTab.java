/*
 * Tab for one player profile. The constructor derives and registers a skin texture from the
 * profile name. The icon draws two 8x8 regions of that 64x64 texture scaled to 12x12 at the same
 * spot. Clicking sends the profile's UUID through the network handler.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public class PlayerTab implements TabEntry
{
	private final ResourceLocation skin;
	private final GameProfile profile;

	public PlayerTab(GameProfile profile)
	{
		this.profile = profile;
		this.skin = AbstractClientPlayer.skinLocationFor(profile.getName());
		AbstractClientPlayer.registerSkin(this.skin, profile.getName());
	}

	@Override
	public void onClick(TabManager tabManager)
	{
		Minecraft.getInstance().getNetHandler().sendPacket(new EntityUuidPacket(this.profile.getId()));
	}

	@Override
	public TreeNode getTitle2()
	{
		return new TextNode(this.profile.getName());
	}

	@Override
	public boolean isClickable()
	{
		return true;
	}

	@Override
	public void drawIcon(float partialTicks, int alpha)
	{
		Minecraft.getInstance().getTextureManager().bindTexture(this.skin);
		// Alpha arrives as 0-255; e.g. 128 gives about 0.5 opacity.
		GlState.color(1.0F, 1.0F, 1.0F, alpha / 255.0F);
		GuiDrawHelper.drawScaledTexturedRect(2, 2, 8.0F, 8.0F, 8, 8, 12, 12, 64.0F, 64.0F);
		GuiDrawHelper.drawScaledTexturedRect(2, 2, 40.0F, 8.0F, 8, 8, 12, 12, 64.0F, 64.0F);
	}
}
