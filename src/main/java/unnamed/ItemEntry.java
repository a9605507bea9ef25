/*
 * Represents one item stack in the HUD list. The constructor stores the owning panel and runs
 * layout once, which reads the panel's settings to build the value text, the optional name and the
 * pixel size. render draws the icon and text in one of two arrangements. drawItem overlays a
 * durability bar and a stock count gathered from the player's main inventory. Text and size are
 * fixed at construction, so a settings change appears only in entries built later, which
 * ItemListPanel does on every render.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ItemEntry
{
	private final Minecraft renderer;
	private final ItemListPanel owner;
	public final ItemStack item;
	private int size;
	public final int iconOffset;
	public final int minWidth;
	public final int padding;
	private final boolean leftSide;
	private int rowHeight;
	/**
	 * Both texts start as the same table string and keep it whenever layout has nothing to put in
	 * their place.
	 */
	private String nameText = ItemStrings.table[0];
	private String topText = ItemStrings.table[0];
	private int nameTextWidth;
	private int topTextWidth;
	
	public int getSize()
	{
		return this.size;
	}
	
	public int countItems(PlayerEntity player, Block item)
	{
		return countItems(player, item, -1);
	}
	
	/**
	 * Sums stack counts over the main inventory slots whose item function equals the given block.
	 * A damage of -1 matches any damage value, so the two-argument overload counts every variant.
	 */
	public int countItems(PlayerEntity player, Block item, int damage)
	{
		int i = 0;
		for (int j = 0; j < player.inventory.mainItems.length; j++) {
			if ((player.inventory.mainItems[j] != null) && (item.equals(player.inventory.mainItems[j].getItemFunction())) && ((damage == -1) || (player.inventory.mainItems[j].getDamage() == damage))) {
				i += player.inventory.mainItems[j].count;
			}
		}
		return i;
	}
	
	public int getRowHeight()
	{
		return this.rowHeight;
	}
	
	/**
	 * Draws one solid quad (mode 7 is GL_QUADS) from (x, y) to (x + width, y + height), then
	 * flushes the shared tessellator at once.
	 */
	public static void drawRect(VertexBatch vertexBuffer, float x, float y, int width, int height, int r, int g, int b, int a)
	{
		vertexBuffer.begin(7, DefaultVertexFormats.POSITION_COLOR);
		vertexBuffer.vertex(x + 0.0F, y + 0.0F, 0.0D).putColor4(r, g, b, a).nextVertex();
		vertexBuffer.vertex(x + 0.0F, y + height, 0.0D).putColor4(r, g, b, a).nextVertex();
		vertexBuffer.vertex(x + width, y + height, 0.0D).putColor4(r, g, b, a).nextVertex();
		vertexBuffer.vertex(x + width, y + 0.0F, 0.0D).putColor4(r, g, b, a).nextVertex();
		Tessellator.getInstance().draw();
	}
	
	private void layout()
	{
		// Row height is at least minWidth, or one font line, or two lines when stacked: a 9-pixel
		// font gives 18 when stacked and the 16 minimum otherwise.
		this.rowHeight = (this.owner.stackedGauge.getBoolValue() ? Math.max(this.renderer.fontRenderer.FONT_HEIGHT * 2, this.minWidth) : Math.max(this.renderer.fontRenderer.FONT_HEIGHT, this.minWidth));
		if (this.item != null)
		{
			// The value text is filled only when the gauge for this entry's side is on and the
			// item is usable. Width and size are still computed when it is not.
			if ((this.leftSide) && (this.owner.showLeftGauge.getBoolValue()) || (!this.leftSide) && (this.owner.showRightGauge.getBoolValue())) {
				if (this.item.canUse())
				{
					// Both counts are shifted by one so an undamaged item reads its full maximum.
					// Max damage 250 and damage 50 give 201 of 251, or 80 from the integer j * 100
					// / i in the other mode.
					int i = this.item.getMaxDamage() + 1;
					int j = i - this.item.getDamageValue();
					if (this.owner.sortModeIndex.getIntValue() == 0) {
						// The total i is appended after a separator only when showIconsGauge is
						// on.
						this.topText = (j + (this.owner.showIconsGauge.getBoolValue() ? ItemStrings.table[95] + i : ItemStrings.table[0]));
					} else {
						this.topText = (j * 100 / i + ZoomStrings.table[253]);
					}
				}
			}
			this.topTextWidth = this.renderer.fontRenderer.getStringWidth(sanitize(this.topText));
			// The width is padding on both sides of the icon plus the text: padding 2, icon 16 and
			// text 30 give 50. Stacked mode widens the text part to the longer of the name and the
			// value text.
			this.size = (this.padding + this.iconOffset + this.padding + this.topTextWidth);
			if (this.owner.stackedGauge.getBoolValue())
			{
				this.nameText = this.item.getName();
				this.size = (this.padding + this.iconOffset + this.padding + Math.max(this.renderer.fontRenderer.getStringWidth(sanitize(this.nameText)), this.topTextWidth));
			}
			this.nameTextWidth = this.renderer.fontRenderer.getStringWidth(sanitize(this.nameText));
		}
	}
	
	public void render(float x, float y)
	{
		ItemModelRenderer itemRenderer = this.renderer.getItemRenderer();
		// Mode 1 draws the text first and places the icon after the value line's width. The other
		// mode draws the icon first and shifts the text right by iconOffset + padding.
		if (this.owner.textModeIndex.getIntValue() == 1)
		{
			String nameLine = this.nameText + EntryStrings.table[541];
			String valueLine = this.topText + EntryStrings.table[541];
			float valueWidth = this.renderer.fontRenderer.getStringWidth(sanitize(valueLine));
			this.renderer.fontRenderer.drawStringWithShadow(nameLine, x, y, 16777215);
			// The second line sits half a row down when stacked and a quarter row down otherwise:
			// y + 9 for rowHeight 18, or y + 4 for 16.
			this.renderer.fontRenderer.drawStringWithShadow(valueLine, x, y + (this.owner.stackedGauge.getBoolValue() ? this.rowHeight / 2.0F : this.rowHeight / 4.0F), 16777215);
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			GlState.enableRescaleNormal();
			GlState.enableBlend();
			// 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA for colour, with ONE and
			// ZERO for alpha.
			GlState.blendFuncSeparate(770, 771, 1, 0);
			
			LightingHelper.enableItemLighting();
			itemRenderer.zLevel = 200.0F;
			itemRenderer.renderSafely(this.item, (int)(x + valueWidth), (int)y);
			drawItem(this.renderer.fontRenderer, this.item, x + valueWidth, y, this.owner.showCountGauge.getBoolValue(), this.owner.shadowGauge.getBoolValue());
			
			LightingHelper.disableItemLighting();
			GlState.disableRescaleNormal();
			GlState.disableBlend();
		}
		else
		{
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			GlState.enableRescaleNormal();
			GlState.enableBlend();
			GlState.blendFuncSeparate(770, 771, 1, 0);
			LightingHelper.enableItemLighting();
			itemRenderer.zLevel = 200.0F;
			itemRenderer.renderSafely(this.item, (int)x, (int)y);
			drawItem(this.renderer.fontRenderer, this.item, x, y, this.owner.showCountGauge.getBoolValue(), this.owner.shadowGauge.getBoolValue());
			
			LightingHelper.disableItemLighting();
			GlState.disableRescaleNormal();
			GlState.disableBlend();
			
			this.renderer.fontRenderer.drawStringWithShadow(this.nameText + EntryStrings.table[541], x + this.iconOffset + this.padding, y, 16777215);
			this.renderer.fontRenderer.drawStringWithShadow(this.topText + EntryStrings.table[541], x + this.iconOffset + this.padding, y + (this.owner.stackedGauge.getBoolValue() ? this.rowHeight / 2.0F : this.rowHeight / 4.0F), 16777215);
		}
		// Resets the colour so later HUD drawing does not inherit a tint from this entry.
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}
	
	// Draws the durability bar and the item count over an item icon.
	public void drawItem(FontRenderer fontRenderer, ItemStack item, float x, float y, boolean countText, boolean shadow)
	{
		// countText controls the durability bar and shadow controls the stock count. When both are
		// false, nothing is drawn.
		if ((item != null) && ((countText) || (shadow)))
		{
			if ((item.isDamaged()) && (countText))
			{
				// Bar length and green level fall linearly with damage: max 250 and damage 50 give
				// a length of round(13 - 2.6) = 10 and j = round(255 - 51) = 204, so the fill is
				// red 51, green 204.
				int i = (int)Math.round(13.0D - item.getDamageValue() * 13.0D / item.getMaxDamage());
				int j = (int)Math.round(255.0D - item.getDamageValue() * 255.0D / item.getMaxDamage());
				
				GlState.disableLighting();
				GlState.disableDepth();
				GlState.disableTexture2D();
				GlState.disableAlpha();
				GlState.disableBlend();
				
				VertexBatch buffer = Tessellator.getInstance().getBuffer();
				// Drawn in layers: a 13 by 2 black background, then a 12 by 1 dim track, then the
				// coloured fill i pixels long on top.
				drawRect(buffer, x + 2.0F, y + 13.0F, 13, 2, 0, 0, 0, 255);
				
				drawRect(buffer, x + 2.0F, y + 13.0F, 12, 1, (255 - j) / 4, 64, 0, 255);
				drawRect(buffer, x + 2.0F, y + 13.0F, i, 1, 255 - j, j, 0, 255);
				
				GlState.enableAlpha();
				GlState.enableTexture2D();
				GlState.enableLighting();
				GlState.enableDepth();
			}
			if (shadow)
			{
				int i = 0;
				// Stackable items count the stacks with the same damage, and a bow counts arrows
				// instead. Any other item stays at 0, and only totals above 1 are drawn.
				if (item.getMaxStackSize() > 1) {
					i = countItems(this.renderer.player, item.getItemFunction(), item.getDamageValue());
				} else if (item.getItemFunction().equals(ItemRegistry.bow)) {
					i = countItems(this.renderer.player, ItemRegistry.arrow);
				}
				if (i > 1)
				{
					String text = ItemStrings.table[0] + i;
					GlState.disableLighting();
					GlState.disableDepth();
					GlState.disableBlend();
					
					// Right-aligns the number to end at x + 17, and drops it 9 pixels below the
					// icon's top.
					fontRenderer.drawStringWithShadow(text, x + 19.0F - 2.0F - fontRenderer.getStringWidth(text), y + 6.0F + 3.0F, 16777215);
					GlState.enableLighting();
					GlState.enableDepth();
				}
			}
		}
	}
	
	public String sanitize(String text)
	{
		// Removes matches before any width is measured. replaceAll treats the table string as a
		// regular expression.
		return text.replaceAll(EntryStrings.table[540], ItemStrings.table[0]);
	}
	
	public ItemEntry(Minecraft renderer, ItemListPanel owner, ItemStack item, int iconOffset, int minWidth, int padding, boolean leftSide)
	{
		this.renderer = renderer;
		this.owner = owner;
		this.item = item;
		this.iconOffset = iconOffset;
		this.minWidth = minWidth;
		this.padding = padding;
		this.leftSide = leftSide;
		
		// Sizes are fixed here from the settings in force at construction.
		layout();
	}
}
