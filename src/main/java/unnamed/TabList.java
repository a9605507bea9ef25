/*
 * Root tab provider with a fixed title and two tabs; getTabs returns the backing list itself, so
 * callers' changes show here.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class TabList implements TabProvider
{
	private final List<TabEntry> tabs = Lists.newArrayList();

	@Override
	public TreeNode getTitle()
	{
		return new TextNode(StringTable5.strings[0xde & 0xFFFFB3EA]);
	}

	@Override
	public List<TabEntry> getTabs()
	{
		return this.tabs;
	}

	public TabList()
	{
		this.tabs.add(new PlayerEntryList());
		this.tabs.add(new WorldSelectionList());
	}
}
