/*
 * A HUD panel that lists the player's worn armour, and optionally the held item, as ItemEntry rows
 * placed side by side or stacked vertically. render rebuilds the entry list from the player on
 * every call before drawing. getWidth and getHeight therefore measure the entries from the most
 * recent render. The public settings are read by each ItemEntry during layout and drawing. The
 * constructor publishes the panel through the static instance field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemListPanel extends SizedElement
{
	private final List<ItemEntry> entries = new ArrayList();
	public final ElementBuilder showLeftGauge;
	public final ElementBuilder showRightGauge;
	public final ElementBuilder showHeaderGauge;
	public final ElementBuilder showIconsGauge;
	public final ElementBuilder showCountGauge;
	public final ElementBuilder shadowGauge;
	public final ElementBuilder sortModeIndex;
	public final ElementBuilder textModeIndex;
	public final ElementBuilder layoutModeIndex;
	public final ElementBuilder stackedGauge;
	private final ElementBuilder alignModeIndex;
	public static ItemListPanel instance;
	
	// Armour slots from the last to the first, then the held item.
	private void rebuildEntries()
	{
		this.entries.clear();
		// Index -1 stands for the held item, which is skipped when showHeaderGauge is off. Only
		// non-null stacks become entries.
		for (int i = 3; i >= -1; i--)
		{
			ItemStack stack = null;
			if ((i == -1) && (this.showHeaderGauge.getBoolValue()))
			{
				stack = this.game.player.getHeldItemStack();
			}
			else if (i != -1)
			{
				stack = this.game.player.inventory.armorItems[i];
			}
			if (stack != null)
			{
				// Armour entries get leftSide true, so showLeftGauge governs their value text and
				// showRightGauge governs the held item's. Every entry uses icon 16, minimum 16 and
				// padding 2.
				this.entries.add(new ItemEntry(this.game, this, stack, 16, 16, 2, i > -1 ? true : false));
			}
		}
	}
	
	@Override
	public int getWidth()
	{
		int i;
		// Mode 1 stacks entries vertically, so the width is the widest entry. Otherwise sizes add
		// up, so 50 and 40 give 90, with at least 25 even when the list is empty.
		if (this.alignModeIndex.getIntValue() == 1)
		{
			i = 0;
			for (ItemEntry entry : this.entries)
			{
				int k = entry.getSize();
				if (k > i)
				{
					i = k;
				}
			}
			return i;
		}
		i = 0;
		for (ItemEntry entry : this.entries)
		{
			i += entry.getSize();
		}
		return Math.max(25, i);
	}
	
	@Override
	public int getHeight()
	{
		// The horizontal layout is a fixed 20 high. The vertical layout uses 18 per entry when
		// stacked and 16 otherwise, matching the step render advances by; three stacked entries
		// give 54.
		return this.alignModeIndex.getIntValue() == 0 ? 20 : this.stackedGauge.getBoolValue() ? this.entries.size() * 18 : this.entries.size() * 16;
	}
	
	@Override
	public void render(float x, float y)
	{
		// Rebuilt on every call so changed armour and changed settings appear without any other
		// refresh.
		rebuildEntries();
		if (!this.entries.isEmpty())
		{
			int i = this.stackedGauge.getBoolValue() ? 18 : 16;
			if (this.alignModeIndex.getIntValue() == 1)
			{
				float f = y;
				for (ItemEntry entry : this.entries)
				{
					entry.render(x, f);
					f += i;
				}
			}
			else
			{
				float f = x;
				for (ItemEntry entry : this.entries)
				{
					entry.render(f, y);
					f += entry.getSize();
				}
			}
		}
	}
	
	public ItemListPanel()
	{
		super(PanelStrings.table[114], 14);
		instance = this;
		
		new ElementBuilder(this, PanelStrings.table[115]);
		
		// The default of 1 selects the vertical arrangement in render and getWidth.
		this.alignModeIndex = new ElementBuilder(this, PanelStrings.table[116]).
			setNumber(1).
			setStrings(PanelStrings.table[117], PanelStrings.table[118]);
		
		this.textModeIndex = new ElementBuilder(this, PanelStrings.table[119]).
			setNumber(0).
			setStrings(EntryStrings.table[68], EntryStrings.table[69]);
		
		this.stackedGauge = new ElementBuilder(this, PanelStrings.table[120]).
			setBoolean(false);
		
		this.showLeftGauge = new ElementBuilder(this, PanelStrings.table[121]).
			setBoolean(true);
		
		this.showRightGauge = new ElementBuilder(this, PanelStrings.table[122]).
			setBoolean(true);
		
		this.showIconsGauge = new ElementBuilder(this, PanelStrings.table[123]).
			setBoolean(true);
		
		this.showCountGauge = new ElementBuilder(this, PanelStrings.table[124]).
			setBoolean(true);
		
		this.shadowGauge = new ElementBuilder(this, PanelStrings.table[125]).
			setBoolean(true);
		
		this.sortModeIndex = new ElementBuilder(this, PanelStrings.table[126]).
			setNumber(0).
			setStrings(ZoomStrings.table[76], PanelStrings.table[127]);
		
		this.layoutModeIndex = new ElementBuilder(this, PanelStrings.table[128]).
			setNumber(0).
			setStrings(ZoomStrings.table[76], PanelStrings.table[127]);
		
		this.showHeaderGauge = new ElementBuilder(this, PanelStrings.table[129]).
			setBoolean(true);
	}

	public static ItemListPanel getInstance()
	{
		return instance;
	}
}
